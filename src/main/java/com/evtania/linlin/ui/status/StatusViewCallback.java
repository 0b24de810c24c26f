package com.evtania.linlin.ui.status;

import android.view.View;

/**
 * Lets a screen wire up the error view of a StatusView, usually a click that retries the load.
 * StatusView calls every hook below once, with the error view, when it builds it; a screen
 * overrides the one it likes.
 */
public abstract class StatusViewCallback {

    public void bindRetry(View view) {
    }

    public void bindRetryView(View view) {
    }

    public void initRetryView(View view) {
    }

    public void onBindView(View view) {
    }

    public void onErrorViewCreated(View view) {
    }

    public void onReload(View view) {
    }

    public void onRetry(View view) {
    }

    public void onViewReady(View view) {
    }

    public void setupRetryView(View view) {
    }
}
