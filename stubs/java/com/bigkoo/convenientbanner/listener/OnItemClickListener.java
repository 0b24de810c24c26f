/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which Maven Central does not serve.
 * Only the members this app's callers use.
 */
package com.bigkoo.convenientbanner.listener;

/**
 * Told which item of the banner's list was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
