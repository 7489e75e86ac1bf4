/*
 * Binds forum posts into rows of avatar, poster name, post time, reply count and title, and
 * reports a tap on the row root with the position it was bound at. showAvatar holds the rule for
 * building an avatar URL; it is static and reads no adapter state.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.BBSArticle;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.utils.assit.CheckEmptyUtils;

import java.util.List;

/**
 * 论坛帖子列表: poster, time, comment count and title; no split under the last row.
 */
public class Adapter_ArticleList extends RecyclerView.Adapter<ViewHolder_ArticleList> {

    private Context context;
    private LayoutInflater inflater;
    private List<BBSArticle> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_ArticleList(Context context, List<BBSArticle> list) {
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** An avatar path without a scheme lives on the property server. */
    public static void showAvatar(com.facebook.drawee.view.SimpleDraweeView view, String avatar) {
        // When CheckEmptyUtils.isEmpty reports the path empty, nothing is set and the view keeps
        // its current image. A value containing "://" is used as is; any other, say "img/a.png",
        // is appended to getServerBaseUrl().
        if (!CheckEmptyUtils.isEmpty(avatar))
            view.setImageURI(Uri.parse(avatar.contains("://") ? avatar : RequestServerCreator.getServerBaseUrl() + avatar));
    }

    @Override
    public ViewHolder_ArticleList onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_ArticleList(inflater.inflate(R.layout.layout_item_bbs_article, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_ArticleList holder, final int position) {
        BBSArticle article = data.get(position);
        showAvatar(holder.imageView_avatar, article.gettUserAvator());
        holder.textView_posterName.setText(article.gettUser());
        holder.textView_postTime.setText(article.gettTime());
        // The bbs_commentNum string resource is formatted with the reply count as its argument.
        holder.textView_commentNum.setText(context.getString(R.string.bbs_commentNum, article.getReplayNum()));
        holder.textView_articleTitle.setText(article.getTopicTitle());
        // With 3 posts, only position 2 hides its divider; it is set on every bind so recycled
        // rows are reset.
        holder.split.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still applies.
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
}
