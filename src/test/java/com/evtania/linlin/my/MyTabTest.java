/*
 * Robolectric tests of the my tab on the home screen, each run against a fresh AppRunner and its
 * in-process server. Each test signs in through MyUsers, or stays signed out with user 0, and then
 * drives the tab. It changes the server's state objects (users, wallets, shop pages) and reads
 * them back to check what the screen shows. Loads are asynchronous, so steps wait on a condition
 * with AppRunner.waitFor rather than a single idle. The loads/bothLoadsShown pair must wrap the
 * route before myTab is called, or the first answers go uncounted.
 */
package com.evtania.linlin.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.UserCache;
import com.evtania.linlin.stub.Route;
import com.evtania.linlin.ui.activity.LoginActivity;
import com.evtania.linlin.ui.activity.PersonInfoActivity;
import com.evtania.linlin.ui.activity.QrCodeInfoActivity;
import com.evtania.linlin.ui.activity.RealNameAuthActivity;
import com.evtania.linlin.ui.activity.RegisterActivity;
import com.evtania.linlin.ui.activity.SystemSettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static com.evtania.linlin.my.MyUsers.click;
import static com.evtania.linlin.my.MyUsers.text;
import static com.evtania.linlin.my.MyUsers.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void theHeaderFollowsTheSignedInUser() throws Exception {
        // User 0 means no login happens, so the header shows the guest layout and the grid has 4
        // cells.
        Activity home = MyUsers.myTab(app, 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_login_ll).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.my_info).getVisibility());
        assertFalse(home.findViewById(R.id.my_swiperefresh).isEnabled());
        assertEquals(4, ((GridView) home.findViewById(R.id.my_gridview)).getAdapter().getCount());

        // An empty nickname makes the header fall back to the phone number; being a shop employee
        // adds a fifth grid cell.
        app.server.state().user(2).nickName = "";
        app.server.state().user(2).isShopEmployee = true;
        // Logging in on top of the already open home makes the tab redraw for user 2 without
        // reopening it.
        MyUsers.logIn(app, home, 2);
        AppRunner.idle();
        assertEquals(View.GONE, home.findViewById(R.id.my_login_ll).getVisibility());
        assertEquals("13800000002", text(home, R.id.my_nick_name));
        assertEquals("邻邻号：2", text(home, R.id.my_account));
        assertTrue(home.findViewById(R.id.my_swiperefresh).isEnabled());
        assertEquals(5, ((GridView) home.findViewById(R.id.my_gridview)).getAdapter().getCount());
    }

    @Test
    public void theDashboardLoadsAndRefreshes() throws Exception {
        // Wraps the shop-page route before the tab opens, so both loads after login are counted.
        AtomicInteger loads = loads(app);
        final Activity home = MyUsers.myTab(app, 2);
        bothLoadsShown(loads);
        assertEquals("500.00", text(home, R.id.my_wallet_balance));
        assertEquals("200.00", text(home, R.id.my_service_fee));
        assertEquals(1, (int) ReflectionHelpers.getField(home.findViewById(R.id.my_refunding), "bubbleCount"));
        assertEquals(0, (int) ReflectionHelpers.getField(home.findViewById(R.id.my_delivery), "bubbleCount"));
        assertEquals("店铺管理", text(home, R.id.my_store));
        assertEquals("86", text(home, R.id.my_store_commodity_count));
        assertEquals("经营管理", text(home, R.id.my_business));
        assertEquals("1234.5", text(home, R.id.my_business_monthly_income));
        assertEquals(View.GONE, home.findViewById(R.id.home_my_dot).getVisibility());

        // Editing the server's wallet object and refreshing proves the balance comes from a new
        // request, not a cached value: 600 becomes "600.00".
        wallet(app, 2).addProperty("walletAmount", 600);
        pullToRefresh(home);
        AppRunner.waitFor(() -> "600.00".equals(text(home, R.id.my_wallet_balance)));
        // Gives the refresh's delayed steps time to run before checking that the spinner has
        // stopped.
        AppRunner.idleFor(1000);
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.my_swiperefresh)).isRefreshing());

        wallet(app, 2).addProperty("walletAmount", 700);
        // Leaving the tab and coming back also reloads it, shown by 700 appearing as "700.00"
        // without a pull.
        click(home, R.id.home_tab_business);
        click(home, R.id.home_tab_my);
        AppRunner.waitFor(() -> "700.00".equals(text(home, R.id.my_wallet_balance)));
    }

    @Test
    public void aFailedRefreshToastsAndStopsTheSpinner() throws Exception {
        AtomicInteger loads = loads(app);
        final Activity home = MyUsers.myTab(app, 2);
        bothLoadsShown(loads);
        assertEquals("500.00", text(home, R.id.my_wallet_balance));
        // Dropping the session cookies makes the refresh request fail. The expected result is a
        // toast, with the spinner still stopped after the wait.
        UserCache.resetCookies(home);
        pullToRefresh(home);
        AppRunner.waitFor(() -> ShadowToast.showedToast("please log in first"));
        AppRunner.idleFor(1000);
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.my_swiperefresh)).isRefreshing());
    }

    @Test
    public void todaysSubsidyShowsItsAmountAndClearsTheDots() throws Exception {
        AtomicInteger loads = loads(app);
        final Activity home = MyUsers.myTab(app, 1);
        bothLoadsShown(loads);
        // User 1 has an unclaimed subsidy, shown both by the tab's dot and by the tips badge on
        // grid cell 1.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_my_dot).getVisibility());
        View tips = gridCell(home, 1).findViewById(R.id.item_my_gv_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());

        // Claiming shows the amount in a dialog and clears both marks. The wallet's
        // leftRebateAmount is expected to go from 10 to 12.35, which is 10 plus the 2.35 shown.
        click(tips);
        AppRunner.waitFor(() -> home.findViewById(R.id.home_my_dot).getVisibility() == View.GONE);
        assertEquals("2.35元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_message)).getText().toString());
        // gridCell builds a fresh cell from the adapter, so this reads the adapter's state after
        // the claim rather than the view drawn before it.
        assertEquals(View.GONE, gridCell(home, 1).findViewById(R.id.item_my_gv_tips).getVisibility());
        assertEquals("12.35", wallet(app, 1).get("leftRebateAmount").getAsString());
    }

    @Test
    public void signedOutTheControlsAskToLogIn() throws Exception {
        Activity home = MyUsers.myTab(app, 0);
        click(home, R.id.my_register);
        // Registering needs no login, so it opens its screen directly.
        assertEquals(RegisterActivity.class.getName(), next(home).getComponent().getClassName());

        // As a guest the QR control shows a dialog instead of the card. Its right button opens
        // login and must also dismiss the dialog.
        click(home, R.id.my_qr_code);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        click(login.findViewById(R.id.widget_dialog_right));
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        assertFalse(login.isShowing());
    }

    @Test
    public void signedInTheControlsOpenTheirScreensAndPages() throws Exception {
        final Activity home = MyUsers.myTab(app, 2);
        // The business label appears only once the shop data has loaded, so the hybrid pages below
        // get their shopCode and monthlyRevenue values.
        AppRunner.waitFor(() -> "经营管理".equals(text(home, R.id.my_business)));
        assertPage(home, R.id.my_allorder, "order-list?type=ALL");
        assertPage(home, R.id.my_refunding_ll, "order-list?type=REFUNDING");
        assertPage(home, R.id.manage_my_wallet_rl, "wallet?isAudit=0&openStore=true");
        assertPage(home, R.id.my_store_rl, "shopmanage");
        assertPage(home, R.id.my_store_commodity_count_ll, "shop/productlist");
        assertPage(home, R.id.my_business, "distributorManage?shopCode=8801&monthlyRevenue=1234.5");
        assertPage(home, R.id.my_cooperative_rl, "join");
        assertPage(home, R.id.my_help_rl, "usercenter/cms");
        assertScreen(home, R.id.my_info, PersonInfoActivity.class);
        assertScreen(home, R.id.my_system_settings_rl, SystemSettingActivity.class);

        GridView grid = (GridView) home.findViewById(R.id.my_gridview);
        // performItemClick stands in for a tap on a grid cell. Position 0 opens the real-name
        // screen, and position 3 opens the favorites page for customer 2.
        grid.performItemClick(gridCell(home, 0), 0, 0);
        assertEquals(RealNameAuthActivity.class.getName(), next(home).getComponent().getClassName());
        grid.performItemClick(gridCell(home, 3), 3, 3);
        assertEquals("http://api.shop.example/#favorite?type=2&customerId=2", next(home).getStringExtra("url"));
    }

    @Test
    public void theShopRowFollowsTheShopsStatus() throws Exception {
        final Activity home = MyUsers.myTab(app, 2);
        AppRunner.waitFor(() -> "店铺管理".equals(text(home, R.id.my_store)));
        // The first myShopPages entry is user 2's shop page. Changing its status fields and
        // refreshing changes what the store row shows and does.
        JsonObject page = app.server.state().section("myShopPages").get(0).getAsJsonObject();

        // status "1" is checked first because, as the next steps show, auditStatus only matters
        // once status is back to "0".
        page.addProperty("status", "1");
        refreshUntil(home, "店铺已冻结");
        click(home, R.id.my_store_rl);
        assertTrue(ShadowToast.showedToast("店铺已冻结"));

        page.addProperty("status", "0");
        page.addProperty("auditStatus", "1");
        refreshUntil(home, "资质审核中");
        click(home, R.id.my_store_rl);
        assertTrue(ShadowToast.showedToast("资质审核中"));

        page.addProperty("auditStatus", "2");
        refreshUntil(home, "资质审核未通过");
        click(home, R.id.my_store_rl);
        // The audit-failed state asks in a dialog first; its right button opens the shop auth
        // page.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right).performClick();
        assertEquals("http://api.shop.example/#shop/auth", next(home).getStringExtra("url"));

        // An employee login overrides the shop states above: the row only toasts and opens
        // nothing.
        app.server.state().user(2).isShopEmployee = true;
        MyUsers.logIn(app, home, 2);
        AppRunner.idle();
        click(home, R.id.my_store_rl);
        assertTrue(ShadowToast.showedToast("店员不能开店"));
    }

    @Test
    public void myQrCardEncodesMyCardAndSavesIt() throws Exception {
        Activity home = MyUsers.myTab(app, 1);
        click(home, R.id.my_qr_code);
        final Activity card = app.next(home);
        assertTrue(card instanceof QrCodeInfoActivity);
        assertEquals("Lin Yi", text(card, R.id.qrcodeinfo_name));
        // The card's QR bitmap is decoded back to text, so this checks the encoded JSON payload
        // (type 1, customer 1), not only that an image is shown.
        assertEquals("http://api.shop.example/#/account/scanregist?data={\"type\":1,\"customerId\":1}",
                MyUsers.qrText(card));

        click(card, R.id.qrcodeinfo_save);
        File dir = new File(Environment.getExternalStorageDirectory(), "demoapp");
        assertTrue(ShadowToast.showedToast("图片已保存至" + Environment.getExternalStorageDirectory() + "/demoapp/目录下"));
        // Saving is expected to write exactly one image into the demoapp folder of external
        // storage and toast that folder's path.
        assertEquals(1, dir.listFiles().length);
    }


    private void refreshUntil(final Activity home, final String storeText) throws Exception {
        pullToRefresh(home);
        // Waits on the store text itself, since the refreshed answer arrives asynchronously.
        AppRunner.waitFor(() -> storeText.equals(text(home, R.id.my_store)));
    }

    private static void pullToRefresh(Activity home) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.my_swiperefresh);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // private listener is read by reflection and invoked, as a real pull would do.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    /** Counts the tab's loads the server has answered: the shop page is each load's last request. */
    private static AtomicInteger loads(AppRunner app) {
        // Keeps the route already registered under "GET shop/get-shoppagedata", so the wrapper can
        // delegate to it and answers stay unchanged.
        final Route shopPage = ReflectionHelpers.<Map<String, Route>>getField(app.server, "routes")
                .get("GET shop/get-shoppagedata");
        final AtomicInteger loads = new AtomicInteger();
        // Re-registering the same path replaces the route with a counting wrapper; every request
        // still gets the original handler's response.
        app.server.get("shop/get-shoppagedata", request -> {
            loads.incrementAndGet();
            return shopPage.handle(request);
        });
        return loads;
    }

    /**
     * The tab loads twice after a login (the login's refresh and the first visit). Waiting for the
     * second to be shown keeps its answer from landing after a later step's.
     */
    private static void bothLoadsShown(AtomicInteger loads) throws Exception {
        // At least 2, not exactly 2, so an extra load cannot make the wait hang.
        AppRunner.waitFor(() -> loads.get() >= 2);
        AppRunner.settle(300);
    }

    private static View gridCell(Activity home, int position) {
        GridView grid = (GridView) home.findViewById(R.id.my_gridview);
        // A null convertView makes the adapter inflate a new cell for the position. The result is
        // not the cell attached to the grid.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static void assertPage(Activity home, int id, String route) {
        click(home, id);
        Intent intent = next(home);
        // Every hybrid page opens in the same browser activity; only the url extra tells them
        // apart, as the fixed host plus "#" plus the route.
        assertEquals("com.evtania.linlin.hybrid.CommBrowserActivity", intent.getComponent().getClassName());
        assertEquals("http://api.shop.example/#" + route, intent.getStringExtra("url"));
    }

    private static void assertScreen(Activity home, int id, Class<?> screen) {
        click(home, id);
        assertEquals(screen.getName(), next(home).getComponent().getClassName());
    }

    /**
     * Takes the started intent off Robolectric's queue, so each call sees the next screen opened
     * after the previous check.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
