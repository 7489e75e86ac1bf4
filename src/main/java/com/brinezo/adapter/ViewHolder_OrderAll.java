/*
 * Caches every view of one order row for the adapter in this package. These are the status, time,
 * ID and total labels, a LinearLayout for order content, and the image, title, spec, price,
 * quantity, operation and courier views of a product line. All lookups happen once in the
 * constructor, so binding only sets values on these fields.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;

class ViewHolder_OrderAll extends RecyclerView.ViewHolder {
    LinearLayout linearLayout_root;
    TextView textView_myOrder_status;
    TextView textView_adapter_extView_myOrder_time;
    TextView textView_adapter_extView_myOrder_id;
    TextView textView_adapter_myorder_total;
    /**
     * The holder only finds this LinearLayout. Any children placed in it are managed by the code
     * that binds the row.
     */
    LinearLayout linearLayout_myOrder_context;
    SimpleDraweeView imageView_adapter_myorder_image;
    /**
     * This field holds a TextView, and its resource ID also begins with imageView. The cast must
     * match the view the layout declares under that ID.
     */
    TextView imageView_adapter_myorder_title;
    TextView textView_adapter_myorder_spec;
    TextView textView_adapter_myorder_price;
    TextView textView_adapter_myorder_num;
    TextView textView_adapter_myorder_operation;
    TextView textView_adapter_myorder_courier;

    public ViewHolder_OrderAll(View itemView) {
        super(itemView);
        linearLayout_root = (LinearLayout) itemView.findViewById(R.id.linearLayout_root);
        textView_myOrder_status = (TextView) itemView.findViewById(R.id.textView_myOrder_status);
        textView_adapter_extView_myOrder_time = (TextView) itemView.findViewById(R.id.textView_adapter_extView_myOrder_time);
        textView_adapter_extView_myOrder_id = (TextView) itemView.findViewById(R.id.textView_adapter_extView_myOrder_id);
        textView_adapter_myorder_total = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_total);
        linearLayout_myOrder_context = (LinearLayout) itemView.findViewById(R.id.linearLayout_myOrder_context);
        imageView_adapter_myorder_image = (SimpleDraweeView) itemView.findViewById(R.id.imageView_adapter_myorder_image);
        imageView_adapter_myorder_title = (TextView) itemView.findViewById(R.id.imageView_adapter_myorder_title);
        textView_adapter_myorder_spec = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_spec);
        textView_adapter_myorder_price = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_price);
        textView_adapter_myorder_num = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_num);
        // ViewHolder_PendingEvaluate looks up this same resource ID for its only field.
        textView_adapter_myorder_operation = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_operation);
        textView_adapter_myorder_courier = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_courier);
    }
}
