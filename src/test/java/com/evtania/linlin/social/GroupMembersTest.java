/*
 * Drives a group's member list through the app under Robolectric. Each test logs in and opens the
 * group's settings with Social.settings, then taps one settings row to open the list in a
 * read-only, remove or hand-over mode. It then checks the screen, the toasts and the stub server's
 * record of group g100. The members helper returns the opened screen only once its ListView has
 * rows, so every later step reads a filled list.
 */
package com.evtania.linlin.social;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.Preferences;
import com.evtania.linlin.ui.activity.PersonHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evtania.linlin.social.Social.group;
import static com.evtania.linlin.social.Social.rowOf;
import static com.evtania.linlin.social.Social.settings;
import static com.evtania.linlin.social.Social.tap;
import static com.evtania.linlin.social.Social.tapRow;
import static com.evtania.linlin.social.Social.text;
import static com.evtania.linlin.social.Social.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A group's members, from its settings: looking, removing, searching, handing the group over.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own runner, which tearDown
     * stops even when the test fails.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    /** The member list that the row id of from opens, with the members in. */
    private Activity members(Activity from, int id) throws Exception {
        // The tapped row starts the list screen and app.next returns it. The wait covers members
        // that arrive after the screen opens.
        tap(from, id);
        Activity list = app.next(from);
        AppRunner.waitFor(() -> list(list).getCount() > 0);
        return list;
    }

    private static ListView list(Activity members) {
        return (ListView) members.findViewById(R.id.group_mm_listview);
    }

    @Test
    public void allMembersAreShownReadOnlyAndOpenTheirPages() throws Exception {
        Activity look = members(settings(app, "健康生活群"), R.id.group_management_lookall);
        assertEquals(4, list(look).getCount());
        // The lookall mode hides the title's right action and every row's check box, so nothing
        // can be ticked.
        assertEquals(View.GONE, look.findViewById(R.id.base_title_right_text).getVisibility());
        assertEquals(View.GONE, rowOf(list(look), "Alice").findViewById(R.id.item_groupmm_check).getVisibility());
        // Bob's row opens his home page with his id, 103, passed as a string extra.
        tapRow(list(look), "Bob");
        Activity page = app.next(look);
        assertEquals(PersonHomeActivity.class, page.getClass());
        assertEquals("103", page.getIntent().getStringExtra("customerId"));
    }

    @Test
    public void theOwnerRemovesTickedMembers() throws Exception {
        Activity manage = members(settings(app, "健康生活群"), R.id.group_management_membermangement);
        // Deleting with nothing ticked only shows a toast, and the screen stays open.
        tap(manage, R.id.base_title_right_text);
        assertTrue(ShadowToast.showedToast(manage.getString(R.string.delete_memebers_nomember_chose)));

        // Lin Yi is the logged-in owner, user 1, and tapping that row leaves its box unticked.
        tapRow(list(manage), "Lin Yi");
        assertFalse(((CheckBox) rowOf(list(manage), "Lin Yi").findViewById(R.id.item_groupmm_check)).isChecked());
        tapRow(list(manage), "Alice");
        tap(manage, R.id.base_title_right_text);
        Social.tapInDialog(manage.getString(R.string.confirm));
        AppRunner.waitFor(manage::isFinishing);
        assertTrue(ShadowToast.showedToast(manage.getString(R.string.delete_success)));
        // Only Alice, 101, was ticked, so after the confirm the server keeps the other three ids.
        assertEquals("[1,102,103]", group(app, "g100").getAsJsonArray("members").toString());
    }

    @Test
    public void aSearchFiltersTheMembersAndIsRemembered() throws Exception {
        Activity manage = members(settings(app, "健康生活群"), R.id.group_management_membermangement);
        tap(manage, R.id.group_mm_search);
        DialogFragment search = (DialogFragment) ((FragmentActivity) manage).getSupportFragmentManager()
                .findFragmentByTag("SearchFragment");
        // The key "o" matches only Bob among Alice, Bob, Lin Yi and 王芳, so one row stays.
        type(search.getView(), R.id.search_gm_key, "o");
        tap(search.getView(), R.id.search_gm_confirm);
        assertEquals(1, list(manage).getCount());
        assertNotNull(Social.find(list(manage), "Bob"));
        // The half-second idle lets the dialog's dismissal run before isAdded is read.
        AppRunner.idleFor(500);
        assertFalse(search.isAdded());

        // The second search types into the fragment found above, shown again by the same search
        // button.
        tap(manage, R.id.group_mm_search);
        type(search.getView(), R.id.search_gm_key, "zzz");
        tap(search.getView(), R.id.search_gm_confirm);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.group_mm_search_null).getVisibility());
        // With no match the empty view shows, and both keys, "o" and "zzz", end up in the saved
        // key set.
        assertEquals(2, Preferences.getInstance().getStringSet("group_member_searchkey", null).size());
    }

    @Test
    public void theOwnerHandsTheGroupToAnotherMember() throws Exception {
        Activity settings = settings(app, "健康生活群");
        // The hand-over row sits on the screen that the gag row opens, not on the settings screen
        // itself.
        tap(settings, R.id.rl_group_management_gag);
        Activity pick = members(app.next(settings), R.id.group_management_trans);
        assertEquals(pick.getString(R.string.chose_new_owner), text(pick, R.id.base_title_text));
        tapRow(list(pick), "Lin Yi");
        // Picking yourself is refused with a toast and the screen stays open. Picking Alice hands
        // the group over and closes it.
        assertTrue(ShadowToast.showedToast(pick.getString(R.string.transfer_not_allow_slef)));
        tapRow(list(pick), "Alice");
        AppRunner.waitFor(pick::isFinishing);
        assertTrue(ShadowToast.showedToast(pick.getString(R.string.transfer_success)));
        assertEquals(101, group(app, "g100").get("owner").getAsInt());
    }
}
