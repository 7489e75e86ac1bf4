/*
 * Callback that receives the id string of a post whose report action was clicked.
 */
package com.brinezo.adapter;

public interface OnBBSReportClickListener {
    /**
     * 当帖子举报被点击
     */
    void onClicked(String id);
}
