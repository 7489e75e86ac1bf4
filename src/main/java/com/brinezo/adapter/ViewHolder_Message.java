/*
 * Caches the title, content and time labels of one message row, looked up once by ID so that
 * binding only sets their text.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_Message extends RecyclerView.ViewHolder {

    TextView textView_title;
    TextView textView_content;
    TextView textView_time;

    public ViewHolder_Message(View itemView) {
        super(itemView);
        textView_title = (TextView) itemView.findViewById(R.id.textView_item_message_title);
        textView_content = (TextView) itemView.findViewById(R.id.textView_item_message_content);
        textView_time = (TextView) itemView.findViewById(R.id.textView_item_message_time);
    }

}
