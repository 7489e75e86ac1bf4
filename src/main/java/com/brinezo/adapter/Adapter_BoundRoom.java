/*
 * Lists bound rooms in swipeable rows that show community plus room name and a certification mark,
 * with a delete button revealed beside the row. Tapping delete closes the row, then passes the
 * view, the holder's current adapter position and menu index 0 to the listener.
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
 * 我的房屋: 已绑定的房屋, 左滑露出删除按钮
 */
public class Adapter_BoundRoom extends RecyclerView.Adapter<ViewHolder_BoundRoom> {

    private Context context;
    private LayoutInflater inflater;
    private List<RoomInfo> data;
    private OnRecyclerViewItemSwipeMenuClickListener listener;

    public Adapter_BoundRoom(Context context, List<RoomInfo> list) {
        super();
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemSwipeMenuClickListener(OnRecyclerViewItemSwipeMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_BoundRoom onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_BoundRoom(inflater.inflate(R.layout.layout_item_bound_house, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_BoundRoom holder, final int position) {
        RoomInfo info = data.get(position);
        // Closing on every bind stops a row recycled while swiped open from showing its menu over
        // new data.
        holder.root.close(false);
        // The two names are joined with no separator.
        holder.textView_address.setText(info.getCommunityName() + info.getRoomName());
        // 认证标志: 只有已认证的房屋显示
        holder.imageView_certification.setVisibility("已认证".equals(info.getIsCertified()) ? View.VISIBLE : View.INVISIBLE);
        holder.button_deleteHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row closes before the callback, so it is shut even if the listener then
                // removes it.
                holder.root.close(true);
                if (listener != null) {
                    // 菜单在右侧, 由左滑露出
                    listener.onItemClick(v, holder.getAdapterPosition(), 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
}
