/*
 * Shows Classify items as service rows with a title, an introduction and a creation time. The time
 * string is parsed with the pattern yyyy-MM-dd HH:mm:ss and formatted back with the same pattern.
 * The list can be replaced with a full refresh or appended to with a ranged insert notice, and the
 * previous row count is recorded first in both cases. Clicks are forwarded with the bound position
 * to an optional listener.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.Classify;
import com.brinezo.utils.assit.CheckEmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 服务信息列表
 */
public class Adapter_Shop_Service extends RecyclerView.Adapter<ViewHolder_Service>{

    /**
     * Row count before the latest replace or append, used as the start of the inserted range.
     */
    private int oldLastPosition = 0;    //记录数据更新前的长度

    /**
     * 上下文
     */
    private Context context;

    /**
     * 填充器
     */
    private LayoutInflater inflater;


    /**
     * 数据列表
     */
    private List<Classify> data;


    //监听器
    private OnRecyclerViewItemClickListener listener;

    //数据构造器
    public Adapter_Shop_Service(Context context, List<Classify> list) {
        super();
        this.data = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list reference itself, so later appends add to that list.
     */
    public void setDataAndNotifyDataSetChanged(List<Classify> data) {
        this.oldLastPosition = getItemCount();
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Example: 8 rows and 4 appended items give notifyItemRangeInserted(8, 4). With no list, an
     * empty ArrayList is created first and the range starts at 0.
     */
    public void addDataAndNotifyItemChanged(List<Classify> list) {
        this.oldLastPosition = getItemCount();
        if(data == null) {
            data = new ArrayList<>();
        }
        data.addAll(list);
        notifyItemRangeInserted(oldLastPosition, list.size());
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder_Service onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_item_classify_service, parent, false);
        return new ViewHolder_Service(itemView);
    }

    /**
     * 填充数据
     */
    @Override
    public void onBindViewHolder(ViewHolder_Service holder, final int position) {
        holder.textView_classify_service_title.setText(data.get(position).getTitle());
        holder.textView_classify_service_context.setText(data.get(position).getIntroduce());

        // When the created value counts as empty, the time view is not touched during this bind.
        if(!CheckEmptyUtils.isEmpty(data.get(position).getCreated())) {
            try {
                // A new formatter is made for each bind. parse(String) reads only the prefix that
                // matches the pattern, so any text after the seconds is dropped from the shown
                // time.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = formatter.parse(data.get(position).getCreated());
                holder.textView_classify_service_time.setText(formatter.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
                // No time is shown rather than one left from a recycled row.
                holder.textView_classify_service_time.setText("");
            }
        }

        // The handler is attached only when a listener is set at bind time, and it reports the
        // position captured here.
        if(listener != null) {
            holder.linearLayout_classify_service_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data != null ? data.size() : 0;
    }
}
