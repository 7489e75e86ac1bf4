/*
 * Lists notifications with time, title, plain-text content and a status dot for read or unread. A
 * divider is shown under every row except the last. Row taps forward the view and the bind-time
 * position to the listener. The list is kept by reference.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.NotificationInfo;

import java.util.List;

/**
 * 通知列表. A read notification (isCheck "1") shows the gray status dot, an unread one the primary-colour dot.
 */
public class Adapter_Notification extends RecyclerView.Adapter<ViewHolder_Notification> {

    private Context context;
    private LayoutInflater inflater;
    private List<NotificationInfo> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_Notification(Context context, List<NotificationInfo> list) {
        super();
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_Notification onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_Notification(inflater.inflate(R.layout.layout_item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_Notification holder, final int position) {
        NotificationInfo info = data.get(position);
        holder.textView_time.setText(info.getTime());
        holder.textView_title.setText(info.getTitle());
        // The content is HTML (the detail screen renders it); the row shows its plain text.
        holder.textView_content.setText(info.getContent() == null ? "" : Html.fromHtml(info.getContent()).toString().trim());
        // Only the exact string "1" counts as read. Null or any other value gives the unread
        // shape, because "1".equals(null) is false.
        holder.imageView_statusImg.setImageResource("1".equals(info.getIsCheck())
                ? R.drawable.shape_icon : R.drawable.shape_icon_entry);
        // The check uses the current count. After rows are appended, the old last row keeps its
        // hidden divider until it is rebound.
        holder.split.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so setting it after binding still
                // works.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }
}
