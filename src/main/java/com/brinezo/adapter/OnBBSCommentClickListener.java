/*
 * Callback that receives the id string of a clicked post comment.
 */
package com.brinezo.adapter;

public interface OnBBSCommentClickListener {

    /**
     * 当帖子评论被点击
     */
    void onClicked(String id);
}
