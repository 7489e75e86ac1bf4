/*
 * Lists the user's service orders: title, service number, commit time, designated person, receiver
 * and content. Tapping the row root forwards the view and the position from the last bind to the
 * listener. The list is kept by reference.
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
 * 我的服务列表 (the user's service orders).
 */
public class Adapter_MyService extends RecyclerView.Adapter<ViewHolder_MyService> {

    private LayoutInflater inflater;
    private List<ServiceRecordDetail> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_MyService(Context context, List<ServiceRecordDetail> list) {
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_MyService onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_MyService(inflater.inflate(R.layout.layout_item_my_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_MyService holder, final int position) {
        ServiceRecordDetail item = data.get(position);
        holder.textView_title.setText(item.getCustomerTitle());
        holder.textView_orderNum.setText(item.getServiceNum());
        holder.textView_time.setText(item.getCommitTime());
        holder.textView_designator.setText(item.getReceptor());
        holder.textView_receiver.setText(item.getReceiver());
        holder.textView_content.setText(item.getCustomerContent());
        // The position here is the bind-time parameter, so a row that moves without being rebound
        // reports its old index. The listener field is read when the click happens.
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
