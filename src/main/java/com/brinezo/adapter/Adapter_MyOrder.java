/*
 * Lists order lines in one of two row kinds, chosen for the whole list by the pendingEvaluate
 * flag. The short kind is a review prompt; the full kind shows id, time, status text, picture,
 * spec, price, count, total and up to two action labels. The numeric status indexes the
 * myOrder_status string array and also decides which actions appear. Every tappable view reports
 * to a single listener with the tapped view and the holder's current adapter position.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haifeng.R;
import com.brinezo.bean.SubOrder;
import com.brinezo.common.RequestServerCreator;

import java.util.List;

/**
 * 我的订单: one row an order line (ViewHolder_OrderAll); in the 待评价 list a short row with its 评价 action
 * (ViewHolder_PendingEvaluate). Status 0 已取消, 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 已评价. The listener
 * gets the tapped action text (courier or operation) and the position.
 */
public class Adapter_MyOrder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SubOrder> data;
    private OnRecyclerViewItemClickListener listener;
    /**
     * This flag applies to every row at once. Holders created before it changes keep their old
     * layout until the adapter is notified.
     */
    private boolean pendingEvaluate;

    public Adapter_MyOrder(Context context, List<SubOrder> list) {
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** true while the list holds the lines waiting for a review. */
    public void setPendingEvaluate(boolean pendingEvaluate) {
        this.pendingEvaluate = pendingEvaluate;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type: 1 for the review-prompt rows and 0 for full order rows.
        // onCreateViewHolder picks the layout from this value.
        return pendingEvaluate ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new ViewHolder_PendingEvaluate(inflater.inflate(R.layout.layout_item_pending_evaluate, parent, false))
                : new ViewHolder_OrderAll(inflater.inflate(R.layout.layout_adapter_myorder, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SubOrder order = data.get(position);
        // One click object is shared by the row's action views. It reads getAdapterPosition when
        // tapped, so the reported index follows inserts and removals without a rebind.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        // A pending row shows only the prompt, built from the product name, and returns early, so
        // none of the order fields below are read for it.
        if (holder instanceof ViewHolder_PendingEvaluate) {
            TextView operation = ((ViewHolder_PendingEvaluate) holder).textView;
            operation.setText(context.getString(R.string.myOrder_pendingEvaluate, order.getProductName()));
            operation.setOnClickListener(click);
            return;
        }
        ViewHolder_OrderAll h = (ViewHolder_OrderAll) holder;
        // The status string has to be a whole number, because it is used directly as an array
        // index. For example, "4" selects the fifth entry of myOrder_status.
        int status = Integer.parseInt(order.getStatus());
        h.textView_adapter_extView_myOrder_id.setText(context.getString(R.string.myOrder_id, order.getOrderID()));
        h.textView_adapter_extView_myOrder_time.setText(order.getCreateTime());
        h.textView_myOrder_status.setText(context.getResources().getStringArray(R.array.myOrder_status)[status]);
        h.imageView_adapter_myorder_image.setImageURI(Uri.parse(RequestServerCreator.getShopBaseUrl() + order.getPicture()));
        h.imageView_adapter_myorder_title.setText(order.getProductName());
        h.textView_adapter_myorder_spec.setText(context.getString(R.string.myOrder_spec, order.getSpecInfo()));
        h.textView_adapter_myorder_price.setText("￥" + order.getPrice());
        h.textView_adapter_myorder_num.setText(context.getString(R.string.myOrder_num, order.getNumber()));
        // The total is the price string parsed as a double times the count. For example, price
        // "12.5" and number 3 give 37.5, which myOrder_total then formats.
        h.textView_adapter_myorder_total.setText(context.getString(R.string.myOrder_total, Double.parseDouble(order.getPrice()) * order.getNumber()));
        // 待付款: cancel / pay; shipped (3..5): the courier; 待评价: the review.
        action(h.textView_adapter_myorder_courier, status == 1 ? R.string.myOrder_cancel : status >= 3 ? R.string.myOrder_courier : 0, click);
        // The second label shows pay for status 1 and evaluate for status 4, and is hidden
        // otherwise. With status 2, both labels are hidden, because the courier label also needs 3
        // or more.
        action(h.textView_adapter_myorder_operation, status == 1 ? R.string.myOrder_pay : status == 4 ? R.string.evaluate : 0, click);
    }

    /**
     * A textRes of 0 hides the view. Visibility is set in both directions because holders are
     * recycled across orders with different statuses. The click listener is attached even to
     * hidden views, which receive no taps while GONE.
     */
    private static void action(TextView view, int textRes, View.OnClickListener click) {
        view.setVisibility(textRes == 0 ? View.GONE : View.VISIBLE);
        if (textRes != 0) view.setText(textRes);
        view.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }
}
