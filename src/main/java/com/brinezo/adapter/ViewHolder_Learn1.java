/*
 * Holds the single SimpleDraweeView of an item layout, found once by ID so the adapter can set its
 * image on each bind.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;

class ViewHolder_Learn1 extends RecyclerView.ViewHolder {
    SimpleDraweeView img;

    public ViewHolder_Learn1(View itemView) {
        super(itemView);
        img = (SimpleDraweeView) itemView.findViewById(R.id.item_classify_detail_item);
    }
}
