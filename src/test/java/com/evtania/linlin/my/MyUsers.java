package com.evtania.linlin.my;

import android.app.Activity;
import android.view.View;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.comm.UserCache;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.stub.Request;
import com.evtania.linlin.stub.State;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Signing in for the my area's tests, as login leaves it: the user saved and a session cookie.
 */
class MyUsers {

    static String logIn(AppRunner app, int userId, boolean vendor, boolean shopEmployee) {
        State.User user = app.server.state().user(userId);
        JsonObject json = new JsonObject();
        json.addProperty("customerId", user.id);
        json.addProperty("phone", user.phone);
        json.addProperty("nickName", user.nickName);
        json.addProperty("logo", "head/" + user.id + ".png");
        json.addProperty("isVendor", vendor);
        json.addProperty("isShopEmployee", shopEmployee);
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(json, UserInfoBean.class));
        String token = app.server.state().login(userId);
        UserCache.saveCookies(Collections.singletonList(
                Cookie.parse(HttpUrl.parse(app.server.getBaseUrl()), Request.SESSION_COOKIE + "=" + token)));
        return token;
    }

    /** Home, then its my tab. */
    static Activity myTab(AppRunner app) {
        Activity home = app.home();
        click(home, R.id.home_tab_my);
        return home;
    }

    /**
     * A tap, then the main looper idled: ButterKnife takes one tap at a time and takes the next
     * only after a message it posts has run.
     */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        AppRunner.idle();
    }
}
