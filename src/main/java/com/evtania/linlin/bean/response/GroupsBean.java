/*
 * Bundles two lists of group records, one of CreateGroupBean and one of JoinGroupBean, into a
 * Serializable holder. The outer class only stores and returns the list references it is given,
 * and it neither copies nor checks them. The two nested classes carry the same fields and
 * accessors but share no supertype, so code that walks both lists must handle each type on its
 * own. Every class here implements Serializable, so the whole tree can be serialized when the list
 * implementations are serializable too.
 */
package com.evtania.linlin.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or renaming members changes it, and previously serialized instances then no longer read
 * back.
 */
public class GroupsBean implements Serializable {

    /**
     * Both lists are null until set, so callers must check before iterating.
     */
    private List<CreateGroupBean> createGroup;
    private List<JoinGroupBean> joinGroup;

    public List<CreateGroupBean> getCreateGroup() {
        return createGroup;
    }

    public void setCreateGroup(List<CreateGroupBean> createGroup) {
        this.createGroup = createGroup;
    }

    public List<JoinGroupBean> getJoinGroup() {
        return joinGroup;
    }

    public void setJoinGroup(List<JoinGroupBean> joinGroup) {
        this.joinGroup = joinGroup;
    }


    public static class CreateGroupBean implements Serializable {
        /**
         * This count is public and also has a getter and setter, so code can change it directly
         * without going through setUnReadMessageCount.
         */
        public int unReadMessageCount;
        /**
         * The time is kept as a String, and no format is enforced here.
         */
        private String recivedTime;

        public int getUnReadMessageCount() {
            return unReadMessageCount;
        }

        public void setUnReadMessageCount(int unReadMessageCount) {
            this.unReadMessageCount = unReadMessageCount;
        }

        public String getRecivedTime() {
            return recivedTime;
        }

        public void setRecivedTime(String recivedTime) {
            this.recivedTime = recivedTime;
        }

        public String getLastMessege() {
            return lastMessege;
        }

        public void setLastMessege(String lastMessege) {
            this.lastMessege = lastMessege;
        }

        /**
         * Starts as the empty string, so getLastMessege returns "" rather than null unless a
         * caller explicitly sets null.
         */
        private String lastMessege = "";

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getBizCode() {
            return bizCode;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }

        /**
         * These fields are declared after their accessors, which Java allows; with no initializers
         * they start as null or 0.
         */
        private String groupId;
        private String name;
        private String logo;
        private String description;
        private String createdBy;
        private String shopCode;
        private String bizCode;
        /**
         * The member count is an int and reads 0 until set.
         */
        private int memberNumber;

        public int getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(int memberNumber) {
            this.memberNumber = memberNumber;
        }
    }

    /**
     * Matches CreateGroupBean field for field, but the two are separate classes, so a change to
     * one is not carried to the other and they must be kept in step by hand where both must match.
     */
    public static class JoinGroupBean implements Serializable {
        /**
         * Public like its counterpart, so writes can bypass the setter.
         */
        public int unReadMessageCount;
        private String recivedTime;

        public int getUnReadMessageCount() {
            return unReadMessageCount;
        }

        public void setUnReadMessageCount(int unReadMessageCount) {
            this.unReadMessageCount = unReadMessageCount;
        }

        public String getRecivedTime() {
            return recivedTime;
        }

        public void setRecivedTime(String recivedTime) {
            this.recivedTime = recivedTime;
        }

        /**
         * Defaults to "" as in CreateGroupBean, so an unset last message reads as empty, not null.
         */
        private String lastMessege = "";
        private String groupId;
        private String name;
        private String logo;
        private String description;
        private String createdBy;
        private String shopCode;
        private String bizCode;
        private int memberNumber;

        public String getLastMessege() {
            return lastMessege;
        }

        public void setLastMessege(String lastMessege) {
            this.lastMessege = lastMessege;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getBizCode() {
            return bizCode;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }

        public int getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(int memberNumber) {
            this.memberNumber = memberNumber;
        }
    }
}
