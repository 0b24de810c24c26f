package com.evtania.linlin.comm;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.evtania.linlin.app.LLApplication;
import com.evtania.linlin.bean.request.UserInfoEditRequest;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.concurrent.ExecutionException;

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
     * The user's picture cropped to width x height; null when there is none or it cannot be
     * loaded. It waits for the download, so call it off the main thread.
     */
    public Bitmap getAvatarBitmap(int width, int height) {
        UserInfoBean user = getUserInfo();
        if (user == null || user.getLogo() == null) {
            return null;
        }
        try {
            return Glide.with(LLApplication.getInstance()).load(ImageLoader.getImageUrl(user.getLogo()))
                    .asBitmap().centerCrop().into(width, height).get();
        } catch (InterruptedException | ExecutionException e) {
            Logger.e(e, "avatar");
            return null;
        }
    }
}
