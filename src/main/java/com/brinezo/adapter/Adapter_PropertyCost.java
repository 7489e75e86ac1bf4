/*
 * Lists payable property cost items (name, date range, amount) that the user toggles on and off.
 * The selection is kept in list_selected inside the adapter, and each bind derives the tick from
 * it, so recycling rows does not lose the selection. A tap flips the item, redraws that row, then
 * calls the listener, which can read getList_selected for the new state.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.PropertyCost;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费项目: 每项可选中/取消, 点击后通知监听者
 */
public class Adapter_PropertyCost extends RecyclerView.Adapter<ViewHolder_ChoosePropertyCostItem> {

    private Context context;
    private LayoutInflater inflater;
    private List<PropertyCost> data;
    /**
     * Membership is decided by PropertyCost.equals through contains and remove. Items are kept in
     * the order they were selected.
     */
    private List<PropertyCost> list_selected = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public Adapter_PropertyCost(Context context, List<PropertyCost> list) {
        super();
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** 已选中的项目, 按选中先后 */
    public List<PropertyCost> getList_selected() {
        // Returns the live list, not a copy, so any change the caller makes also changes which
        // rows show as ticked on their next bind.
        return list_selected;
    }

    @Override
    public ViewHolder_ChoosePropertyCostItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_ChoosePropertyCostItem(inflater.inflate(R.layout.layout_item_choose_property_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChoosePropertyCostItem holder, final int position) {
        final PropertyCost cost = data.get(position);
        holder.textView_itemName.setText(cost.getItemName());
        holder.textView_timeRange.setText(cost.getStartTime() + " ~ " + cost.getEndTime());
        holder.textView_cost.setText("￥" + cost.getCost());
        holder.imageView_select.setSelected(list_selected.contains(cost));
        // The divider is hidden only under the row that is last at bind time.
        holder.split.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns true only when the item was selected, so one call removes a
                // selected item; otherwise the item is appended. Toggling never creates
                // duplicates.
                if (!list_selected.remove(cost)) {
                    list_selected.add(cost);
                }
                // Only this row is redrawn, since no other row's tick depends on this item.
                notifyItemChanged(position);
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
