// Stand-in for XRecyclerView: a RecyclerView with pull-to-refresh (refresh()) and load-more at the last item; only the calls this app makes.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list itself is an ordinary RecyclerView (no header or footer rows, so adapter positions are
 * unchanged). refresh() does what the pull gesture does: it reports onRefresh until
 * refreshComplete(). Scrolling to the last item reports onLoadMore once, until loadMoreComplete();
 * neither happens while the other is running.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean refreshing;
    private boolean loadingMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** The header's arrow drawable; there is no header drawn here, so it has no effect. */
    public void setArrowImageView(int resId) {
    }

    /** The header's spinner style; no effect here. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The footer's spinner style (the library spells the name so); no effect here. */
    public void setLaodingMoreProgressStyle(int style) {
    }

    /** What a pull down past the header does: starts a refresh unless one is running. */
    public void refresh() {
        if (loadingListener != null && !refreshing && !loadingMore) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    private void checkLoadMore() {
        LayoutManager lm = getLayoutManager();
        if (loadingListener == null || refreshing || loadingMore || !(lm instanceof LinearLayoutManager)
                || lm.getChildCount() == 0) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (last >= lm.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
