package com.evtania.linlin.comm;

import android.content.Context;
import android.graphics.Bitmap;

import com.evtania.linlin.bean.request.UserInfoEditRequest;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.util.BitmapUtils;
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

    /**
     * Forgets the user and the session cookies.
     */
    public void logout(Context context) {
        saveUserInfo(null);
        UserCache.resetCookies(context);
    }

    /**
     * Copies the edited fields the stored user has (name and picture) into it.
     */
    public void updateUserInfo(UserInfoEditRequest request) {
        UserInfoBean user = getUserInfo();
        if (user != null) {
            user.setNickName(request.getNickName());
            user.setLogo(request.getLogo());
            saveUserInfo(user);
        }
    }

    /**
     * The user's card as a width x height QR image: the app's registration link with the user's
     * id, which the scanner opens as the user's home page. Null when nobody is logged in.
     */
    public Bitmap getAvatarBitmap(int width, int height) {
        UserInfoBean user = getUserInfo();
        if (user == null) {
            return null;
        }
        return BitmapUtils.decodeSampledBitmap("http://api.shop.example/#/account/scanregist?data="
                + "{\"type\":1,\"customerId\":" + user.getCustomerId() + "}", width, height);
    }
}
