/*
 * Holds four wallet amounts as display text. Each must be parsed, e.g. with new BigDecimal, before
 * any arithmetic, and parsing fails on null or non-numeric text.
 */
package com.evtania.linlin.bean.response;

/**
 * The wallet amounts of the "my" tab (getmywalletforindex), as text.
 */
public class WalletBean {

    private String walletAmount;
    private String depositAmount;
    private String creditAmount;
    private String cashVoucherAmount;

    public String getWalletAmount() {
        return walletAmount;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getCashVoucherAmount() {
        return cashVoucherAmount;
    }
}
