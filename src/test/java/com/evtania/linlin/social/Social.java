package com.evtania.linlin.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.ui.activity.LoginActivity;
import com.evtania.linlin.ui.activity.MessageActivity;
import com.evtania.linlin.util.RxBus;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the social tests do again and again: log in where the phone is, open the message centre,
 * tap, type, read rows and toasts.
 */
final class Social {

    /** Where the phone is: Hangzhou, by the seeded people. */
    static final double LATITUDE = 30.2741;
    static final double LONGITUDE = 120.1551;

    private Social() {
    }

    /**
     * From home, logs user 1 in through the login screen while the GPS finds the phone in
     * Hangzhou; then opens the message centre as the business tab does (that tab is not in the
     * build yet).
     */
    static Activity messageCentre(AppRunner app) throws Exception {
        Activity home = app.home();
        // The IM starts as the medicine tab starts it on home (that tab is not in the build yet);
        // nobody is logged in yet, so it connects no one.
        ChatLauncher.getInstance().init();
        noPlace();
        Activity login = open(app, home, LoginActivity.class, null);
        type(login, R.id.login_account, "13800000001");
        type(login, R.id.login_password, "123456");
        tap(login, R.id.login_logining);
        fix(LATITUDE, LONGITUDE);
        AppRunner.waitFor(login::isFinishing);
        return open(app, home, MessageActivity.class, null);
    }

    /**
     * No fix yet and the GPS on. The screens of earlier tests stay in memory, so their bus
     * subscriptions and location requests are dropped first.
     */
    static void noPlace() {
        ReflectionHelpers.setField(LocationManager.getInstance(), "location", null);
        ((List<?>) ReflectionHelpers.getField(LocationManager.getInstance(), "pending")).clear();
        Map<?, ?> subscriptions = ReflectionHelpers.getStaticField(RxBus.class, "SUBSCRIPTIONS");
        for (Object owner : new ArrayList<>(subscriptions.keySet())) {
            RxBus.unregister(owner);
        }
        gps().setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    }

    /** The GPS finds the phone here (the geocoder names no city for it). */
    static void fix(double latitude, double longitude) {
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        gps().simulateLocation(fix);
        AppRunner.idle();
    }

    private static org.robolectric.shadows.ShadowLocationManager gps() {
        return shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
    }

    /** Starts cls from an open screen with openActivity's intent, and builds it. */
    static Activity open(AppRunner app, Activity from, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(from, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
        return app.next(from);
    }

    static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs. */
    static void tap(View view) {
        view.performClick();
        AppRunner.idle();
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Taps the shown view with this text under root. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        tap(view);
    }

    /** Taps the button with this text in the latest dialog. */
    static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The text of the view id under root; View.NO_ID for root itself. */
    static String text(View root, int id) {
        return ((TextView) (id == View.NO_ID ? root : root.findViewById(id))).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown TextView with this text under root, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays out a list with room for all its rows, so each row has a view. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Taps the row of a list (ListView, GridView, ExpandableListView) that shows this text. */
    static void tapRow(AbsListView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, text) != null) {
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                AppRunner.idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The row of list that shows this text. */
    static View rowOf(View list, String text) {
        layOut(list);
        View view = find(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Builds the activity that from started last, resolving an implicit intent as the system does. */
    static Activity next(AppRunner app, Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return app.next(from);
    }

    /** The rows a list holds (its adapter's count). */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view of row position, laid out at once. */
    static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
