/*
 * All drawing reads thumbPosition: the track colour and the thumb's x both come from it. During a
 * drag, onTouchEvent moves thumbPosition freely while on keeps the last settled state. setOn snaps
 * the position to 0 or 1 and calls the listener only if on actually changes. A touch counts as a
 * drag once it moves farther than the system touch slop; otherwise its release is a tap.
 */
package com.evtania.linlin.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.evtania.linlin.R;

/**
 * An on/off switch: a rounded track with a round thumb. A tap flips it; a drag moves the thumb
 * and it settles on the side the thumb is released on. The listener hears every change of state.
 * It starts off.
 */
public class SlideSwitch extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int onColor;
    private final int offColor;
    private final int touchSlop;
    private final int defaultWidth;
    private final int defaultHeight;

    /**
     * The settled state; thumbPosition may sit anywhere in between while a drag is in progress.
     */
    private boolean on;
    /** The thumb's position from 0 (off side) to 1 (on side). */
    private float thumbPosition;
    private float downX;
    private float downPosition;
    private boolean dragging;
    private SlideListener slideListener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = ContextCompat.getColor(context, R.color.widget2_accent);
        offColor = ContextCompat.getColor(context, R.color.widget2_track);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.widget2_thumb));
        borderPaint.setColor(ContextCompat.getColor(context, R.color.widget2_thumb_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultWidth = getResources().getDimensionPixelSize(R.dimen.widget2_switch_width);
        defaultHeight = getResources().getDimensionPixelSize(R.dimen.widget2_switch_height);
        setClickable(true);
    }

    public void setSlideListener(SlideListener listener) {
        this.slideListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec), resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = track.height() / 2;
        // The colour follows the thumb, so mid-drag the track turns to the on colour once the
        // thumb passes halfway.
        trackPaint.setColor(thumbPosition >= 0.5f ? onColor : offColor);
        canvas.drawRoundRect(track, radius, radius, trackPaint);
        // Example: a 100 by 40 track gives radius 20, so the thumb centre runs from left + 20 at 0
        // to left + 80 at 1, and sits at left + 50 at 0.5.
        float cx = track.left + radius + (track.width() - 2 * radius) * thumbPosition;
        // Two pixels smaller than the track's end radius, leaving a ring of track colour around
        // the thumb.
        float thumbRadius = radius - 2;
        canvas.drawCircle(cx, track.centerY(), thumbRadius, thumbPaint);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // How far the thumb centre can travel: content width minus content height, 60 for the 100
        // by 40 example.
        float travel = getWidth() - getPaddingLeft() - getPaddingRight() - (getHeight() - getPaddingTop() - getPaddingBottom());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = thumbPosition;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Jitter under the slop stays a tap. Past it, the parent is told not to intercept,
                // so a scrolling container does not take the drag.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging && travel > 0) {
                    // Example: from position 0, dx 45 over travel 60 gives 0.75. The clamp holds
                    // it in 0..1, and the travel > 0 check avoids dividing by zero when the view
                    // is no wider than tall.
                    thumbPosition = Math.max(0, Math.min(1, downPosition + dx / travel));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The release side decides: 0.75 turns it on, while 0.4 turns it off even if
                    // it started on.
                    setOn(thumbPosition >= 0.5f);
                } else {
                    // setOn runs first, so any click listener already sees the flipped state.
                    setOn(!on);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps the thumb back to the settled state without calling
                // the listener.
                thumbPosition = on ? 1 : 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void setOn(boolean newState) {
        thumbPosition = newState ? 1 : 0;
        invalidate();
        // Snapping and redrawing always happen. A drag released on its starting side leaves on
        // unchanged and so calls no listener.
        if (newState != on) {
            on = newState;
            if (slideListener != null) {
                slideListener.onSwitchChanged(this, on);
            }
        }
    }

    public interface SlideListener {
        /**
         * Called when the switch has turned on (true) or off (false).
         */
        void onSwitchChanged(SlideSwitch ss, boolean on);
    }
}
