/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), which Maven Central does not serve.
 * Only the members this app's callers use.
 */
package com.github.jdsjlzx.interfaces;

/**
 * Told when an LRecyclerView asks for its next page (its end scrolled into view, or forceLoadMore()).
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
