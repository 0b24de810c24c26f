/*
 * Robolectric tests for a medicine shop's page and a business store's page. Shop pages open
 * through shop(...), which places the phone so a chosen shop is nearest, waits for the medicine
 * tab to name it, applies an optional edit to app.server's state and then taps through. Store
 * pages open from the first row of the business tab. setUp resets the phone to Fuzhou and collects
 * every String posted on RxBus into events, which toggle checks after a follow. Tests edit the
 * shops, vendors, stores and shopFollows sections to force error views, retries and follow counts.
 */
package com.evtania.linlin.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.ui.activity.BusinessQualificationActivity;
import com.evtania.linlin.ui.activity.QrCodeInfoActivity;
import com.evtania.linlin.ui.activity.StoreDetailActivity;
import com.evtania.linlin.util.RxBus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.evtania.linlin.business.Steps.next;
import static com.evtania.linlin.business.Steps.tap;
import static com.evtania.linlin.business.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shops and stores are found from fixes named through the geocoder shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRunner.CityGeocoder.class)
public class ShopAndStoreTest {

    private final AppRunner app = new AppRunner();
    /**
     * Filled by the RxBus subscription made in setUp.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Steps.inFuzhou();
        // This subscribes after inFuzhou, so it survives the clearing of earlier subscriptions.
        RxBus.subscribe(this, String.class, events::add);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * A medicine shop's page, from the medicine tab's nearest shop (its index showing indexName)
     * with the phone at a point; then, before the tap, the server changes as told.
     */
    private Activity shop(double latitude, double longitude, String indexName, Runnable change) throws Exception {
        // Home starts without a fix, so the point given below decides the nearest shop.
        Activity home = app.home();
        Steps.fix(latitude, longitude);
        tap(home, R.id.home_tab_medicine);
        View page = null;
        // Fragment 1 hosts the medicine tab's child pages; the loop keeps the view of the child
        // whose type argument is MEDICINE.
        for (Fragment child : ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(1)
                .getChildFragmentManager().getFragments()) {
            page = "MEDICINE".equals(child.getArguments().getString("type")) ? child.getView() : page;
        }
        TextView name = (TextView) page.findViewById(R.id.medicine_shop_name);
        View detail = page.findViewById(R.id.medicine_shop_detail);
        // The index must name the expected shop before the page is opened.
        AppRunner.waitFor(() -> name.getText().toString().equals(indexName));
        // The edit runs after the index shows but before the tap, so the page loads against the
        // changed server.
        change.run();
        // The tap does nothing until the nearest shop has come (a cached index may show first).
        AppRunner.waitFor(() -> detail.performClick() & shadowOf(home).peekNextStartedActivity() != null);
        return app.next(home);
    }

    /** The page of a shop the server has, once it shows. */
    private Activity shop(double latitude, double longitude, String indexName, String name) throws Exception {
        // No server change.
        Activity shop = shop(latitude, longitude, indexName, () -> { });
        AppRunner.waitFor(() -> text(shop, R.id.shopdetail_name).equals(name));
        return shop;
    }

    /** Shop 1's page, the nearest pharmacy to the middle of Fuzhou. */
    private Activity shop1() throws Exception {
        // These coordinates make shop 1 the nearest.
        return shop(26.086, 119.297, "邻林大药房", "邻林大药房");
    }

    @Test
    public void aShopPageShowsTheShop() throws Exception {
        Activity shop = shop1();
        assertEquals("128", text(shop, R.id.shopdetail_drug_num));
        assertEquals("98%", text(shop, R.id.shopdetail_favorable_rate));
        assertEquals("08:30~21:30", text(shop, R.id.shopdetail_shophours));
        // The page indents the introduction with four spaces.
        assertEquals("    社区药房，医保定点。", text(shop, R.id.shopdetail_introduce));
        // The tag count matches the three tip views below.
        assertEquals("(3)", text(shop, R.id.shopdetail_tags));
        assertEquals(3, ((ViewGroup) shop.findViewById(R.id.shopdetail_tips)).getChildCount());
        assertEquals("4.9分", text(shop, R.id.shopdetail_grade_fraction));
        assertEquals(2, ((ListView) shop.findViewById(R.id.shopdetail_listview)).getAdapter().getCount());
        assertEquals(2, ((ExpandableListView) shop.findViewById(R.id.shopdetail_exlistview))
                .getExpandableListAdapter().getChildrenCount(0));

        // Bus subscriptions and GPS are reset before a second home is opened.
        Steps.inFuzhou();
        // From this point another pharmacy is nearest; it has no hours, which show as 未知, and no
        // tags.
        Activity other = shop(26.041, 119.318, "仓山健康药店", "仓山健康药店");
        assertEquals("未知", text(other, R.id.shopdetail_shophours));
        assertEquals(View.VISIBLE, other.findViewById(R.id.shopdetail_no_tags).getVisibility());
    }

