package com.evtania.linlin.social;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.db.Group;
import com.evtania.linlin.bean.db.GroupDao;
import com.evtania.linlin.comm.DaoSessionHolder;
import com.evtania.linlin.ui.activity.GroupManagementActivity;
import com.evtania.linlin.util.CacheManager;
import com.evtania.linlin.util.RxBus;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.evtania.linlin.social.Social.find;
import static com.evtania.linlin.social.Social.layOut;
import static com.evtania.linlin.social.Social.rowOf;
import static com.evtania.linlin.social.Social.tap;
import static com.evtania.linlin.social.Social.tapInDialog;
import static com.evtania.linlin.social.Social.toast;
import static com.evtania.linlin.social.Social.type;
import static com.evtania.linlin.social.Social.tapRow;
import static com.evtania.linlin.social.Social.text;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    /** The groups tab of the message centre, with the groups in. */
    static ExpandableListView groups(Activity centre) throws Exception {
        tap(centre, R.id.message_my_group);
        final ExpandableListView list = (ExpandableListView) centre.findViewById(R.id.group_elistview);
        AppRunner.waitFor(() -> {
            layOut(list);
            return find(list, "健康生活群") != null;
        });
        return list;
    }

    /** The settings of a group, as its chat opens them. */
    static Activity settings(AppRunner app, String groupName) throws Exception {
        Activity centre = Social.messageCentre(app);
        tapRow(groups(centre), groupName);
        Activity chat = app.next(centre);
        tap(chat.getWindow().getDecorView(), "群设置");
        final Activity settings = Social.next(app, chat);
        AppRunner.waitFor(() -> !text(settings, R.id.group_management_member_count).isEmpty());
        return settings;
    }

    @Test
    public void theOwnerManagesAndTheOthersMayOnlyQuit() throws Exception {
        Activity mine = settings(app, "健康生活群");
        assertEquals(GroupManagementActivity.class, mine.getClass());
        assertEquals("4", text(mine, R.id.group_management_member_count));
        GridView grid = (GridView) mine.findViewById(R.id.group_management_gridview);
        assertEquals(5, grid.getAdapter().getCount());
        assertNotNull(rowOf(grid, mine.getString(R.string.invite)));
        assertEquals(View.VISIBLE, rowOf(grid, "Bob").findViewById(R.id.iv_is_gagged).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.group_management_name).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_group_management_gag).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.group_management_quit).getVisibility());

        tapRow(grid, "Alice");
        assertEquals("101", app.next(mine).getIntent().getStringExtra("customerId"));
    }

    @Test
    public void aMemberQuitsAfterAConfirm() throws Exception {
        Activity theirs = settings(app, "仁和药房会员群");
        assertEquals("3", text(theirs, R.id.group_management_member_count));
        assertEquals(View.GONE, theirs.findViewById(R.id.group_management_name).getVisibility());
        tap(theirs, R.id.group_management_quit);
        Social.tapInDialog(theirs.getString(R.string.confirm));
        AppRunner.waitFor(theirs::isFinishing);
        // The screen reloads on its own refresh event too; the server then says it is no longer ours.
        assertTrue(ShadowToast.showedToast(theirs.getString(R.string.exit_success)));
        assertFalse(members("g200").contains(1));
    }

    /** The member ids of a group on the server. */
    private List<Integer> members(String groupId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement group : app.server.state().section("groups")) {
            if (group.getAsJsonObject().get("groupId").getAsString().equals(groupId)) {
                for (JsonElement id : group.getAsJsonObject().getAsJsonArray("members")) {
                    ids.add(id.getAsInt());
                }
            }
        }
        return ids;
    }

    @Test
    public void myGroupsShowCreatedAndJoinedAndGoEmpty() throws Exception {
        Activity centre = Social.messageCentre(app);
        ExpandableListView list = groups(centre);
        assertNotNull(find(list, centre.getString(R.string.my_group)));
        assertNotNull(find(list, centre.getString(R.string.my_join_group)));
        View health = rowOf(list, "健康生活群");
        assertEquals("分享健康知识", text(health, R.id.item_group_child_des));
        assertEquals("4人", text(health, R.id.item_group_child_member_number));
        assertEquals("3", text(health, R.id.item_group_child_unread_count));
        View renhe = rowOf(list, "仁和药房会员群");
        assertEquals(centre.getString(R.string.group_description_null), text(renhe, R.id.item_group_child_des));
        assertEquals("99+", text(renhe, R.id.item_group_child_unread_count));
        GroupDao dao = DaoSessionHolder.getInstance().getDaoSession().getGroupDao();
        Group saved = dao.queryBuilder().where(GroupDao.Properties.GroupId.eq("g200")).unique();
        assertEquals("仁和药房会员群", saved.getName());
        assertNotNull(CacheManager.get(centre).getAsObject("Group"));

        // Out of every group: a refresh shows the empty text and drops the cache.
        for (JsonElement group : app.server.state().section("groups")) {
            JsonObject g = group.getAsJsonObject();
            g.add("members", new com.google.gson.JsonArray());
        }
        RxBus.post("group_ui_refresh");
        AppRunner.waitFor(() -> centre.findViewById(R.id.group_null).getVisibility() == View.VISIBLE);
        assertNull(CacheManager.get(centre).getAsObject("Group"));
    }

    private JsonObject group(String groupId) {
        for (JsonElement group : app.server.state().section("groups")) {
            if (group.getAsJsonObject().get("groupId").getAsString().equals(groupId)) {
                return group.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theOwnerRenamesTheGroup() throws Exception {
        Activity settings = settings(app, "健康生活群");
        tap(settings, R.id.group_management_name);
        Activity rename = app.next(settings);
        assertEquals("健康生活群", text(rename, R.id.groupnamemodify_name));
        type(rename, R.id.groupnamemodify_name, "  ");
        tap(rename, R.id.base_title_right_text);
        assertEquals(rename.getString(R.string.modify_groupname_null), toast());

        type(rename, R.id.groupnamemodify_name, "健康快乐群");
        tap(rename, R.id.base_title_right_text);
        AppRunner.waitFor(rename::isFinishing);
        assertEquals(rename.getString(R.string.modify_success), toast());
        assertEquals("健康快乐群", text(settings, R.id.base_title_text));
        assertEquals("健康快乐群", group("g100").get("name").getAsString());
    }

    @Test
    public void theOwnerGagsAndFreesMembersAndTheCountFollows() throws Exception {
        Activity settings = settings(app, "健康生活群");
        tap(settings, R.id.rl_group_management_gag);
        Activity permission = app.next(settings);
        assertEquals("1人", text(permission, R.id.tv_gaged_number));
        tap(permission, R.id.rl_group_management_gag);
        Activity gag = app.next(permission);
        RecyclerView list = (RecyclerView) gag.findViewById(R.id.lrl_group_gag);
        AppRunner.waitFor(() -> Social.rows(list) == 3);
        // Yourself left out, by letter: Alice, Bob (gagged, so ticked), 王芳 under W.
        assertEquals("A", text(Social.row(list, 0), R.id.tv_group_gag_item_index));
        assertTrue(((CheckBox) Social.row(list, 1).findViewById(R.id.cb_group_gag_item)).isChecked());
        assertEquals("W", text(Social.row(list, 2), R.id.tv_group_gag_item_index));
        tap(gag, R.id.tv_submit);
        assertEquals(gag.getString(R.string.not_gagged_changed), toast());

        tap(gag, R.id.base_title_right_text);
        assertEquals(gag.getString(R.string.cancel_check_all), text(gag, R.id.base_title_right_text));
        tap(gag, R.id.tv_submit);
        tapInDialog(gag.getString(R.string.confirm));
        AppRunner.waitFor(() -> gag.getString(R.string.gag_success).equals(toast()));
        assertEquals(3, group("g100").getAsJsonArray("gagged").size());
        assertEquals("3人", text(permission, R.id.tv_gaged_number));

        tap(gag, R.id.base_title_right_text);
        tap(gag, R.id.tv_submit);
        tapInDialog(gag.getString(R.string.confirm));
        AppRunner.waitFor(() -> group("g100").getAsJsonArray("gagged").size() == 0);
        AppRunner.waitFor(() -> "0人".equals(text(permission, R.id.tv_gaged_number)));

        // The gag list's search asks the server.
        tap(gag, R.id.rl_group_gag_search);
        View search = ((FragmentActivity) gag).getSupportFragmentManager().findFragmentByTag("SearchFragment").getView();
        type(search, R.id.search_gm_key, "王");
        tap(search, R.id.search_gm_confirm);
        AppRunner.waitFor(() -> Social.rows(list) == 1);
        assertEquals("王芳", text(Social.row(list, 0), R.id.tv_group_gag_item_name));
    }

    @Test
    public void aMemberInvitesByPhoneOrLinLinNumber() throws Exception {
        Activity settings = settings(app, "健康生活群");
        tapRow((GridView) settings.findViewById(R.id.group_management_gridview), settings.getString(R.string.invite));
        Activity invite = app.next(settings);
        tap(invite, R.id.invite_member_phone_or_linlinnum);
        Activity byPhone = app.next(invite);
        tap(byPhone, R.id.base_title_right_text);
        assertEquals(byPhone.getString(R.string.phone_or_llid_isnull), toast());

        type(byPhone, R.id.invitemember_by_phoneorllid_tv, "13800000104");
        tap(byPhone, R.id.base_title_right_text);
        AppRunner.waitFor(byPhone::isFinishing);
        assertEquals(byPhone.getString(R.string.invite_success), toast());
        assertTrue(invite.isFinishing());
        AppRunner.waitFor(() -> "5".equals(text(settings, R.id.group_management_member_count)));
    }

    @Test
    public void aMemberInvitesUsersTheyFollow() throws Exception {
        Activity settings = settings(app, "健康生活群");
        tapRow((GridView) settings.findViewById(R.id.group_management_gridview), settings.getString(R.string.invite));
        Activity invite = app.next(settings);
        tap(invite, R.id.invite_member_attention);
        Activity byFollow = app.next(invite);
        ListView list = (ListView) byFollow.findViewById(R.id.invitemember_by_attention_lv);
        AppRunner.waitFor(() -> list.getCount() == 3);
        assertEquals(byFollow.getString(R.string.my_attention) + "(3)", text(byFollow, R.id.invitemember_by_attention_count));
        tap(byFollow, R.id.base_title_right_text);
        assertEquals(byFollow.getString(R.string.delete_memebers_nomember_chose), toast());

        tapRow(list, "Carl");
        tap(byFollow, R.id.base_title_right_text);
        AppRunner.waitFor(byFollow::isFinishing);
        assertEquals(byFollow.getString(R.string.invite_success), toast());
        assertTrue(invite.isFinishing());
        assertEquals(5, group("g100").getAsJsonArray("members").size());
    }
}
