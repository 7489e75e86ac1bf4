/*
 * Caches the views of one service-record row: type, date, title, order-number and content labels,
 * type and status ImageViews, a root LinearLayout and a split view. Each is found once by ID in
 * the constructor, leaving the adapter in this package to set their contents.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_ServiceRecord extends RecyclerView.ViewHolder {

    LinearLayout root;
    TextView textView_type;
    TextView textView_date;
    TextView textView_title;
    TextView textView_orderNum;
    TextView textView_content;
    ImageView imageView_type;
    ImageView imageView_status;
    /**
     * split is a plain View needing no cast, so the layout may declare any view type under its ID.
     */
    View split;

    public ViewHolder_ServiceRecord(View itemView) {
        super(itemView);

        // split is looked up first, but the order of these lookups does not matter because each
        // findViewById call is independent of the others.
        split = itemView.findViewById(R.id.view_item_serviceRecord_split);
        root = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_serviceRecord_root);
        textView_type = (TextView) itemView.findViewById(R.id.textView_item_serviceRecord_type);
        textView_date = (TextView) itemView.findViewById(R.id.textView_item_serviceRecord_date);
        textView_title = (TextView) itemView.findViewById(R.id.textView_item_serviceRecord_title);
        textView_orderNum = (TextView) itemView.findViewById(R.id.textView_item_serviceRecord_orderNum);
        textView_content = (TextView) itemView.findViewById(R.id.textView_item_serviceRecord_content);
        imageView_type = (ImageView) itemView.findViewById(R.id.imageView_item_serviceRecord_typeImg);
        imageView_status = (ImageView) itemView.findViewById(R.id.imageView_item_serviceRecord_status);
    }


}
