/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which Maven Central does not serve.
 * Only the members this app's callers use.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page.
 *
 * @param <T> the type of one item of the banner's list
 */
public interface Holder<T> {

    /** Builds the page's view. */
    View createView(Context context);

    /** Shows the item at position in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
