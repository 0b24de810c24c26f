/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which Maven Central does not serve.
 * WeChat Pay is a billing service and none is reachable here. This plays the WeChat app's part:
 * it answers a payment the way WeChat does, by starting the app's <package>.wxapi.WXPayEntryActivity
 * with the answer in the extras. Every payment ends as the user cancelling it, unless a test sets
 * another answer.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXApiImplV10 implements IWXAPI {

    /**
     * The errCode this stand-in answers a payment with: the user cancelled. Tests may set ERR_OK.
     */
    public static int payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;

    private final Context context;
    private String appId;

    WXApiImplV10(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return appId != null && !appId.isEmpty();
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq) || !req.checkArgs() || appId == null) {
            return false;
        }
        PayReq payReq = (PayReq) req;
        PayResp resp = new PayResp();
        resp.errCode = payAnswer;
        resp.transaction = payReq.transaction;
        resp.prepayId = payReq.prepayId;
        resp.extData = payReq.extData;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(),
                context.getPackageName() + ".wxapi.WXPayEntryActivity"));
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
