/*
 * Caches one service-order row for the adapter in this package: the order number, time, title and
 * content labels, two party-name labels, and the root LinearLayout. All lookups happen once in the
 * constructor.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_MyService extends RecyclerView.ViewHolder {

    /**
     * Declared first but assigned last in the constructor. It is null if the layout lacks that
     * root ID.
     */
    LinearLayout root;
    TextView textView_orderNum;
    TextView textView_time;
    TextView textView_designator;
    TextView textView_receiver;
    TextView textView_content;
    TextView textView_title;

    public ViewHolder_MyService(View itemView) {
        super(itemView);
        textView_orderNum = (TextView) itemView.findViewById(R.id.textView_item_myService_orderNum);
        textView_time = (TextView) itemView.findViewById(R.id.textView_item_myService_time);
        // These two lookups use the IDs spelled "designater" and "designateSomebody". Renaming
        // those layout IDs means updating these lines to match.
        textView_designator = (TextView) itemView.findViewById(R.id.textView_item_myService_designater);
        textView_receiver = (TextView) itemView.findViewById(R.id.textView_item_myService_designateSomebody);
        textView_content = (TextView) itemView.findViewById(R.id.textView_item_myService_content);
        textView_title = (TextView) itemView.findViewById(R.id.textView_item_myService_title);
        root = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_myService_root);
    }

}
