/*
 * Follows one path through the message centre's attention tab. The test opens the tab, picks the
 * `AttentionFragment` from the centre's fragments, and reads its two child pages: users first,
 * then shops. It checks the users' letter grouping and the screens each row opens. It then empties
 * the server's `follows` section and posts the refresh event to reach the empty state. Rows come
 * from the runner's server state, so the counts and ids asserted match what is stored there.
 */
package com.evtania.linlin.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.ui.activity.ShopDetailActivity;
import com.evtania.linlin.ui.activity.StoreDetailActivity;
import com.evtania.linlin.ui.fragment.AttentionFragment;
import com.evtania.linlin.util.RxBus;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.evtania.linlin.social.Social.row;
import static com.evtania.linlin.social.Social.rows;
import static com.evtania.linlin.social.Social.tap;
import static com.evtania.linlin.social.Social.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The users and shops I follow: the message centre's attention tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void followedUsersAndShopsComeByLetterAndOpenTheirPages() throws Exception {
        FragmentActivity centre = (FragmentActivity) Social.messageCentre(app);
        tap(centre, R.id.message_attention);
        Fragment attention = null;
        for (Fragment page : centre.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last `AttentionFragment` among the centre's fragments. If there
            // is none, `attention` stays null and the next line fails.
            attention = page instanceof AttentionFragment ? page : attention;
        }
        List<Fragment> pages = attention.getChildFragmentManager().getFragments();
        RecyclerView users = pages.get(0).getView().findViewById(R.id.myattention_recyclerview);
        // The list fills asynchronously, so the test waits for its three user rows.
        AppRunner.waitFor(() -> rows(users) == 3);
        assertEquals("A", text(row(users, 0), R.id.item_myattention_index));
        // The second row starts a new letter group, so it shows its own index. The third row is
        // checked only for its name.
        assertEquals("C", text(row(users, 1), R.id.item_myattention_index));
        assertEquals("王芳", text(row(users, 2), R.id.item_myattention_name));
        tap(row(users, 1));
        // Tapping a user row starts that person's page, for customer 105 here.
        assertEquals("105", shadowOf(centre).getNextStartedActivity().getStringExtra("customerId"));

        // The shop tab is tapped by its visible label rather than by id.
        tap(attention.getView(), centre.getString(R.string.attention_store));
        RecyclerView shops = pages.get(1).getView().findViewById(R.id.myattention_recyclerview);
        AppRunner.waitFor(() -> rows(shops) == 2);
        tap(row(shops, 0));
        Intent shop = shadowOf(centre).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The first shop opens the shop detail page with a string `shopId`.
        assertEquals("1", shop.getStringExtra("shopId"));
        tap(row(shops, 1));
        Intent store = shadowOf(centre).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // The second shop opens the store detail page with an int `shopCode` instead, so followed
        // shops can lead to either screen.
        assertEquals(2, store.getIntExtra("shopCode", 0));

        // Nobody followed any more: on the next refresh the list gives way to its image.
        JsonArray follows = app.server.state().section("follows");
        // `section` returns the server's stored array itself, so removing in place empties what
        // the next load sees.
        while (follows.size() > 0) {
            follows.remove(0);
        }
        // Nothing reloads the list until this refresh event is posted.
        RxBus.post("refresh.attention");
        View empty = pages.get(0).getView().findViewById(R.id.myattention_null);
        AppRunner.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // When the list is empty, the empty image is shown and the user list is hidden.
        assertEquals(View.GONE, users.getVisibility());
    }
}
