package com.evtania.linlin.bean.response;

import java.util.List;

/**
 * One letter group of the followed users or shops (im/get-followuser, im/get-followshop).
 */
public class FollowBean {

    /** the index letter */
    private String title;
    private List<UsersBean> users;

    public String getTitle() {
        return title;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * One followed user or shop.
     */
    public static class UsersBean {

        private int id;
        private String name;
        private String logo;
        /** 0 = medicine shop */
        private int shopType;
        /** the group letter, set on the client */
        private String index;
        /** picked in the list; client only */
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public int getShopType() {
            return shopType;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
