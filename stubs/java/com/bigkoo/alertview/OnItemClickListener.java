/*
 * Stand-in for Android-AlertView (com.bigkoo.alertview), which Maven Central does not serve.
 * Only the members this app's callers use.
 */
package com.bigkoo.alertview;

/**
 * Hears a tap on an AlertView button. o is the AlertView; position counts the item buttons from 0,
 * and the cancel button reports {@link AlertView#CANCELPOSITION} (-1).
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
