/*
 * Binds forum comments to rows: avatar, author, time, floor label and text. A comment may also
 * carry a quoted comment, parsed from its replayConcent JSON and shown in a separate block. The
 * report and reply icons pass the comment's id to two listeners that are set separately, and a
 * click is ignored while its listener is unset. Avatars for both the comment and the quote are
 * drawn by Adapter_ArticleList.showAvatar.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.haifeng.R;
import com.brinezo.bean.BBSComment;
import com.brinezo.bean.BBSCommentReplay;
import com.brinezo.utils.assit.CheckEmptyUtils;

import java.util.List;

/**
 * 帖子评论: floor = position + 1 (oldest first); a reply shows the comment it quotes (replayConcent JSON)
 * in the grey block. The two icons report the comment or reply to it.
 */
public class Adapter_Comment extends RecyclerView.Adapter<ViewHolder_Comment> {

    private Context context;
    private LayoutInflater inflater;
    private List<BBSComment> data;
    /**
     * A single Gson instance is reused across binds to parse the quoted comment.
     */
    private Gson gson = new Gson();
    private OnBBSCommentClickListener commentListener;
    private OnBBSReportClickListener reportListener;

    public Adapter_Comment(Context context, List<BBSComment> list) {
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnBBSCommentClickListener(OnBBSCommentClickListener listener) {
        this.commentListener = listener;
    }

    public void setOnBBSReportClickListener(OnBBSReportClickListener listener) {
        this.reportListener = listener;
    }

    @Override
    public ViewHolder_Comment onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_Comment(inflater.inflate(R.layout.layout_item_bbs_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_Comment holder, int position) {
        final BBSComment comment = data.get(position);
        Adapter_ArticleList.showAvatar(holder.imageView_avatar, comment.gettUserAvator());
        holder.textView_name.setText(comment.gettUser());
        holder.textView_time.setText(comment.gettTime());
        // The floor is the 1-based position formatted by bbs_floor, so the first entry is floor 1
        // and position 4 shows floor 5.
        holder.textView_floorNum.setText(context.getString(R.string.bbs_floor, position + 1));
        holder.textView_content.setText(comment.getContent());
        BBSCommentReplay quote = null;
        // Parsing is skipped when the JSON is empty. Malformed JSON is caught and logged and
        // leaves quote null, so the row simply shows no quote instead of failing the bind.
        try {
            if (!CheckEmptyUtils.isEmpty(comment.getReplayConcent()))
                quote = gson.fromJson(comment.getReplayConcent(), BBSCommentReplay.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Visibility is set in both directions on every bind, because a recycled holder may still
        // show the quote block of an earlier row.
        holder.layout_commentSpace.setVisibility(quote == null ? View.GONE : View.VISIBLE);
        if (quote != null) {
            Adapter_ArticleList.showAvatar(holder.imageView_comment_avatar, quote.gettUserAvator());
            holder.textView_comment_name.setText(context.getString(R.string.bbs_quoteName, quote.gettUser()));
            holder.textView_comment_content.setText(quote.getContent());
        }
        // The listener fields are read when the click happens, not when the row is bound, so a
        // listener set after binding still receives clicks. The comment itself is captured at bind
        // time.
        holder.imageView_doReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportListener != null)
                    reportListener.onClicked(comment.getId());
            }
        });
        holder.imageView_doComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null)
                    commentListener.onClicked(comment.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }
}
