package com.evtania.linlin.bean.response;

/**
 * Answer of ehuupay: what the pay SDK needs.
 */
public class PaySecondBean {

    /** the Alipay order string, or the WeChat pay JSON (WXPayBean) */
    private String body;

    public String getBody() {
        return body;
    }
}
