package com.evtania.linlin.medicine;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the medicine and reservation tests do again and again.
 */
final class Steps {

    private Steps() {
    }

    /** Logs in on the login screen the app started from screen; returns once it has closed. */
    static void logIn(AppRunner app, Activity screen, String phone, String password) throws Exception {
        Activity login = app.next(screen);
        ((EditText) login.findViewById(R.id.login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        tap(login.findViewById(R.id.login_logining));
        giveFix(119.30, 26.09);
        AppRunner.waitFor(login::isFinishing);
    }

    /** User 1 logs in from home: the medicine tab's reservation button asks a guest to, in a dialog. */
    static void logIn(AppRunner app, Activity home) throws Exception {
        tap(home.findViewById(R.id.home_tab_medicine));
        tap(home.findViewById(R.id.medicine_reservation));
        tapInDialog(home.getString(R.string.login));
        logIn(app, home, "13800000001", "123456");
    }

    /** Answers a pending location request with a fix at the point; without one it changes nothing. */
    static void giveFix(double longitude, double latitude) throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        AppRunner.locate(fix);
    }

    static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void tap(View view) {
        view.performClick();
        AppRunner.idle();
    }

    /** The activity the screen started last. */
    static Intent started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps the view showing text in the latest dialog. */
    static void tapInDialog(String text) {
        tap(AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }
}
