/*
 * Robolectric tests for the screens that list, bind and unbind a user's houses, pay property fees
 * for a house, and page through payment records with their receipts. Each test first puts a user
 * and companies on the Application_Mine singleton through login, starts an activity, and drives it
 * through RecyclerView rows with row and tapRow. Results are checked on the views and also on the
 * server tables and call log inherited from AppTest. Rows exist only after a layout pass, so row
 * scrolls and advances the main looper until the holder appears, and every row lookup goes through
 * it.
 */
package com.brinezo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinezo.activity.Activity_Main;
import com.brinezo.activity.manager.Activity_PayForProperty_ChooseAddress;
import com.brinezo.activity.manager.Activity_PayForProperty_CostsList;
import com.brinezo.activity.me.Activity_AddHouse;
import com.brinezo.activity.me.Activity_MyHouse;
import com.brinezo.activity.me.Activity_MyPaymentRecord;
import com.brinezo.activity.me.Activity_PaymentRecordReceipt;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.haifeng.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * server, waitUntil, tap, snackbarText, nextStarted and open are inherited from AppTest; the tests
 * rely on server starting from the same seeded tables each time.
 */
public class HouseTest extends AppTest {

    /** Logged in as the login screen leaves it: the user and the bound companies (the first chosen). */
    private void login(String userId, String phone, String... companies) {
        // The single-quoted JSON with unquoted keys parses because Gson's fromJson reads
        // leniently.
        Gson gson = new Gson();
        // userId and phone are spliced into the JSON unescaped, so they must not contain a quote.
        Application_Mine.getInstance().setCurrentUser(gson.fromJson("{userId:'" + userId + "',userName:'张三',mobilePhone:'" + phone + "'}", UserInfo.class));
        ArrayList<CompanyInfo> list = new ArrayList<>();
        // Every company gets the same name; only its id differs between entries.
        for (String c : companies) list.add(gson.fromJson("{companyId:'" + c + "',companyName:'物业'}", CompanyInfo.class));
        Application_Mine.getInstance().setList_boundCompany(list);
        // Only the no-company case chooses a company here, and it is always c1. For example,
        // login("2", phone) binds nothing yet still leaves c1 chosen, so screens that read the
        // chosen company find one.
        if (companies.length == 0) Application_Mine.getInstance().setChosenCompany(gson.fromJson("{companyId:'c1'}", CompanyInfo.class));
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume, and the empty Intent gives
        // it no extras.
        return Robolectric.buildActivity(type, new Intent()).setup().get();
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /** Runs the main looper with the clock moving, so that layout and animation frames run too. */
    private static void frames() {
        // Advancing the clock by 20 ms runs the delayed tasks that plain idling would leave
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The row at a position, scrolled to and laid out. */
    private static View row(RecyclerView rv, int position) {
        // scrollToPosition only requests the scroll; the holder is bound during a later layout
        // pass, which is why the loop advances frames until it exists.
        rv.scrollToPosition(position);
        waitUntil(() -> {
            frames();
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(RecyclerView rv, int position, int viewId) {
        tap(row(rv, position).findViewById(viewId));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitSnackbar(Activity a, String text) {
        // The expected text is the receiver, so a null snackbar text simply compares false and the
        // wait goes on.
        waitUntil(() -> text.equals(snackbarText(a)));
    }

    /**
     * Counts bindings rows whose phone and roomId both match. A row missing either field makes
     * getAsString fail instead of being skipped.
     */
    private int bindings(String phone, String roomId) {
        int n = 0;
        for (JsonElement b : server.table("bindings")) {
            if (phone.equals(b.getAsJsonObject().get("phone").getAsString()) && roomId.equals(b.getAsJsonObject().get("roomId").getAsString())) n++;
        }
        return n;
    }

    @Test
    public void myHouseListsBoundHousesWithCertificationMark() {
        login("1", "13800000001", "c1");
        RecyclerView rv = list(start(Activity_MyHouse.class), R.id.recyclerView_myHouse_houseList);
        // The list is filled asynchronously, so the adapter is awaited before it is counted.
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("海风花园1栋1单元101", text(row(rv, 0), R.id.textView_item_boundHouse_address));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.imageView_item_boundHouse_certification).getVisibility());
        // An uncertified house keeps its mark's space as INVISIBLE rather than GONE, so the row
        // layout stays the same.
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.imageView_item_boundHouse_certification).getVisibility());
    }

    @Test
    public void myHouseWithoutHousesShowsNoData() {
        // User 2 logs in with no companies, so only the default chosen company c1 is set.
        login("2", "13800000002");
        Activity a = start(Activity_MyHouse.class);
        waitUntil(() -> a.findViewById(R.id.imageView_myHouse_noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deleteButtonUnbindsTheHouseAfterConfirming() {
        login("1", "13800000001", "c1");
        Activity a = start(Activity_MyHouse.class);
        RecyclerView rv = list(a, R.id.recyclerView_myHouse_houseList);
        // The second row is the house bound to room r2, which the later counts refer to.
        tapRow(rv, 1, R.id.button_item_boundHouse_deleteHouse);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checked before confirming, so the test shows that opening the dialog alone does not
        // unbind.
        assertEquals(1, bindings("13800000001", "r2"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitSnackbar(a, "已解除绑定");
        assertEquals(0, bindings("13800000001", "r2"));
        // The list shrinks from 2 to 1 on the same adapter without the screen being restarted.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    /** Company, community, building and room, then 绑定 in the title bar. */
    private static void chooseRoom(Activity a, int company, int community, int building, int room) {
        // Each tap on a row advances the screen one level, and the step label then names the next
        // level to pick. Picking the room leaves the label alone; the title-bar operation then
        // sends the binding.
        RecyclerView rv = list(a, R.id.recyclerView_addHouse_list);
        TextView step = (TextView) a.findViewById(R.id.textView_addHouse_step);
        String[] steps = {"请选择小区", "请选择楼栋", "请选择房间"};
        // The values are row positions within each level's list, not ids.
        int[] picks = {company, community, building};
        waitUntil(() -> rv.getAdapter() != null);
        for (int i = 0; i < 3; i++) {
            tapRow(rv, picks[i], R.id.linearLayout_item_chooseBase_root);
            // The lambda cannot capture the changing loop index, so the expected label is copied
            // into a fresh local on each pass.
            String expected = steps[i];
            waitUntil(() -> expected.equals(step.getText().toString()));
        }
        tapRow(rv, room, R.id.linearLayout_item_chooseBase_root);
        tap(a.findViewById(R.id.textView_header_operation));
    }

    @Test
    public void addedHouseIsBoundAndShownInMyHouses() {
        login("1", "13800000001", "c1");
        Activity_MyHouse myHouse = start(Activity_MyHouse.class);
        RecyclerView houses = list(myHouse, R.id.recyclerView_myHouse_houseList);
        waitUntil(() -> houses.getAdapter() != null);
        tap(myHouse.findViewById(R.id.textView_header_operation));
        // Building from the intent that MyHouse started keeps whatever extras MyHouse put on it.
        Activity_AddHouse add = Robolectric.buildActivity(Activity_AddHouse.class, nextStarted(myHouse)).setup().get();
        chooseRoom(add, 0, 0, 1, 0);   // 海风物业 > 海风花园 > 2栋 > 2栋1单元101
        assertEquals("海风物业 > 海风花园 > 2栋 > 2栋1单元101", ((TextView) add.findViewById(R.id.textView_addHouse_chosen)).getText().toString());
        // The add screen finishing is the sign that the binding succeeded.
        waitUntil(add::isFinishing);
        assertEquals(1, bindings("13800000001", "r6"));
        // MyHouse stays open the whole time, so its list must reach 3 rows without the test
        // restarting it.
        waitUntil(() -> houses.getAdapter().getItemCount() == 3);
        assertEquals("海风花园2栋1单元101", text(row(houses, 2), R.id.textView_item_boundHouse_address));
    }

    @Test
    public void firstHouseLoadsBoundCompaniesAndOpensMain() {
        login("2", "13800000002");
        // This clears the c1 that login chose, so the first-house flow has to choose a company
        // itself.
        Application_Mine.getInstance().setChosenCompany(null);
        Intent intent = new Intent().putExtra("init", 1);
        Activity a = Robolectric.buildActivity(Activity_AddHouse.class, intent).setup().get();
        chooseRoom(a, 1, 0, 0, 0);   // 绿城物业 > 绿城家园 > 1栋 > 1栋1单元301
        assertEquals(Activity_Main.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(1, bindings("13800000002", "r4"));
        // The company picked at position 1 becomes the chosen company, matching the room's
        // company.
        assertEquals("c2", Application_Mine.getInstance().getChosenCompany().getCompanyId());
    }

    @Test
    public void bindingAHouseAlreadyBoundIsRefused() {
        login("1", "13800000001", "c1");
        Activity a = start(Activity_AddHouse.class);
        chooseRoom(a, 0, 0, 0, 0);   // 1栋1单元101, bound already
        waitSnackbar(a, "该房屋已绑定");
        // The screen stays open on refusal, and the binding count stays at 1, so no duplicate row
        // was added.
        assertFalse(a.isFinishing());
        assertEquals(1, bindings("13800000001", "r1"));
    }

    @Test
    public void bindingWithoutRoomIsToldAndNotSent() {
        login("1", "13800000001", "c1");
        Activity a = start(Activity_AddHouse.class);
        waitUntil(() -> list(a, R.id.recyclerView_addHouse_list).getAdapter() != null);
        tap(a.findViewById(R.id.textView_header_operation));
        // The snackbar is read without waiting, so the missing-room check runs synchronously on
        // the tap, before any request.
        assertEquals("请选择房间", snackbarText(a));
        assertFalse(server.calls.contains("wy/appBindRoom.action"));
    }

    private Activity_PayForProperty_CostsList costsOfFirstHouse() throws Exception {
        login("1", "13800000001", "c1");
        Activity choose = start(Activity_PayForProperty_ChooseAddress.class);
        // Row 0 is the certified house; the chosen room must be carried to the fee list as the
        // roomId extra.
        tapRow(list(choose, R.id.recyclerView_payForProperty_chooseAddress_addressList), 0, R.id.linearLayout_item_chooseAddress_payForProperty_root);
        Intent next = nextStarted(choose);
        assertEquals("r1", next.getStringExtra("roomId"));
        return open(next);
    }

    @Test
    public void payingSelectedFeesIsToldNotMadeAndReported() throws Exception {
        Activity_PayForProperty_CostsList a = costsOfFirstHouse();
        RecyclerView rv = list(a, R.id.recyclerView_payForProperty_costsList_items);
        waitUntil(() -> rv.getAdapter() != null);
        // 2 of the house's fee items remain once the paid one is dropped.
        assertEquals(2, rv.getAdapter().getItemCount());   // the paid item is not listed
        tapRow(rv, 0, R.id.relativeLayout_item_choosePropertyItem_root);
        tapRow(rv, 1, R.id.relativeLayout_item_choosePropertyItem_root);
        // Both unpaid items are selected, so the total is their sum.
        assertEquals("合计：￥155.50", ((TextView) a.findViewById(R.id.textView_payForProperty_costsList_total)).getText().toString());
        tap(a.findViewById(R.id.button_payForProperty_costsList_pay));
        waitSnackbar(a, "支付未完成，本次缴费未成功");
        // The last three calls are checked in order: create the order, start the payment, then
        // report completion. The payment does not finish, yet completion is still reported.
        assertEquals(Arrays.asList("wy/appInsertOrder.action", "wy/doPayAndroid.action", "wy/appOrderCompletion.action"),
                server.calls.subList(server.calls.size() - 3, server.calls.size()));
        assertEquals("未支付", server.table("feeOrders").get(0).getAsJsonObject().get("status").getAsString());
        // The selected item ids are stored comma-joined in selection order.
        assertEquals("f1,f2", server.table("feeOrders").get(0).getAsJsonObject().get("generateDetailIds").getAsString());
    }

    @Test
    public void payingWithNothingSelectedIsToldAndNotSent() throws Exception {
        Activity_PayForProperty_CostsList a = costsOfFirstHouse();
        waitUntil(() -> list(a, R.id.recyclerView_payForProperty_costsList_items).getAdapter() != null);
        tap(a.findViewById(R.id.button_payForProperty_costsList_pay));
        // As with binding, the empty-selection check is synchronous and sends nothing.
        assertEquals("请选择缴费项目", snackbarText(a));
        assertFalse(server.calls.contains("wy/appInsertOrder.action"));
    }

    @Test
    public void uncertifiedHouseCannotBePaidFor() {
        login("1", "13800000001", "c1");
        Activity choose = start(Activity_PayForProperty_ChooseAddress.class);
        tapRow(list(choose, R.id.recyclerView_payForProperty_chooseAddress_addressList), 1, R.id.linearLayout_item_chooseAddress_payForProperty_root);
        assertEquals("该房屋尚未认证，暂不能缴费", snackbarText(choose));
        // Row 1 is the uncertified house, so tapping it starts no activity at all.
        assertEquals(null, shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void paymentRecordsArePagedAndOpenTheirReceipt() throws Exception {
        login("1", "13800000001", "c1");
        Activity a = start(Activity_MyPaymentRecord.class);
        RecyclerView rv = list(a, R.id.recyclerView_myPaymentRecord_recordList);
        // The first page holds 10 records.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("WY2026120001", text(row(rv, 0), R.id.textView_item_payment_record_orderNum));
        // Scrolling to the last loaded row asks for the next page; reaching 12 means it added the
        // remaining 2.
        rv.smoothScrollToPosition(9);
        waitUntil(() -> {
            frames();
            return rv.getAdapter().getItemCount() == 12;
        });
        tapRow(rv, 0, R.id.relativeLayout_item_payment_record_root);
        Intent next = nextStarted(a);
        assertEquals(Activity_PaymentRecordReceipt.class.getName(), next.getComponent().getClassName());
        Activity receipt = open(next);
        RecyclerView items = list(receipt, R.id.recyclerView_myPaymentRecordReceipt_item);
        waitUntil(() -> items.getAdapter() != null);
        // The receipt lists the order's two items, and its order number matches the record that
        // was tapped.
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("订单号：WY2026120001", ((TextView) receipt.findViewById(R.id.textView_myPaymentRecordReceipt_orderNum)).getText().toString());
        assertEquals("水费", text(row(items, 1), R.id.textView_item_payment_record_receipt_costName));
    }

    @Test
    public void noPaymentRecordsShowsNoData() {
        login("2", "13800000002");
        Activity a = start(Activity_MyPaymentRecord.class);
        waitUntil(() -> a.findViewById(R.id.imageView_myPaymentRecord_noData).getVisibility() == View.VISIBLE);
    }
}
