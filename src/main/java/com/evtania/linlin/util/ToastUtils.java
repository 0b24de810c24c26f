/*
 * Shows short toasts from a string or a string resource; the other methods all route to show.
 */
package com.evtania.linlin.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToastRes(Context context, int messageRes) {
        // messageRes must be a string resource id that this context can resolve.
        show(context, context.getString(messageRes));
    }
}
