package com.evtania.linlin.hybrid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Opens web pages in the app's browser (CommBrowserActivity) with the extras it reads: "url" and
 * "isActionbarEnable".
 */
public class HybridRouter {

    /**
     * The app's web address; a route such as "order-list?type=ALL" is read after the "#".
     */
    public static final String H5_BASE = "http://api.shop.example/#";

    /**
     * The browser by name: it joins the build after the screens it opens (the scanner).
     */
    private static final String BROWSER = "com.evtania.linlin.hybrid.CommBrowserActivity";

    /**
     * A route of the app's web pages, or a full address (taken as it is).
     */
    public static void open(Context context, String route, boolean actionBar) {
        openUrl(context, isFullUrl(route) ? route : H5_BASE + route, actionBar);
    }

    /**
     * A full address.
     */
    public static void openUrl(Context context, String url, boolean actionBar) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, BROWSER));
        intent.putExtra("url", url);
        intent.putExtra("isActionbarEnable", actionBar);
        context.startActivity(intent);
    }

    private static boolean isFullUrl(String route) {
        return route.startsWith("http://") || route.startsWith("https://");
    }
}
