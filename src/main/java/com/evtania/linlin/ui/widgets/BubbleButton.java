package com.evtania.linlin.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtania.linlin.R;

/**
 * A text button (text plus a top icon from the layout) with a red count bubble at the icon's
 * upper right corner. A count of 0 or less hides the bubble; above 99 it reads "99+".
 */
public class BubbleButton extends TextView {

    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();
    private final float radius;
    private int bubbleCount;

    public BubbleButton(Context context) {
        this(context, null);
    }

    public BubbleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = getResources().getDimension(R.dimen.widget2_bubble_radius);
        bubblePaint.setColor(ContextCompat.getColor(context, R.color.widget2_accent));
        textPaint.setColor(ContextCompat.getColor(context, R.color.widget2_bubble_text));
        textPaint.setTextSize(getResources().getDimension(R.dimen.widget2_bubble_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows count in the bubble, or hides the bubble when count is 0 or less.
     */
    public void setBubbleCount(int count) {
        this.bubbleCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bubbleCount <= 0) {
            return;
        }
        String text = bubbleCount > 99 ? "99+" : String.valueOf(bubbleCount);
        float halfWidth = Math.max(radius, textPaint.measureText(text) / 2 + radius / 2);
        // Centre on the top icon's upper right corner, or the view's corner when there is no icon.
        Drawable top = getCompoundDrawables()[1];
        float cx = top != null ? getWidth() / 2f + top.getBounds().width() / 2f : getWidth() - halfWidth;
        float cy = top != null ? getPaddingTop() : radius;
        cx = Math.min(cx, getWidth() - halfWidth);
        cy = Math.max(cy, radius);
        bubbleRect.set(cx - halfWidth, cy - radius, cx + halfWidth, cy + radius);
        canvas.drawRoundRect(bubbleRect, radius, radius, bubblePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
