package com.brinezo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.CommentInfo;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.utils.assit.CheckEmptyUtils;

import java.util.List;

/**
 * 商品评价列表. The list is kept by reference; the caller fills it and notifies.
 */
public class Adapter_Currency_GoodInfoEvaluate extends RecyclerView.Adapter<ViewHolder_GoodInfoEvaluate> {

    private Context context;
    private LayoutInflater inflater;
    private List<CommentInfo> data;

    public Adapter_Currency_GoodInfoEvaluate(Context context, List<CommentInfo> list) {
        super();
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder_GoodInfoEvaluate onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_GoodInfoEvaluate(inflater.inflate(R.layout.layout_item_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_GoodInfoEvaluate holder, int position) {
        CommentInfo info = data.get(position);
        // The avatar is a SimpleDraweeView in the row layout; a path without a scheme lives on the
        // shop server.
        if (!CheckEmptyUtils.isEmpty(info.getAvatar())) {
            String avatar = info.getAvatar();
            holder.avatar.setImageURI(Uri.parse(avatar.contains("://") ? avatar
                    : RequestServerCreator.getShopBaseUrl() + avatar));
        }
        holder.nicename.setText(info.getNickname());
        holder.content.setText(info.getContent());
        holder.date.setText(info.getCreated());
        // The shop manager's reply block shows only when there is a reply.
        if (CheckEmptyUtils.isEmpty(info.getReply())) {
            holder.layout_shopManager_content.setVisibility(View.GONE);
        } else {
            holder.shopManager_content.setText(info.getReply());
            holder.layout_shopManager_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
}
