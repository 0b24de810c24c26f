/*
 * Walks the app's start-up paths: a first run from loading through the guide pager to home, and a
 * later run, with the guide flag cleared, straight to home. Timing uses AppRunner's idle helpers,
 * and screen changes are read from the activity each one starts.
 */
package com.evtania.linlin.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.Preferences;
import com.evtania.linlin.ui.activity.GuideActivity;
import com.evtania.linlin.ui.activity.HomeActivity;
import com.evtania.linlin.ui.activity.LoadingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void firstRunGoesThroughTheGuideToHome() {
        Activity loading = app.launch();
        assertTrue(loading instanceof LoadingActivity);
        // After 1000 ms loading has started nothing; after 2000 ms in total it has opened the
        // guide and finished itself.
        AppRunner.idleFor(1000);
        assertNull(app.next(loading));
        AppRunner.idleFor(1000);
        Activity guide = app.next(loading);
        assertTrue(guide instanceof GuideActivity);
        assertTrue(loading.isFinishing());

        ViewPager pager = findPager(guide.findViewById(R.id.guide_banner));
        assertEquals(4, pager.getAdapter().getCount());
        View enter = guide.findViewById(R.id.view_guide_in);
        // The enter button is hidden on the first of the 4 pages.
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(3, false);
        AppRunner.idle();
        // The pager keeps neighbouring pages as children in no fixed order, so the visible enter
        // button is searched for, with the last child as fallback.
        View lastEnter = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.view_guide_in);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.view_guide_in);
            if (page.getVisibility() == View.VISIBLE) {
                lastEnter = page;
            }
        }
        assertEquals(View.VISIBLE, lastEnter.getVisibility());
        guide.onBackPressed();
        // Back on the guide is ignored.
        assertFalse(guide.isFinishing());

        lastEnter.performClick();
        assertTrue(guide.isFinishing());
        assertTrue(app.next(guide) instanceof HomeActivity);
    }

    @Test
    public void laterRunGoesThroughTheAdToHome() {
        // Clearing this flag makes loading skip the guide, and back on loading then goes to home.
        Preferences.getInstance().putBoolean("DISPLAY_GUIDE_3.0.3", false);
        Activity loading = app.launch();
        loading.onBackPressed();
        assertTrue(app.next(loading) instanceof HomeActivity);
        assertTrue(loading.isFinishing());
    }

    /**
     * Depth-first search for the first ViewPager under view; null when there is none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
