/*
 * Robolectric tests for red packets. They cover advert packets on a screen that a web page opens
 * through its JavaScript bridge, and chat packets sent and opened in group 1001. grabScreen and
 * groupChat drive the UI to the screen under test, and deliverPacket injects an incoming packet
 * through the IM client. wallet and setWallet read and write the test server's myWallets section,
 * so a test can set a balance first and check debits and credits afterwards. Amounts are compared
 * as BigDecimal at scale 2, because BigDecimal.equals treats 8.0 and 8.00 as different.
 */
package com.evtania.linlin.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.GrabRedPkgBean;
import com.evtania.linlin.rongcloud.RedPackageMessege;
import com.evtania.linlin.rongcloud.ShopRedPacketPlugin;
import com.evtania.linlin.ui.activity.CreateRedpkgActivity;
import com.evtania.linlin.ui.activity.GetRedPkgActivity;
import com.evtania.linlin.ui.activity.GrabRedPkgActivity;
import com.evtania.linlin.ui.activity.RedpkgGetDetailActivity;
import com.evtania.linlin.ui.widgets.dialog.ResultDialog;
import com.evtania.linlin.ui.widgets.redpkg.RedPkgRainView;
import com.evtania.linlin.hybrid.JsInterface;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import io.rong.imkit.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * Each test method gets its own runner, so wallet and group changes do not leak between tests.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * The advert packets' screen: no Java code opens it, a page does, through the browser's bridge
     * (the my tab's cooperation page here).
     */
    private Activity grabScreen() throws Exception {
        ImUsers.logIn(app, 1);
        Activity home = app.home();
        home.findViewById(R.id.home_tab_my).performClick();
        AppRunner.idle();
        home.findViewById(R.id.my_cooperative_rl).performClick();
        AppRunner.idle();
        Activity browser = app.next(home);
        // The cooperation page's WebView is found in the browser activity, and its registered
        // bridge object is taken from Robolectric's shadow.
        WebView page = ImTest.find(browser.getWindow().getDecorView(), WebView.class);
        // openScreen returns true when it starts the named screen, and the next activity is then
        // read from the browser.
        assertTrue(((JsInterface) shadowOf(page).getJavascriptInterface("JSInterfaceSO")).openScreen("GrabRedPkgActivity"));
        AppRunner.idle();
        return app.next(browser);
    }

    @Test
    public void adPacketsRainThenOneIsOpenedOnce() throws Exception {
        final Activity grab = grabScreen();
        final GridView grid = (GridView) grab.findViewById(R.id.grabredpkg_gridview);
        // The test server holds two rebate adverts, so the grid fills with two packets.
        AppRunner.waitFor(() -> grid.getAdapter().getCount() == 2);
        assertTrue(AppRunner.tree(grab.findViewById(R.id.grabredpkg_content)).contains(RedPkgRainView.class.getSimpleName()));
        AppRunner.idleFor(3000);
        // The rain view sits in the content tree at first and is removed within 3000 ms of virtual
        // time.
        assertFalse(AppRunner.tree(grab.findViewById(R.id.grabredpkg_content)).contains(RedPkgRainView.class.getSimpleName()));
        BigDecimal before = wallet(1);

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Peeking leaves the intent queued for app.next and keeps a copy for the receiveResult
        // call below.
        Intent opened = shadowOf(grab).peekNextStartedActivity();
        final Activity get = app.next(grab);
        assertTrue(get instanceof GetRedPkgActivity);
        assertEquals("邻邻大药房", ImUsers.text(get.getWindow().getDecorView(), "邻邻大药房").getText());
        // The countdown starts at five seconds.
        assertEquals("5 秒后领取红包", ((TextView) get.findViewById(R.id.getredpkg_countdown)).getText().toString());
        get.findViewById(R.id.getredpkg_bg).performClick();
        // Tapping the background starts a browser with the shop's URL. getNextStartedActivity
        // consumes that intent.
        assertEquals("http://api.shop.example/#/shop/1", shadowOf(get).getNextStartedActivity().getStringExtra("url"));
        AppRunner.idleFor(5000);
        AppRunner.waitFor(get::isFinishing);
        // After the five-second countdown, the screen finishes with result code 19 and credits
        // 1.50 to user 1's wallet.
        assertEquals(19, shadowOf(get).getResultCode());
        assertEquals(before.add(new BigDecimal("1.50")), wallet(1));

        // Robolectric does not return results on its own, so the result is handed back to the grab
        // screen with the intent that started it. The grab screen then marks packet 0 as received
        // and disables refresh.
        shadowOf(grab).receiveResult(opened, 19, shadowOf(get).getResultIntent());
        assertTrue(((GrabRedPkgBean) grid.getAdapter().getItem(0)).isReceived());
        assertFalse(grab.findViewById(R.id.grabredpkg_refresh).isEnabled());

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Activity again = app.next(grab);
        // Opening the same packet again shows the already-received toast. The screen does not
        // close and the wallet does not change.
        AppRunner.idleFor(5000);
        AppRunner.waitFor(() -> ShadowToast.showedToast("该红包已领取"));
        assertFalse(again.isFinishing());
        assertEquals(before.add(new BigDecimal("1.50")), wallet(1));
    }

    @Test
    public void noAdPacketsShowTheEmptyPicture() throws Exception {
        // Index 1 is removed before index 0 so the first removal does not shift the second advert.
        // Both are gone, which leaves an empty list.
        app.server.state().section("rebateAdverts").remove(1);
        app.server.state().section("rebateAdverts").remove(0);
        final Activity grab = grabScreen();
        AppRunner.waitFor(() -> grab.findViewById(R.id.grabredpkg_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grab.findViewById(R.id.grabredpkg_gridview).getVisibility());
        assertEquals(View.GONE, grab.findViewById(R.id.grabredpkg_refresh).getVisibility());
    }

    /** The signed-in user 1 in group 1001's chat, opened from the message centre's groups tab. */
    private Activity groupChat() throws Exception {
        // Group 1001 is owned by user 2 and has users 2 and 1 as members, with no one muted.
        JsonObject group = new Gson().fromJson("{\"groupId\": \"1001\", \"name\": \"邻邻一群\", \"logo\": \"group/1.png\","
                + " \"description\": \"\", \"owner\": 2, \"members\": [2, 1], \"gagged\": [], \"unread\": {},"
                + " \"shopCode\": \"\", \"bizCode\": \"\"}", JsonObject.class);
        app.server.state().section("groups").add(group);
        ImUsers.logIn(app, 1);
        Activity home = app.home();
        ImUsers.connected(1);
        Activity centre = ImUsers.messageCentre(app, home);
        centre.findViewById(R.id.message_my_group).performClick();
        AppRunner.idle();
        ExpandableListView groups = (ExpandableListView) centre.findViewById(R.id.group_elistview);
        // Polls until the adapter is set and more than one row is listed.
        AppRunner.waitFor(() -> groups.getExpandableListAdapter() != null && groups.getCount() > 1);
        // Without measure and layout the list has no child views, so the text search below would
        // find nothing.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 20000);
        View row = ImUsers.text(groups, "邻邻一群");
        // Climbs from the matched TextView to the list's direct child, because performItemClick is
        // given the whole row view.
        while (row.getParent() != groups) {
            row = (View) row.getParent();
        }
        int position = groups.getPositionForView(row);
        groups.performItemClick(row, position, groups.getItemIdAtPosition(position));
        AppRunner.idle();
        return app.next(centre);
    }

    @Test
    public void aPacketSentInAGroupChatShowsThereAndIsPaidFromTheWallet() throws Exception {
        setWallet(1, "10.00");
        Activity chat = groupChat();
        View root = chat.getWindow().getDecorView();
        ImUsers.text(root, "+").performClick();
        ImUsers.text(root, "普通红包").performClick();
        final Activity create = app.next(chat);
        assertTrue(create instanceof CreateRedpkgActivity);

        create.findViewById(R.id.createredpkg_send).performClick();
        // Sending without an amount only shows the enter-amount toast.
        assertTrue(ShadowToast.showedToast("请输入金额"));
        ((EditText) create.findViewById(R.id.createredpkg_money)).setText("2.00");
        ((EditText) create.findViewById(R.id.createredpkg_count)).setText("2");
        ((EditText) create.findViewById(R.id.createredpkg_greeting)).setText("新年快乐");
        create.findViewById(R.id.createredpkg_send).performClick();
        AppRunner.waitFor(create::isFinishing);
        // 10.00 minus the 2.00 packet leaves 8.00.
        assertEquals(new BigDecimal("8.00"), wallet(1));

        AppRunner.idle();
        // The bubble title is user 1's nickname followed by the packet suffix, and its parent
        // holds the greeting and type views.
        TextView title = ImUsers.text(root, "Lin Yi的红包");
        View bubble = (View) title.getParent();
        assertEquals("新年快乐", ((TextView) bubble.findViewById(R.id.red_pkg_content)).getText().toString());
        assertEquals("普通红包", ((TextView) bubble.findViewById(R.id.red_pkg_type)).getText().toString());

        bubble.performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The long-press menu on one's own packet has two items. Item 1 recalls the packet,
        // replacing the bubble with the recall notice.
        assertEquals(2, shadowOf(menu).getItems().length);
        shadowOf(menu).clickOnItem(1);
        AppRunner.idle();
        assertNull(ImUsers.text(root, "Lin Yi的红包"));
        assertNotNull(ImUsers.text(root, "你撤回了一条消息"));
    }

    @Test
    public void aSenderWithoutAPictureSendsTwoPacketsThatBothOpen() throws Exception {
        setWallet(1, "12.00");
        Activity chat = groupChat();
        View root = chat.getWindow().getDecorView();
        // The text search is limited to the input extension so "+" and the plugin label are looked
        // up only there.
        RongExtension input = ImTest.find(root, RongExtension.class);
        String[] greetings = {"第一个", "第二个"};
        for (String greeting : greetings) {
            ImUsers.text(input, "+").performClick();
            ImUsers.text(input, "普通红包").performClick();
            Activity create = app.next(chat);
            ((EditText) create.findViewById(R.id.createredpkg_money)).setText("6.00");
            ((EditText) create.findViewById(R.id.createredpkg_count)).setText("2");
            ((EditText) create.findViewById(R.id.createredpkg_greeting)).setText(greeting);
            create.findViewById(R.id.createredpkg_send).performClick();
            AppRunner.waitFor(create::isFinishing);
        }
        AppRunner.idle();
        for (String greeting : greetings) {
            ((View) ImUsers.text(root, greeting).getParent()).performClick();
            // Each tap on a bubble must show a ResultDialog before its open button can be pressed.
            AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.widget_result_open).performClick();
            AppRunner.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
            assertEquals(RedpkgGetDetailActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        }
        // 12.00 is paid out for two 6.00 packets, and the balance ends at 6.00. Opening both
        // therefore credits 6.00 in total.
        assertEquals(new BigDecimal("6.00"), wallet(1));
    }

    @Test
    public void aShopPacketCarriesTheChosenAdvert() throws Exception {
        setWallet(1, "10.00");
        Activity chat = groupChat();
        // The extension module lists only the common packet's plugin, so no button of the chat
        // shows the shop packet's: its plugin is tapped as the extension would tap it.
        Fragment conversation = ((FragmentActivity) chat).getSupportFragmentManager().findFragmentById(android.R.id.widget_frame);
        ShopRedPacketPlugin.getInstance().onClick(conversation, ImTest.find(chat.getWindow().getDecorView(), RongExtension.class));
        Activity create = app.next(chat);
        create.findViewById(R.id.createredpkg_advert).performClick();
        // Peeked, not consumed, so the same intent can carry the chosen advert back through
        // receiveResult with code 20.
        Intent choosing = shadowOf(create).peekNextStartedActivity();
        Activity choose = app.next(create);
        final ListView adverts = (ListView) choose.findViewById(R.id.choseadvert_listview);
        AppRunner.waitFor(() -> adverts.getAdapter() != null);
        adverts.performItemClick(adverts.getAdapter().getView(0, null, adverts), 0, 0);
        assertEquals(20, shadowOf(choose).getResultCode());
        shadowOf(create).receiveResult(choosing, 20, shadowOf(choose).getResultIntent());
        // After the result arrives, the advert button shows the chosen advert's title.
        assertEquals("林一小店开业", text(create, R.id.createredpkg_advert));

        ((EditText) create.findViewById(R.id.createredpkg_money)).setText("1.00");
        create.findViewById(R.id.createredpkg_send).performClick();
        AppRunner.waitFor(create::isFinishing);
        AppRunner.idle();
        View bubble = (View) ImUsers.text(chat.getWindow().getDecorView(), "林一小店开业").getParent();
        // A packet that carries an advert shows the advert title in its bubble and the
        // public-benefit type label.
        assertEquals("邻邻公益红包", ((TextView) bubble.findViewById(R.id.red_pkg_type)).getText().toString());
    }

    @Test
    public void aPacketNeedsMoneyInTheWallet() throws Exception {
        setWallet(1, "1.00");
        Activity chat = groupChat();
        ImUsers.text(chat.getWindow().getDecorView(), "+").performClick();
        ImUsers.text(chat.getWindow().getDecorView(), "普通红包").performClick();
        Activity create = app.next(chat);
        ((EditText) create.findViewById(R.id.createredpkg_money)).setText("2.00");
        create.findViewById(R.id.createredpkg_send).performClick();
        // 2.00 exceeds the 1.00 balance, so the insufficient-balance toast shows, the screen stays
        // open and the wallet is unchanged.
        AppRunner.waitFor(() -> ShadowToast.showedToast("余额不足"));
        assertFalse(create.isFinishing());
        assertEquals(new BigDecimal("1.00"), wallet(1));
    }

    @Test
    public void openingAPacketTakesAShareAndShowsWhoGotIt() throws Exception {
        setWallet(1, "0.00");
        Activity chat = groupChat();
        deliverPacket("RP100");
        View root = chat.getWindow().getDecorView();
        View bubble = (View) ImUsers.text(root, "Zhang San的红包").getParent();

        bubble.performLongClick();
        // An incoming packet's long-press menu has one item, against two for one's own packet.
        assertEquals(1, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);

        bubble.performClick();
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Zhang San", ((TextView) result.findViewById(R.id.widget_result_title)).getText().toString());
        result.findViewById(R.id.widget_result_open).performClick();
        AppRunner.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertFalse(result.isShowing());
        // Opening the packet takes a 0.50 share, raising the balance from 0.00 to 0.50, and closes
        // the result dialog.
        assertEquals(new BigDecimal("0.50"), wallet(1));

        Activity detail = app.next(chat);
        assertTrue(detail instanceof RedpkgGetDetailActivity);
        AppRunner.waitFor(() -> ((ListView) detail.findViewById(R.id.redpkggetdetail_listview)).getAdapter() != null);
        assertEquals("Zhang San的红包", text(detail, R.id.redpkggetdetail_owner));
        assertEquals("恭喜发财，大吉大利", text(detail, R.id.redpkggetdetail_title));
        assertEquals("0.50元", text(detail, R.id.redpkggetdetail_money));
        // One of the packet's two shares has been taken.
        assertEquals("1/2", text(detail, R.id.redpkggetdetail_count));
        ListView receivers = (ListView) detail.findViewById(R.id.redpkggetdetail_listview);
        View row = receivers.getAdapter().getView(0, null, receivers);
        assertEquals("Lin Yi", ((TextView) row.findViewById(R.id.item_redpkggetdetail_name)).getText().toString());
        assertEquals("0.50元", ((TextView) row.findViewById(R.id.item_redpkggetdetail_money)).getText().toString());

        // Tapping an already-opened packet goes straight to the detail screen and pays nothing
        // more.
        bubble.performClick();
        AppRunner.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertEquals(RedpkgGetDetailActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new BigDecimal("0.50"), wallet(1));
    }

    @Test
    public void aPacketThatCannotBeOpenedSaysWhy() throws Exception {
        Activity chat = groupChat();
        deliverPacket("RP404");
        ((View) ImUsers.text(chat.getWindow().getDecorView(), "Zhang San的红包").getParent()).performClick();
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        // RP404 does not exist on the test server, so the dialog shows the server's error text and
        // hides the open button.
        assertEquals("no such red packet: RP404", ((TextView) result.findViewById(R.id.widget_result_message)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.widget_result_open).getVisibility());
    }

    /** Zhang San's packet reaches group 1001 through the IM server. */
    private static void deliverPacket(String id) {
        RedPackageMessege packet = RedPackageMessege.obtain(id, "3", "恭喜发财，大吉大利", "Zhang San的红包");
        packet.setUserInfo(new UserInfo("2", "Zhang San", null));
        // Uses the red-packet object name, so the client decodes the payload as RedPackageMessege.
        // Idling lets the chat show the bubble before the caller searches for it.
        RongIMClient.getInstance().receive(Conversation.ConversationType.GROUP, "1001", "2", "EHUU:redpackMsg", packet.encode());
        AppRunner.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first myWallets record whose customerId matches, or null if there is none.
     */
    private JsonObject walletOf(int id) {
        for (JsonElement element : app.server.state().section("myWallets")) {
            if (element.getAsJsonObject().get("customerId").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private BigDecimal wallet(int id) {
        JsonObject wallet = walletOf(id);
        // A missing wallet reads as zero. setScale(2) makes 8 compare equal to 8.00, but it throws
        // ArithmeticException if the stored amount has more than two decimals.
        return wallet == null ? BigDecimal.ZERO : wallet.get("walletAmount").getAsBigDecimal().setScale(2);
    }

    private void setWallet(int id, String amount) {
        JsonObject wallet = walletOf(id);
        // Creates the record if it is missing, so a test can set a balance for a user without a
        // wallet.
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("customerId", id);
            app.server.state().section("myWallets").add(wallet);
        }
        wallet.addProperty("walletAmount", new BigDecimal(amount));
    }
}
