package com.evtania.linlin.comm;

import com.evtania.linlin.bean.response.UserInfoBean;
import com.google.gson.Gson;

/**
 * The logged-in user, kept across runs. No user means nobody is logged in.
 */
public class UserManager {

    private static final String KEY_USER = "user_info";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfoBean getUserInfo() {
        String json = Preferences.getInstance().getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserInfoBean.class);
    }

    public UserInfoBean getUser() {
        return getUserInfo();
    }

    public UserInfoBean getLoginUser() {
        return getUserInfo();
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public void saveUserInfo(UserInfoBean user) {
        if (user == null) {
            Preferences.getInstance().remove(KEY_USER);
        } else {
            Preferences.getInstance().putString(KEY_USER, new Gson().toJson(user));
        }
    }
}
