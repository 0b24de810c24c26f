package com.evtania.linlin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evtania.linlin.ui.activity.GuideActivity;
import com.evtania.linlin.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): launches the app from its launcher activity against the stand-in
 * backend, follows each screen it opens, and prints what each shows. It plays the phone's part (a
 * GPS fix in Fuzhou, which the geocoder names) and a first-time user's (on the guide, a swipe to
 * the last page and a tap on its enter button), and ends at home with the city's stores loaded.
 * With -Drobolectric.graphicsMode=NATIVE (x86_64 only) a screenshot of the last one is saved too.
 * Not a test: surefire's default includes skip this name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRunner.CityGeocoder.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner();
        System.out.println("backend: " + app.server.getBaseUrl());
        AppRunner.CityGeocoder.names("福州", "350100");
        Activity activity = app.launch();
        Activity last = activity;
        while (activity != null) {
            AppRunner.idleFor(3000);
            if (activity instanceof HomeActivity) {
                located(activity);
            }
            System.out.println("== " + activity.getClass().getSimpleName());
            System.out.print(AppRunner.tree(activity.getWindow().getDecorView()));
            if (activity instanceof GuideActivity) {
                enter(activity);
            }
            last = activity;
            activity = app.next(activity);
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            screenshot(last);
        }
        app.stop();
    }

    /** The GPS finds the phone in Fuzhou; the business tab then loads the city's stores. */
    private static void located(Activity home) throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.086);
        fix.setLongitude(119.297);
        fix.setTime(System.currentTimeMillis());
        AppRunner.locate(fix);
        RecyclerView stores = home.findViewById(R.id.business_store_recycleview);
        AppRunner.waitFor(() -> stores.getAdapter().getItemCount() > 1); // the list's header row, then stores
        AppRunner.idle();
    }

    /** The guide's user swipes to its last page and taps the enter button there. */
    private static void enter(Activity guide) {
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.guide_banner)).getChildAt(0);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppRunner.idleFor(1000);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View enter = pager.getChildAt(i).findViewById(R.id.view_guide_in);
            if (enter.getVisibility() == View.VISIBLE) {
                enter.performClick();
                AppRunner.idle();
                return;
            }
        }
    }

    private static void screenshot(Activity activity) {
        try {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File file = new File("target/start.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no screenshot on this machine: " + e);
        }
    }
}
