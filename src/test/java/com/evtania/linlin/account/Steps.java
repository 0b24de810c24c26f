package com.evtania.linlin.account;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the account tests do again and again: reach a screen from home by taps, type, tap,
 * hand a result back, give a location fix.
 */
final class Steps {

    private Steps() {
    }

    /**
     * The login screen as a logged-out user reaches it from home: the business tab's message
     * button asks to log in first, and the dialog's login opens it.
     */
    static Activity loginScreen(AppRunner app, Activity home) {
        tap(home, R.id.business_message);
        tapInDialog(home.getString(R.string.login));
        AppRunner.idle();
        return app.next(home);
    }

    /** Home's my tab, then a tap on the view id there; returns the screen the tap opened. */
    static Activity fromMyTab(AppRunner app, Activity home, int id) {
        tap(home, R.id.home_tab_my);
        tap(home, id);
        return app.next(home);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per loop). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppRunner.idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view showing text in the latest dialog; the main looper does not run. */
    static void tapInDialog(String text) {
        AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** Answers a pending location request with a fix; without one it changes nothing. */
    static void giveFix() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.26);
        AppRunner.locate(fix);
    }

    /** Logs in through the login screen as home opens it; returns that screen. */
    static Activity logIn(AppRunner app, Activity home, String phone, String password) throws Exception {
        return logIn(loginScreen(app, home), phone, password);
    }

    /** Logs in on this login screen, wherever it was opened from; returns it. */
    static Activity logIn(Activity login, String phone, String password) throws Exception {
        type(login, R.id.login_account, phone);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_logining);
        giveFix();
        AppRunner.waitFor(login::isFinishing);
        return login;
    }
}
