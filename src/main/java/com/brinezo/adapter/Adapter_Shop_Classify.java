/*
 * Shows ShopCategory items as classify rows, each with a title and an image whose URI is the
 * server_host resource, then "tyshop/", then the item's picture. The list can be replaced, which
 * triggers a full refresh, or extended, which sends an insertion notice for just the new range.
 * Both paths first store the old row count in oldLastPosition. Row clicks go to the optional
 * listener with the bound position.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.Application_Mine;
import com.brinezo.bean.ShopCategory;
import com.brinezo.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表
 */
public class Adapter_Shop_Classify extends RecyclerView.Adapter<ViewHolder_Classify> {

    /**
     * Row count before the latest replace or append. An append uses it as the first inserted
     * position.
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
    private List<ShopCategory> data;

    //监听器
    private OnRecyclerViewItemClickListener listener;

    //数据构造器
    public Adapter_Shop_Classify(Context context, List<ShopCategory> list) {
        super();
        this.data = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list reference rather than copying it, so later appends add to that same
     * list.
     */
    public void setDataAndNotifyDataSetChanged(List<ShopCategory> data) {
        this.oldLastPosition = getItemCount();
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, creating an empty ArrayList first if there is none, then
     * notifies only the new range. Example: 10 rows with 5 added gives notifyItemRangeInserted(10,
     * 5), so existing rows keep their positions.
     */
    public void addDataAndNotifyItemChanged(List<ShopCategory> list) {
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
    public ViewHolder_Classify onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_item_classify, parent, false);
        return new ViewHolder_Classify(itemView);
    }


    /**
     * 填充数据
     */
    @Override
    public void onBindViewHolder(ViewHolder_Classify holder, final int position) {
        // When the name counts as empty, the title is cleared, not left from a recycled row.
        if(!CheckEmptyUtils.isEmpty(data.get(position).getName())) {
            holder.textView_classify_title.setText(data.get(position).getName());
        } else {
            holder.textView_classify_title.setText("");
        }

        // 图片
        holder.draweeView_classify_image.setImageURI(Uri.parse(Application_Mine.getInstance().getString(R.string.server_host) + "tyshop/" + data.get(position).getPicture()));

        // A click handler is attached only if a listener exists at bind time. Rows bound before
        // the listener was set keep whatever handler they had.
        if(listener != null) {
            holder.relativeLayout_classify_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return data != null ? data.size() : 0;
    }
}
