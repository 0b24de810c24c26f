/*
 * Holds four values for a cart change (a chosen count, a chosen total price, a selected deduction
 * and a uuid string) with plain getters and setters that add no checks and derive nothing.
 */
package com.evtania.linlin.bean.other;

public class ShopCartChangeBean {
    /**
     * Until a setter runs, the numbers read 0 and 0.0 and uuid reads null.
     */
    private int choseCount;
    private double choseTotalPrice;
    private double selectDeduction;

    public int getChoseCount() {
        return choseCount;
    }

    public void setChoseCount(int choseCount) {
        this.choseCount = choseCount;
    }

    public double getChoseTotalPrice() {
        return choseTotalPrice;
    }

    public void setChoseTotalPrice(double choseTotalPrice) {
        this.choseTotalPrice = choseTotalPrice;
    }

    public double getSelectDeduction() {
        return selectDeduction;
    }

    public void setSelectDeduction(double selectDeduction) {
        this.selectDeduction = selectDeduction;
    }

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
