/*
 * Holds the name text and LinearLayout root of a forum page category row. Both are found by id
 * when the holder is created.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_BBSPage_Category extends RecyclerView.ViewHolder {
    TextView textView_name;
    /**
     * Cast to LinearLayout, so the layout has to declare that type for this id.
     */
    LinearLayout root;

    public ViewHolder_BBSPage_Category(View itemView) {
        super(itemView);
        textView_name = (TextView) itemView.findViewById(R.id.textView_item_bbs_page_category_name);
        root = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_bbs_page_category_root);
    }

}
