/*
 * Holds thirteen wallet-related values as Strings: wallet, rebate, deposit, frozen, credit and
 * gold-coin amounts plus four order-state values. Each field has a getter and setter that store
 * and return the string unchanged, with no parsing or validation. Because every field is a String,
 * the caller must parse values before any arithmetic or numeric comparison, and each field reads
 * null until set.
 */
package com.evtania.linlin.bean.response;

public class MyWalletBean {
    /**
     * Comparing two of these amounts as strings gives text order, not numeric order: "9.00" sorts
     * after "10.00".
     */
    private String walletAmount;
    private String totalRebateAmount;
    /**
     * Today's rebate and the total rebate are independent fields, and nothing here keeps today's
     * figure at or below the total.
     */
    private String todayRebateAmount;
    private String depositAmount;
    private String monthDepositAmount;
    private String todayDepositAmount;
    /**
     * Frozen and credit amounts are stored apart from walletAmount, and no sum or difference is
     * computed between them here.
     */
    private String frozenAmount;
    private String creditAmount;
    private String goldcoinAmount;
    /**
     * The four order-state values are Strings too, unlike the int counts in OrderNumBean, so
     * moving data between the two needs a conversion.
     */
    private String waitdelivery;
    private String waitreceiving;
    private String waitevaluation;
    private String refunded;

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getTotalRebateAmount() {
        return totalRebateAmount;
    }

    public void setTotalRebateAmount(String totalRebateAmount) {
        this.totalRebateAmount = totalRebateAmount;
    }

    public String getTodayRebateAmount() {
        return todayRebateAmount;
    }

    public void setTodayRebateAmount(String todayRebateAmount) {
        this.todayRebateAmount = todayRebateAmount;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getMonthDepositAmount() {
        return monthDepositAmount;
    }

    public void setMonthDepositAmount(String monthDepositAmount) {
        this.monthDepositAmount = monthDepositAmount;
    }

    public String getTodayDepositAmount() {
        return todayDepositAmount;
    }

    public void setTodayDepositAmount(String todayDepositAmount) {
        this.todayDepositAmount = todayDepositAmount;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getGoldcoinAmount() {
        return goldcoinAmount;
    }

    public void setGoldcoinAmount(String goldcoinAmount) {
        this.goldcoinAmount = goldcoinAmount;
    }

    public String getWaitdelivery() {
        return waitdelivery;
    }

    public void setWaitdelivery(String waitdelivery) {
        this.waitdelivery = waitdelivery;
    }

    public String getWaitreceiving() {
        return waitreceiving;
    }

    public void setWaitreceiving(String waitreceiving) {
        this.waitreceiving = waitreceiving;
    }

    public String getWaitevaluation() {
        return waitevaluation;
    }

    public void setWaitevaluation(String waitevaluation) {
        this.waitevaluation = waitevaluation;
    }

    public String getRefunded() {
        return refunded;
    }

    public void setRefunded(String refunded) {
        this.refunded = refunded;
    }
}
