/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), which Maven Central does not serve.
 * Only the members this app's callers use. Pull-to-refresh, load-more at the end of the list and the
 * empty view work as in the real widget; its refresh header and load-more footer art is left out
 * (the style values it would use are only kept).
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * A RecyclerView over an {@link LRecyclerViewAdapter} that asks for a refresh when pulled down at
 * its top and for the next page when its last row scrolls into view. Each request stays open until
 * {@link #refreshComplete(int)}; no new load-more is asked for while one is open.
 */
public class LRecyclerView extends RecyclerView {

    /** Finger travel, in dp, of a pull at the top that refreshes on release. */
    private static final int PULL_DISTANCE_DP = 80;

    private final int pullDistance;

    private LRecyclerViewAdapter wrapAdapter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View emptyView;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    /** Where the current pull began, or -1 while the finger is not pulling at the top. */
    private float pullStartY = -1;

    /** Kept for the real widget's header art, which this one does not draw. */
    private int refreshProgressStyle;
    private int arrowImageResId;

    /** Shows the empty view instead of the list while the inner adapter holds no rows. */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Takes an {@link LRecyclerViewAdapter}, as the real widget does (it casts).
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        wrapAdapter = (LRecyclerViewAdapter) adapter;
        super.setAdapter(adapter);
        wrapAdapter.registerAdapterDataObserver(emptyObserver);
        updateEmptyView();
    }

    /**
     * The view shown in place of this list while the inner adapter is empty; checked at once and
     * again on every change of the adapter.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        boolean empty = wrapAdapter.getInnerAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        arrowImageResId = resId;
    }

    /**
     * Starts a refresh as a pull would: nothing happens while pull-to-refresh is off, no listener is
     * set or a refresh is already open.
     */
    public void refresh() {
        if (!pullRefreshEnabled || refreshListener == null || refreshing) {
            return;
        }
        refreshing = true;
        refreshListener.onRefresh();
    }

    /**
     * Asks for the next page now, wherever the list is scrolled, unless load-more is off, has no
     * listener, or a load-more or refresh is already open.
     */
    public void forceLoadMore() {
        if (!loadMoreEnabled || loadMoreListener == null || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Closes the open refresh, or else the open load-more. The real widget uses pageSize only to hide
     * its footer after a short first page; this one draws no footer.
     */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
        } else if (loadingMore) {
            loadingMore = false;
        }
    }

    /**
     * Watches every touch, including those the rows take first, for a downward pull that begins
     * while the list is at its top.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that scrolls the list back to its top starts pulling from there.
                if (pullStartY < 0 && !canScrollVertically(-1)) {
                    pullStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pullStartY >= 0 && !canScrollVertically(-1)
                        && ev.getY() - pullStartY > pullDistance) {
                    refresh();
                }
                pullStartY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Asks for the next page once the last row is in view, if the rows overflow the screen (a list
     * that fits never asks).
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!loadMoreEnabled || loadMoreListener == null || loadingMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int visibleCount = layoutManager.getChildCount();
        int totalCount = layoutManager.getItemCount();
        if (visibleCount > 0 && lastVisible >= totalCount - 1 && totalCount > visibleCount) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }
}
