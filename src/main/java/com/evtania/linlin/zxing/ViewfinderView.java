package com.evtania.linlin.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtania.linlin.R;

/**
 * Drawn over the camera preview: a square frame in the middle with the rest shaded, and under it
 * a hint that says what to scan.
 */
public final class ViewfinderView extends View {

    /**
     * What the scanner is for: 0 a transfer (a person's code), 2 paying a shop (its pay code),
     * 1 anything else. Set by the scanner before it shows.
     */
    public static int scanMode = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;

        paint.setColor(getResources().getColor(R.color.scan_mask));
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        paint.setColor(getResources().getColor(R.color.scan_frame));
        int corner = side / 10;
        int thick = Math.max(side / 60, 2);
        canvas.drawRect(left, top, left + corner, top + thick, paint);
        canvas.drawRect(left, top, left + thick, top + corner, paint);
        canvas.drawRect(right - corner, top, right, top + thick, paint);
        canvas.drawRect(right - thick, top, right, top + corner, paint);
        canvas.drawRect(left, bottom - thick, left + corner, bottom, paint);
        canvas.drawRect(left, bottom - corner, left + thick, bottom, paint);
        canvas.drawRect(right - corner, bottom - thick, right, bottom, paint);
        canvas.drawRect(right - thick, bottom - corner, right, bottom, paint);

        int hint = scanMode == 0 ? R.string.scan_hint_transfer
                : scanMode == 2 ? R.string.scan_hint_pay : R.string.scan_hint_code;
        paint.setColor(getResources().getColor(R.color.scan_hint));
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 14);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(getResources().getString(hint), width / 2f, bottom + paint.getTextSize() * 2, paint);
    }
}
