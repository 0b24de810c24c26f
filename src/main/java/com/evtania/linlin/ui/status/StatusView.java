package com.evtania.linlin.ui.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtania.linlin.R;

/**
 * Shows a loading, error or empty state over a content view. The content is moved into a new
 * FrameLayout that takes its place (and its layout params) in the parent; the state views lie on
 * top of the content in that frame. The frame has no id, so in a RelativeLayout no sibling may be
 * placed relative to the content's id.
 */
public class StatusView {

    private final View loadingView;
    private final View errorView;
    private final View emptyView;

    private StatusView(View content, StatusViewCallback callback) {
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeViewAt(index);

        FrameLayout frame = new FrameLayout(content.getContext());
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(content.getContext());
        loadingView = inflater.inflate(R.layout.widget_status_loading, frame, false);
        errorView = inflater.inflate(R.layout.widget_status_error, frame, false);
        emptyView = inflater.inflate(R.layout.widget_status_empty, frame, false);
        frame.addView(loadingView);
        frame.addView(errorView);
        frame.addView(emptyView);
        parent.addView(frame, index, params);
        showContent();

        if (callback != null) {
            callback.bindRetry(errorView);
            callback.bindRetryView(errorView);
            callback.initRetryView(errorView);
            callback.onBindView(errorView);
            callback.onErrorViewCreated(errorView);
            callback.onReload(errorView);
            callback.onRetry(errorView);
            callback.onViewReady(errorView);
            callback.setupRetryView(errorView);
        }
    }

    /**
     * Wraps content, which must already sit in a parent. callback may be null.
     */
    public static StatusView create(View content, StatusViewCallback callback) {
        return new StatusView(content, callback);
    }

    public static StatusView attach(View content, StatusViewCallback callback) {
        return new StatusView(content, callback);
    }

    public static StatusView wrap(View content, StatusViewCallback callback) {
        return new StatusView(content, callback);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showError() {
        show(errorView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    /**
     * The same as showContent.
     */
    public void hide() {
        show(null);
    }

    // Other names callers use: the *State forms (PersonHomeActivity) and hideLoading, which
    // hides only the loading view (MyAttentionFragment).

    public void showContentState() {
        show(null);
    }

    public void showLoadingState() {
        show(loadingView);
    }

    public void showErrorState() {
        show(errorView);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == errorView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == emptyView ? View.VISIBLE : View.GONE);
    }
}
