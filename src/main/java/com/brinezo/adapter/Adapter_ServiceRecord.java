/*
 * Lists report and repair service records with type, commit time, title, service number, content
 * and a status dot. The dot depends on processStatus: 3 and 4 get their own shapes, and any other
 * value, including unknown ones, gets the in-progress shape. A divider is shown under every row
 * but the last. Row taps forward the view and the bind-time position to the listener.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.ServiceRecordDetail;

import java.util.List;

/**
 * 服务记录列表 (报事报修).
 */
public class Adapter_ServiceRecord extends RecyclerView.Adapter<ViewHolder_ServiceRecord> {

    private LayoutInflater inflater;
    private List<ServiceRecordDetail> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ServiceRecord(Context context, List<ServiceRecordDetail> list) {
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_ServiceRecord onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_ServiceRecord(inflater.inflate(R.layout.layout_item_service_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_ServiceRecord holder, final int position) {
        ServiceRecordDetail item = data.get(position);
        holder.textView_type.setText(item.getServiceType());
        holder.textView_date.setText(item.getCommitTime());
        holder.textView_title.setText(item.getCustomerTitle());
        holder.textView_orderNum.setText(item.getServiceNum());
        holder.textView_content.setText(item.getCustomerContent());
        // 待评价 (3) stands out, 已评价 (4) is done, the others are in progress.
        holder.imageView_status.setImageResource(item.getProcessStatus() == 3 ? R.drawable.shape_icon_entry
                : item.getProcessStatus() == 4 ? R.drawable.shape_icon_ok : R.drawable.shape_icon);
        // The divider is hidden only under the row that is last when bound. The check compares
        // with the count at that time.
        holder.split.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // The position is captured at bind time. The listener field is read when the click
        // happens.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
