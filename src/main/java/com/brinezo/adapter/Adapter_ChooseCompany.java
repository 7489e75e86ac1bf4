/*
 * Lists CompanyInfo names in the shared base choice layout and reports a tap on a row with the
 * position that row was bound at. The list is held by reference, so changes made to it later
 * appear only once the adapter is notified.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.CompanyInfo;

import java.util.List;

/**
 * 物业公司选择列表 (the bound companies in the bottom sheet).
 */
public class Adapter_ChooseCompany extends RecyclerView.Adapter<ViewHolder_ChooseCompany> {

    private Context context;
    private LayoutInflater inflater;
    private List<CompanyInfo> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseCompany(Context context, List<CompanyInfo> list) {
        super();
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_ChooseCompany onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_ChooseCompany(inflater.inflate(R.layout.layout_item_choose_base, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChooseCompany holder, final int position) {
        // The label is only the company name; the split divider and the root come from the same
        // base layout.
        holder.textView_name.setText(data.get(position).getCompanyName());
        // No divider under the last row.
        holder.split.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // The reported index is the one captured at bind time, not getAdapterPosition; the
        // listener is read at click time, so one set after binding still applies.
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
