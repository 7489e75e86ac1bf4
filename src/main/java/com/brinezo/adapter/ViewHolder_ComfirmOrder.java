/*
 * Caches the two child views of one confirm-order row, a store-name label and a LinearLayout
 * container, so that the adapter in this package can bind them without repeating the lookups.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_ComfirmOrder extends RecyclerView.ViewHolder {

    TextView textView_adapter_confirm_order_storename;
    LinearLayout linearLayout;

    public ViewHolder_ComfirmOrder(View itemView) {
        super(itemView);
        textView_adapter_confirm_order_storename = (TextView) itemView.findViewById(R.id.textView_adapter_confirm_order_storename);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_adapter_orderlist_goodlist);
    }
}
