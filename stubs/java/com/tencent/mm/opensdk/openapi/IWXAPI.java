/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which Maven Central does not serve.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * Hands the request to WeChat; its answer comes later to the app's wxapi entry activity.
     */
    boolean sendReq(BaseReq req);

    /**
     * Reads WeChat's answer from the entry activity's intent and gives it to handler.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
