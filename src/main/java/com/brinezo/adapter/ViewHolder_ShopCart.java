/*
 * Caches a shop-cart group's store-name label and the LinearLayout for its goods. Both are found
 * once by ID so the adapter in this package can fill the container and set the name.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_ShopCart extends RecyclerView.ViewHolder {

    LinearLayout linearLayout_adapter_cartlist_goodlist;
    TextView store_name;

    public ViewHolder_ShopCart(View itemView) {
        super(itemView);
        linearLayout_adapter_cartlist_goodlist = (LinearLayout) itemView.findViewById(R.id.linearLayout_adapter_cartlist_goodlist);
        store_name = (TextView) itemView.findViewById(R.id.textView_cartlist_store_name);
    }
}
