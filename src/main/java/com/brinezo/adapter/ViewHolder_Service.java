/*
 * Caches the context, title and time labels and the root LinearLayout of one service row, found
 * once by ID in the constructor for the adapter in this package.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_Service extends RecyclerView.ViewHolder {


    TextView textView_classify_service_context;
    TextView textView_classify_service_title;
    TextView textView_classify_service_time;
    /**
     * This is the only non-text view kept. Its LinearLayout cast requires the layout to declare
     * that type under this ID.
     */
    LinearLayout linearLayout_classify_service_root;

    public ViewHolder_Service(View itemView) {
        super(itemView);
        textView_classify_service_context = (TextView) itemView.findViewById(R.id.textView_classify_service_context);
        textView_classify_service_title = (TextView) itemView.findViewById(R.id.textView_classify_service_title);
        textView_classify_service_time = (TextView) itemView.findViewById(R.id.textView_classify_service_time);
        linearLayout_classify_service_root = (LinearLayout) itemView.findViewById(R.id.linearLayout_classify_service_root);
    }

}
