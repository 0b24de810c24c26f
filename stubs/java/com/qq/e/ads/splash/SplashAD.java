/*
 * Stand-in for the Tencent GDT ads SDK (com.qq.e.ads.splash), which Maven Central does not serve.
 * There is no ad service behind it, so every splash request ends in "no ad".
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * A splash ad that loads itself into a container when built. Without an ad service it reports
 * {@link #NO_AD} to the listener on the main thread, right after construction, as the SDK does
 * when it has no ad to fill.
 */
public class SplashAD {

    /** The SDK's error code for "no ad to show". */
    public static final int NO_AD = 5004;

    public SplashAD(Activity activity, ViewGroup adContainer, String appId, String posId,
                    final SplashADListener adListener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onNoAD(NO_AD);
            }
        });
    }
}
