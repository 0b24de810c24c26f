package com.evtania.linlin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.comm.Preferences;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.presenter.AttentionPresenter;
import com.evtania.linlin.presenter.DataManager;
import com.evtania.linlin.presenter.RedpkgReceiveHelper;
import com.evtania.linlin.stub.BackendServer;
import com.evtania.linlin.util.CacheManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way a phone does: from the launcher activity, each screen built from the intent
 * that the one before it started, against the stand-in backend on this machine.
 */
public class AppRunner {

    /**
     * The port of every run's server, chosen by the first: clients the app keeps from an earlier
     * run (singletons' services) reach this run's server.
     */
    private static int port;

    public final BackendServer server = new BackendServer();
    /** Every screen built while this run lasts, in order. */
    private final List<Activity> screens = new ArrayList<>();

    public AppRunner() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ScreenRecorder());
        try {
            port = server.start(port);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
        forgetEarlierRun();
        // The phone plays the sounds the app gives it (the scanner's beep).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    /**
     * Ends the run as closing the app does: the screens built are destroyed, so their pages'
     * event-bus subscriptions and requests end with them and reach no later run; then the server
     * stops.
     */
    public void stop() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screens.get(i));
            }
        }
        server.stop();
    }

    /**
     * A run is a new app process: the location service keeps no fix and no waiting screen of an
     * earlier run, the object cache no earlier run's dir (so no objects it cached), and the
     * services' shared HTTP client and the singletons that keep a service are of this run (the
     * HTTP cache in this run's dir).
     */
    private static void forgetEarlierRun() {
        LocationManager manager = LocationManager.getInstance();
        ((List<?>) ReflectionHelpers.getField(manager, "pending")).clear();
        ReflectionHelpers.setField(manager, "location", null);
        ReflectionHelpers.setStaticField(CacheManager.class, "instance", null);
        ReflectionHelpers.setField(ApiClient.getInstance(), "httpClient", null);
        for (Object singleton : new Object[]{DataManager.getInstance(), AttentionPresenter.getInstance(),
                RedpkgReceiveHelper.getInstance()}) {
            ReflectionHelpers.setField(singleton, "api", ApiClient.getInstance().createService(ApiService.class));
        }
    }

    /**
     * The phone's geocoder: any point is in the city named last (Robolectric's own names none). It
     * may wait on the network, so the main thread must not call it.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        public static List<Address> addresses = Collections.emptyList();

        public static void names(String city, String cityCode) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            address.setPostalCode(cityCode);
            addresses = Collections.singletonList(address);
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("geocoding on the main thread");
            }
            return addresses;
        }
    }

    private class ScreenRecorder implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            screens.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /**
     * A later run (the guide seen before): the launcher, then home through the ad stand-in.
     */
    public Activity home() {
        Preferences.getInstance().putBoolean("DISPLAY_GUIDE_3.0.3", false);
        return next(launch());
    }

    /**
     * Builds the activity that `from` started last, or returns null when it started none.
     */
    public Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Lets the main looper run until the condition holds, for answers that come from the network.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The GPS finds the phone at the fix; when the app asked for one, this waits until the app has
     * named the fix and handed it on.
     */
    public static void locate(Location fix) throws Exception {
        org.robolectric.shadows.ShadowLocationManager gps = shadowOf((android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        boolean asked = !gps.getLocationUpdateListeners().isEmpty();
        Object before = ReflectionHelpers.getField(LocationManager.getInstance(), "location");
        gps.simulateLocation(fix);
        if (asked) {
            waitFor(() -> ReflectionHelpers.getField(LocationManager.getInstance(), "location") != before);
        }
    }

    /**
     * Lets the main looper run for a while, for answers that should not come.
     */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands the result callee set to the screen that started it for a result. */
    public static void giveResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        idle();
    }

    public static String tree(View view) {
        StringBuilder sb = new StringBuilder();
        tree(view, "", sb);
        return sb.toString();
    }

    private static void tree(View view, String indent, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        sb.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" \"").append(((TextView) view).getText()).append('"');
        }
        sb.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tree(group.getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