    @Test
    public void anUnknownShopOffersARetry() throws Exception {
        // Shop 9, far north, is on the medicine tab but has gone from the server when its page opens.
        JsonObject copy = app.server.state().section("shops").get(0).getAsJsonObject().deepCopy();
        // Shop 9 copies shop 0 with a northern yPoint, and a copied vendor is tied to it, so the
        // medicine tab finds it nearest at 26.3.
        copy.addProperty("id", 9);
        copy.addProperty("shopName", "闽侯邻林药房");
        copy.addProperty("yPoint", 26.3);
        JsonObject vendor = app.server.state().section("vendors").get(1).getAsJsonObject().deepCopy();
        vendor.addProperty("shopCode", 9);
        app.server.state().section("shops").add(copy);
        app.server.state().section("vendors").add(vendor);
        // The shop is removed only once its index shows, so the page opens for a shop the server
        // no longer has.
        Activity shop = shop(26.3, 119.301, "闽侯邻林药房", () -> app.server.state().section("shops").remove(copy));
        View error = Steps.errorOver(shop.findViewById(R.id.shopdetail_view));
        AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // Re-adding the shop lets the retry succeed.
        app.server.state().section("shops").add(copy);
        error.performClick();
        AppRunner.waitFor(() -> text(shop, R.id.shopdetail_name).equals("闽侯邻林药房"));
    }

    @Test
    public void followingAShopNeedsALoginAndTogglesTheIcon() throws Exception {
        // The seed's follow of shop 1 by user 1 is removed, so following starts from zero.
        app.server.state().section("shopFollows").remove(0); // the seed's user 1 follows shop 1
        Activity guest = shop1();
        tap(guest, R.id.base_title_right_icon);
        // A guest's tap on the follow icon asks for login.
        Steps.logInByDialog(app, guest);
        // The page is opened again so it loads as user 1.
        Activity shop = shop1();
        // shopType 0 marks shops; stores use 1.
        toggle(shop, 0);
    }

    /** The right icon follows (collects) shop or store 1, then unfollows; the stand-in keeps it per user. */
    private void toggle(Activity page, int shopType) throws Exception {
        tap(page, R.id.base_title_right_icon);
        AppRunner.waitFor(() -> ShadowToast.showedToast("关注成功"));
        // A follow posts refresh.attention on the bus.
        assertTrue(events.contains("refresh.attention"));
        assertEquals(1, follows(shopType));
        tap(page, R.id.base_title_right_icon);
        AppRunner.waitFor(() -> ShadowToast.showedToast("已取消关注"));
        assertEquals(0, follows(shopType));
    }

