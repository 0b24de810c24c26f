/*
 * Tests the reservation cart and the booking flow against server state seeded for each test.
 * fillTheCart adds three cart lines for customer 1, two at shop 1 and one at shop 2, and
 * setBalance and setAuthStatus change the wallet and real-name records before a screen loads them.
 * cartTab signs in and waits for the two shop groups, and confirmScreen builds on it to reach the
 * confirm screen. The booking tests then read the appointments and cartItems sections to see what
 * the app sent. The last test reserves through the product web page's JavaScript interface instead
 * of the cart.
 */
package com.evtania.linlin.medicine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.ShopCartBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.hybrid.CommBrowserActivity;
import com.evtania.linlin.hybrid.JsInterface;
import com.evtania.linlin.ui.activity.ConfirmReservationActivity;
import com.evtania.linlin.ui.activity.ConfirmReservationFromH5Activity;
import com.evtania.linlin.ui.activity.RealNameAuthActivity;
import com.evtania.linlin.util.RxBus;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.evtania.linlin.medicine.Steps.started;
import static com.evtania.linlin.medicine.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reservations: the cart on the home tab and in the reservation list, confirming, and booking the
 * appointment.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    /**
     * Each test gets its own harness and therefore its own server state, which fillTheCart seeds
     * afresh.
     */
    private final AppRunner app = new AppRunner();

    /** User 1's cart: two lines at the pharmacy, one at the other shop. */
    @Before
    public void fillTheCart() {
        // The order matters: cart().get(0) is this line, with count 2, and the uuid extra lists
        // the lines in this order.
        addToCart(1, "6901234567001", 2);
        addToCart(1, "6901234567002", 1);
        addToCart(2, "6901234567004", 1);
    }

    /**
     * Every line belongs to customer 1, the user that Steps.logIn(app, home) is expected to sign
     * in.
     */
    private void addToCart(int shopCode, String barCode, int count) {
        JsonObject line = new JsonObject();
        line.addProperty("customerId", 1);
        line.addProperty("shopCode", shopCode);
        line.addProperty("barCode", barCode);
        line.addProperty("count", count);
        cart().add(line);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** User 1 signed in, home on the reservation tab with the cart loaded. */
    private View cartTab() throws Exception {
        Activity home = app.home();
        Steps.logIn(app, home);
        // The vip tab button opens the reservation tab, which is the third fragment, at index 2.
        tap(home.findViewById(R.id.home_tab_vip));
        View tab = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(2).getView();
        // Two groups means both shops have loaded, one group for each shop code in the cart.
        AppRunner.waitFor(() -> list(tab).getExpandableListAdapter().getGroupCount() == 2);
        // The extra 100 ms of idle time lets the expanded rows finish laying out before tests look
        // for them by text.
        AppRunner.idleFor(100);
        return tab;
    }

    private static ExpandableListView list(View screen) {
        return (ExpandableListView) screen.findViewById(R.id.reservation_expandablelistview);
    }

    /** Taps a view of the cart row that shows the product's name, then the list lays out again. */
    private static void tapInRow(View screen, String product, int id) {
        // findText returns the product's name view; two getParent steps reach the row that holds
        // its check box and its plus and minus buttons.
        View row = (View) AppRunner.findText(list(screen), product).getParent().getParent();
        tap(row.findViewById(id));
        AppRunner.idleFor(100);
    }

    /** User 1's balance in the stand-in's wallets. */
    private void setBalance(double amount) {
        // Updates the first wallet found for customer 1 and returns, so repeated calls never add a
        // second wallet.
        for (JsonElement seeded : app.server.state().section("myWallets")) {
            if (seeded.getAsJsonObject().get("customerId").getAsInt() == 1) {
                seeded.getAsJsonObject().addProperty("walletAmount", amount);
                return;
            }
        }
        JsonObject wallet = new JsonObject();
        wallet.addProperty("customerId", 1);
        wallet.addProperty("walletAmount", amount);
        app.server.state().section("myWallets").add(wallet);
    }

    /** User 1's real-name record in the identity area's stand-in: 2 failed, 3 passed. */
    private void setAuthStatus(int status) {
        JsonObject record = new JsonObject();
        record.addProperty("customerId", 1);
        record.addProperty("status", status);
        record.addProperty("authCount", 3);
        // Always appends a record, so each test should call this at most once.
        app.server.state().section("authRecords").add(record);
    }

    private JsonArray cart() {
        return app.server.state().section("cartItems");
    }

    /**
     * Reads a view on the tab; the Activity overload below goes through Steps.text.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return Steps.text(screen, id);
    }

    @Test
    public void theCartShowsOneExpandedGroupPerShop() throws Exception {
        View tab = cartTab();
        // Both shop groups start expanded, and group 0 is the pharmacy. Nothing is checked yet, so
        // the count reads 0.
        assertTrue(list(tab).isGroupExpanded(0) && list(tab).isGroupExpanded(1));
        assertEquals("邻林大药房", ((ShopCartBean) list(tab).getExpandableListAdapter().getGroup(0)).getShopName());
        assertEquals("已选0件", text(tab, R.id.reservation_product_total));
        assertEquals(View.GONE, tab.findViewById(R.id.reservation_no_order).getVisibility());

        // Signed out, a tab refresh clears it.
        UserManager.getInstance().saveUserInfo(null);
        // With the user cleared, the refresh empties the list at once, with no wait, and shows the
        // empty-order view.
        RxBus.post("tab.refresh");
        assertEquals(0, list(tab).getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.reservation_no_order).getVisibility());
    }

    @Test
    public void checkedItemsAndSelectAllMakeTheTotals() throws Exception {
        View tab = cartTab();
        // The checked line is the seeded one with count 2, so 2 items are selected and the total
        // is 25.00, which is 12.50 each.
        tapInRow(tab, "感冒灵颗粒", R.id.item_reservation_child_check);
        assertEquals("已选2件", text(tab, R.id.reservation_product_total));
        assertEquals("合计：¥25.00", text(tab, R.id.reservation_price_total));

        tap(tab.findViewById(R.id.reservation_allcheck));
        // Select all adds the other two lines: 2 + 1 + 1 = 4 items, for a total of 68.00.
        assertEquals("已选4件", text(tab, R.id.reservation_product_total));
        assertEquals("合计：¥68.00", text(tab, R.id.reservation_price_total));
        // Tapping the select-all label toggles it off again, so the total drops back to 0.00.
        tap(tab.findViewById(R.id.reservation_allcheck_tv));
        assertEquals("合计：¥0.00", text(tab, R.id.reservation_price_total));
    }

    @Test
    public void aChangedQuantityIsStored() throws Exception {
        View tab = cartTab();
        tapInRow(tab, "感冒灵颗粒", R.id.item_reservation_child_plus);
        // Plus raises the first cart line from 2 to 3 on the server; minus then brings it back to
        // 2.
        AppRunner.waitFor(() -> cart().get(0).getAsJsonObject().get("count").getAsInt() == 3);
        tapInRow(tab, "感冒灵颗粒", R.id.item_reservation_child_minus);
        AppRunner.waitFor(() -> cart().get(0).getAsJsonObject().get("count").getAsInt() == 2);
    }

    @Test
    public void checkedItemsAreDeleted() throws Exception {
        View tab = cartTab();
        tapInRow(tab, "布洛芬缓释胶囊", R.id.item_reservation_child_check);
        tap(tab.findViewById(R.id.reservation_delete));
        // Deleting this product removes a whole group, since it was the only line of its shop:
        // groups go from 2 to 1 and cart lines from 3 to 2.
        assertEquals(1, list(tab).getExpandableListAdapter().getGroupCount());
        AppRunner.waitFor(() -> cart().size() == 2);

        tap(tab.findViewById(R.id.reservation_allcheck));
        tap(tab.findViewById(R.id.reservation_delete));
        AppRunner.waitFor(() -> tab.findViewById(R.id.reservation_no_order).getVisibility() == View.VISIBLE);
        assertEquals(0, cart().size());
        // With the cart empty, another delete shows no_goods_del.
        tap(tab.findViewById(R.id.reservation_delete));
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.no_goods_del)));
    }

    @Test
    public void confirmingOpensTheConfirmScreenWithTheAmounts() throws Exception {
        View tab = cartTab();
        tap(tab.findViewById(R.id.reservation_confirm));
        // Confirming with nothing checked shows no_goods_reservation and opens nothing.
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.no_goods_reservation)));

        tap(tab.findViewById(R.id.reservation_allcheck));
        tap(tab.findViewById(R.id.reservation_confirm));
        Activity home = (Activity) tab.getContext();
        AppRunner.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent confirm = started(home);
        assertEquals(ConfirmReservationActivity.class.getName(), confirm.getComponent().getClassName());
        // The price is the full checked total of 68.00, and the deduction on offer is 5.00.
        assertEquals(68.0, confirm.getDoubleExtra("price", 0), 0.001);
        assertEquals(5.0, confirm.getDoubleExtra("deduction", 0), 0.001);
        assertTrue(confirm.getBooleanExtra("isDeduction", false));
        assertFalse(confirm.getBooleanExtra("isRebate", true));
        assertTrue(confirm.getBooleanExtra("isRebateDialogHint", false));
        // Each cart line appears as shopCode-barCode, joined with commas in cart order.
        assertEquals("1-6901234567001,1-6901234567002,2-6901234567004", confirm.getStringExtra("uuid"));
        // shopCarData holds one entry for each shop group, so two here.
        assertEquals(2, ((List<?>) confirm.getSerializableExtra("shopCarData")).size());
    }

    /** From the reservation tab: all checked, confirmed; the confirm screen. */
    private Activity confirmScreen() throws Exception {
        View tab = cartTab();
        tap(tab.findViewById(R.id.reservation_allcheck));
        tap(tab.findViewById(R.id.reservation_confirm));
        Activity home = (Activity) tab.getContext();
        AppRunner.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity confirm = app.next(home);
        // Waits until the deduction amount has text, meaning the confirm screen has loaded the
        // wallet and auth data.
        AppRunner.waitFor(() -> text(confirm, R.id.confirmreservation_deduction_amount).length() > 0);
        return confirm;
    }

    @Test
    public void theAppointmentIsBookedWithTheSubsidyAndTheBalance() throws Exception {
        setBalance(3.0);
        setAuthStatus(3);
        Activity confirm = confirmScreen();
        List<String> events = new ArrayList<>();
        // Collects every String event posted on RxBus from here until unregister, so the check
        // below sees exactly what the booking posted.
        RxBus.subscribe(this, String.class, events::add);
        // Authenticated: the balance (3.00) covers part of the deduction (5.00).
        assertEquals("3.00", text(confirm, R.id.confirmreservation_deduction_amount));
        assertEquals("合计：¥65.00", text(confirm, R.id.confirmreservation_total_price));

        tap(confirm.findViewById(R.id.confirmreservation_commit));
        Steps.tapInDialog(confirm.getString(R.string.confirm));
        AppRunner.waitFor(confirm::isFinishing);
        RxBus.unregister(this);
        // Only close.reservation was posted, which closes an open reservation list.
        assertEquals("[close.reservation]", events.toString());
        assertEquals("http://api.shop.example/#order-list?type=WAITDELIVERY", started(confirm).getStringExtra("url"));
        JsonObject order = app.server.state().section("appointments").get(0).getAsJsonObject();
        assertTrue(order.get("subsidised").getAsBoolean());
        // The booked appointment is marked subsidised, and the cart lines it covered are removed
        // from the server.
        assertEquals(0, cart().size());
    }

    @Test
    public void aFullSubsidyAsksAndBooksWithoutIt() throws Exception {
        // With no subsidy left at the first vendor, committing shows the subsidy-full hint, and
        // nothing is booked until the user agrees.
        app.server.state().section("vendors").get(0).getAsJsonObject().addProperty("subsidyLeft", 0);
        setAuthStatus(3);
        Activity confirm = confirmScreen();
        tap(confirm.findViewById(R.id.confirmreservation_commit));
        Steps.tapInDialog(confirm.getString(R.string.confirm));
        AppRunner.waitFor(() -> AppRunner.findText(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView(), confirm.getString(R.string.subsidy_full_content_hint)) != null);
        assertEquals(0, app.server.state().section("appointments").size());

        Steps.tapInDialog(confirm.getString(R.string.agree));
        AppRunner.waitFor(confirm::isFinishing);
        // After agreeing, the appointment is booked without the subsidy.
        assertFalse(app.server.state().section("appointments").get(0).getAsJsonObject().get("subsidised").getAsBoolean());
    }

    @Test
    public void withoutRealNameTheDeductionLinksToIt() throws Exception {
        setAuthStatus(2);
        Activity confirm = confirmScreen();
        // Status 2 shows need_auth in place of an amount, and tapping it opens real-name
        // authentication.
        assertEquals(confirm.getString(R.string.need_auth), text(confirm, R.id.confirmreservation_deduction_amount));
        tap(confirm.findViewById(R.id.confirmreservation_deduction_amount));
        assertEquals(RealNameAuthActivity.class.getName(), started(confirm).getComponent().getClassName());

        tap(confirm.findViewById(R.id.confirmreservation_commit));
        // The commit dialog also sends the user to real-name authentication, and no appointment is
        // booked.
        Steps.tapInDialog(confirm.getString(R.string.realnameauth));
        assertEquals(RealNameAuthActivity.class.getName(), started(confirm).getComponent().getClassName());
        assertEquals(0, app.server.state().section("appointments").size());
    }

    @Test
    public void oneProductIsReservedFromItsWebPage() throws Exception {
        Activity home = app.home();
        Steps.logIn(app, home);
        // The mask (third) on the nearest shop's index opens its page, which reserves two.
        View page = MedicineTest.medicinePage(home, 0).getView();
        GridView grid = (GridView) page.findViewById(R.id.medicine_gridview);
        // Waits for the three products and then idles, so that the grid's children exist for
        // getChildAt.
        AppRunner.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        AppRunner.idle();
        // Position 2 is the third product, barcode 6901234567003.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        CommBrowserActivity browser = (CommBrowserActivity) app.next(home);
        assertEquals("http://api.shop.example/#productdetail/6901234567003?shopCode=1",
                shadowOf(browser.commbrowserWebview.getmWebView()).getLastLoadedUrl());
        ((JsInterface) shadowOf(browser.commbrowserWebview.getmWebView()).getJavascriptInterface("JSInterfaceSO"))
                .confirmReservation("{\"barcode\":\"6901234567003\",\"quantity\":2,\"shopCode\":\"1\"}");
        AppRunner.idle();
        Activity confirm = app.next(browser);
        assertTrue(confirm instanceof ConfirmReservationFromH5Activity);
        AppRunner.waitFor(() -> text(confirm, R.id.confirmreservation_total_price).length() > 0);
        // The total for 2 units reads 19.80, which is 9.90 each.
        assertEquals("合计：¥19.80", text(confirm, R.id.confirmreservation_total_price));

        // This confirm screen books on commit without a confirmation dialog.
        tap(confirm.findViewById(R.id.confirmreservation_commit));
        AppRunner.waitFor(confirm::isFinishing);
        JsonObject item = app.server.state().section("appointments").get(0).getAsJsonObject()
                .getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("6901234567003", item.get("barcode").getAsString());
        assertEquals(2, item.get("quantity").getAsInt());
        // Reserving from the web page leaves the three seeded cart lines untouched.
        assertEquals(3, cart().size());
    }
}
