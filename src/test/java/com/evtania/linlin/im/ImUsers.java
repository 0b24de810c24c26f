package com.evtania.linlin.im;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.comm.UserCache;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.stub.Request;
import com.evtania.linlin.stub.State;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import java.util.Collections;

import io.rong.imkit.RongIM;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Signing in and finding views for the IM area's tests.
 */
class ImUsers {

    /** As login leaves it: the user saved and a session cookie. */
    static void logIn(AppRunner app, int userId) {
        State.User user = app.server.state().user(userId);
        JsonObject json = new JsonObject();
        json.addProperty("customerId", user.id);
        json.addProperty("nickName", user.nickName);
        json.addProperty("logo", user.logo);
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(json, UserInfoBean.class));
        UserCache.saveCookies(Collections.singletonList(Cookie.parse(HttpUrl.parse(app.server.getBaseUrl()),
                Request.SESSION_COOKIE + "=" + app.server.state().login(userId))));
    }

    /** The IM that home's medicine tab started for the signed-in user, connected. */
    static void connected(final int userId) throws Exception {
        AppRunner.waitFor(() -> String.valueOf(userId).equals(RongIM.getInstance().getCurrentUserId()));
    }

    /** The message centre, opened by the business tab's message button on home. */
    static android.app.Activity messageCentre(AppRunner app, android.app.Activity home) {
        home.findViewById(com.evtania.linlin.R.id.home_tab_business).performClick();
        AppRunner.idle();
        home.findViewById(com.evtania.linlin.R.id.business_message).performClick();
        AppRunner.idle();
        return app.next(home);
    }

    /** The first shown view under root that is a TextView with this text, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
