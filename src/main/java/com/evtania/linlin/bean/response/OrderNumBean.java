/*
 * Holds four int order counts, set together by the only constructor and changeable later through
 * setters.
 */
package com.evtania.linlin.bean.response;

public class OrderNumBean {
    private int waitDeliveryNum;
    private int waitReciveNum;
    private int waitEvaluationNum;
    private int refundingNUm;

    /**
     * There is no no-argument constructor, so every instance needs all four counts. Each parameter
     * is an int, so arguments passed in the wrong order still compile: new OrderNumBean(1, 2, 3,
     * 4) sets waitDeliveryNum to 1 and refundingNUm to 4.
     */
    public OrderNumBean(int waitDeliveryNum, int waitReciveNum, int waitEvaluationNum, int refundingNUm) {
        this.waitDeliveryNum = waitDeliveryNum;
        this.waitReciveNum = waitReciveNum;
        this.waitEvaluationNum = waitEvaluationNum;
        this.refundingNUm = refundingNUm;
    }

    public int getWaitDeliveryNum() {
        return waitDeliveryNum;
    }

    public void setWaitDeliveryNum(int waitDeliveryNum) {
        this.waitDeliveryNum = waitDeliveryNum;
    }

    public int getWaitReciveNum() {
        return waitReciveNum;
    }

    public void setWaitReciveNum(int waitReciveNum) {
        this.waitReciveNum = waitReciveNum;
    }

    public int getWaitEvaluationNum() {
        return waitEvaluationNum;
    }

    public void setWaitEvaluationNum(int waitEvaluationNum) {
        this.waitEvaluationNum = waitEvaluationNum;
    }

    public int getRefundingNUm() {
        return refundingNUm;
    }

    public void setRefundingNUm(int refundingNUm) {
        this.refundingNUm = refundingNUm;
    }
}
