/*
 * Binds each saved address into a row showing name, phone and a single address line, with the
 * default marker driven by is_default. One click handler, built per bind, is shared by the row
 * area and its three icons.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.AddressInfo;

import java.util.List;

/**
 * 收货地址列表. The default address (is_default "1") shows its check selected. The listener gets the tapped view
 * (the row, its default check, edit or delete icon) and the position.
 */
public class Adapter_AddressList extends RecyclerView.Adapter<ViewHolder_AddressList> {

    private LayoutInflater inflater;
    private List<AddressInfo> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_AddressList(Context context, List<AddressInfo> list) {
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_AddressList onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_AddressList(inflater.inflate(R.layout.layout_adapter_addresslist, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_AddressList holder, int position) {
        AddressInfo info = data.get(position);
        holder.textView_adapter_addressList_name.setText(info.getTrue_name());
        holder.textView_adapter_addressList_phone.setText(info.getMob_phone());
        // Area, community name and street are joined by single spaces; a null part appears as the
        // text "null".
        holder.textView_adapter_addressList_address.setText(info.getArea_info() + " " + info.getComname() + " " + info.getAddress());
        // Only the exact string "1" selects it; null or any other value clears it, and setting it
        // on every bind keeps a recycled row from showing an old default.
        holder.imageView_adapter_addressList_s.setSelected("1".equals(info.getIs_default()));
        // getAdapterPosition is read at click time, so the index follows removals above this row;
        // it is RecyclerView.NO_POSITION (-1) while the row is being removed.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.relativeLayout_address_context.setOnClickListener(click);
        holder.imageView_adapter_addressList_s.setOnClickListener(click);
        holder.imageView_adapter_addressList_edit.setOnClickListener(click);
        holder.imageView_adapter_addressList_del.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }
}
