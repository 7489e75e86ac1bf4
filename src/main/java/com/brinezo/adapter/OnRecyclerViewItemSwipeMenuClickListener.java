package com.brinezo.adapter;

import android.view.View;

/**
 * RecyclerView IOS滑动菜单被点击的监听
 */
public interface OnRecyclerViewItemSwipeMenuClickListener {
    /**
     * 某个条目的菜单被点击后的事件
     */
    void onItemClick(View SwipeMenuView, int adapterPosition, int direction);
}
