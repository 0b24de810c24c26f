/*
 * Describes who took shares of a red packet: a customer logo and name, the packet's name and
 * received money, two share counts, and one RecordBean per person.
 */
package com.evtania.linlin.bean.response;

import java.util.List;

/**
 * Who got how much of a red packet (redpack/get-redpackrecord).
 */
public class RedpkgGetDetailBean {

    private String customerLogo;
    private String customerName;
    private String redPackName;
    /**
     * Money stays as text here and in each record, so it must be parsed before any sum.
     */
    private String receiveMoney;
    private int redPackGetNum;
    private int redPackSumNum;
    /**
     * Not initialized here, so the list is null unless it was set; check it before iterating.
     */
    private List<RecordBean> record;

    public String getCustomerLogo() {
        return customerLogo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getRedPackName() {
        return redPackName;
    }

    public String getReceiveMoney() {
        return receiveMoney;
    }

    public int getRedPackGetNum() {
        return redPackGetNum;
    }

    public int getRedPackSumNum() {
        return redPackSumNum;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    /**
     * One person who got a share.
     */
    public static class RecordBean {

        /**
         * Each record's money is text, like the packet's receiveMoney, and its time text can be
         * parsed with the pattern yyyy-MM-dd HH:mm:ss.
         */
        private String userLogo;
        private String userName;
        private String userMoney;
        /** yyyy-MM-dd HH:mm:ss */
        private String receiveTime;

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMoney() {
            return userMoney;
        }

        public String getReceiveTime() {
            return receiveTime;
        }
    }
}
