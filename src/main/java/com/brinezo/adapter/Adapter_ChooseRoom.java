/*
 * Lists bound rooms as one-line choices in the shared base choice layout, each labelled with the
 * community name and room name, and reports a tap with the row's bound position.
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
 * 已绑定房屋选择列表 (the house of a complaint or repair).
 */
public class Adapter_ChooseRoom extends RecyclerView.Adapter<ViewHolder_ChooseRoom> {

    private LayoutInflater inflater;
    private List<RoomInfo> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ChooseRoom(Context context, List<RoomInfo> list) {
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_ChooseRoom onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_ChooseRoom(inflater.inflate(R.layout.layout_item_choose_base, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_ChooseRoom holder, final int position) {
        RoomInfo item = data.get(position);
        // A space separates the parts: community "East Court" and room "3-201" give "East Court
        // 3-201"; a null part prints as "null".
        holder.textView_name.setText(item.getCommunityName() + " " + item.getRoomName());
        // With a single room, that row is also the last, so it shows no divider.
        holder.split.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time; the index is the one captured at bind.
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
