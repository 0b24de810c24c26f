/*
 * Exercises the groups tab of the message centre and a group's settings screens against the stub
 * server. Each test logs in as user 1 through Social and reaches the list or settings screen. It
 * then acts as the owner of 健康生活群 (g100) or as a plain member of 仁和药房会员群 (g200), and checks both
 * the screens and the server's group records. Several checks read an earlier screen after a later
 * one acts, showing that changes on the gag, rename and invite screens reach the screens behind
 * them. The invite helper reaches the invite menu through the settings grid.
 */
package com.evtania.linlin.social;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.db.GroupDao;
import com.evtania.linlin.comm.DaoSessionHolder;
import com.evtania.linlin.util.CacheManager;
import com.evtania.linlin.util.RxBus;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evtania.linlin.social.Social.find;
import static com.evtania.linlin.social.Social.group;
import static com.evtania.linlin.social.Social.row;
import static com.evtania.linlin.social.Social.rowOf;
import static com.evtania.linlin.social.Social.rows;
import static com.evtania.linlin.social.Social.settings;
import static com.evtania.linlin.social.Social.tap;
import static com.evtania.linlin.social.Social.tapInDialog;
import static com.evtania.linlin.social.Social.tapRow;
import static com.evtania.linlin.social.Social.text;
import static com.evtania.linlin.social.Social.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * My groups and a group's settings: quitting, renaming, gags, invites.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets a fresh runner, which tearDown
     * stops.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void myGroupsShowCreatedAndJoinedAndGoEmpty() throws Exception {
        Activity centre = Social.messageCentre(app);
        ExpandableListView list = Social.groups(centre);
        // The list puts created and joined groups under two headers, both found by their text.
        assertNotNull(find(list, centre.getString(R.string.my_group)));
        assertNotNull(find(list, centre.getString(R.string.my_join_group)));
        View health = rowOf(list, "健康生活群");
        assertEquals("分享健康知识", text(health, R.id.item_group_child_des));
        // Each row shows the description, the member count followed by 人, and the unread count.
        assertEquals("4人", text(health, R.id.item_group_child_member_number));
        assertEquals("3", text(health, R.id.item_group_child_unread_count));
        View renhe = rowOf(list, "仁和药房会员群");
        // A group with no description falls back to the placeholder string, and its unread count
        // is asserted in the capped form 99+.
        assertEquals(centre.getString(R.string.group_description_null), text(renhe, R.id.item_group_child_des));
        assertEquals("99+", text(renhe, R.id.item_group_child_unread_count));
        // Loaded groups are also written to the local database and to the cache under the key
        // Group, which the empty case below clears.
        assertEquals("仁和药房会员群", DaoSessionHolder.getInstance().getDaoSession().getGroupDao().queryBuilder()
                .where(GroupDao.Properties.GroupId.eq("g200")).unique().getName());
        assertNotNull(CacheManager.get(centre).getAsObject("Group"));

        // Out of every group: a refresh shows the empty text and drops the cache.
        for (JsonElement group : app.server.state().section("groups")) {
            // Emptying each group's member array on the server leaves user 1 in no group.
            group.getAsJsonObject().add("members", new JsonArray());
        }
        // The bus event makes the tab reload, and the wait polls until its empty view shows.
        RxBus.post("group_ui_refresh");
        AppRunner.waitFor(() -> centre.findViewById(R.id.group_null).getVisibility() == View.VISIBLE);
        assertNull(CacheManager.get(centre).getAsObject("Group"));
    }

    @Test
    public void theOwnerSeesTheManagementRowsAndTheMembers() throws Exception {
        Activity mine = settings(app, "健康生活群");
        assertEquals("4", text(mine, R.id.group_management_member_count));
        GridView grid = (GridView) mine.findViewById(R.id.group_management_gridview);
        // There are five cells: the four members plus the invite cell.
        assertEquals(5, grid.getAdapter().getCount());
        assertNotNull(find(grid, mine.getString(R.string.invite)));
        // Bob, the one gagged member, carries the gag icon in his cell.
        assertEquals(View.VISIBLE, rowOf(grid, "Bob").findViewById(R.id.iv_is_gagged).getVisibility());
        // The owner sees the gag row but no quit button.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_group_management_gag).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.group_management_quit).getVisibility());
        tapRow(grid, "Alice");
        // Alice's cell opens her page with id 101.
        assertEquals("101", app.next(mine).getIntent().getStringExtra("customerId"));
    }

    @Test
    public void aMemberQuitsAfterAConfirm() throws Exception {
        Activity theirs = settings(app, "仁和药房会员群");
        // As a plain member, the rename row is hidden.
        assertEquals(View.GONE, theirs.findViewById(R.id.group_management_name).getVisibility());
        tap(theirs, R.id.group_management_quit);
        // Quitting waits for the confirm in the dialog.
        tapInDialog(theirs.getString(R.string.confirm));
        AppRunner.waitFor(theirs::isFinishing);
        // The screen reloads on its own refresh event too, and hears it is no longer ours.
        assertTrue(ShadowToast.showedToast(theirs.getString(R.string.exit_success)));
        // The server's g200 no longer lists user 1.
        assertFalse(Social.has(group(app, "g200").getAsJsonArray("members"), 1));
    }

    @Test
    public void theOwnerRenamesTheGroup() throws Exception {
        Activity settings = settings(app, "健康生活群");
        tap(settings, R.id.group_management_name);
        Activity rename = app.next(settings);
        // A name of only spaces is refused like an empty one.
        type(rename, R.id.groupnamemodify_name, "  ");
        tap(rename, R.id.base_title_right_text);
        assertTrue(ShadowToast.showedToast(rename.getString(R.string.modify_groupname_null)));

        type(rename, R.id.groupnamemodify_name, "健康快乐群");
        tap(rename, R.id.base_title_right_text);
        AppRunner.waitFor(rename::isFinishing);
        assertTrue(ShadowToast.showedToast(rename.getString(R.string.modify_success)));
        // The settings screen behind the rename shows the new title without being reopened.
        assertEquals("健康快乐群", text(settings, R.id.base_title_text));
        assertEquals("健康快乐群", group(app, "g100").get("name").getAsString());
    }

    @Test
    public void theOwnerGagsAndFreesMembersAndTheCountFollows() throws Exception {
        Activity settings = settings(app, "健康生活群");
        tap(settings, R.id.rl_group_management_gag);
        Activity permission = app.next(settings);
        // The permission screen counts one gagged member before anything changes.
        assertEquals("1人", text(permission, R.id.tv_gaged_number));
        tap(permission, R.id.rl_group_management_gag);
        Activity gag = app.next(permission);
        RecyclerView list = (RecyclerView) gag.findViewById(R.id.lrl_group_gag);
        AppRunner.waitFor(() -> rows(list) == 3);
        // Yourself left out, by letter: Alice, Bob (gagged, so ticked), 王芳 under W.
        assertEquals("A", text(row(list, 0), R.id.tv_group_gag_item_index));
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cb_group_gag_item)).isChecked());
        assertEquals("W", text(row(list, 2), R.id.tv_group_gag_item_index));
        // Submitting the unchanged ticks only shows a toast saying nothing changed.
        tap(gag, R.id.tv_submit);
        assertTrue(ShadowToast.showedToast(gag.getString(R.string.not_gagged_changed)));

        // The title's right action ticks all three rows, and its label turns into cancel-all.
        tap(gag, R.id.base_title_right_text);
        assertEquals(gag.getString(R.string.cancel_check_all), text(gag, R.id.base_title_right_text));
        tap(gag, R.id.tv_submit);
        tapInDialog(gag.getString(R.string.confirm));
        // The toast is awaited because the gag request completes after the tap. The server then
        // holds three gagged ids, and the permission screen behind shows 3人.
        AppRunner.waitFor(() -> ShadowToast.showedToast(gag.getString(R.string.gag_success)));
        assertEquals(3, group(app, "g100").getAsJsonArray("gagged").size());
        assertEquals("3人", text(permission, R.id.tv_gaged_number));

        // Tapping cancel-all unticks every row, so the next submit frees everyone.
        tap(gag, R.id.base_title_right_text);
        tap(gag, R.id.tv_submit);
        tapInDialog(gag.getString(R.string.confirm));
        // The count is polled because the permission screen updates only after the request.
        AppRunner.waitFor(() -> "0人".equals(text(permission, R.id.tv_gaged_number)));
        assertEquals(0, group(app, "g100").getAsJsonArray("gagged").size());

        // The gag list's search asks the server.
        tap(gag, R.id.rl_group_gag_search);
        View search = ((FragmentActivity) gag).getSupportFragmentManager().findFragmentByTag("SearchFragment").getView();
        type(search, R.id.search_gm_key, "王");
        tap(search, R.id.search_gm_confirm);
        // The key 王 leaves 王芳 as the only row.
        AppRunner.waitFor(() -> rows(list) == 1);
        assertEquals("王芳", text(row(list, 0), R.id.tv_group_gag_item_name));
    }

    @Test
    public void theOwnerGagsExactlyTheMembersTapped() throws Exception {
        Activity settings = settings(app, "健康生活群");
        tap(settings, R.id.rl_group_management_gag);
        Activity permission = app.next(settings);
        tap(permission, R.id.rl_group_management_gag);
        Activity gag = app.next(permission);
        RecyclerView list = (RecyclerView) gag.findViewById(R.id.lrl_group_gag);
        AppRunner.waitFor(() -> rows(list) == 3);
        // One tap a row: Alice and 王芳 ticked, Bob (gagged) unticked.
        for (int i = 0; i < 3; i++) {
            // Each row's content area toggles that row's box.
            tap(row(list, i), R.id.rl_group_gag_item_content);
        }
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_group_gag_item)).isChecked());
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.cb_group_gag_item)).isChecked());
        assertTrue(((CheckBox) row(list, 2).findViewById(R.id.cb_group_gag_item)).isChecked());
        tap(gag, R.id.tv_submit);
        tapInDialog(gag.getString(R.string.confirm));
        AppRunner.waitFor(() -> ShadowToast.showedToast(gag.getString(R.string.gag_success)));
        // The server's gagged list becomes exactly the ticked ids, Alice's 101 and 王芳's 102; Bob's
        // 103 is dropped rather than kept.
        assertEquals("[101,102]", group(app, "g100").get("gagged").toString());
    }

    /** The invite menu, from the grid's last cell. */
    private Activity invite(Activity settings) {
        // The invite cell is found by its label text and tapped as a grid item.
        tapRow((GridView) settings.findViewById(R.id.group_management_gridview), settings.getString(R.string.invite));
        return app.next(settings);
    }

    @Test
    public void aMemberInvitesByPhoneOrLinLinNumber() throws Exception {
        Activity settings = settings(app, "健康生活群");
        Activity invite = invite(settings);
        tap(invite, R.id.invite_member_phone_or_linlinnum);
        Activity byPhone = app.next(invite);
        // Confirming an empty field only shows a toast.
        tap(byPhone, R.id.base_title_right_text);
        assertTrue(ShadowToast.showedToast(byPhone.getString(R.string.phone_or_llid_isnull)));

        // A phone number, typed and confirmed, invites that user, and both the input screen and
        // the invite menu close.
        type(byPhone, R.id.invitemember_by_phoneorllid_tv, "13800000104");
        tap(byPhone, R.id.base_title_right_text);
        AppRunner.waitFor(byPhone::isFinishing);
        assertTrue(ShadowToast.showedToast(byPhone.getString(R.string.invite_success)));
        assertTrue(invite.isFinishing());
        // The count on the settings screen is polled until the new member shows as 5.
        AppRunner.waitFor(() -> "5".equals(text(settings, R.id.group_management_member_count)));
    }

    @Test
    public void aMemberInvitesUsersTheyFollow() throws Exception {
        Activity invite = invite(settings(app, "健康生活群"));
        tap(invite, R.id.invite_member_attention);
        Activity byFollow = app.next(invite);
        ListView list = (ListView) byFollow.findViewById(R.id.invitemember_by_attention_lv);
        // The three followed users load after the screen opens and are counted in the header
        // label.
        AppRunner.waitFor(() -> list.getCount() == 3);
        assertEquals(byFollow.getString(R.string.my_attention) + "(3)", text(byFollow, R.id.invitemember_by_attention_count));
        tap(byFollow, R.id.base_title_right_text);
        assertTrue(ShadowToast.showedToast(byFollow.getString(R.string.delete_memebers_nomember_chose)));
        // The select-all box is ticked and then unticked, leaving none ticked, so only the row
        // tapped next is sent.
        tap(byFollow, R.id.invitemember_by_attention_check);
        assertTrue(((CheckBox) byFollow.findViewById(R.id.invitemember_by_attention_check)).isChecked());
        tap(byFollow, R.id.invitemember_by_attention_check);

        tapRow(list, "Carl");
        tap(byFollow, R.id.base_title_right_text);
        AppRunner.waitFor(byFollow::isFinishing);
        assertTrue(ShadowToast.showedToast(byFollow.getString(R.string.invite_success)));
        assertTrue(invite.isFinishing());
        // Carl, id 105, is now in g100's members.
        assertTrue(Social.has(group(app, "g100").getAsJsonArray("members"), 105));
    }
}
