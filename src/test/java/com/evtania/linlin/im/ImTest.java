/*
 * Robolectric tests that drive the app's instant-messaging area through its real screens. Each
 * test signs a user in, opens home and waits until the IM client reports that user as connected.
 * It then injects incoming messages with deliver and checks the UI, the IM caches, the local
 * database, the test server's state or the notifications. Tests call ImUsers.logIn, app.home and
 * ImUsers.connected in that order, since connected only polls for the session and does not start
 * it. The AppRunner field and any RxBus subscription keyed by this object are shared across a
 * test, and tearDown releases both. The helpers row, conversations, find and findInput locate
 * views in the inflated hierarchy, and tap sends a raw touch pair.
 */
package com.evtania.linlin.im;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.db.Group;
import com.evtania.linlin.bean.rxbus.UnreadMessage;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.comm.DaoSessionHolder;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.comm.Preferences;
import com.evtania.linlin.rongcloud.RedPackageMessege;
import com.evtania.linlin.bean.db.GroupDao;
import com.evtania.linlin.ui.activity.AddFriendActivity;
import com.evtania.linlin.ui.activity.NearbyFilterActivity;
import com.evtania.linlin.util.DensityUtils;
import com.evtania.linlin.ui.activity.SystemConversationActivity;
import com.evtania.linlin.ui.activity.SystemSettingActivity;
import com.evtania.linlin.util.RxBus;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImTest {

    /**
     * JUnit builds a new ImTest for every test method, so each test gets its own runner and server
     * state.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        // Drops subscriptions registered with this object as key, such as the unread-count
        // consumer. It runs after every test, including tests that never subscribed.
        RxBus.unregister(this);
        app.stop();
    }

    /**
     * Encodes the content and hands it to the IM client's receive as if the server had pushed it.
     * The object name picks the content class used to decode it: a red-packet name decodes back to
     * RedPackageMessege. The returned Message may be null, as it is once the user has logged out.
     */
    private static Message deliver(Conversation.ConversationType type, String targetId, String sender,
                                   io.rong.imlib.model.MessageContent content, String objectName) {
        return RongIMClient.getInstance().receive(type, targetId, sender, objectName, content.encode());
    }

    @Test
    public void imStartsForTheSignedInUser() throws Exception {
        ImUsers.logIn(app, 1);
        // The group is saved in the local database before home opens, so the IM group-info cache
        // can resolve its name once connected.
        Group group = new Group(null, "1001", "邻邻一群", "http://images.example/store/g.png");
        DaoSessionHolder.getInstance().getDaoSession().getGroupDao().save(group);
        app.home();
        final List<Integer> counts = new ArrayList<>();
        // The subscription is made before connecting and delivering, so no UnreadMessage post from
        // those steps is missed.
        RxBus.subscribe(this, UnreadMessage.class, new Consumer<UnreadMessage>() {
            @Override
            public void accept(UnreadMessage message) {
                counts.add(message.getMessageCount());
            }
        });

        ImUsers.connected(1);
        assertEquals("Lin Yi", RongContext.getInstance().getUserInfoFromCache("1").getName());
        assertEquals("邻邻一群", RongContext.getInstance().getGroupInfoFromCache("1001").getName());
        RedPackageMessege sent = RedPackageMessege.obtain("RP100", "3", "恭喜发财", "Zhang San的红包");
        sent.setUserInfo(new UserInfo("2", "Zhang San", null));
        Message packet = deliver(Conversation.ConversationType.GROUP, "1001", "2", sent, "EHUU:redpackMsg");
        assertTrue(packet.getContent() instanceof RedPackageMessege);
        // The expected summary is two leading spaces followed by the packet tag, built from two
        // literals.
        assertEquals(" " + " [红包]", RongContext.getInstance().getSummary(packet.getContent()));
        deliver(Conversation.ConversationType.PRIVATE, "2", "2", TextMessage.obtain("你好"), "RC:TxtMsg");
        // One group packet plus one private text give a last posted count of 2. Only the last
        // entry is checked, because each post adds another entry to counts.
        assertEquals(2, (int) counts.get(counts.size() - 1));
    }

    /** The message centre of the signed-in user 1, from home's business tab. */
    private Activity messageCentre() throws Exception {
        ImUsers.logIn(app, 1);
        Activity home = app.home();
        ImUsers.connected(1);
        return ImUsers.messageCentre(app, home);
    }

    @Test
    public void theMessageCentreHasFourTabs() throws Exception {
        Activity centre = messageCentre();
        ViewPager pager = (ViewPager) centre.findViewById(R.id.message_viewpager);
        // The pager holds exactly four pages: the message, nearby and attention tabs plus one
        // more.
        assertEquals(4, pager.getAdapter().getCount());
        View triangle = centre.findViewById(R.id.message_triangle);
        View rightImg = centre.findViewById(R.id.message_rightimg);
        float start = triangle.getX();
        // The indicator moves by one tab width plus a 20 dp gap for each tab. For example, a 200
        // px tab at density 1 gives a step of 220, so the nearby tab at index 2 puts the triangle
        // at start + 440, within a 1 px tolerance.
        int step = centre.findViewById(R.id.message_message).getMeasuredWidth() + DensityUtils.dp2px(centre, 20);

        centre.findViewById(R.id.message_nearby).performClick();
        // Advances the clock 200 ms so the page switch and the triangle's move finish before
        // positions are read.
        AppRunner.idleFor(200);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(start + 2 * step, triangle.getX(), 1);
        // The same right image opens a different screen depending on the current tab:
        // NearbyFilterActivity on nearby, AddFriendActivity on attention. On the message tab it is
        // hidden.
        rightImg.performClick();
        assertTrue(app.next(centre) instanceof NearbyFilterActivity);

        centre.findViewById(R.id.message_attention).performClick();
        AppRunner.idleFor(200);
        assertEquals(start + 3 * step, triangle.getX(), 1);
        rightImg.performClick();
        assertTrue(app.next(centre) instanceof AddFriendActivity);

        centre.findViewById(R.id.message_message).performClick();
        AppRunner.idleFor(200);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(start, triangle.getX(), 1);
        assertEquals(View.GONE, rightImg.getVisibility());
    }

    /**
     * Builds a new row from the adapter instead of reading the one on screen, so it works before
     * layout. The position must be below the adapter's count.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The conversation list of the message centre's first page. */
    private static ListView conversations(Activity centre) {
        ViewPager pager = (ViewPager) centre.findViewById(R.id.message_viewpager);
        // Takes the first page's fragment and searches its view depth-first for the ListView. The
        // fragment's view must already exist, so this is called only after the centre is shown.
        return find(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(), ListView.class);
    }

    @Test
    public void theConversationListNamesGroupsDropsLeftOnesAndPinsTheSystem() throws Exception {
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "g900");
        group.addProperty("name", "读书会");
        group.addProperty("logo", "group/book.png");
        // Only g900 is known to the test server. g901 is never added, so the app cannot name that
        // group.
        app.server.state().section("groups").add(group);
        ImUsers.logIn(app, 1);
        Activity home = app.home();
        ImUsers.connected(1);
        deliver(Conversation.ConversationType.SYSTEM, "system", "system", TextMessage.obtain("欢迎来到邻邻"), "RC:TxtMsg");
        // g901 receives nothing but an information notification. Its conversation is expected to
        // be dropped from the list.
        deliver(Conversation.ConversationType.GROUP, "g901", "2", InformationNotificationMessage.obtain("你不在该群"), "RC:InfoNtf");
        deliver(Conversation.ConversationType.GROUP, "g900", "2", TextMessage.obtain("大家好"), "RC:TxtMsg");
        Activity centre = ImUsers.messageCentre(app, home);
        final ListView list = conversations(centre);
        // The group's name arrives asynchronously from the server, so the test polls until both
        // rows exist and row 1 shows the resolved name.
        AppRunner.waitFor(() -> list.getAdapter().getCount() == 2 && ImUsers.text(row(list, 1), "读书会") != null);
        assertNotNull(ImUsers.text(row(list, 0), "欢迎来到邻邻"));
        assertNotNull(ImUsers.text(row(list, 1), "大家好"));
        // The name fetched from the server is also written to the local GroupDao.
        assertEquals("读书会", DaoSessionHolder.getInstance().getDaoSession().getGroupDao().queryBuilder()
                .where(GroupDao.Properties.GroupId.eq("g900")).unique().getName());

        // Position 1 is the group row, because the system conversation is pinned at position 0.
        list.performItemClick(row(list, 1), 1, 1);
        Activity chat = app.next(centre);
        assertNotNull(ImUsers.text(chat.getWindow().getDecorView(), "读书会"));

        deliver(Conversation.ConversationType.GROUP, "g900", "2", InformationNotificationMessage.obtain("你不在该群"), "RC:InfoNtf");
        // The same notification in g900 followed by a refresh event removes that row too, leaving
        // only the system conversation.
        RxBus.post("conversationlist.refresh");
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aSentTextShowsInTheChatAndAsTheLatestMessage() throws Exception {
        ImUsers.logIn(app, 1);
        Activity home = app.home();
        ImUsers.connected(1);
        deliver(Conversation.ConversationType.PRIVATE, "101", "101", TextMessage.obtain("在吗"), "RC:TxtMsg");

        // Alice's page, from the users I follow on the attention tab; its chat button.
        Activity centre = ImUsers.messageCentre(app, home);
        centre.findViewById(R.id.message_attention).performClick();
        AppRunner.idle();
        final RecyclerView users = (RecyclerView) centre.findViewById(R.id.myattention_recyclerview);
        // The list's header row, then three users.
        AppRunner.waitFor(() -> users.getAdapter().getItemCount() == 4);
        // RecyclerView creates no view holders until it is measured and laid out. Without this
        // step, findViewHolderForAdapterPosition(1) would return null.
        users.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        users.layout(0, 0, 1080, 20000);
        // Position 1 is the first user after the header.
        users.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.idle();
        final Activity page = app.next(centre);
        // Waits until the user page shows its bottom bar before tapping its chat button.
        AppRunner.waitFor(() -> page.findViewById(R.id.userinfo_bottom).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.userinfo_chat).performClick();
        AppRunner.idle();
        Activity chat = app.next(page);
        assertNotNull(ImUsers.text(chat.getWindow().getDecorView(), "Alice"));
        EditText input = findInput(chat);
        input.setText("晚上见");
        ImUsers.text(chat.getWindow().getDecorView(), "发送").performClick();
        AppRunner.idle();
        assertNotNull(ImUsers.text(chat.getWindow().getDecorView(), "晚上见"));
        // Sending clears the input box.
        assertEquals("", input.getText().toString());

        final List<Conversation> list = new ArrayList<>();
        // The assertions below read list right after this call, so they rely on onSuccess having
        // run before it returns. If onError is called instead, list stays empty and get(0) throws.
        ChatLauncher.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                list.addAll(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        assertEquals("晚上见", ((TextMessage) list.get(0).getLatestMessage()).getContent());
        // The chat that was just used heads the list with no unread messages.
        assertEquals(0, list.get(0).getUnreadMessageCount());
    }

    @Test
    public void afterALoginInTheAppTheImServesTheUser() throws Exception {
        // Signs in through the login screen rather than ImUsers.logIn, checking that the IM
        // follows a real login.
        Activity home = app.home();
        home.findViewById(R.id.home_tab_my).performClick();
        AppRunner.idle();
        home.findViewById(R.id.my_login).performClick();
        AppRunner.idle();
        Activity login = app.next(home);
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_logining).performClick();
        AppRunner.idle();
        // Supplies a GPS location fix before waiting for the login screen to finish.
        AppRunner.locate(new Location(LocationManager.GPS_PROVIDER));
        AppRunner.waitFor(login::isFinishing);

        // Waits for user id 1, so the account typed above must belong to user 1 in the server
        // state.
        ImUsers.connected(1);
        deliver(Conversation.ConversationType.PRIVATE, "2", "2", TextMessage.obtain("你好"), "RC:TxtMsg");
        Activity centre = ImUsers.messageCentre(app, home);
        final ListView list = conversations(centre);
        AppRunner.waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        Activity chat = app.next(centre);
        assertNotNull(ImUsers.text(chat.getWindow().getDecorView(), "你好"));
        findInput(chat).setText("你好呀");
        ImUsers.text(chat.getWindow().getDecorView(), "发送").performClick();
        AppRunner.idle();
        assertNotNull(ImUsers.text(chat.getWindow().getDecorView(), "你好呀"));
    }

    @Test
    public void theSignedInUserShowsUnderTheirPicture() throws Exception {
        ImUsers.logIn(app, 101);
        app.home();
        ImUsers.connected(101);
        // The portrait is the image loader's URL for the user's logo path on the test server.
        assertEquals(ImageLoader.getImageUrl("head/101.png"),
                RongContext.getInstance().getUserInfoFromCache("101").getPortraitUri().toString());
    }

    @Test
    public void aPrivatePeerShowsUnderTheirNameAndPicture() throws Exception {
        Activity centre = messageCentre();
        deliver(Conversation.ConversationType.PRIVATE, "104", "104", TextMessage.obtain("在吗"), "RC:TxtMsg");
        final ListView list = conversations(centre);
        // Polls until the peer's display name has been resolved and shown in the row.
        AppRunner.waitFor(() -> list.getAdapter().getCount() == 1 && ImUsers.text(row(list, 0), "陈静") != null);
        assertEquals(ImageLoader.getImageUrl("head/104.png"),
                RongContext.getInstance().getUserInfoFromCache("104").getPortraitUri().toString());

        list.performItemClick(row(list, 0), 0, 0);
        ListView messages = find(app.next(centre).getWindow().getDecorView(), ListView.class);
        // The first message row in the chat shows the sender's name.
        assertNotNull(ImUsers.text(row(messages, 0), "陈静"));
    }

    @Test
    public void systemMessagesShowTheLatestFifty() throws Exception {
        Activity centre = messageCentre();
        // Delivers 55 system messages, numbered 1 to 55, into the single system conversation.
        for (int i = 1; i <= 55; i++) {
            deliver(Conversation.ConversationType.SYSTEM, "system", "system", TextMessage.obtain("通知" + i), "RC:TxtMsg");
        }
        ListView conversations = conversations(centre);
        conversations.performItemClick(row(conversations, 0), 0, 0);
        Activity system = app.next(centre);
        assertTrue(system instanceof SystemConversationActivity);
        ListView list = (ListView) system.findViewById(R.id.system_conversation_listview);
        // Only 50 messages are shown, newest first, so row 0 holds message 55 and messages 1 to 5
        // are left out.
        assertEquals(50, list.getAdapter().getCount());
        assertEquals("通知55", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.item_system_conversation_content)).getText().toString());
        assertNotNull(ImUsers.text(system.getWindow().getDecorView(), "system"));
    }

    @Test
    public void addingAFriendFollowsThem() throws Exception {
        Activity centre = messageCentre();
        centre.findViewById(R.id.message_attention).performClick();
        AppRunner.idle();
        centre.findViewById(R.id.message_rightimg).performClick();
        Activity add = app.next(centre);
        ((EditText) add.findViewById(R.id.addfriend_id)).setText("2");
        add.findViewById(R.id.base_title_right_text).performClick();
        AppRunner.waitFor(() -> ShadowToast.showedToast("关注成功"));
        // The contains check relies on Gson's compact output with userId written before friendId.
        assertTrue(app.server.state().section("follows").toString().contains("{\"userId\":1,\"friendId\":2}"));
        int follows = app.server.state().section("follows").size();

        ((EditText) add.findViewById(R.id.addfriend_id)).setText("99");
        add.findViewById(R.id.base_title_right_text).performClick();
        AppRunner.waitFor(() -> ShadowToast.showedToast("no such user: 99"));
        // An unknown id shows the server's error toast and adds no follow record.
        assertEquals(follows, app.server.state().section("follows").size());
    }

    @Test
    public void messagePushesCanBeTurnedOff() throws Exception {
        ImUsers.logIn(app, 1);
        Activity home = app.home();
        ImUsers.connected(1);
        home.findViewById(R.id.home_tab_my).performClick();
        AppRunner.idle();
        home.findViewById(R.id.my_system_settings_rl).performClick();
        AppRunner.idle();
        Activity settings = app.next(home);
        assertTrue(settings instanceof SystemSettingActivity);
        View pushSwitch = settings.findViewById(R.id.setting_switch);
        // The switch is driven through touch events rather than performClick. Two taps leave the
        // stored preference false.
        tap(pushSwitch);
        tap(pushSwitch);
        assertFalse(Preferences.getInstance().getBoolean("message_switch", true));
        NotificationManager manager = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        deliver(Conversation.ConversationType.PRIVATE, "2", "2", TextMessage.obtain("一"), "RC:TxtMsg");
        // With pushes off, an incoming private message posts no notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        tap(pushSwitch);
        assertTrue(Preferences.getInstance().getBoolean("message_switch", false));
        deliver(Conversation.ConversationType.PRIVATE, "2", "2", TextMessage.obtain("二"), "RC:TxtMsg");
        deliver(Conversation.ConversationType.GROUP, "1001", "2", InformationNotificationMessage.obtain("Zhang San 加入了群"), "RC:InfoNtf");
        // With pushes on, only the private text produces a notification. The group information
        // notification adds none, so the count is 1 and its text is that message.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("二", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void aLogOutEndsTheImSession() throws Exception {
        ImUsers.logIn(app, 2);
        Activity home = app.home();
        ImUsers.connected(2);
        // Home's notice dialog shows first, so the exit dialog below is the latest.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        deliver(Conversation.ConversationType.PRIVATE, "1", "1", TextMessage.obtain("一"), "RC:TxtMsg");
        deliver(Conversation.ConversationType.PRIVATE, "1", "1", TextMessage.obtain("二"), "RC:TxtMsg");
        View bubble = home.findViewById(R.id.business_message);
        // bubbleCount is a private field read by reflection. Two private messages make it 2.
        AppRunner.waitFor(() -> (int) ReflectionHelpers.getField(bubble, "bubbleCount") == 2);

        home.findViewById(R.id.home_tab_my).performClick();
        AppRunner.idle();
        home.findViewById(R.id.my_system_settings_rl).performClick();
        AppRunner.idle();
        Activity settings = app.next(home);
        settings.findViewById(R.id.setting_exit).performClick();
        AppRunner.idle();
        // The confirm button is found by the app's own exit string.
        AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.exit)).performClick();
        AppRunner.waitFor(settings::isFinishing);
        assertEquals(0, (int) ReflectionHelpers.getField(bubble, "bubbleCount"));
        // After logout the client no longer builds incoming messages, so deliver returns null and
        // the badge stays at 0 even after idling.
        assertNull(deliver(Conversation.ConversationType.PRIVATE, "1", "1", TextMessage.obtain("三"), "RC:TxtMsg"));
        AppRunner.idle();
        assertEquals(0, (int) ReflectionHelpers.getField(bubble, "bubbleCount"));
    }

    private static void tap(View view) {
        // Down and up carry the same timestamp and hit point (1, 1), which makes a short tap
        // inside the view's bounds.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static EditText findInput(Activity activity) {
        // Returns the first EditText in a depth-first walk from the decor view, which is the
        // chat's input box.
        return find(activity.getWindow().getDecorView(), EditText.class);
    }

    /**
     * Walks the tree depth-first, checking the root before its children, and returns the first
     * view of the type, or null if none exists. It is package-private so RedPacketTest can reuse
     * it.
     */
    static <T> T find(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
