/*
 * Holds a shop code, monthly revenue and order counts in boxed types, plus an open flag and two
 * int status values, each with plain accessors.
 */
package com.evtania.linlin.bean.response;

public class StoreDataBean {

    /**
     * The boxed Long, Double and Integer fields are null when unset, so unboxing them needs a null
     * check first.
     */
    private Long shopCode;
    private Double monthlyRevenue;
    private Integer monthlyOrders;
    private Integer unhandleOrders;
    /**
     * The primitive fields default to false and 0, so an unset value looks the same as an explicit
     * false or 0. isOpenStore exposes the property openStore.
     */
    private boolean openStore;
    private int status;
    private int isAudit;

    public Long getShopCode() {
        return shopCode;
    }

    public void setShopCode(Long shopCode) {
        this.shopCode = shopCode;
    }

    public Double getMonthlyRevenue() {
        return monthlyRevenue;
    }

    public void setMonthlyRevenue(Double monthlyRevenue) {
        this.monthlyRevenue = monthlyRevenue;
    }

    public Integer getMonthlyOrders() {
        return monthlyOrders;
    }

    public void setMonthlyOrders(Integer monthlyOrders) {
        this.monthlyOrders = monthlyOrders;
    }

    public Integer getUnhandleOrders() {
        return unhandleOrders;
    }

    public void setUnhandleOrders(Integer unhandleOrders) {
        this.unhandleOrders = unhandleOrders;
    }

    public boolean isOpenStore() {
        return openStore;
    }

    public void setOpenStore(boolean openStore) {
        this.openStore = openStore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }
}
