/*
 * Holds the views of one forum-comment row. Each view is looked up once by ID so the adapter in
 * this package can fill them on every bind without searching the view tree again. The fields form
 * two groups: the first covers the comment's own avatar, name, floor number, text, time and two
 * action icons; the second covers a further avatar, name and text and their LinearLayout, whose
 * IDs repeat the "comment" segment.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;

class ViewHolder_Comment extends RecyclerView.ViewHolder{

    /**
     * The two SimpleDraweeView avatars are loaded by Fresco from an image URI, while the two
     * action icons are plain ImageViews.
     */
    SimpleDraweeView imageView_avatar;
    TextView textView_name;
    TextView textView_floorNum;
    TextView textView_content;
    TextView textView_time;
    ImageView imageView_doReport;
    ImageView imageView_doComment;

    /**
     * The second group gets the same lookups as the first, so the adapter can bind a second set of
     * comment data alongside the first.
     */
    LinearLayout layout_commentSpace;
    SimpleDraweeView imageView_comment_avatar;
    TextView textView_comment_name;
    TextView textView_comment_content;

    /**
     * Each lookup runs only here. findViewById returns null for an ID the inflated layout lacks,
     * and a cast throws ClassCastException if a view of another type has that ID.
     */
    public ViewHolder_Comment(View itemView) {
        super(itemView);

        textView_name = (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_name);
        textView_floorNum = (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_floorNum);
        textView_content = (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_content);
        textView_time = (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_time);
        imageView_avatar = (SimpleDraweeView) itemView.findViewById(R.id.imageView_item_bbs_comment_avatar);
        imageView_doReport = (ImageView) itemView.findViewById(R.id.imageView_item_bbs_comment_report);
        imageView_doComment = (ImageView) itemView.findViewById(R.id.imageView_item_bbs_comment_comment);

        layout_commentSpace = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_bbs_comment_comment);
        imageView_comment_avatar = (SimpleDraweeView) itemView.findViewById(R.id.imageView_item_bbs_comment_comment_avatar);
        textView_comment_name = (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_comment_name);
        textView_comment_content = (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_comment_content);
    }

}
