package com.evtania.linlin.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evtania.linlin.R;

/**
 * A WebView with a thin horizontal progress bar along its top edge. The owner sets the clients on
 * getmWebView() and moves the bar (getmProgressview()) from its WebChromeClient; the page methods
 * below pass straight to the WebView.
 */
public class ProgressWebView extends FrameLayout {

    private final WebView mWebView;
    private final ProgressBar mProgressview;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressview = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressview.setMax(100);
        addView(mProgressview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.widget2_progress_height)));
    }

    public WebSettings getSetting() {
        return mWebView.getSettings();
    }

    public WebView getmWebView() {
        return mWebView;
    }

    public ProgressBar getmProgressview() {
        return mProgressview;
    }

    /**
     * A null url is ignored, as the WebView itself ignores it.
     */
    public void loadUrl(String url) {
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    public void reload() {
        mWebView.reload();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    /**
     * Takes the WebView off the screen and destroys it.
     */
    public void destroy() {
        removeView(mWebView);
        mWebView.destroy();
    }
}
