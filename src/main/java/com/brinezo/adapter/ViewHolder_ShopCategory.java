/*
 * Caches one shop-category row: its name label, its root LinearLayout and a SimpleDraweeView for
 * the category image, each found once by ID in the constructor.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;

class ViewHolder_ShopCategory extends RecyclerView.ViewHolder {
    TextView textView_name;
    LinearLayout layout_root;
    SimpleDraweeView imageView_img;

    public ViewHolder_ShopCategory(View itemView) {
        super(itemView);
        textView_name = (TextView) itemView.findViewById(R.id.textView_item_shopCategory_name);
        layout_root = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_shopCategory_root);
        // The image is a SimpleDraweeView, so the adapter can hand it a URI and let Fresco load
        // it.
        imageView_img = (SimpleDraweeView) itemView.findViewById(R.id.draweeView_item_shopCategory_image);
    }

}
