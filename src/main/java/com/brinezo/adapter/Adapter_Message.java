/*
 * Lists the user's messages, each row showing title, time and content. The content has its HTML
 * tags removed by CommonMethod.delHTMLTag and is then trimmed. Rows have no click handling.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.NotificationInfo;
import com.brinezo.common.CommonMethod;

import java.util.List;

/**
 * 我的消息列表: 每行标题、内容(HTML的纯文字)、时间
 */
public class Adapter_Message extends RecyclerView.Adapter<ViewHolder_Message> {

    private LayoutInflater inflater;
    private List<NotificationInfo> data;

    public Adapter_Message(Context context, List<NotificationInfo> list) {
        super();
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder_Message onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_Message(inflater.inflate(R.layout.layout_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_Message holder, int position) {
        NotificationInfo info = data.get(position);
        holder.textView_title.setText(info.getTitle());
        // Trimming after the tags are stripped removes the whitespace and line breaks that markup
        // often leaves at the start and end.
        holder.textView_content.setText(CommonMethod.delHTMLTag(info.getContent()).trim());
        holder.textView_time.setText(info.getTime());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }
}
