/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), which Maven Central does not serve.
 * Only the members this app's callers use.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Told when a row of an LRecyclerViewAdapter is tapped.
 */
public interface OnItemClickListener {

    /**
     * @param view     the tapped row's item view
     * @param position the row's position in the inner adapter
     */
    void onItemClick(View view, int position);
}
