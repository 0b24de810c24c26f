package com.evtania.linlin.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.ui.base.BaseRecyclerAdapter;
import com.evtania.linlin.util.RxBus;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the business tests do again and again: place the phone in a city, log user 1 in through
 * the login screen, tap, read, and look at lists.
 */
final class Steps {

    private Steps() {
    }

    /**
     * No fix yet (AppRunner forgets earlier runs' fixes), GPS on, and the geocoder names Fuzhou
     * (350100). The screens of earlier tests stay in memory, so their bus subscriptions are dropped
     * first.
     */
    static void inFuzhou() throws Exception {
        Field subscriptions = RxBus.class.getDeclaredField("SUBSCRIPTIONS");
        subscriptions.setAccessible(true);
        for (Object owner : new ArrayList<>(((Map<?, ?>) subscriptions.get(null)).keySet())) {
            RxBus.unregister(owner);
        }
        AppRunner.CityGeocoder.names("福州", "350100");
        gps().setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    }

    /** The GPS finds the phone in the middle of Fuzhou. */
    static void fix() throws Exception {
        fix(26.086, 119.297);
    }

    /** The GPS finds the phone at this point. */
    static void fix(double latitude, double longitude) throws Exception {
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        AppRunner.locate(fix);
    }

    private static org.robolectric.shadows.ShadowLocationManager gps() {
        return shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
    }

    /** Home, located, with the first page of stores. */
    static Activity home(AppRunner app) throws Exception {
        Activity home = app.home();
        fix();
        AppRunner.waitFor(() -> !stores(home, R.id.business_store_recycleview).isEmpty());
        return home;
    }

    /** Logs user 1 in (13800000001, seed.json) on the login screen, which then closes. */
    static void logIn(Activity login) throws Exception {
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        tap(login, R.id.login_logining);
        fix();
        AppRunner.waitFor(login::isFinishing);
    }

    /** Logs in from home: the medicine tab's reservation button asks a guest to, in a dialog. */
    static void logInFrom(AppRunner app, Activity home) throws Exception {
        tap(home, R.id.home_tab_medicine);
        tap(home, R.id.medicine_reservation);
        logInByDialog(app, home);
    }

    /** Taps "log in" in the login dialog a screen shows, and logs in. */
    static void logInByDialog(AppRunner app, Activity screen) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right).performClick();
        logIn(app.next(screen));
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppRunner.idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The names of the stores a list shows. */
    @SuppressWarnings("unchecked")
    static List<String> stores(Activity screen, int listId) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (BusinessStoreBean store : ((BaseRecyclerAdapter<BusinessStoreBean>)
                ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter()).getData()) {
            names.add(store.getName());
        }
        return names;
    }

    /** Taps the row at position of an LRecyclerView's inner adapter (its header row comes first). */
    static void tapRow(Activity screen, int listId, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        list.scrollToPosition(position + 1);
        AppRunner.idle();
        list.findViewHolderForAdapterPosition(position + 1).itemView.performClick();
        AppRunner.idle();
    }

    /** The error view StatusView lays over a content view (it shows loading, error, empty). */
    static View errorOver(View content) {
        while (!(content.getParent() instanceof android.widget.FrameLayout)
                || ((ViewGroup) content.getParent()).getChildCount() != 4) {
            content = (View) content.getParent();
        }
        return ((ViewGroup) content.getParent()).getChildAt(2);
    }
}