    /**
     * Counts entries for user 1 and id 1 of this type; toggle expects 1 and then 0, so an unfollow
     * removes the entry.
     */
    private int follows(int shopType) {
        int count = 0;
        JsonArray all = app.server.state().section("shopFollows");
        for (int i = 0; i < all.size(); i++) {
            JsonObject follow = all.get(i).getAsJsonObject();
            count += follow.get("userId").getAsInt() == 1 && follow.get("shopType").getAsInt() == shopType
                    && follow.get("id").getAsInt() == 1 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theShopsControlsOpenTheirPagesAndScreens() throws Exception {
        // Logging in first lets the controls that need a user open directly.
        Steps.logInFrom(app, app.home());
        Activity shop = shop1();
        tap(shop, R.id.shopdetail_subsidy_drug);
        assertEquals("http://api.shop.example/#allproducts?shopCode=1&rebate=1", next(shop).getStringExtra("url"));
        tap(shop, R.id.shopdetail_grade_rl);
        assertEquals("http://api.shop.example/#shopdetail/1/commit", next(shop).getStringExtra("url"));
        tap(shop, R.id.shopdetail_phone_rl);
        // The phone row asks in a dialog; its right button dials the shop's number.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right).performClick();
        assertEquals("tel:0591-87654321", next(shop).getDataString());
        tap(shop, R.id.shopdetail_address_rl);
        assertTrue(next(shop).hasExtra("location"));

        tap(shop, R.id.base_title_right_icon2);
        Intent card = next(shop);
        assertEquals(QrCodeInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("shop", card.getStringExtra("type"));
        // The card's JSON data carries shopId as the string "1".
        assertEquals("1", new JSONObject(card.getStringExtra("data")).getString("shopId"));

        ExpandableListView employees = (ExpandableListView) shop.findViewById(R.id.shopdetail_exlistview);
        // Group 0 child 1 is an employee whose chat button starts a chat with target 3.
        employees.getExpandableListAdapter().getChildView(0, 1, true, null, employees)
                .findViewById(R.id.item_employees_child_chat).performClick();
        assertEquals("3", next(shop).getStringExtra("targetId"));

        tap(shop, R.id.shopdetail_competence_rl);
        Activity pictures = app.next(shop);
        assertTrue(pictures instanceof BusinessQualificationActivity);
        // Four qualification pictures are listed.
        assertEquals(4, ((ListView) pictures.findViewById(R.id.business_qualification_list)).getAdapter().getCount());
    }

    /** A store's page, from the first row of the business tab. */
    private Activity store() throws Exception {
        Activity home = Steps.home(app);
        Steps.tapRow(home, R.id.business_store_recycleview, 0);
        Activity store = app.next(home);
        assertTrue(store instanceof StoreDetailActivity);
        // The wait uses the first seed store's name.
        AppRunner.waitFor(() -> text(store, R.id.storedetail_name).equals("闽江火锅"));
        return store;
    }

    @Test
    public void aStorePageShowsTheStore() throws Exception {
        Activity store = store();
        assertEquals("闽江火锅", text(store, R.id.base_title_text));
        assertEquals("福州市鼓楼路10号", text(store, R.id.storedetail_address));
        assertEquals("补贴店", text(store, R.id.storedetail_rebate_tv));
        assertEquals(View.VISIBLE, store.findViewById(R.id.storedetail_recommend_tag).getVisibility());
        // The rating is compared with a tolerance of 0.01.
        assertEquals(4.8f, ((RatingBar) store.findViewById(R.id.storedetail_ratebar)).getRating(), 0.01);
        assertEquals(View.VISIBLE, store.findViewById(R.id.storedetail_banner).getVisibility());
        assertEquals(View.VISIBLE, store.findViewById(R.id.storedetail_bottom).getVisibility());
    }

    @Test
    public void anUnknownStoreOffersARetry() throws Exception {
        // The first row's store has gone from the server when its page opens.
        Activity home = Steps.home(app);
        // The row is already on screen, so tapping it still opens a page whose store is gone.
        JsonObject gone = app.server.state().section("stores").remove(0).getAsJsonObject();
        Steps.tapRow(home, R.id.business_store_recycleview, 0);
        Activity store = app.next(home);
        View error = Steps.errorOver(store.findViewById(R.id.storedetail_content));
        AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The store is added back at the end of the section, which is enough for the retry to find
        // it.
        app.server.state().section("stores").add(gone);
        error.performClick();
        AppRunner.waitFor(() -> text(store, R.id.storedetail_name).equals("闽江火锅"));
    }

    @Test
    public void collectingAStoreNeedsALoginAndTogglesTheIcon() throws Exception {
        Activity guest = store();
        tap(guest, R.id.base_title_right_icon);
        Steps.logInByDialog(app, guest);
        // store() opens home again after login, and 1 is the store follow type.
        toggle(store(), 1);
    }

    @Test
    public void navigationCallAndScanLeaveTheStore() throws Exception {
        Activity store = store();
        chooseMap(store, "高德地图");
        // With no map app installed, each choice opens a web page.
        assertEquals("http://mobile.amap.com/", next(store).getDataString());
        chooseMap(store, "百度地图");
        assertEquals("http://map.baidu.com/", next(store).getDataString());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing the package com.autonavi.minimap makes that choice launch the app with the
        // store's coordinates and encoded address.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        chooseMap(store, "高德地图");
        assertTrue(next(store).getDataString().contains("&dlat=26.085&dlon=119.296&dname=" + Uri.encode("福州市鼓楼路10号")));

        tap(store, R.id.storedetail_contact);
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right).performClick();
        // The contact button asks in a dialog before dialing.
        assertEquals("tel:0591-88000001", next(store).getDataString());
        tap(store, R.id.storedetail_scan);
        Steps.logInByDialog(app, store);
        tap(store, R.id.storedetail_scan);
        assertEquals("scan.business", next(store).getStringExtra("scan.type"));
    }

    /** Taps a row of the map chooser (an action sheet). */
    private static void chooseMap(Activity store, String name) {
        tap(store, R.id.storedetail_navigation);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's rows are the children of the first view under the content frame, matched by
        // their text.
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        // Idling lets the chosen row start its activity.
        AppRunner.idle();
    }
}
