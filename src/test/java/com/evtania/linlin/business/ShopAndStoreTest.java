package com.evtania.linlin.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import com.evtania.linlin.ui.activity.ShopDetailActivity;
import com.evtania.linlin.ui.activity.StoreDetailActivity;
import com.evtania.linlin.util.RxBus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Steps.CityGeocoder.class)
public class ShopAndStoreTest {

    private final AppRunner app = new AppRunner();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Steps.inFuzhou();
        RxBus.subscribe(this, String.class, events::add);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * A medicine shop's page. Its openers (the medicine tab, the scanner, the followed list) belong
     * to other areas, so it is started as they start it: with "shopId".
     */
    private Activity shop(String shopId, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
        Activity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent.putExtra("shopId", shopId)).setup().get();
        AppRunner.waitFor(() -> text(shop, R.id.shopdetail_name).equals(name));
        return shop;
    }

    @Test
    public void aShopPageShowsTheShop() throws Exception {
        Activity shop = shop("1", "邻林大药房");
        assertEquals("128", text(shop, R.id.shopdetail_drug_num));
        assertEquals("98%", text(shop, R.id.shopdetail_favorable_rate));
        assertEquals("08:30~21:30", text(shop, R.id.shopdetail_shophours));
        assertEquals("    社区药房，医保定点。", text(shop, R.id.shopdetail_introduce));
        assertEquals("(3)", text(shop, R.id.shopdetail_tags));
        assertEquals(3, ((ViewGroup) shop.findViewById(R.id.shopdetail_tips)).getChildCount());
        assertEquals("4.9分", text(shop, R.id.shopdetail_grade_fraction));
        assertEquals(2, ((ListView) shop.findViewById(R.id.shopdetail_listview)).getAdapter().getCount());
        assertEquals(2, ((ExpandableListView) shop.findViewById(R.id.shopdetail_exlistview))
                .getExpandableListAdapter().getChildrenCount(0));

        Activity other = shop("2", "仓山健康药店");
        assertEquals("未知", text(other, R.id.shopdetail_shophours));
        assertEquals(View.VISIBLE, other.findViewById(R.id.shopdetail_no_tags).getVisibility());
    }

    @Test
    public void anUnknownShopOffersARetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
        Activity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent.putExtra("shopId", "9")).setup().get();
        View error = Steps.errorOver(shop.findViewById(R.id.shopdetail_view));
        AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE);
        JsonObject copy = app.server.state().section("shops").get(0).getAsJsonObject().deepCopy();
        copy.addProperty("id", 9);
        app.server.state().section("shops").add(copy);
        error.performClick();
        AppRunner.waitFor(() -> text(shop, R.id.shopdetail_name).equals("邻林大药房"));
    }

    @Test
    public void followingAShopNeedsALoginAndTogglesTheIcon() throws Exception {
        Activity guest = shop("1", "邻林大药房");
        tap(guest, R.id.base_title_right_icon);
        Steps.logInByDialog(app, guest);
        Activity shop = shop("1", "邻林大药房");
        toggle(shop, 0);
    }

    /** The right icon follows (collects) shop or store 1, then unfollows; the stand-in keeps it per user. */
    private void toggle(Activity page, int shopType) throws Exception {
        tap(page, R.id.base_title_right_icon);
        AppRunner.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(events.contains("refresh.attention"));
        assertEquals(1, follows(shopType));
        tap(page, R.id.base_title_right_icon);
        AppRunner.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, follows(shopType));
    }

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
        Steps.logInFrom(app, app.home());
        Activity shop = shop("1", "邻林大药房");
        tap(shop, R.id.shopdetail_subsidy_drug);
        assertEquals("http://api.shop.example/#allproducts?shopCode=1&rebate=1", next(shop).getStringExtra("url"));
        tap(shop, R.id.shopdetail_grade_rl);
        assertEquals("http://api.shop.example/#shopdetail/1/commit", next(shop).getStringExtra("url"));
        tap(shop, R.id.shopdetail_phone_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right).performClick();
        assertEquals("tel:0591-87654321", next(shop).getDataString());
        tap(shop, R.id.shopdetail_address_rl);
        assertTrue(next(shop).hasExtra("location"));

        tap(shop, R.id.base_title_right_icon2);
        Intent card = next(shop);
        assertEquals(QrCodeInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("shop", card.getStringExtra("type"));
        assertEquals("1", new JSONObject(card.getStringExtra("data")).getString("shopId"));

        ExpandableListView employees = (ExpandableListView) shop.findViewById(R.id.shopdetail_exlistview);
        employees.getExpandableListAdapter().getChildView(0, 1, true, null, employees)
                .findViewById(R.id.item_employees_child_chat).performClick();
        assertEquals("3", next(shop).getStringExtra("targetId"));

        tap(shop, R.id.shopdetail_competence_rl);
        Activity pictures = Robolectric.buildActivity(BusinessQualificationActivity.class, next(shop)).setup().get();
        assertEquals(4, ((ListView) pictures.findViewById(R.id.business_qualification_list)).getAdapter().getCount());
    }

    /** A store's page, from the first row of the business tab. */
    private Activity store() throws Exception {
        Activity home = Steps.home(app);
        Steps.tapRow(home, R.id.business_store_recycleview, 0);
        Activity store = app.next(home);
        assertTrue(store instanceof StoreDetailActivity);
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
        assertEquals(4.8f, ((RatingBar) store.findViewById(R.id.storedetail_ratebar)).getRating(), 0.01);
        assertEquals(View.VISIBLE, store.findViewById(R.id.storedetail_banner).getVisibility());
        assertEquals(View.VISIBLE, store.findViewById(R.id.storedetail_bottom).getVisibility());
    }

    @Test
    public void anUnknownStoreOffersARetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
        Activity store = Robolectric.buildActivity(StoreDetailActivity.class, intent.putExtra("shopCode", 99)).setup().get();
        View error = Steps.errorOver(store.findViewById(R.id.storedetail_content));
        AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE);
        JsonObject copy = app.server.state().section("stores").get(1).getAsJsonObject().deepCopy();
        copy.addProperty("id", 99);
        app.server.state().section("stores").add(copy);
        error.performClick();
        AppRunner.waitFor(() -> text(store, R.id.storedetail_name).equals("三坊七巷小吃"));
    }

    @Test
    public void collectingAStoreNeedsALoginAndTogglesTheIcon() throws Exception {
        Activity guest = store();
        tap(guest, R.id.base_title_right_icon);
        Steps.logInByDialog(app, guest);
        toggle(store(), 1);
    }

    @Test
    public void navigationCallAndScanLeaveTheStore() throws Exception {
        Activity store = store();
        chooseMap(store, "高德地图");
        assertEquals("http://mobile.amap.com/", next(store).getDataString());
        chooseMap(store, "百度地图");
        assertEquals("http://map.baidu.com/", next(store).getDataString());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        chooseMap(store, "高德地图");
        assertTrue(next(store).getDataString().contains("&dlat=26.085&dlon=119.296&dname=福州市鼓楼路10号"));

        tap(store, R.id.storedetail_contact);
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right).performClick();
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
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        AppRunner.idle();
    }
}
