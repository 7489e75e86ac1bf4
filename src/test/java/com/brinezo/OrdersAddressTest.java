/*
 * Robolectric tests for the shipping-address screens: the list with its default mark, the add and
 * edit forms with their checks, their behaviour offline and when region lists come back broken,
 * and making an address the default or deleting one. Screens are reached from the me tab. The
 * login, row, form and server helpers come from OrdersTest. Most tests read the server's addresses
 * table after saving, comparing its fields with what the list then shows, and editForm always
 * opens the list's second address.
 */
package com.brinezo;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.brinezo.activity.shop.Activity_AddressAdd;
import com.brinezo.activity.shop.Activity_AddressEdit;
import com.brinezo.activity.shop.Activity_AddressList;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.haifeng.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersAddressTest extends OrdersTest {

    private Activity_AddressList addressList() throws Exception {
        Activity_AddressList screen = fromMeTab(R.id.relativeLayout_fragment_me_myShippingAddress);
        // The default of true makes a missing extra fail this check, so the extra must be present
        // and false.
        assertFalse(screen.getIntent().getBooleanExtra("closeStatus", true));
        return screen;
    }

    @Test
    public void listsAddressesWithTheDefaultMarked() throws Exception {
        login("13800000001");
        RecyclerView list = list(addressList(), R.id.recyclerView_addressList);
        waitRows(list, 2);
        assertEquals("张三", text(row(list, 0), R.id.textView_adapter_addresslist_name));
        assertEquals("山东省 潍坊市 安丘市 海风花园 1栋1单元101", text(row(list, 0), R.id.textView_adapter_addresslist_address));
        // The default address is marked by the selected state of its icon, not by a separate view.
        assertTrue(row(list, 0).findViewById(R.id.imageView_adapter_addresslist_s).isSelected());
        assertFalse(row(list, 1).findViewById(R.id.imageView_adapter_addresslist_s).isSelected());
    }

    @Test
    public void anAccountWithoutAddressesSeesNone() throws Exception {
        login("13800000002");
        Activity_AddressList screen = addressList();
        waitUntil(() -> screen.findViewById(R.id.textView_addressList_noData).getVisibility() == View.VISIBLE);
        // The no-data text shows while the adapter reports zero rows.
        assertEquals(0, list(screen, R.id.recyclerView_addressList).getAdapter().getItemCount());
    }

    @Test
    public void addsAnAddress() throws Exception {
        login("13800000001");
        Activity_AddressList screen = addressList();
        RecyclerView list = list(screen, R.id.recyclerView_addressList);
        waitRows(list, 2);
        tapHeaderOperation(screen);
        Activity_AddressAdd form = open(nextStarted(screen));
        // The form's spinners are loaded before anything is filled in.
        waitForm(form);
        ((Spinner) form.findViewById(R.id.Spinner_address_xiaoqu)).setSelection(1);
        type(form, R.id.editText_address_edit_consignee, "王五");
        type(form, R.id.editText_address_edit_phone, "13700000005");
        type(form, R.id.editText_address_edit_address, "3栋2单元302");
        tap(form.findViewById(R.id.textView_address_edit_save));
        waitUntil(form::isFinishing);
        // The new address is appended after the two seeded ones, at index 2.
        JsonObject added = server.table("addresses").get(2).getAsJsonObject();
        assertEquals("王五", field(added, "true_name"));
        assertEquals("山东省 潍坊市 安丘市", field(added, "area_info"));
        // The area id and area text are filled by the form from its region lists, not typed by the
        // user.
        assertEquals("370784", field(added, "area_id"));
        assertEquals("海风雅苑", field(added, "comname"));
        waitRows(list, 3);
        assertEquals("王五", text(row(list, 2), R.id.textView_adapter_addresslist_name));
    }

    @Test
    public void theAddressFormChecksConsigneeAddressAndMobile() throws Exception {
        login("13800000001");
        Activity_AddressList screen = addressList();
        waitRows(list(screen, R.id.recyclerView_addressList), 2);
        tapHeaderOperation(screen);
        Activity_AddressAdd form = open(nextStarted(screen));
        waitForm(form);
        // The checks run in a fixed order (consignee, detail address, mobile), each blocking the
        // save until it passes.
        tap(form.findViewById(R.id.textView_address_edit_save));
        assertEquals("请输入收货人", snackbarText(form));
        type(form, R.id.editText_address_edit_consignee, "王五");
        tap(form.findViewById(R.id.textView_address_edit_save));
        assertEquals("请输入详细地址", snackbarText(form));
        type(form, R.id.editText_address_edit_address, "3栋2单元302");
        // Five digits is not accepted as a mobile number.
        type(form, R.id.editText_address_edit_phone, "12345");
        tap(form.findViewById(R.id.textView_address_edit_save));
        assertEquals("请输入正确的手机号码", snackbarText(form));
        // No save request is sent and the table still holds 2 rows.
        assertFalse(server.calls.contains("AppAddressOperation.action"));
        assertEquals(2, server.table("addresses").size());
    }

    @Test
    public void editsAnAddress() throws Exception {
        login("13800000001");
        Activity_AddressList screen = addressList();
        Activity_AddressEdit form = open(editForm(screen));
        RecyclerView list = list(screen, R.id.recyclerView_addressList);
        waitForm(form);
        // The decor view is passed because this text helper reads from a view.
        assertEquals("张小三", text(form.getWindow().getDecorView(), R.id.editText_address_edit_consignee));
        // The form opens with the second community selected, matching the stored address.
        assertEquals(1, ((Spinner) form.findViewById(R.id.Spinner_address_xiaoqu)).getSelectedItemPosition());
        type(form, R.id.editText_address_edit_consignee, "张小四");
        tap(form.findViewById(R.id.textView_address_edit_save));
        waitUntil(form::isFinishing);
        JsonObject edited = record("addresses", "a2");
        assertEquals("张小四", field(edited, "true_name"));
        assertEquals("山东省 潍坊市 安丘市", field(edited, "area_info"));
        assertEquals("海风雅苑", field(edited, "comname"));
        // The list row for the edited address must show the new name once the form finishes.
        waitUntil(() -> "张小四".equals(text(row(list, 1), R.id.textView_adapter_addresslist_name)));
    }

    /** The list screen, with the edit form of its second address asked for. */
    private Intent editForm(Activity_AddressList screen) {
        RecyclerView list = list(screen, R.id.recyclerView_addressList);
        waitRows(list, 2);
        tap(row(list, 1).findViewById(R.id.imageView_adapter_addresslist_edit));
        return nextStarted(screen);
    }

    @Test
    public void formsOpenedOfflineSayItOnSaveThenLoadTheirAreasAndSave() throws Exception {
        login("13800000001");
        Activity_AddressList screen = addressList();
        for (Intent form : new Intent[]{new Intent(screen, Activity_AddressAdd.class), editForm(screen)}) {
            // network(null) turns connectivity off and returns the previous info, kept here to
            // restore it later.
            NetworkInfo on = network(null);
            Activity opened = open(form);
            type(opened, R.id.editText_address_edit_consignee, "王五");
            type(opened, R.id.editText_address_edit_phone, "13700000005");
            type(opened, R.id.editText_address_edit_address, "3栋2单元302");
            // Four seconds pass with no snackbar, so being offline is reported only when saving.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertNull(snackbarText(opened));
            tap(opened.findViewById(R.id.textView_address_edit_save));
            assertEquals("网络不可用，请检查网络设置", snackbarText(opened));
            network(on);
            // The first save once online only loads the form's areas; the second save actually
            // sends.
            tap(opened.findViewById(R.id.textView_address_edit_save));
            waitForm(opened);
            tap(opened.findViewById(R.id.textView_address_edit_save));
            waitUntil(opened::isFinishing);
        }
        assertEquals("王五", field(record("addresses", "a2"), "true_name"));
        // One address was added and one edited, giving 3 rows.
        assertEquals(3, server.table("addresses").size());
    }

    @Test
    public void areaListsTheServerCannotGiveAreOfferedAgainNotAskedForInALoop() throws Exception {
        login("13800000001");
        Activity_AddressList screen = addressList();
        Intent edit = editForm(screen);
        // Two bad region entries: a bare string, and an object whose area_name is an object.
        JsonElement[] faults = {new JsonPrimitive("broken"), new JsonParser().parse("{area_id:'0',area_name:{},parent:'370000'}")};
        for (JsonElement fault : faults) {
            for (Intent form : new Intent[]{new Intent(screen, Activity_AddressAdd.class), edit}) {
                server.table("regions").add(fault);
                // Clearing the call log limits the count below to this form alone.
                server.calls.clear();
                Activity opened = open(form);
                settle();
                waitUntil(() -> snackbarText(opened) != null);
                // Asked once by each step of the form, not again and again (a loop asks hundreds of times).
                assertTrue(server.calls.stream().filter(call -> call.startsWith("AppProvinceList") || call.startsWith("AppCityByProvince")).count() < 10);
                server.table("regions").remove(fault);
                // The fault is removed before the snackbar's retry, so the retry loads normally.
                tap(opened.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action));
                waitForm(opened);
                // The form's last requests are answered before the next fault is laid.
                settle();
            }
        }
    }

    @Test
    public void makesAnAddressTheDefaultAndDeletesOne() throws Exception {
        login("13800000001");
        RecyclerView list = list(addressList(), R.id.recyclerView_addressList);
        waitRows(list, 2);
        tap(row(list, 1).findViewById(R.id.imageView_adapter_addresslist_s));
        waitUntil(() -> row(list, 1).findViewById(R.id.imageView_adapter_addresslist_s).isSelected());
        assertFalse(row(list, 0).findViewById(R.id.imageView_adapter_addresslist_s).isSelected());
        // Making a2 the default also clears a1's flag on the server, so exactly one address stays
        // default.
        assertEquals("1", field(record("addresses", "a2"), "is_default"));
        assertEquals("0", field(record("addresses", "a1"), "is_default"));
        tap(row(list, 0).findViewById(R.id.imageView_adapter_addresslist_del));
        // Deleting asks for confirmation; nothing is removed before confirm.
        confirm();
        waitRows(list, 1);
        assertNull(record("addresses", "a1"));
        // After a1 is deleted, the remaining row is a2.
        assertEquals("张小三", text(row(list, 0), R.id.textView_adapter_addresslist_name));
    }
}
