package com.evtania.linlin.ui.widgets.redpkg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evtania.linlin.R;

import java.util.Random;

/**
 * A rain of red packets: setCount packets (red rounded rectangles with a gold seal) fall from the
 * top at their own speeds and start again above the view when they leave the bottom. The rain runs
 * while the view is attached to a window and stops when it is removed.
 */
public class RedPkgRainView extends View {

    private final Paint packetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Random random = new Random();
    private final float packetWidth;
    private final float packetHeight;
    private int count = 10;
    private Packet[] packets = new Packet[0];
    private ValueAnimator animator;
    private long lastFrame;

    private static class Packet {
        float x;
        float y;
        /** Pixels per second. */
        float speed;
        /** Degrees, for a little tilt. */
        float angle;
    }

    public RedPkgRainView(Context context) {
        this(context, null);
    }

    public RedPkgRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        packetPaint.setColor(ContextCompat.getColor(context, R.color.widget2_redpkg));
        sealPaint.setColor(ContextCompat.getColor(context, R.color.widget2_redpkg_seal));
        packetWidth = getResources().getDimension(R.dimen.widget2_redpkg_width);
        packetHeight = getResources().getDimension(R.dimen.widget2_redpkg_height);
    }

    /**
     * The number of packets falling at once.
     */
    public void setCount(int count) {
        this.count = count;
        if (getWidth() > 0) {
            initPackets();
        }
    }

    private void initPackets() {
        packets = new Packet[count];
        for (int i = 0; i < count; i++) {
            packets[i] = new Packet();
            // The first wave starts spread above the top, so the packets do not arrive together.
            resetPacket(packets[i], -random.nextFloat() * getHeight());
        }
    }

    private void resetPacket(Packet packet, float y) {
        packet.x = random.nextFloat() * Math.max(1, getWidth() - packetWidth);
        packet.y = y - packetHeight;
        packet.speed = getHeight() * (0.4f + random.nextFloat() * 0.6f);
        packet.angle = random.nextFloat() * 40 - 20;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initPackets();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getWidth() > 0) {
            initPackets();
        }
        lastFrame = 0;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                step();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Moves every packet by the time since the last frame.
     */
    private void step() {
        long now = System.currentTimeMillis();
        float seconds = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f;
        lastFrame = now;
        for (Packet packet : packets) {
            packet.y += packet.speed * seconds;
            if (packet.y > getHeight()) {
                resetPacket(packet, 0);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float corner = packetWidth / 6;
        for (Packet packet : packets) {
            int save = canvas.save();
            canvas.rotate(packet.angle, packet.x + packetWidth / 2, packet.y + packetHeight / 2);
            rect.set(packet.x, packet.y, packet.x + packetWidth, packet.y + packetHeight);
            canvas.drawRoundRect(rect, corner, corner, packetPaint);
            canvas.drawCircle(packet.x + packetWidth / 2, packet.y + packetHeight / 3, packetWidth / 6, sealPaint);
            canvas.restoreToCount(save);
        }
    }
}
