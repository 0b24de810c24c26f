/*
 * Holds a shop's page figures, all as Strings: chain type, audit status, status, monthly revenue,
 * and the product, unhandled-order, member, monthly-order and branch amounts. Accessors store and
 * return each string unchanged, and every field reads null until set.
 */
package com.evtania.linlin.bean.response;

public class ShopPageDataBean {
    /**
     * Status values are plain Strings with no constants here, so checks against them must match
     * the exact text.
     */
    private String chainType;
    private String auditStatus;  //店铺审核状态
    private String status;//店铺状态


    /**
     * Count-like fields such as productAmount are Strings and must be parsed before arithmetic,
     * whereas StoreDataBean keeps its monthlyRevenue as a Double.
     */
    private String monthlyRevenue;
    private String productAmount;
    private String unhandleOrderAmount;
    private String memberAmount;
    private String monthlyOrderAmount;

    public String getMonthlyRevenue() {
        return monthlyRevenue;
    }

    public void setMonthlyRevenue(String monthlyRevenue) {
        this.monthlyRevenue = monthlyRevenue;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public String getUnhandleOrderAmount() {
        return unhandleOrderAmount;
    }

    public void setUnhandleOrderAmount(String unhandleOrderAmount) {
        this.unhandleOrderAmount = unhandleOrderAmount;
    }

    public String getMemberAmount() {
        return memberAmount;
    }

    public void setMemberAmount(String memberAmount) {
        this.memberAmount = memberAmount;
    }

    public String getMonthlyOrderAmount() {
        return monthlyOrderAmount;
    }

    public void setMonthlyOrderAmount(String monthlyOrderAmount) {
        this.monthlyOrderAmount = monthlyOrderAmount;
    }

    /**
     * Declared apart from the other amount fields, but stored and returned the same way.
     */
    private String branchAmount;//分店数量

    public String getBranchAmount() {
        return branchAmount;
    }

    public void setBranchAmount(String branchAmount) {
        this.branchAmount = branchAmount;
    }

    public String getChainType() {
        return chainType;
    }

    public void setChainType(String chainType) {
        this.chainType = chainType;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
