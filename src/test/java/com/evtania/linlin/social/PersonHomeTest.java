/*
 * Opens Alice's home page from the top row of the nearby tab and checks what the page shows, the
 * chat it starts and following. alicesPage waits for the bottom bar to show, taken as the sign
 * that the profile has loaded. The follow test listens on RxBus for string events and reads the
 * stub server's follows section through follows.
 */
package com.evtania.linlin.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.ui.activity.PersonHomeActivity;
import com.evtania.linlin.util.RxBus;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.ConversationActivity;

import static com.evtania.linlin.social.Social.rows;
import static com.evtania.linlin.social.Social.row;
import static com.evtania.linlin.social.Social.tap;
import static com.evtania.linlin.social.Social.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonHomeTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    /** Alice's page, opened from the first row of the nearby tab. */
    private Activity alicesPage() throws Exception {
        Activity centre = Social.messageCentre(app);
        tap(centre, R.id.message_nearby);
        LRecyclerView list = (LRecyclerView) centre.findViewById(R.id.nearby_list);
        // Rows load after the tab opens, and the first row is Alice, the nearest.
        AppRunner.waitFor(() -> rows(list) > 0);
        tap(row(list, 0));
        Activity page = app.next(centre);
        assertEquals(PersonHomeActivity.class, page.getClass());
        AppRunner.waitFor(() -> page.findViewById(R.id.userinfo_bottom).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void aNearbyPersonsPageShowsTheirProfileAndOpensAChat() throws Exception {
        Activity page = alicesPage();
        assertEquals("Alice", text(page, R.id.userinfo_nickname));
        assertEquals("0.10km", text(page, R.id.userinfo_distance));
        assertEquals("5分钟前", text(page, R.id.userinfo_time));
        // The ID line joins the city, the district and the 邻邻号 101 with a fixed run of spaces.
        assertEquals("杭州 西湖区   邻邻号：101", text(page, R.id.userinfo_linlin_id));
        assertEquals("喜欢跑步", text(page, R.id.userinfo_profile));
        assertEquals("浙江大学", text(page, R.id.userinfo_school));
        assertEquals("医疗", text(page, R.id.userinfo_industry));
        assertEquals("市第一医院", text(page, R.id.userinfo_department));
        assertEquals("护士", text(page, R.id.userinfo_job));
        ViewGroup tags = (ViewGroup) page.findViewById(R.id.userinfo_tips);
        // There are two tag children, and the second is a TextView read directly through
        // View.NO_ID.
        assertEquals(2, tags.getChildCount());
        assertEquals("健康", text(tags.getChildAt(1), View.NO_ID));
        // The shop row is hidden for Alice.
        assertEquals(View.GONE, page.findViewById(R.id.userinfo_shopname_ll).getVisibility());
        // The cancel-follow label shows that user 1 already follows Alice when the page opens.
        assertEquals(page.getString(R.string.attention_cancle), text(page, R.id.userinfo_attention));

        tap(page, R.id.userinfo_chat);
        // getNextStartedActivity consumes the intent the chat button started: a private
        // conversation with target 101.
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("PRIVATE", chat.getStringExtra("conversationType"));
        assertEquals("101", chat.getStringExtra("targetId"));
    }

    @Test
    public void followingFlipsTheLabelAndTellsTheAttentionLists() throws Exception {
        Activity page = alicesPage();
        final List<String> events = new ArrayList<>();
        // Every String posted on the bus is recorded, with this test as the owner.
        RxBus.subscribe(this, String.class, events::add);

        tap(page, R.id.userinfo_attention);
        // The label is polled until it flips to follow, and then the toast, the refresh event and
        // the server are checked.
        AppRunner.waitFor(() -> page.getString(R.string.attention).equals(text(page, R.id.userinfo_attention)));
        assertTrue(ShadowToast.showedToast(page.getString(R.string.cancle_attion_success)));
        assertTrue(events.contains("refresh.attention"));
        assertFalse(follows(1, 101));

        tap(page, R.id.userinfo_attention);
        AppRunner.waitFor(() -> page.getString(R.string.attention_cancle).equals(text(page, R.id.userinfo_attention)));
        assertTrue(ShadowToast.showedToast(page.getString(R.string.attion_success)));
        assertTrue(follows(1, 101));
        // After unregistering, later posts go unrecorded; Social.noPlace also drops leftover
        // subscriptions at the next login.
        RxBus.unregister(this);
    }

    private boolean follows(int userId, int friendId) {
        // This matches the compact JSON that Gson prints, braces included, so the stored follow
        // must hold exactly userId then friendId and no other field.
        return app.server.state().section("follows").toString()
                .contains("{\"userId\":" + userId + ",\"friendId\":" + friendId + "}");
    }
}
