/*
 * Drives the my-orders screen against the test server's order and comment records. Each test logs
 * in with the same phone, opens the screen through the me tab and waits for the first page of ten
 * rows. It then uses the tab strip, a row's buttons or the review screen, and checks both the rows
 * shown and the stored records afterwards. myOrders fills the screen and list fields, so it must
 * run before tab or any row check.
 */
package com.brinezo;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.brinezo.activity.me.Activity_EvaluationOrder;
import com.brinezo.activity.me.Activity_MyOrder;
import com.brinezo.bean.SubOrder;
import com.brinezo.customerview.UIAlertView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.haifeng.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersMyOrderTest extends OrdersTest {

    /**
     * Set by myOrders, which every test calls first, so tab and the row checks never meet these as
     * null.
     */
    private Activity_MyOrder screen;
    private RecyclerView list;

    private void myOrders() throws Exception {
        login("13800000001");
        screen = fromMeTab(R.id.relativeLayout_fragment_me_myOrderForm);
        list = list(screen, R.id.recyclerView_myOrder);
    }

    /**
     * Selects the tab at position, then keeps waiting while the list's count differs from rows, so
     * rows must equal what the server returns for that tab.
     */
    private void tab(int position, int rows) {
        ((TabLayout) screen.findViewById(R.id.tabLayout_myOrder)).getTabAt(position).select();
        waitRows(list, rows);
    }

    @Test
    public void listsMyOrdersByStatePaged() throws Exception {
        myOrders();
        // The first page holds ten rows. The later wait for twelve shows that the second page adds
        // two.
        waitRows(list, 10);
        list.smoothScrollToPosition(9);
        // the scroll runs on the clock: let it pass until the list reaches its end and asks for the next page
        waitUntil(() -> {
            SystemClock.sleep(50);
            return list.getAdapter().getItemCount() == 12;
        });
        // Position 11 is the last of twelve rows counted from zero, so this reads a row from the
        // appended page.
        assertEquals("已评价", text(row(list, 11), R.id.textView_myOrder_status));
        assertEquals("订单号：o11", text(row(list, 11), R.id.textView_adapter_extView_myOrder_id));
        // Tab 1 shows three rows, all unpaid, and tab 2 shows two.
        tab(1, 3);
        for (int i = 0; i < 3; i++) assertEquals("待付款", text(row(list, i), R.id.textView_myOrder_status));
        assertEquals("合计：￥13.00", text(row(list, 1), R.id.textView_adapter_myorder_total));
        tab(2, 2);
        assertEquals("黄瓜", text(row(list, 0), R.id.imageView_adapter_myorder_title));
    }

    @Test
    public void cancelsAnOrder() throws Exception {
        myOrders();
        waitRows(list, 10);
        // On an unpaid order the courier text view serves as the cancel button, and confirm
        // answers the dialog that its tap opens.
        assertEquals("取消订单", text(row(list, 0), R.id.textView_adapter_myorder_courier));
        tap(row(list, 0).findViewById(R.id.textView_adapter_myorder_courier));
        confirm();
        waitUntil(() -> "已取消".equals(text(row(list, 0), R.id.textView_myOrder_status)));
        // The stored status 0 matches the cancelled label, which proves the cancel reached the
        // server and did not only change the row.
        assertEquals("0", field(record("orders", "d1"), "status"));
    }

    @Test
    public void payingAnOrderLeavesItUnpaid() throws Exception {
        myOrders();
        waitRows(list, 10);
        // Payment does not complete here. The app reports that, the pay-string request still shows
        // in the call list, and both the stored status 1 and the row label stay as they were.
        tap(row(list, 0).findViewById(R.id.textView_adapter_myorder_operation));
        waitUntil(() -> "支付未完成，订单仍为待付款".equals(snackbarText(screen)));
        assertTrue(server.calls.contains("AppGetPayStrByOrderId.action"));
        assertEquals("1", field(record("orders", "d1"), "status"));
        assertEquals("待付款", text(row(list, 0), R.id.textView_myOrder_status));
    }

    @Test
    public void reviewsAReceivedItem() throws Exception {
        myOrders();
        waitRows(list, 10);
        tab(4, 2);
        assertEquals("评价「香蕉」", text(row(list, 0), R.id.textView_adapter_myorder_operation));
        tap(row(list, 0).findViewById(R.id.textView_adapter_myorder_operation));
        Intent next = nextStarted(screen);
        // The review screen receives the sub-order as JSON in the SuOrder extra, checked here by
        // its id.
        assertEquals("d8", new Gson().fromJson(next.getStringExtra("SuOrder"), SubOrder.class).getId());
        Activity_EvaluationOrder review = open(next);
        type(review, R.id.editText_adapter_evaluation_context, "香蕉很新鲜");
        tapHeaderOperation(review);
        waitUntil(review::isFinishing);
        // The newest comment is the last element of the comments table, so this reads the record
        // the review just added.
        JsonObject comment = server.table("comments").get(server.table("comments").size() - 1).getAsJsonObject();
        assertEquals("2", field(comment, "productID"));
        assertEquals("张三", field(comment, "nickname"));
        assertEquals("香蕉很新鲜", field(comment, "content"));
        // Status 5 takes d8 out of tab 4, which leaves one row whose button now names the other
        // item.
        assertEquals("5", field(record("orders", "d8"), "status"));
        waitRows(list, 1);
        assertEquals("评价「黄瓜」", text(row(list, 0), R.id.textView_adapter_myorder_operation));
        tab(0, 10);
        assertEquals("已评价", text(row(list, 7), R.id.textView_myOrder_status));
    }

    @Test
    public void anEmptyReviewIsNotSent() throws Exception {
        myOrders();
        waitRows(list, 10);
        tab(4, 2);
        tap(row(list, 0).findViewById(R.id.textView_adapter_myorder_operation));
        Activity_EvaluationOrder review = open(nextStarted(screen));
        // With no text typed, the send tap neither closes the review screen nor makes a comment
        // request.
        tapHeaderOperation(review);
        assertFalse(review.isFinishing());
        assertFalse(server.calls.contains("AppCommentAdd.action"));
    }

    @Test
    public void aCancelTheServerRefusesIsSaidSo() throws Exception {
        myOrders();
        waitRows(list, 10);
        // The stored status is changed after the list loaded, so the row still offers cancel while
        // the server refuses it.
        record("orders", "d1").addProperty("status", "2");
        tap(row(list, 0).findViewById(R.id.textView_adapter_myorder_courier));
        confirm();
        waitUntil(() -> "该订单不能取消".equals(snackbarText(screen)));
        assertEquals("2", field(record("orders", "d1"), "status"));
    }

    @Test
    public void aReviewTheServerRefusesKeepsTheScreen() throws Exception {
        myOrders();
        waitRows(list, 10);
        tab(4, 2);
        tap(row(list, 0).findViewById(R.id.textView_adapter_myorder_operation));
        Activity_EvaluationOrder review = open(nextStarted(screen));
        // Counting comments before the send lets the last check prove that nothing was added.
        int comments = server.table("comments").size();
        // Marking d8 as already reviewed makes the server refuse the review. The screen answers
        // with its connection-failure message and stays open.
        record("orders", "d8").addProperty("status", "5");
        type(review, R.id.editText_adapter_evaluation_context, "好");
        tapHeaderOperation(review);
        waitUntil(() -> "连接服务器失败".equals(snackbarText(review)));
        assertFalse(review.isFinishing());
        assertEquals(comments, server.table("comments").size());
    }

    @Test
    public void showsTheCourierOfAShippedItem() throws Exception {
        myOrders();
        waitRows(list, 10);
        // Row 5 is a shipped order, where the same courier view opens a dialog with courier and
        // tracking text instead of cancelling.
        tap(row(list, 5).findViewById(R.id.textView_adapter_myorder_courier));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof UIAlertView);
        assertEquals("顺丰速运 SF1000000006 运输中", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
