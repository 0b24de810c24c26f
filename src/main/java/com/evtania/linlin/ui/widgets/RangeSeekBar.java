/*
 * Keeps the two thumb values in minValue and maxValue as unrounded floats within the resource
 * range. Drawing maps each value to an x position with valueToX, on a track inset by thumbRadius
 * from each padded edge. Touches map back through xToValue, which clamps to the range. ACTION_DOWN
 * picks a thumb into touchedThumb. moveThumb, called on down and on every move, then updates only
 * that thumb's value, redraws and notifies the listener.
 */
package com.evtania.linlin.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtania.linlin.R;

/**
 * A bar with two thumbs that pick a range between widget2_range_min and widget2_range_max (an age
 * range on the nearby filter). The thumb nearest the finger moves; the two may meet but not cross.
 * The listener hears the range on every move. Both thumbs start at the ends.
 */
public class RangeSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read as integers but kept as floats, so the value maths below is not integer division.
     * valueToX divides by rangeMax - rangeMin, so the two must differ.
     */
    private final float rangeMin;
    private final float rangeMax;
    private final float thumbRadius;
    private final float trackHeight;
    private final int defaultHeight;

    private float minValue;
    private float maxValue;
    /** The thumb being dragged: 0 none, 1 the left (min) thumb, 2 the right (max) thumb. */
    private int touchedThumb;
    private OnRangeChangedListener onRangeChangedListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rangeMin = getResources().getInteger(R.integer.widget2_range_min);
        rangeMax = getResources().getInteger(R.integer.widget2_range_max);
        minValue = rangeMin;
        maxValue = rangeMax;
        thumbRadius = getResources().getDimension(R.dimen.widget2_thumb_radius);
        trackHeight = getResources().getDimension(R.dimen.widget2_track_height);
        defaultHeight = getResources().getDimensionPixelSize(R.dimen.widget2_seekbar_height);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.widget2_track));
        rangePaint.setColor(ContextCompat.getColor(context, R.color.widget2_accent));
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.widget2_thumb));
        borderPaint.setColor(ContextCompat.getColor(context, R.color.widget2_thumb_border));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.onRangeChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    private float trackLeft() {
        // The thumbRadius inset keeps a thumb centred at either end of the track inside the padded
        // area.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // The floor of 1 keeps xToValue from dividing by zero while the view still has no width.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float valueToX(float value) {
        // Example with rangeMin 0, rangeMax 100, no padding, thumbRadius 10 and width 220:
        // trackWidth is 200, so value 25 maps to x = 10 + 0.25 * 200 = 60.
        return trackLeft() + (value - rangeMin) / (rangeMax - rangeMin) * trackWidth();
    }

    private float xToValue(float x) {
        // The inverse of valueToX. With the same numbers, a finger at x = 0 gives -5, which the
        // next line clamps to 0.
        float value = rangeMin + (x - trackLeft()) / trackWidth() * (rangeMax - rangeMin);
        return Math.max(rangeMin, Math.min(rangeMax, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = trackLeft();
        float right = left + trackWidth();
        canvas.drawRect(left, cy - trackHeight / 2, right, cy + trackHeight / 2, trackPaint);
        float minX = valueToX(minValue);
        float maxX = valueToX(maxValue);
        // The accent segment between the thumbs is drawn over the full track, and the thumbs are
        // drawn after it so they cover its ends.
        canvas.drawRect(minX, cy - trackHeight / 2, maxX, cy + trackHeight / 2, rangePaint);
        canvas.drawCircle(minX, cy, thumbRadius - 1, thumbPaint);
        canvas.drawCircle(minX, cy, thumbRadius - 1, borderPaint);
        canvas.drawCircle(maxX, cy, thumbRadius - 1, thumbPaint);
        canvas.drawCircle(maxX, cy, thumbRadius - 1, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so a disabled bar neither moves nor
        // notifies.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: with the thumbs meeting at x = 100, a finger at 90 gives equal
                // distances and x < 100, so the left thumb moves; at 110 the right one does.
                float toMin = Math.abs(x - valueToX(minValue));
                float toMax = Math.abs(x - valueToX(maxValue));
                // When the thumbs meet, the side of the finger tells which one moves.
                if (toMin < toMax || (toMin == toMax && x < valueToX(minValue))) {
                    touchedThumb = 1;
                } else {
                    touchedThumb = 2;
                }
                // Keeps a scrolling parent from taking over the rest of the gesture as a scroll
                // while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Moving on down means a plain tap jumps the nearer thumb to the finger and fires
                // the listener.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedThumb = 0;
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        if (touchedThumb == 1) {
            // Clamping against the other value keeps minValue <= maxValue. Dragging the left thumb
            // past the right one leaves it stuck at the right one's value.
            minValue = Math.min(value, maxValue);
        } else if (touchedThumb == 2) {
            maxValue = Math.max(value, minValue);
        } else {
            return;
        }
        invalidate();
        // Called on every handled move, even when the values did not change, for example with the
        // finger held beyond an end.
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(this, minValue, maxValue);
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max);
    }
}
