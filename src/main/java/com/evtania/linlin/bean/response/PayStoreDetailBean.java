/*
 * Gathers one shop's payment details: name, logo, address and phone, several BigDecimal amounts, a
 * Boolean allowCosume flag, an Integer isOpenRebate, an int customer id and a list of PayModelBean
 * entries. Each accessor stores or returns its field as given, without copying the list or
 * checking values. Boxed fields such as the BigDecimals, allowCosume and isOpenRebate read null
 * until set, while shopCustomerId reads 0.
 */
package com.evtania.linlin.bean.response;

import java.math.BigDecimal;
import java.util.List;

public class PayStoreDetailBean {
    private String shopName;
    /**
     * The amounts from payCash to payCashVoucherAmount are independent fields, and nothing here
     * checks that they add up or that any is non-negative.
     */
    private BigDecimal payCash;
    private BigDecimal payAmount;//支持支付的金额
    private BigDecimal payCredit;//积分支持数额
    private BigDecimal payLeftRebateAmount;
    private BigDecimal payCashVoucherAmount;
    private BigDecimal shopDeposit;//商店预存款
    /**
     * Unboxing a null allowCosume in a condition throws NullPointerException, so check for null
     * first.
     */
    private Boolean allowCosume;//是否能够消费
    private String shopLogo;
    /**
     * Because this is a primitive int, an unset customer id cannot be told apart from an explicit
     * 0.
     */
    private int shopCustomerId;
    /**
     * The getter returns the same list reference that was stored, so changes made through it show
     * up in this object.
     */
    private List<PayModelBean> payTypeList;
    private String shopAddress;//店铺地址
    private String shopCellPhone;//电话
    /**
     * isOpenRebate is an Integer with no named values here. Comparing it with == against another
     * Integer compares references outside the small cached range, so use equals, or unbox after a
     * null check.
     */
    private Integer isOpenRebate;

    public Integer getIsOpenRebate() {
        return isOpenRebate;
    }

    public void setIsOpenRebate(Integer isOpenRebate) {
        this.isOpenRebate = isOpenRebate;
    }

    public BigDecimal getShopDeposit() {
        return shopDeposit;
    }

    public void setShopDeposit(BigDecimal shopDeposit) {
        this.shopDeposit = shopDeposit;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public BigDecimal getPayCash() {
        return payCash;
    }

    public void setPayCash(BigDecimal payCash) {
        this.payCash = payCash;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public BigDecimal getPayCredit() {
        return payCredit;
    }

    public void setPayCredit(BigDecimal payCredit) {
        this.payCredit = payCredit;
    }

    public BigDecimal getPayLeftRebateAmount() {
        return payLeftRebateAmount;
    }

    public void setPayLeftRebateAmount(BigDecimal payLeftRebateAmount) {
        this.payLeftRebateAmount = payLeftRebateAmount;
    }

    public BigDecimal getPayCashVoucherAmount() {
        return payCashVoucherAmount;
    }

    public void setPayCashVoucherAmount(BigDecimal payCashVoucherAmount) {
        this.payCashVoucherAmount = payCashVoucherAmount;
    }

    public Boolean getAllowCosume() {
        return allowCosume;
    }

    public void setAllowCosume(Boolean allowCosume) {
        this.allowCosume = allowCosume;
    }

    public int getShopCustomerId() {
        return shopCustomerId;
    }

    public void setShopCustomerId(int shopCustomerId) {
        this.shopCustomerId = shopCustomerId;
    }

    public List<PayModelBean> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<PayModelBean> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopCellPhone() {
        return shopCellPhone;
    }

    public void setShopCellPhone(String shopCellPhone) {
        this.shopCellPhone = shopCellPhone;
    }
}
