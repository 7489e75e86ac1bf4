/*
 * Covers complaint and repair submission, the service record lists, the service detail screen and
 * its evaluation, against the test server's services, cprImages and bindings tables. Before each
 * test the user, the bound company and the chosen company are set to the same c1 record. Form
 * tests pick options from bottom-sheet dialogs with choose, fill the two text fields and tap
 * commit, then read the last stored record. detail waits for the detail screen to finish loading
 * before returning it.
 */
package com.brinezo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinezo.activity.Activity_PreviewPic;
import com.brinezo.activity.manager.Activity_Complaint;
import com.brinezo.activity.manager.Activity_Repairs;
import com.brinezo.activity.manager.Activity_Service_Detail;
import com.brinezo.activity.manager.Activity_Service_Evaluate;
import com.brinezo.activity.manager.Activity_Service_Record;
import com.brinezo.activity.me.Activity_MyService;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haifeng.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceTest extends AppTest {

    /**
     * The chosen company is set as well because the record lists depend on it, as
     * noRecordsShowsEmptyHint shows by switching to c2.
     */
    @Before
    public void login() throws Exception {
        Gson gson = new Gson();
        // Gson's fromJson reads leniently, so this relaxed JSON with bare keys and single quotes
        // parses.
        CompanyInfo c1 = gson.fromJson("{companyId:'c1',companyName:'海风物业'}", CompanyInfo.class);
        Application_Mine.getInstance().setCurrentUser(gson.fromJson("{userId:'1',userName:'张三',mobilePhone:'13800000001'}", UserInfo.class));
        Application_Mine.getInstance().setList_boundCompany(Collections.singletonList(c1));
        Application_Mine.getInstance().setChosenCompany(c1);
    }

    @Test
    public void complaintWithPhotoBecomesRecordOfUser() throws Exception {
        Activity_Complaint a = Robolectric.buildActivity(Activity_Complaint.class).setup().get();
        choose(a, R.id.linearLayout_complaint_house, "海风花园 1栋1单元101");
        choose(a, R.id.linearLayout_complaint_type, "环境卫生");
        fill(a, "楼道堆放杂物", "三楼楼道堆满纸箱");
        // The add-picture tap opens a dialog whose gallery row starts an activity for a result.
        // The test answers that request with a temporary file's URI.
        tap(a.findViewById(R.id.imageView_complaint_addPicture));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        File photo = File.createTempFile("photo", ".jpg");
        // Writing known bytes with ISO-8859-1 lets the stored image data be compared as the same
        // text below.
        Files.write(photo.toPath(), "photo-bytes".getBytes("ISO-8859-1"));
        // Hands the file back to the screen as the result of the request intent it started, as if
        // it had been picked from the gallery.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        tap(a.findViewById(R.id.button_complaint_commit));
        // The screen finishes only once the server accepts the complaint.
        waitUntil(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject r = last("services");
        assertEquals("1", r.get("userId").getAsString());
        assertEquals("c1", r.get("companyId").getAsString());
        // The user's own new record is stored as already seen, with processStatus starting at 1.
        assertTrue(r.get("seen").getAsBoolean());
        assertEquals(1, r.get("processStatus").getAsInt());
        assertEquals("环境卫生", r.get("serviceType").getAsString());
        assertEquals("楼道堆放杂物", r.get("customerTitle").getAsString());
        // Only the part after the estate name is stored as roomNum: "海风花园 1栋1单元101" gives
        // "1栋1单元101".
        assertEquals("1栋1单元101", r.get("roomNum").getAsString());
        // The record's first attachment must name the last uploaded image, which links the record
        // to the photo bytes.
        String file = r.getAsJsonArray("attachment").get(0).getAsJsonObject().get("filename").getAsString();
        assertEquals(file, last("cprImages").get("filename").getAsString());
        assertEquals("photo-bytes", last("cprImages").get("data").getAsString());
    }

    @Test
    public void repairListsRepairTypesAndIsSent() throws Exception {
        Activity_Repairs a = Robolectric.buildActivity(Activity_Repairs.class).setup().get();
        choose(a, R.id.linearLayout_complaint_house, "海风花园 1栋1单元102");
        tap(a.findViewById(R.id.linearLayout_complaint_type));
        // The repair screen's type sheet lists repair types only, so a complaint type such as 环境卫生
        // is absent.
        waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "门窗维修") != null);
        assertEquals(null, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "环境卫生"));
        // The matched text view is a row's label. Its parent is the row that takes the tap.
        tap((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "水电维修").getParent());
        fill(a, "卫生间漏水", "地漏返水");
        // Counting before the commit proves that exactly one record was added.
        int before = server.table("services").size();
        tap(a.findViewById(R.id.button_complaint_commit));
        waitUntil(a::isFinishing);
        assertEquals(before + 1, server.table("services").size());
        assertEquals("水电维修", last("services").get("serviceType").getAsString());
        // With no photo chosen, the stored attachment array is empty.
        assertEquals(0, last("services").getAsJsonArray("attachment").size());
    }

    @Test
    public void complaintTellsWhatIsMissingAndTheServerRefusal() throws Exception {
        Activity_Complaint a = Robolectric.buildActivity(Activity_Complaint.class).setup().get();
        choose(a, R.id.linearLayout_complaint_house, "海风花园 1栋1单元101");
        // Each commit reports the next missing field in order: type, then title, then description.
        assertCommitSays(a, "请选择类别");
        choose(a, R.id.linearLayout_complaint_type, "噪音扰民");
        assertCommitSays(a, "请输入标题");
        // A description of a single space counts as empty and gets the description message.
        fill(a, "装修噪音", " ");
        assertCommitSays(a, "请输入描述");
        // None of the incomplete commits reached the server's complaint action.
        assertFalse(server.calls.contains("wy/appCprAdd.action"));
        fill(a, "装修噪音", "周末早上施工");
        // Removing the first binding unlinks the house, so the server refuses the complete form.
        // Its refusal text is shown and the screen stays open.
        server.table("bindings").remove(server.table("bindings").get(0));
        assertCommitSays(a, "未绑定该房屋");
        assertFalse(a.isFinishing());
    }

    @Test
    public void serviceRecordsListOwnRecordsNewestFirstAndOpenDetail() {
        Activity_Service_Record a = Robolectric.buildActivity(Activity_Service_Record.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView_serviceRecord);
        // Waits until the third row has a view holder, so all three rows are laid out before they
        // are read and tapped.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("楼上装修噪音", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.textView_item_serviceRecord_title));
        // The second row is s1, because the list is newest first and the noise record is first.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent next = nextStarted(a);
        assertEquals(Activity_Service_Detail.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("serviceId"));
        assertEquals("FW202612100001", next.getStringExtra("serviceNum"));
        // A tap from the list passes the company id, which the start-screen push path does not.
        assertEquals("c1", next.getStringExtra("companyId"));
    }

    @Test
    public void detailShowsRecordPicturesAndDialsReceiver() {
        Activity_Service_Detail a = detail("s1");
        assertEquals("海风花园-1号楼-1单元-101", text(a.getWindow().getDecorView(), R.id.textView_serviceDetail_address));
        assertEquals("￥50", text(a.getWindow().getDecorView(), R.id.textView_serviceDetail_worker_allMoney));
        assertEquals(View.VISIBLE, a.findViewById(R.id.button_serviceDetail_evaluate).getVisibility());
        // Opening the detail leaves the first stored record marked seen.
        assertTrue(server.table("services").get(0).getAsJsonObject().get("seen").getAsBoolean());
        tap(a.findViewById(R.id.imageView_serviceDetail_pic1));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_PreviewPic.class.getName(), preview.getComponent().getClassName());
        // The picture tap passes the attachment's full address on the server to the preview
        // screen.
        assertEquals("http://127.0.0.1:18080/files/s1_1.jpg", preview.getStringExtra("src"));
        tap(a.findViewById(R.id.textView_serviceDetail_thePhone));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        // Four picture views show the first four of five attachments.
        JsonArray five = new JsonArray();
        // Names run s1_1.jpg to s1_5.jpg. Only pic4 is checked, and it must be visible with the
        // fifth file ignored.
        for (int i = 1; i <= 5; i++) five.add(new Gson().toJsonTree(Collections.singletonMap("filename", "s1_" + i + ".jpg")));
        server.table("services").get(0).getAsJsonObject().add("attachment", five);
        assertEquals(View.VISIBLE, detail("s1").findViewById(R.id.imageView_serviceDetail_pic4).getVisibility());
        // Offline the detail does not load, and a tap on the phone dials nothing.
        network(null);
        // The offline screen gets the same extras as the first one, so only the network differs.
        Activity_Service_Detail offline = Robolectric.buildActivity(Activity_Service_Detail.class, a.getIntent()).setup().get();
        tap(offline.findViewById(R.id.textView_serviceDetail_thePhone));
        assertEquals(null, shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void evaluationIsSavedAndTheRecordShowsIt() throws Exception {
        Activity_Service_Detail d = detail("s1");
        tap(d.findViewById(R.id.button_serviceDetail_evaluate));
        Intent next = nextStarted(d);
        assertEquals("厨房水管漏水", next.getStringExtra("serviceTitle"));
        Activity_Service_Evaluate e = open(next);
        ((RadioButton) e.findViewById(R.id.radioButton_serviceEvaluate_8)).setChecked(true);
        ((EditText) e.findViewById(R.id.editText_serviceEvaluate_content)).setText("师傅很专业");
        tap(e.findViewById(R.id.button_serviceEvaluate_commit));
        waitUntil(e::isFinishing);
        // Committing the evaluation also finishes the detail screen it was started from.
        assertTrue(d.isFinishing());
        JsonObject r = server.table("services").get(0).getAsJsonObject();
        assertEquals("8", r.get("customerGrade").getAsString());
        // After the evaluation processStatus is 4, and the reopened detail hides the evaluate
        // button.
        assertEquals(4, r.get("processStatus").getAsInt());
        Activity_Service_Detail again = detail("s1");
        assertEquals("满意", text(again.getWindow().getDecorView(), R.id.textView_serviceDetail_grade));
        assertEquals("师傅很专业", text(again.getWindow().getDecorView(), R.id.textView_serviceDetail_grade_evaluation));
        assertEquals(View.GONE, again.findViewById(R.id.button_serviceDetail_evaluate).getVisibility());
    }

    @Test
    public void evaluationNeedsScoreAndTextAndARecordAwaitingIt() {
        // Record s2 is not waiting for an evaluation, so the last commit, with both score and text
        // set, is refused by the server.
        Intent intent = new Intent(Application_Mine.getInstance(), Activity_Service_Evaluate.class).putExtra("serviceId", "s2");
        Activity_Service_Evaluate e = Robolectric.buildActivity(Activity_Service_Evaluate.class, intent).setup().get();
        tap(e.findViewById(R.id.button_serviceEvaluate_commit));
        // The score check answers at once, which is why this assertion needs no wait.
        assertEquals("请选择评分", snackbarText(e));
        ((RadioButton) e.findViewById(R.id.radioButton_serviceEvaluate_2)).setChecked(true);
        tap(e.findViewById(R.id.button_serviceEvaluate_commit));
        waitUntil(() -> "请输入评价内容".equals(snackbarText(e)));
        ((EditText) e.findViewById(R.id.editText_serviceEvaluate_content)).setText("太慢");
        tap(e.findViewById(R.id.button_serviceEvaluate_commit));
        waitUntil(() -> "该服务不是待评价状态".equals(snackbarText(e)));
        assertFalse(e.isFinishing());
    }

    @Test
    public void myServiceListsOrdersAndOpensDetail() {
        Activity_MyService a = Robolectric.buildActivity(Activity_MyService.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView_serviceRecord);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("FW202612100001", text(row, R.id.textView_item_myService_orderNum));
        assertEquals("赵主管", text(row, R.id.textView_item_myService_designateSomebody));
        tap(row);
        assertEquals("s1", nextStarted(a).getStringExtra("serviceId"));
    }

    @Test
    public void noRecordsShowsEmptyHint() {
        // Switching the chosen company to c2, which has no records, leaves the list empty and
        // shows the no-data hint.
        Application_Mine.getInstance().setChosenCompany(new Gson().fromJson("{companyId:'c2'}", CompanyInfo.class));
        Activity_Service_Record a = Robolectric.buildActivity(Activity_Service_Record.class).setup().get();
        waitUntil(() -> a.findViewById(R.id.textView_serviceRecord_noData).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerView_serviceRecord)).getAdapter().getItemCount());
    }

    /**
     * Builds the detail screen with fixed serviceNum and companyId extras. It waits both for the
     * connection to end and for a non-empty title, so the loaded record's fields can be read as
     * soon as it returns.
     */
    private Activity_Service_Detail detail(String id) {
        Intent intent = new Intent(Application_Mine.getInstance(), Activity_Service_Detail.class)
                .putExtra("serviceId", id).putExtra("serviceNum", "FW").putExtra("companyId", "c1");
        Activity_Service_Detail a = Robolectric.buildActivity(Activity_Service_Detail.class, intent).setup().get();
        waitUntil(() -> !a.isConnecting() && !text(a.getWindow().getDecorView(), R.id.textView_serviceDetail_title).isEmpty());
        return a;
    }

    /**
     * Taps commit and waits until the snackbar shows exactly message. Any other text keeps it
     * waiting.
     */
    private void assertCommitSays(Activity a, String message) {
        tap(a.findViewById(R.id.button_complaint_commit));
        waitUntil(() -> message.equals(snackbarText(a)));
    }

    private static void fill(Activity a, String title, String description) {
        ((EditText) a.findViewById(R.id.editText_complaint_title)).setText(title);
        ((EditText) a.findViewById(R.id.editText_complaint_description)).setText(description);
    }

    /** Taps a row of the screen and then the bottom sheet's row with that text. */
    private static void choose(Activity a, int rowId, String item) {
        tap(a.findViewById(rowId));
        // Waits for the newest dialog to contain the item, since the sheet's rows may arrive after
        // it opens.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap((View) find(sheet.getWindow().getDecorView(), item).getParent());
        // Picking a row must also close the sheet.
        assertFalse(sheet.isShowing());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose whole text equals text. It answers null when nothing matches, which the repair test
     * uses to prove that an item is absent.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The last element of a server table is the record added most recently. On an empty table
     * get(-1) throws.
     */
    private JsonObject last(String table) {
        JsonElement last = server.table(table).get(server.table(table).size() - 1);
        return last.getAsJsonObject();
    }
}
