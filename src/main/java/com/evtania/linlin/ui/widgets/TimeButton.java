package com.evtania.linlin.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A "send code" button that counts down after a tap. While it counts it is disabled and reads the
 * remaining seconds followed by the sub text (for example "59" + "s后重新获取"); at 0 it gets its
 * own text back and is enabled again.
 */
public class TimeButton extends TextView {

    private int time = 60;
    private String subText = "";
    private int remaining;
    private CharSequence idleText;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                setText(idleText);
                setEnabled(true);
            } else {
                setText(remaining + subText);
                postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The countdown length in seconds.
     */
    public void setTime(int seconds) {
        this.time = seconds;
    }

    /**
     * The text shown after the remaining seconds while counting down.
     */
    public void setSubText(String subText) {
        this.subText = subText;
    }

    /**
     * Starts the countdown. Subclasses call super.onClick(v) and then read started / canSend: both
     * are true when this tap started a countdown, false when one was already running.
     */
    public class CountdownClickListener implements View.OnClickListener {

        protected boolean started;
        protected boolean canSend;

        @Override
        public void onClick(View v) {
            if (remaining > 0) {
                started = false;
                canSend = false;
                return;
            }
            idleText = getText();
            remaining = time;
            setEnabled(false);
            setText(remaining + subText);
            postDelayed(tick, 1000);
            started = true;
            canSend = true;
        }
    }
}
