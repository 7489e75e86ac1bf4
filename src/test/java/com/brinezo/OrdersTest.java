/*
 * Helpers shared by the order tests, working on the test server's JSON tables and on views found
 * by resource id. login sets the application's user and company from those tables before any
 * screen is built. The list helpers turn a RecyclerView position into a laid-out row, and record
 * and field read stored JSON back for the checks.
 */
package com.brinezo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinezo.activity.Activity_Main;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haifeng.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** What the Orders tests share: a login as the login screen leaves it, the me tab's rows, list rows, taps. */
public abstract class OrdersTest extends AppTest {

    /**
     * Finds the user by mobilePhone. If several users match, the last one wins, and an unknown
     * phone sets no user. The first company in the companies table is bound in every case.
     */
    protected void login(String phone) {
        for (JsonElement user : server.table("users")) {
            if (phone.equals(user.getAsJsonObject().get("mobilePhone").getAsString())) {
                Application_Mine.getInstance().setCurrentUser(new Gson().fromJson(user, UserInfo.class));
            }
        }
        Application_Mine.getInstance().setList_boundCompany(Collections.singletonList(new Gson().fromJson(server.table("companies").get(0), CompanyInfo.class)));
    }

    /** Opens the screen that a row of the me tab starts. */
    protected <T extends Activity> T fromMeTab(int rowId) throws Exception {
        // setup runs the main screen through its creation steps, so its views exist before the
        // taps.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        tap(main.findViewById(R.id.linearLayout_mainPage_tab_me));
        tap(main.findViewById(rowId));
        // Returns the activity that the row's tap started, built from the intent the main screen
        // recorded.
        return open(nextStarted(main));
    }

    protected static void tapHeaderOperation(Activity activity) {
        tap(activity.findViewById(R.id.textView_header_operation));
    }

    protected static void confirm() {
        // Uses whichever alert dialog was shown last, so the tap that opens the dialog must come
        // right before this call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    protected static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    protected static void waitRows(final RecyclerView list, final int count) {
        // The adapter may still be unset, and even with the right count the first row needs a view
        // holder before row can read it.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(0) != null);
    }

    protected static View row(RecyclerView list, int position) {
        // Scrolling and then idling the main looper lays out the row at position. Without the
        // idle, findViewHolderForAdapterPosition can return null for a row that was off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the JsonObject held in the server table itself, so addProperty on it changes what
     * the server later serves. Answers null when no record has that id.
     */
    protected JsonObject record(String table, String id) {
        for (JsonElement r : server.table(table)) {
            if (id.equals(r.getAsJsonObject().get("id").getAsString())) return r.getAsJsonObject();
        }
        return null;
    }

    /**
     * Reads any value as a string, so numeric fields are compared as text such as "5".
     */
    protected static String field(JsonObject record, String key) {
        return record.get(key).getAsString();
    }

    /** Waits until the address form's spinners are filled from the server. */
    protected static void waitForm(final Activity form) {
        waitUntil(() -> ((Spinner) form.findViewById(R.id.Spinner_address_edit_district)).getAdapter() != null
                && ((Spinner) form.findViewById(R.id.Spinner_address_xiaoqu)).getAdapter() != null);
    }
}
