/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), which Maven Central does not serve.
 * Only the members this app's callers use.
 */
package com.github.jdsjlzx.interfaces;

/**
 * Told when an LRecyclerView starts a refresh, by a pull at its top or by refresh().
 */
public interface OnRefreshListener {

    void onRefresh();
}
