/*
 * Stand-in for UltimateRecyclerView (the served versions lack the API the app calls): a
 * RecyclerView under a SwipeRefreshLayout, an empty view shown on request, and a load-more call
 * when the last row scrolls into view while loading more is enabled.
 */
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class UltimateRecyclerView extends FrameLayout {

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    private View emptyView;
    private UltimateViewAdapter<?> adapter;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        // The attributes go only to FrameLayout; the library's view also reads its own styled
        // attributes, such as clip-to-padding, which this stub ignores.
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (!loadMoreEnabled || loading || onLoadMoreListener == null || adapter == null
                || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (last >= adapter.getItemCount() - 1) {
            loading = true;
            onLoadMoreListener.loadMore(adapter.getAdapterItemCount(), last);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(UltimateViewAdapter<?> adapter) {
        this.adapter = adapter;
        mRecyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading = false;
            }
        });
    }

    public void enableDefaultSwipeRefresh(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setEmptyView(int layoutId) {
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void enableLoadmore() {
        loadMoreEnabled = true;
        loading = false;
        if (adapter != null) {
            adapter.setLoadMoreEnabled(true);
        }
    }

    public void reenableLoadmore() {
        enableLoadmore();
    }

    public void disableLoadmore() {
        loadMoreEnabled = false;
        if (adapter != null) {
            adapter.setLoadMoreEnabled(false);
        }
    }
}
