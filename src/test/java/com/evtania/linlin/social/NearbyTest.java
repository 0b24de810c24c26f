/*
 * Exercises the nearby tab of the message centre against the stub server. It covers distance
 * ordering and paging, the filter screen with a later pull-to-refresh, a failed load, and a
 * location fix whose place has no city. Each test logs in through Social.messageCentre, which
 * places the phone in Hangzhou. It then reads rows of the LRecyclerView, whose header row
 * Social.rows and Social.row skip. Test data is added straight into the server's state before the
 * requests that should see it.
 */
package com.evtania.linlin.social;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.stub.State;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.evtania.linlin.social.Social.row;
import static com.evtania.linlin.social.Social.rows;
import static com.evtania.linlin.social.Social.tap;
import static com.evtania.linlin.social.Social.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    /** The nearby tab of the message centre, shown, with its first page in. */
    private LRecyclerView nearby(Activity centre) throws Exception {
        // The tab's list loads after the tap, and the helper hands it back only once it has rows.
        tap(centre, R.id.message_nearby);
        final LRecyclerView list = (LRecyclerView) centre.findViewById(R.id.nearby_list);
        AppRunner.waitFor(() -> rows(list) > 0);
        return list;
    }

    @Test
    public void peopleNearbyComeNearestFirstAndLaterPagesAppend() throws Exception {
        // Eight more people, far away in Beijing, make a second page.
        for (int i = 0; i < 8; i++) {
            State.User user = app.server.state().addUser("1390000000" + i, "123456", "Far " + i);
            user.xPoint = 116.40;
            user.yPoint = 39.90;
        }
        LRecyclerView list = nearby(Social.messageCentre(app));

        assertEquals(10, rows(list));
        View first = row(list, 0);
        assertEquals("Alice", text(first, R.id.item_nearby_name));
        // The distance is shown in km with two decimals, followed by how long ago the person was
        // seen.
        assertEquals("0.10km 5分钟前", text(first, R.id.item_nearby_distance_time));
        assertEquals("护士", text(first, R.id.item_nearby_job));
        // The entity label shows for Alice and is gone for 陈静, while 王芳's row names her shop.
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_nearby_label_entity).getVisibility());
        assertEquals("陈静", text(row(list, 1), R.id.item_nearby_name));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_nearby_label_entity).getVisibility());
        assertEquals("王芳", text(row(list, 2), R.id.item_nearby_name));
        assertEquals("仁和大药房", text(row(list, 2), R.id.item_nearby_identity));

        // A load-more appends the next page: the top row is unchanged and the far-away users land
        // at the end.
        list.forceLoadMore();
        AppRunner.waitFor(() -> rows(list) > 10);
        assertEquals("Alice", text(row(list, 0), R.id.item_nearby_name));
        assertTrue(text(row(list, rows(list) - 1), R.id.item_nearby_name).startsWith("Far "));
    }

    @Test
    public void theFilterNarrowsTheListAndARefreshOfItStartsAgain() throws Exception {
        Activity centre = Social.messageCentre(app);
        LRecyclerView list = nearby(centre);
        // The right image opens the filter, and confirming applies it and closes the screen.
        tap(centre, R.id.message_rightimg);
        Activity filter = app.next(centre);
        tap(filter, R.id.nearby_filter_sex_female);
        tap(filter, R.id.nearby_filter_time_1hour);
        tap(filter, R.id.base_title_right_text);
        assertTrue(filter.isFinishing());

        // Women seen within the hour: Alice and 王芳 (陈静 was seen two days ago).
        AppRunner.waitFor(() -> rows(list) == 2);
        assertEquals("王芳", text(row(list, 1), R.id.item_nearby_name));

        // After a load-more, a pull-to-refresh asks for page 1 again and replaces the list.
        list.forceLoadMore();
        // Settling lets the load-more finish before the refresh is asked for.
        AppRunner.settle(500);
        // Diana, sex 2, stands at the phone's own spot, and her people entry, seen one minute ago,
        // lets her through the female, within-the-hour filter. The refresh therefore gives three
        // rows, with her first.
        State.User user = app.server.state().addUser("13900000100", "123456", "Diana");
        user.sex = 2;
        user.xPoint = Social.LONGITUDE;
        user.yPoint = Social.LATITUDE;
        JsonObject person = new JsonObject();
        person.addProperty("id", user.id);
        person.addProperty("lastSeenMinutes", 1);
        app.server.state().section("people").add(person);
        list.refresh();
        AppRunner.waitFor(() -> rows(list) == 3);
        assertEquals("Diana", text(row(list, 0), R.id.item_nearby_name));
    }

    @Test
    public void aFailedLoadToastsAndShowsTheEmptyImage() throws Exception {
        Activity centre = Social.messageCentre(app);
        // The server is stopped before the tab is opened, so the tab's first load fails.
        app.server.stop();
        tap(centre, R.id.message_nearby);
        // The wait tolerates findViewById returning null before the empty view is found.
        AppRunner.waitFor(() -> {
            View empty = centre.findViewById(R.id.nearby_emptyview);
            return empty != null && empty.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, centre.findViewById(R.id.nearby_list).getVisibility());
        // The toast text is the network-error message held by ApiException.
        assertTrue(ShadowToast.showedToast(ApiException.NETWORK_ERROR));
    }

    /** A geocoder that finds a place but no city in it. */
    @Implements(Geocoder.class)
    public static class NoCityGeocoder {
        /**
         * Replaces Geocoder.getFromLocation in the test that names this shadow. It returns one
         * Address for the China locale with no locality set.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(new Address(Locale.CHINA));
        }
    }

    @Test
    @Config(shadows = NoCityGeocoder.class)
    public void aFailedFixSaysSo() throws Exception {
        Activity centre = Social.messageCentre(app);
        // noPlace drops the fix left from the login, so the tab asks for a new one.
        Social.noPlace();
        tap(centre, R.id.message_nearby);
        // The fix reaches the no-city geocoder, and the tab shows the location-failure toast.
        Social.fix(Social.LATITUDE, Social.LONGITUDE);
        assertTrue(ShadowToast.showedToast(centre.getString(R.string.locationfail)));
    }
}
