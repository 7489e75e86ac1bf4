package com.brinezo.adapter;

import com.brinezo.bean.BBSPageInfoTrue;

/**
 * 帖子分类被点击的监听
 */
public interface OnBBSCategoryClickListener {
    /**
     * 当一个帖子分类被点击
     */
    void onClicked(BBSPageInfoTrue pageInfo);
}
