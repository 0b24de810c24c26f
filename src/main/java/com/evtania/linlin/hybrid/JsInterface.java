package com.evtania.linlin.hybrid;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.evtania.linlin.annotation.ActivityMarker;
import com.evtania.linlin.bean.js.ConfirmResBean;
import com.evtania.linlin.ui.activity.ConfirmReservationFromH5Activity;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The bridge the browser's pages call as "JSInterfaceSO": it hands a page's request to the native
 * screen made for it. Pages call it off the main thread, so each screen starts on the main thread.
 */
public class JsInterface {

    private final CommBrowserActivity activity;

    public JsInterface(CommBrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Reserves one product from the page: json is a ConfirmResBean (barcode, quantity, shopCode).
     */
    @JavascriptInterface
    public void confirmReservation(String json) {
        final ConfirmResBean bean = new Gson().fromJson(json, ConfirmResBean.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("confirmResBean", bean);
                activity.openActivity(ConfirmReservationFromH5Activity.class, bundle);
            }
        });
    }

    /**
     * Opens the scanner for the scans only a page asks for: "scan.linlino2o" (a mall goods code)
     * and "transAccount" (the account to transfer to). Other types are refused.
     */
    @JavascriptInterface
    public boolean scan(final String type) {
        if (!"scan.linlino2o".equals(type) && !"transAccount".equals(type)) {
            return false;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("scan.type", type);
                activity.openActivity(ScanQrCodeActivity.class, bundle);
            }
        });
        return true;
    }

    /**
     * Opens a screen by its class name in ui.activity, if that screen is marked @ActivityMarker (a
     * screen pages may open); any other name is refused.
     */
    @JavascriptInterface
    public boolean openScreen(String name) {
        return openScreen(name, "{}");
    }

    /**
     * As openScreen(name), handing the screen its extras: extras is a JSON object whose values go
     * into the intent as strings, e.g. {"shopId":"3"}.
     */
    @JavascriptInterface
    public boolean openScreen(String name, String extras) {
        final Class<?> screen;
        try {
            screen = Class.forName("com.evtania.linlin.ui.activity." + name);
        } catch (ClassNotFoundException e) {
            return false;
        }
        if (!screen.isAnnotationPresent(ActivityMarker.class)) {
            return false;
        }
        final Intent intent = new Intent(activity, screen);
        try {
            for (Map.Entry<String, JsonElement> extra : new Gson().fromJson(extras, JsonObject.class).entrySet()) {
                intent.putExtra(extra.getKey(), extra.getValue().getAsString());
            }
        } catch (RuntimeException e) {
            return false;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
        return true;
    }
}
