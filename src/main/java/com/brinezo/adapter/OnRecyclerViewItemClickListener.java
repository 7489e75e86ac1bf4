package com.brinezo.adapter;

import android.view.View;

/**
 * RecyclerView的ItemClick监听
 */
public interface OnRecyclerViewItemClickListener {
    /**
     * 某个条目被点击后的事件
     */
    void onItemClick(View v, int position);
}
