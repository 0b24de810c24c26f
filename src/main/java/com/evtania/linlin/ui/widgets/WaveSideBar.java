/*
 * Stacks the 26 letters A to Z in equal slots over the padded height and maps a touch's y to one
 * of those slots. onTouchEvent turns y into an index, clamps it, and when it differs from
 * selectedIndex stores it, redraws and calls the listener; onDraw reads selectedIndex to enlarge
 * and colour that letter. Lifting or cancelling clears the selection without a listener call.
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
 * An A-Z index bar. The letters share the view's height; touching or sliding over a letter
 * reports it to the listener (once per letter reached) and draws it larger in the accent colour
 * until the finger lifts.
 */
public class WaveSideBar extends View {

    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int selectedColor;
    private final float textSize;
    /**
     * -1 means no letter is touched, so onDraw highlights none.
     */
    private int selectedIndex = -1;
    private OnSelectIndexItemListener onSelectIndexItemListener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = ContextCompat.getColor(context, R.color.widget2_sidebar_text);
        selectedColor = ContextCompat.getColor(context, R.color.widget2_accent);
        textSize = getResources().getDimension(R.dimen.widget2_sidebar_text_size);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.onSelectIndexItemListener = listener;
    }

    private float itemHeight() {
        // For a height of 520 with 10 px padding at top and bottom, each letter gets 500 / 26,
        // about 19.2 px.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        // Horizontal centre of the padded area; the paint's centre alignment draws each letter
        // around this x.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            boolean selected = i == selectedIndex;
            paint.setColor(selected ? selectedColor : textColor);
            // The touched letter is drawn at 1.5 times the normal size and in bold.
            paint.setTextSize(selected ? textSize * 1.5f : textSize);
            paint.setFakeBoldText(selected);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float cy = getPaddingTop() + itemHeight * (i + 0.5f);
            // Shifting the baseline by half of ascent plus descent centres the glyph vertically on
            // cy; ascent is negative, so the baseline moves down.
            canvas.drawText(INDEX_ITEMS[i], cx, cy - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps ancestors such as a scrolling list from taking over the slide.
                getParent().requestDisallowInterceptTouchEvent(true);
                // With y 100, top padding 10 and slots 20 px high, (100 - 10) / 20 = 4.5 truncates
                // to 4, which is "E"; the clamp below maps a finger above or below the bar to A or
                // Z.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                // Sliding within one letter reports it only once; because lifting resets the index
                // to -1, the next touch reports even the same letter again.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (onSelectIndexItemListener != null) {
                        onSelectIndexItemListener.onSelectIndexItem(INDEX_ITEMS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
