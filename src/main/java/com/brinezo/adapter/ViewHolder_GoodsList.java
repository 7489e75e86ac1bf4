/*
 * Caches the cover image, title, price and shop-name views of one goods-list row for the adapter
 * in this package.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;

class ViewHolder_GoodsList extends RecyclerView.ViewHolder {

    SimpleDraweeView simpleDraweeView_adapter_goodslist_cover;
    TextView textView_adapter_goodslist_goodtitle;
    TextView textView_adapter_goodslist_price;
    TextView textView_adapter_goodslist_shopname;

    public ViewHolder_GoodsList(View itemView) {
        super(itemView);
        // A non-recyclable holder is not put back in RecyclerView's pool for reuse at another
        // position, so rows that scroll off are discarded rather than rebound. As a result, no row
        // can show a previous item's cover or text.
        setIsRecyclable(false);
        simpleDraweeView_adapter_goodslist_cover = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView_adapter_goodslist_cover);
        textView_adapter_goodslist_goodtitle = (TextView) itemView.findViewById(R.id.textView_adapter_goodslist_goodtitle);
        textView_adapter_goodslist_price = (TextView) itemView.findViewById(R.id.textView_adapter_goodslist_price);
        textView_adapter_goodslist_shopname = (TextView) itemView.findViewById(R.id.textView_adapter_goodslist_shopname);
    }
}
