/*
 * Lists the user's rooms when paying the property fee, each row showing community and room name. A
 * divider is shown under every row but the last. Tapping a row forwards the view and the bind-time
 * position to the listener.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.RoomInfo;

import java.util.List;

/**
 * 缴纳物业费时的住址列表: the user's bound rooms.
 */
public class Adapter_Room_PayForProperty extends RecyclerView.Adapter<ViewHolder_Room_PayForProperty> {

    private Context context;
    private LayoutInflater inflater;
    private List<RoomInfo> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_Room_PayForProperty(Context context, List<RoomInfo> list) {
        super();
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * This setter is named setItemClickListener, unlike the setOnItemClickListener used by the
     * other adapters.
     */
    public void setItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_Room_PayForProperty onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_Room_PayForProperty(inflater.inflate(R.layout.layout_item_choose_address_pay_for_property, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_Room_PayForProperty holder, final int position) {
        holder.textView_communityName.setText(data.get(position).getCommunityName());
        holder.textView_roomName.setText(data.get(position).getRoomName());
        // The divider check uses the current count, so an appended row does not restore the
        // divider of the previous last row until that row is rebound.
        holder.split.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens. Clicks are ignored while it is
                // unset.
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
