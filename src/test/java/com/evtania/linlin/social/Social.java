package com.evtania.linlin.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.util.RxBus;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the social tests: log in, open screens, tap, type, read rows and the server's groups. */
final class Social {

    /** Where the phone is: Hangzhou, by the seeded people. */
    static final double LATITUDE = 30.2741;
    static final double LONGITUDE = 120.1551;

    private Social() {
    }

    /**
     * From home, the business tab's message button asks for a login; user 1 logs in on the login
     * screen while the GPS finds the phone in Hangzhou; the button then opens the message centre.
     */
    static Activity messageCentre(AppRunner app) throws Exception {
        Activity home = app.home();
        noPlace();
        tap(home, R.id.home_tab_business);
        tap(home, R.id.business_message);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right));
        Activity login = app.next(home);
        type(login, R.id.login_account, "13800000001");
        type(login, R.id.login_password, "123456");
        tap(login, R.id.login_logining);
        fix(LATITUDE, LONGITUDE);
        AppRunner.waitFor(login::isFinishing);
        tap(home, R.id.business_message);
        return app.next(home);
    }

    /** The groups tab of the message centre, with the groups in. */
    static ExpandableListView groups(Activity centre) throws Exception {
        tap(centre, R.id.message_my_group);
        ExpandableListView list = (ExpandableListView) centre.findViewById(R.id.group_elistview);
        AppRunner.waitFor(() -> {
            layOut(list);
            return find(list, "健康生活群") != null;
        });
        return list;
    }

    /** A group's settings, opened from its chat. */
    static Activity settings(AppRunner app, String groupName) throws Exception {
        Activity centre = messageCentre(app);
        tapRow(groups(centre), groupName);
        Activity chat = app.next(centre);
        tap(chat.getWindow().getDecorView(), "群设置");
        // An implicit intent, resolved as the system does.
        Intent intent = shadowOf(chat).peekNextStartedActivity();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity settings = app.next(chat);
        AppRunner.waitFor(() -> !text(settings, R.id.group_management_member_count).isEmpty());
        return settings;
    }

    /** No fix yet, GPS on; earlier tests' bus subscriptions and location requests dropped. */
    static void noPlace() {
        ReflectionHelpers.setField(LocationManager.getInstance(), "location", null);
        ((List<?>) ReflectionHelpers.getField(LocationManager.getInstance(), "pending")).clear();
        Map<?, ?> subscriptions = ReflectionHelpers.getStaticField(RxBus.class, "SUBSCRIPTIONS");
        for (Object owner : new ArrayList<>(subscriptions.keySet())) {
            RxBus.unregister(owner);
        }
        gps().setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    }

    /** The GPS finds the phone here. */
    static void fix(double latitude, double longitude) throws Exception {
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        AppRunner.locate(fix);
    }

    private static ShadowLocationManager gps() {
        return shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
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
        tap(find(root, text));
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

    /** Lays a list out with room for every row. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The row of a list that shows this text. */
    static View rowOf(View list, String text) {
        layOut(list);
        View view = find(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row of a ListView, GridView or ExpandableListView that shows this text. */
    static void tapRow(AbsListView list, String text) {
        View row = rowOf(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppRunner.idle();
    }

    /** The rows of an LRecyclerView: its adapter shows a header row at position 0 first. */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 1;
    }

    static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** A group as the server keeps it. */
    static JsonObject group(AppRunner app, String groupId) {
        for (JsonElement group : app.server.state().section("groups")) {
            if (group.getAsJsonObject().get("groupId").getAsString().equals(groupId)) {
                return group.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean has(JsonArray ids, int id) {
        for (JsonElement element : ids) {
            if (element.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }
}
