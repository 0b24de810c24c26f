package com.evtania.linlin.comm;

import android.content.Context;

import com.orhanobut.logger.Logger;

/**
 * Counts what the user does. No analytics service is named, so each event is logged.
 */
public class Analytics {

    public static void event(Context context, String id, String label) {
        Logger.i("event " + id + " " + label);
    }

    public static void onEvent(Context context, String id, String label) {
        event(context, id, label);
    }

    public static void trackEvent(Context context, String id, String label) {
        event(context, id, label);
    }
}
