package com.evtania.linlin.comm;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.evtania.linlin.bean.js.WXPayBean;
import com.evtania.linlin.network.RxTransformers;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Hands an order to the Alipay or WeChat app to be paid.
 */
public class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /**
     * Pays orderInfo, the signed order string from the server, in Alipay. Alipay is asked off the
     * main thread; its answer (resultStatus, result, memo) reaches callback on the main thread.
     * context must be an Activity.
     */
    public void payByAlipay(final Context context, final String orderInfo, Consumer<Map<String, String>> callback) {
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() {
                return new PayTask((Activity) context).payV2(orderInfo, true);
            }
        }).compose(RxTransformers.<Map<String, String>>ioToMainTransformer())
                .subscribe(callback, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e(throwable, "alipay");
                    }
                });
    }

    /**
     * Pays the prepaid order in bean in WeChat. WeChat answers the app's wxapi.WXPayEntryActivity;
     * tag goes with the order and comes back in the answer.
     */
    public void payByWechat(Context context, WXPayBean bean, String tag) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, bean.getAppid());
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        req.extData = tag;
        api.sendReq(req);
    }
}
