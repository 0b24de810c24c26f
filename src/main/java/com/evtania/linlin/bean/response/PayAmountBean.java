/*
 * Holds two amounts as Strings, a BigDecimal amount and a boxed Boolean flag, each with plain
 * accessors.
 */
package com.evtania.linlin.bean.response;

import java.math.BigDecimal;

public class PayAmountBean {
    private String walletAmount;
    private String creditAmount;
    /**
     * Compare BigDecimal values with compareTo, because equals also checks scale: 1.0 and 1.00 are
     * not equal.
     */
    private BigDecimal leftRebateAmount;
    /**
     * The flag is a boxed Boolean and may be null, and unboxing a null flag in a condition throws
     * NullPointerException.
     */
    private Boolean allowCosume;

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public BigDecimal getLeftRebateAmount() {
        return leftRebateAmount;
    }

    public void setLeftRebateAmount(BigDecimal leftRebateAmount) {
        this.leftRebateAmount = leftRebateAmount;
    }

    public Boolean getAllowCosume() {
        return allowCosume;
    }

    public void setAllowCosume(Boolean allowCosume) {
        this.allowCosume = allowCosume;
    }
}
