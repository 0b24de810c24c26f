package com.evtania.linlin.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener, on every scroll, whether its content is scrolled to the
 * bottom.
 */
public class BottomScrollView extends ScrollView {

    private OnScrollToBottomListener onScrollToBottomListener;

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the listener called after each scroll (name as the callers spell it).
     */
    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollToBottomListener == null || getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        boolean hasBottom = t + getHeight() - getPaddingTop() - getPaddingBottom() >= content.getMeasuredHeight();
        onScrollToBottomListener.onScrollToBottom(hasBottom);
    }

    public interface OnScrollToBottomListener {
        /**
         * hasBottom is true when the last line of the content is in view.
         */
        void onScrollToBottom(boolean hasBottom);
    }
}
