/*
 * Caches the views of one notification row: time, title and content labels, a status ImageView, a
 * split view and a root view.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_Notification extends RecyclerView.ViewHolder {


    TextView textView_time;
    TextView textView_title;
    TextView textView_content;
    ImageView imageView_statusImg;
    /**
     * split and root are held as plain View with no cast, so the layout may place any view type
     * under those IDs.
     */
    View split;
    View root;

    public ViewHolder_Notification(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.linearLayout_item_notification_root);
        split = itemView.findViewById(R.id.view_item_notification_split);
        textView_time = (TextView) itemView.findViewById(R.id.textView_item_notification_time);
        textView_title = (TextView) itemView.findViewById(R.id.textView_item_notification_title);
        textView_content = (TextView) itemView.findViewById(R.id.textView_item_notification_content);
        imageView_statusImg = (ImageView) itemView.findViewById(R.id.imageView_item_notification_statusImg);
    }

}
