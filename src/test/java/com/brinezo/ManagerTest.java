/*
 * Robolectric tests for the manager tab of Activity_Main: the chosen-company label and switcher,
 * banner and ad targets, unread badges, the notification list with read marks and paging, and the
 * house QR code screens. managerTab puts a user and two bound companies on the Application_Mine
 * singleton, opens the tab and waits for its counts. The tests then change the server tables to
 * shape what the screens fetch. Badges are found by position in the view tree, and notices created
 * by addNotice stay live objects inside the server table, so a test can alter one after it has
 * been added.
 */
package com.brinezo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinezo.activity.Activity_Main;
import com.brinezo.activity.manager.Activity_Notification;
import com.brinezo.activity.manager.Activity_Notification_Detail;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.UserInfo;
import com.brinezo.bean.event.TabChange;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import de.greenrobot.event.EventBus;
import q.rorbin.badgeview.Badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ManagerTest extends AppTest {

    /**
     * One Gson instance builds the user and company beans for every test.
     */
    private final Gson gson = new Gson();

    /** Logged in as 张三 with companies c1 and c2 bound (c1 chosen), on the manager tab once its counts arrived. */
    private Activity_Main managerTab() {
        Application_Mine app = Application_Mine.getInstance();
        app.setCurrentUser(gson.fromJson("{userId:'1',userName:'张三',mobilePhone:'13800000001'}", UserInfo.class));
        // Company c1 is listed first and c2 second; the switcher test picks by this order.
        app.setList_boundCompany(Arrays.asList(gson.fromJson("[{companyId:'c1',companyName:'海风物业'},"
                + "{companyId:'c2',companyName:'绿城物业'}]", CompanyInfo[].class)));
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        tap(main, R.id.linearLayout_mainPage_tab_manager);
        // The service-record badge appearing is taken as the sign that the tab's counts have
        // loaded, so this setup depends on the user having unseen services in c1.
        waitUntil(() -> badge(main, R.id.view_fragment_manager_serviceRecord) != null);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the badge over an entry, or null while it has none. */
    private static String badge(Activity activity, int id) {
        // The badge is expected as the last child of the entry's parent. If the last child is not
        // a Badge, as before one is attached, the entry reads as having no badge.
        ViewGroup box = (ViewGroup) activity.findViewById(id).getParent();
        View badge = box.getChildAt(box.getChildCount() - 1);
        return badge instanceof Badge ? ((Badge) badge).getBadgeText() : null;
    }

    private JsonObject addNotice(String sid, String companyId, String time) {
        // The fields are spliced in unescaped, and readBy starts empty so the notice counts as
        // unread for everyone.
        JsonObject notice = new JsonParser().parse("{sid:'" + sid + "',companyId:'" + companyId + "',title:'通知" + sid
                + "',content:'<p>内容</p>',time:'" + time + "',readBy:[]}").getAsJsonObject();
        // The same JsonObject is stored in the table and returned, so later edits to it change
        // what the server serves.
        server.table("notices").add(notice);
        return notice;
    }

    /** 张三's service records in c1 with an update not yet seen. */
    private long unseenServices() {
        // Counts service records for user 1 in c1 whose seen flag is false. A record missing
        // userId, companyId or seen makes the getters fail.
        return java.util.stream.StreamSupport.stream(server.table("services").spliterator(), false).map(r -> r.getAsJsonObject())
                .filter(r -> "1".equals(r.get("userId").getAsString()) && "c1".equals(r.get("companyId").getAsString()) && !r.get("seen").getAsBoolean()).count();
    }

    private Activity_Notification notices(Activity_Main main) throws Exception {
        tap(main, R.id.linearLayout_fragment_manager_notification);
        Activity_Notification list = open(nextStarted(main));
        // The view is looked up before the cast and the adapter check, since both may still be
        // missing right after opening.
        waitUntil(() -> list.findViewById(R.id.recyclerView_notification_notificationList) != null
                && ((RecyclerView) list.findViewById(R.id.recyclerView_notification_notificationList)).getAdapter() != null);
        return list;
    }

    private static XRecyclerView listOf(Activity list) {
        // Runs the tasks already due on the main looper, without moving the clock, before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (XRecyclerView) list.findViewById(R.id.recyclerView_notification_notificationList);
    }

    @Test
    public void tabShowsCompanyScrollingBannerAndAdsThatOpenTheirTargets() {
        Activity_Main main = managerTab();
        assertEquals("海风物业", text(main, R.id.textView_fragment_manager_chosenCompany));
        ViewPager banner = (ViewPager) main.findViewById(R.id.viewPager_fragment_manager_banner);
        // The banner has two pages, and the indicator shows for more than one.
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.indicator_fragment_manager_bannerIndicator).getVisibility());
        // Lets 600 ms of clock time pass before the banner click.
        SystemClock.sleep(600);
        banner.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:18080/wy/news.html", nextStarted(main).getDataString());
        // ads4 getting a listener is the sign that the ad slots have been wired; ads1 then opens
        // goods 1 and ads3 opens a page URL.
        waitUntil(() -> main.findViewById(R.id.simpleDraweeView_fragment_mamager_ads4).hasOnClickListeners());
        main.findViewById(R.id.simpleDraweeView_fragment_mamager_ads1).performClick();
        assertEquals("1", nextStarted(main).getStringExtra("goods_id"));
        main.findViewById(R.id.simpleDraweeView_fragment_mamager_ads3).performClick();
        assertEquals("http://127.0.0.1:18080/wy/ad3.html", nextStarted(main).getDataString());
        // The banner moves on to page 1 by itself as the clock runs.
        waitUntil(() -> banner.getCurrentItem() == 1);
    }

    @Test
    public void chosenCompanyFromBottomSheetIsShownAndUsed() throws Exception {
        Activity_Main main = managerTab();
        tap(main, R.id.linearLayout_fragment_manager_chooseCompany);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = (RecyclerView) sheet.findViewById(R.id.recyclerView_content_bottomSheet_content);
        // Two sheet rows, one per bound company.
        waitUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.linearLayout_item_chooseBase_root).performClick();
        assertEquals("绿城物业", text(main, R.id.textView_fragment_manager_chosenCompany));
        // Choosing a company both updates the label and dismisses the sheet.
        assertFalse(sheet.isShowing());
        Activity_Notification list = notices(main);
        RecyclerView shown = listOf(list);
        // Only c2's single notice is listed, showing that the fetch uses the newly chosen company.
        assertEquals(1, shown.getAdapter().getItemCount());
        assertEquals("绿城通知", text(list, R.id.textView_item_notification_title));
    }

    @Test
    public void badgesCountUnreadAndClearWhenOpened() throws Exception {
        Activity_Main main = managerTab();
        assertEquals("1", badge(main, R.id.view_fragment_manager_notification));
        // The service badge is compared with the server's own count, so it holds whatever the seed
        // data contains.
        assertEquals(String.valueOf(unseenServices()), badge(main, R.id.view_fragment_manager_serviceRecord));
        tap(main, R.id.linearLayout_fragment_manager_notification);
        tap(main, R.id.linearLayout_fragment_manager_serviceRecord);
        waitUntil(() -> badge(main, R.id.view_fragment_manager_notification) == null
                && badge(main, R.id.view_fragment_manager_serviceRecord) == null);
        // Opening the service-record entry marks the user's records seen on the server as well as
        // clearing the badge.
        assertEquals(0, unseenServices());
        addNotice("n9", "c1", "2026-12-09 09:00:00");
        // Posting a TabChange(0) through EventBus makes the tab fetch its counts again, which
        // picks up the notice added just before.
        EventBus.getDefault().post(new TabChange(0));
        waitUntil(() -> "1".equals(badge(main, R.id.view_fragment_manager_notification)));
    }

    @Test
    public void noticeOpenedFromListIsReadOnServerAndInList() throws Exception {
        Activity_Main main = managerTab();
        Activity_Notification list = notices(main);
        RecyclerView rows = listOf(list);
        assertEquals(2, rows.getAdapter().getItemCount());
        View unread = rows.getChildAt(1);
        assertEquals("停水通知", ((TextView) unread.findViewById(R.id.textView_item_notification_title)).getText().toString());
        // getCreatedFromResId tells which drawable the status icon was inflated from: the unread
        // icon here, the read one after refreshing.
        assertEquals(R.drawable.shape_icon_entry, shadowOf(((ImageView) unread.findViewById(R.id.imageView_item_notification_statusImg)).getDrawable()).getCreatedFromResId());
        SystemClock.sleep(600);
        unread.findViewById(R.id.linearLayout_item_notification_root).performClick();
        Intent next = nextStarted(list);
        assertEquals(Activity_Notification_Detail.class.getName(), next.getComponent().getClassName());
        Activity_Notification_Detail detail = open(next);
        assertEquals("停水通知", text(detail, R.id.textView_notificationDetail_title));
        assertEquals("2026-12-01 09:00:00", text(detail, R.id.textView_notificationDetail_time));
        // The notice's HTML reaches the WebView through loadDataWithBaseURL and is checked
        // unchanged.
        assertEquals("<p>本周六上午停水</p>", shadowOf((WebView) detail.findViewById(R.id.webView_notificationDetail_content)).getLastLoadDataWithBaseURL().data);
        waitUntil(() -> server.table("notices").get(0).getAsJsonObject().getAsJsonArray("readBy").size() == 1);
        ((XRecyclerView) rows).refresh();
        // The second query call alone is not enough; the test also waits until the list has
        // stopped connecting, so the refreshed rows are the ones inspected.
        waitUntil(() -> server.calls.stream().filter("wy/appNoticeQuery.action"::equals).count() == 2 && !list.isConnecting());
        assertEquals(R.drawable.shape_icon, shadowOf(((ImageView) listOf(list).getChildAt(1).findViewById(R.id.imageView_item_notification_statusImg)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void retriedLoadMoreGetsTheFailedPage() throws Exception {
        // Twelve extra c1 notices plus the two seeded ones make 14, more than the first page of
        // 10.
        for (int i = 10; i < 22; i++) addNotice("n" + i, "c1", "2026-11-" + i + " 09:00:00");
        Activity_Main main = managerTab();
        Activity_Notification list = notices(main);
        XRecyclerView rows = listOf(list);
        assertEquals(10, rows.getAdapter().getItemCount());
        JsonObject broken = addNotice("bad", "c1", "2026-11-01 00:00:00");
        // Without readBy the server cannot serve the page containing this notice, so the next load
        // fails with a snackbar. With it the total is 15.
        broken.remove("readBy");
        // Scrolling to the last loaded row, position 9, triggers loading the next page.
        rows.smoothScrollToPosition(9);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return snackbarText(list) != null;
        });
        // readBy is restored before the snackbar's retry, so the retry succeeds only if it asks
        // for the same failed page.
        broken.add("readBy", new com.google.gson.JsonArray());
        list.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        // 15 notices minus the first page's 10 leaves 5, which the retried page must supply in
        // full.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10 + 5);
    }

    @Test
    public void emptyNoticesListFillsOnPullToRefresh() throws Exception {
        // Index 1 is removed before index 0 so the first removal does not shift the second.
        server.table("notices").remove(1);
        server.table("notices").remove(0);
        Activity_Main main = managerTab();
        Activity_Notification list = notices(main);
        assertEquals(0, listOf(list).getAdapter().getItemCount());
        addNotice("n9", "c1", "2026-12-09 09:00:00");
        listOf(list).refresh();
        // The empty list still refreshes on pull, and the one new notice appears.
        waitUntil(() -> listOf(list).getAdapter().getItemCount() == 1);
    }

    @Test
    public void houseQrCodeShowsCertifiedHouseAndEncodesIt() throws Exception {
        Activity_Main main = managerTab();
        tap(main, R.id.linearLayout_fragment_manager_EWM);
        // The QR entry passes the user's name to the house screen as an extra.
        Intent toZero = nextStarted(main);
        assertEquals("张三", toZero.getStringExtra("name"));
        Activity zero = open(toZero);
        waitUntil(() -> zero.findViewById(R.id.layout_1).getVisibility() == View.VISIBLE);
        assertEquals("1栋1单元101", text(zero, R.id.tex_1_1));
        // Only one house is certified, so only the first slot is shown.
        assertEquals(View.GONE, zero.findViewById(R.id.layout_2).getVisibility());
        zero.findViewById(R.id.layout_1).performClick();
        Activity one = open(nextStarted(zero));
        assertEquals("房屋：1栋1单元101", text(one, R.id.textView_oneActivity_address));
        Bitmap qr = ((BitmapDrawable) ((ImageView) one.findViewById(R.id.imageView_oneActivity_qrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The bitmap is copied to ARGB ints so ZXing can decode it: luminance source, then hybrid
        // binarizer, then QR reader.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The code encodes company, room and name as key=value pairs joined by semicolons.
        assertEquals("companyId=c1;room=1栋1单元101;name=张三", content);
        // With five certified houses the first four are listed.
        server.table("bindings").get(1).getAsJsonObject().addProperty("isCertified", "已认证");
        for (String room : new String[]{"r3", "r5", "r6"}) {
            server.table("bindings").add(new JsonParser().parse("{phone:'13800000001',companyId:'c1',roomId:'" + room + "',isCertified:'已认证'}"));
        }
        // The same intent is opened again, so the new screen fetches the updated bindings.
        Activity five = open(toZero);
        waitUntil(() -> five.findViewById(R.id.layout_4).getVisibility() == View.VISIBLE);
        assertEquals("1栋1单元201", text(five, R.id.tex_1_4));
    }

    @Test
    public void userWithoutChosenCompanyGetsTheTabAndNoHouseCode() {
        // User 2 gets no bound companies here, and no chosen company is set in this test.
        Application_Mine.getInstance().setCurrentUser(gson.fromJson("{userId:'2',userName:'李四',mobilePhone:'13800000002'}", UserInfo.class));
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        tap(main, R.id.linearLayout_mainPage_tab_manager);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_fragment_manager_EWM).getVisibility());
        tap(main, R.id.linearLayout_fragment_manager_EWM);
        // The entry stays visible, but tapping it starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
