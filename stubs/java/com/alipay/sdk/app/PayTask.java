/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which Maven Central does not serve.
 * Alipay is a billing service and none is reachable here: every payment ends as the user
 * cancelling it (resultStatus 6001), unless a test sets another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a signed order string in the Alipay app. payV2 blocks until Alipay answers, so it runs off
 * the main thread; the answer is a map of resultStatus ("9000" paid), result and memo.
 */
public class PayTask {

    /**
     * The resultStatus this stand-in answers: 6001, cancelled by the user. Tests may set "9000".
     */
    public static String answerStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (activity == null || orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
            result.put("result", "");
            return result;
        }
        result.put("resultStatus", answerStatus);
        result.put("memo", "9000".equals(answerStatus) ? "" : "用户中途取消");
        result.put("result", "9000".equals(answerStatus) ? orderInfo : "");
        return result;
    }

    public String getVersion() {
        return "15.0.0-stand-in";
    }
}
