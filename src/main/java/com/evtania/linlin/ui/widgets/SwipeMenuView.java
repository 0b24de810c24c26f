/*
 * Shows the first child at the row's full width and lays the other children after it to the right,
 * then reveals them by scrolling the view's own content sideways. onLayout sums the trailing
 * widths into menuWidth, which bounds both finger drags and the open target. onInterceptTouchEvent
 * claims a gesture once it moves mostly sideways past the touch slop, onTouchEvent then follows
 * the finger, and on release smoothScrollTo starts the Scroller that computeScroll advances frame
 * by frame. setMenuOpen tells the listener only when the open flag really changes.
 */
package com.evtania.linlin.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A swipe-to-reveal row. The first child is the content and fills the row's width; the other
 * children (the menu, such as a delete button) sit in a line to its right, as tall as the content.
 * Swiping left reveals the menu; on release the row opens when more than half the menu shows and
 * closes otherwise. The listener hears each change between open and closed.
 */
public class SwipeMenuView extends ViewGroup {

    private final Scroller scroller;
    /**
     * Distance in pixels a finger must travel before a move counts as a swipe, taken from the
     * platform's configuration.
     */
    private final int touchSlop;
    /**
     * Recomputed on every layout and used as the largest scrollX the row takes; it stays 0 before
     * the first layout, so a drag cannot move the row then.
     */
    private int menuWidth;
    /**
     * Changes when an open or close animation starts, not when it ends.
     */
    private boolean menuOpen;
    private float downX;
    private float downY;
    /**
     * X of the previous move handled, so each move scrolls by the step since then rather than by
     * the distance from downX.
     */
    private float lastX;
    private OnSmoothChangedListener smoothChangedListener;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSmoothChangedListener(OnSmoothChangedListener listener) {
        this.smoothChangedListener = listener;
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    /**
     * Scrolls the menu out of sight.
     */
    public void smoothCloseMenu() {
        smoothScrollTo(0);
        setMenuOpen(false);
    }

    private void smoothOpenMenu() {
        smoothScrollTo(menuWidth);
        setMenuOpen(true);
    }

    /**
     * Starts from the current scroll position, so a row caught mid-drag or mid-animation continues
     * from where it is; for example from scrollX 40 to a menuWidth of 120 the scroller moves 80
     * pixels over 250 ms.
     */
    private void smoothScrollTo(int x) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        // The redraw calls computeScroll, which keeps the animation going.
        invalidate();
    }

    /**
     * Closing a row that is already closed leaves the listener silent.
     */
    private void setMenuOpen(boolean open) {
        if (menuOpen != open) {
            menuOpen = open;
            if (smoothChangedListener != null) {
                smoothChangedListener.onSmoothChanged(open);
            }
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller is still running, each frame applies its position and asks for
        // another draw; once it finishes, the loop stops.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        // An exact height spec overrides the content's height and an at-most spec caps it; menu
        // children are then forced to this height.
        height = resolveSize(height, heightMeasureSpec);
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // A fixed pixel width in a menu child's layout params is kept exactly, while wrap
                // content lets the child pick its own width.
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                        child.getLayoutParams().width), menuHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // For a 360 px row with menus 80 and 100 px wide, the content spans 0 to 360, the
            // menus 360 to 440 and 440 to 540, and menuWidth becomes 180.
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + width, b - t);
            left += width;
            if (i > 0) {
                menuWidth += width;
            }
        }
        // If the menu has shrunk, pull the scroll back so no empty gap shows past the last menu.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                // A new touch halts a running animation so the row stays where the finger caught
                // it.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Only a move that is past the slop and more horizontal than vertical is taken;
                // mostly vertical moves stay with the parent, such as a scrolling list.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Restarting from here keeps the first scroll from jumping by the slop
                    // distance already travelled.
                    lastX = ev.getX();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down makes this view receive the rest of the gesture when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Moving the finger left raises scrollX and shows more menu; the clamp keeps the
                // scroll between 0 and menuWidth.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like release; with menuWidth 180 the row opens when released
                // at scrollX 91 and closes at 90.
                if (getScrollX() > menuWidth / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnSmoothChangedListener {
        /**
         * open is true when the menu has been opened, false when it has been closed.
         */
        void onSmoothChanged(boolean open);
    }
}
