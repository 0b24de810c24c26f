/*
 * Stand-in for RongCloud IMLib (io.rong.imlib), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Callbacks of sending and of the unread count.
 */
public interface IRongCallback {

    /** onAttached once the message is stored, then onSuccess or onError. */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    /** Gets the total unread count of the observed conversation types whenever it changes. */
    interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }
}
