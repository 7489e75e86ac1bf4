/*
 * Holds a company picker row on the shared chooseBase layout. The root, split line and name are
 * kept for binding.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_ChooseCompany extends RecyclerView.ViewHolder {
    View root;
    View split;
    TextView textView_name;

    public ViewHolder_ChooseCompany(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.linearLayout_item_chooseBase_root);
        split = itemView.findViewById(R.id.view_item_chooseBase_split);
        textView_name = (TextView) itemView.findViewById(R.id.textView_item_chooseBase_name);
        // Set once at construction to icon_company_2. No field keeps the image view, so binding
        // cannot change it.
        ImageView imageView_img = (ImageView) itemView.findViewById(R.id.imageView_item_chooseBase_img);
        imageView_img.setImageResource(R.drawable.icon_company_2);
    }
}
