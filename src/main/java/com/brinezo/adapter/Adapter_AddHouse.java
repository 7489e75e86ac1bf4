/*
 * Shows a single-choice list whose items are company, community, building or room beans, all drawn
 * with one shared row layout. getItemViewType reads the runtime class of each item,
 * onCreateViewHolder turns that code into the matching holder class, and onBindViewHolder pulls
 * the common root, divider and name views back out of whichever holder it gets. nameOf supplies
 * the label text, and a tap on a row goes to the listener with the position the row was bound at.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haifeng.R;
import com.brinezo.bean.AllCompanyInfo;
import com.brinezo.bean.BuildingInfo;
import com.brinezo.bean.CommunityInfo;
import com.brinezo.bean.RoomInfo;

import java.util.List;

/**
 * 添加房屋: 物业公司(AllCompanyInfo)、小区(CommunityInfo)、楼栋(BuildingInfo)、房间(RoomInfo)的选择列表
 */
public class Adapter_AddHouse extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; the checks test company, community and building in turn, and anything else
     * becomes ROOM.
     */
    private static final int COMPANY = 0, COMMUNITY = 1, BUILDING = 2, ROOM = 3;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Items must be instances of the four bean classes; any other class lands in the room branch,
     * where the cast to RoomInfo throws ClassCastException.
     */
    private List<?> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_AddHouse(Context context, List<?> list) {
        super();
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** 公司、小区、楼栋或房间的名称 */
    public static String nameOf(Object item) {
        // Uses the same order of checks as getItemViewType; a null item passes none of them, is
        // cast to RoomInfo and throws NullPointerException on getRoomName.
        return item instanceof AllCompanyInfo ? ((AllCompanyInfo) item).getCompanyName()
                : item instanceof CommunityInfo ? ((CommunityInfo) item).getComname()
                : item instanceof BuildingInfo ? ((BuildingInfo) item).getName() : ((RoomInfo) item).getRoomName();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        return item instanceof AllCompanyInfo ? COMPANY : item instanceof CommunityInfo ? COMMUNITY
                : item instanceof BuildingInfo ? BUILDING : ROOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates this same layout, so only the holder class tells the types
        // apart.
        View view = inflater.inflate(R.layout.layout_item_choose_base, parent, false);
        switch (viewType) {
            case COMPANY: return new ViewHolder_ChooseCompany_AddHouse(view);
            case COMMUNITY: return new ViewHolder_ChooseCommunity(view);
            case BUILDING: return new ViewHolder_ChooseBuilding(view);
            default: return new ViewHolder_ChooseRoom_AddHouse(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View root, split;
        TextView textView_name;
        if (holder instanceof ViewHolder_ChooseCompany_AddHouse) {
            ViewHolder_ChooseCompany_AddHouse h = (ViewHolder_ChooseCompany_AddHouse) holder;
            root = h.root; split = h.split; textView_name = h.textView_name;
        } else if (holder instanceof ViewHolder_ChooseCommunity) {
            ViewHolder_ChooseCommunity h = (ViewHolder_ChooseCommunity) holder;
            root = h.root; split = h.split; textView_name = h.textView_name;
        } else if (holder instanceof ViewHolder_ChooseBuilding) {
            ViewHolder_ChooseBuilding h = (ViewHolder_ChooseBuilding) holder;
            root = h.root; split = h.split; textView_name = h.textView_name;
        } else {
            ViewHolder_ChooseRoom_AddHouse h = (ViewHolder_ChooseRoom_AddHouse) holder;
            root = h.root; split = h.split; textView_name = h.textView_name;
        }
        textView_name.setText(nameOf(data.get(position)));
        // Set on every bind so a recycled row never keeps an old state: with 5 items, only
        // position 4 hides its divider.
        split.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        root.setOnClickListener(new View.OnClickListener() {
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
