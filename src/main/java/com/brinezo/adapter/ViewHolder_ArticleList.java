/*
 * Holds the views of one forum article row. These are the post time, poster name, comment count
 * and title text, a Fresco SimpleDraweeView avatar, a RelativeLayout root and a split view. Each
 * is found by id once, when the holder is created.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;

class ViewHolder_ArticleList extends RecyclerView.ViewHolder {

    TextView textView_postTime;
    TextView textView_posterName;
    TextView textView_commentNum;
    TextView textView_articleTitle;
    SimpleDraweeView imageView_avatar;
    RelativeLayout layout_root;
    /**
     * Left uncast, so the layout may use any view type for this id.
     */
    View split;

    public ViewHolder_ArticleList(View itemView) {
        super(itemView);
        textView_postTime = (TextView) itemView.findViewById(R.id.textView_item_bbs_article_postTime);
        textView_posterName = (TextView) itemView.findViewById(R.id.textView_item_bbs_article_posterName);
        textView_commentNum = (TextView) itemView.findViewById(R.id.textView_item_bbs_article_commentNum);
        textView_articleTitle = (TextView) itemView.findViewById(R.id.textView_item_bbs_article_title);
        imageView_avatar = (SimpleDraweeView) itemView.findViewById(R.id.imageView_item_bbs_article_avatar);
        layout_root = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_item_bbs_article_root);
        split = itemView.findViewById(R.id.view_item_bbs_article_split);
    }
}
