/*
 * Lazily creates a single Handler bound to the main looper, so work posted from any thread runs on
 * the main thread; getHandler and getMainHandler return that same instance.
 */
package com.evtania.linlin.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main looper for the whole app.
 */
public class AppHandler extends Handler {

    private static AppHandler instance;

    private AppHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Synchronized so that threads calling it for the first time at once still share one instance.
     */
    public static synchronized AppHandler getInstance() {
        if (instance == null) {
            instance = new AppHandler();
        }
        return instance;
    }

    public static Handler getHandler() {
        return getInstance();
    }

    public static Handler getMainHandler() {
        return getInstance();
    }
}
