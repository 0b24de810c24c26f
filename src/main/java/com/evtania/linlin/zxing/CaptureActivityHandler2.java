package com.evtania.linlin.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner when it has read nothing for five minutes, so an idle camera does not run
 * the battery down. Each read starts the wait again.
 */
public final class CaptureActivityHandler2 extends Handler {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Runnable finishActivity;

    public CaptureActivityHandler2(final Activity scanner) {
        super(Looper.getMainLooper());
        finishActivity = new Runnable() {
            @Override
            public void run() {
                scanner.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        removeCallbacks(finishActivity);
        postDelayed(finishActivity, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        removeCallbacks(finishActivity);
    }
}
