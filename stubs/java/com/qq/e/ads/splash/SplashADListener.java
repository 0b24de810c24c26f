/*
 * Stand-in for the Tencent GDT ads SDK (com.qq.e.ads.splash), which Maven Central does not serve.
 * Only the callbacks this app's LoadingActivity implements.
 */
package com.qq.e.ads.splash;

/**
 * Callbacks of a splash ad, made on the main thread.
 */
public interface SplashADListener {

    /** The ad was shown and has gone (closed, skipped or timed out). */
    void onADDismissed();

    /** No ad could be shown; errorCode says why. */
    void onNoAD(int errorCode);

    /** The ad is on screen. */
    void onADPresent();

    /** The user tapped the ad. */
    void onADClicked();

    /** Time left before the ad closes itself, in ms. */
    void onADTick(long millisUntilFinished);
}
