/*
 * Lists repair type names from WorkOrderType items in the shared base choice layout and reports a
 * tap with the position the row was bound at. The adapter keeps the caller's list by reference.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.WorkOrderType;

import java.util.List;

/**
 * 报修类别选择列表 (the bottom sheet of Activity_Repairs).
 */
public class Adapter_ChooseRepairsType extends RecyclerView.Adapter<ViewHolder_ChooseRepairsType> {

    private LayoutInflater inflater;
    private List<WorkOrderType> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseRepairsType(Context context, List<WorkOrderType> list) {
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_ChooseRepairsType onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_ChooseRepairsType(inflater.inflate(R.layout.layout_item_choose_base, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChooseRepairsType holder, final int position) {
        WorkOrderType item = data.get(position);
        // Only the type name is shown in the row.
        holder.textView_name.setText(item.getName());
        // No divider under the last row.
        holder.split.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // The index is fixed when the row is bound, while the listener is looked up at tap time,
        // so it can be set after the list is shown.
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
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }
}
