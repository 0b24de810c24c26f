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
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.CityGeocoder.class)
public class ShopAndStoreTest {

    private final AppRunner app = new AppRunner();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Phone.in("福州", "350100");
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
    private Activity shop(String shopId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
        intent.putExtra("shopId", shopId);
        Activity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        AppRunner.idle();
        return shop;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRunner.idle();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aShopPageShowsTheShopAndItsFollowState() throws Exception {
        Phone.signIn(app, 1);
        Activity shop = shop("1");
        AppRunner.waitFor(() -> text(shop, R.id.shopdetail_name).equals("邻林大药房"));
        assertEquals("128", text(shop, R.id.shopdetail_drug_num));
        assertEquals("16", text(shop, R.id.shopdetail_subsidy_drug_num));
        assertEquals("98%", text(shop, R.id.shopdetail_favorable_rate));
        assertEquals("08:30~21:30", text(shop, R.id.shopdetail_shophours));
        assertEquals("0591-87654321", text(shop, R.id.shopdetail_phone));
        assertEquals("    社区药房，医保定点。", text(shop, R.id.shopdetail_introduce));
        assertEquals("(3)", text(shop, R.id.shopdetail_tags));
        assertEquals(3, ((ViewGroup) shop.findViewById(R.id.shopdetail_tips)).getChildCount());
        assertEquals("4.9分", text(shop, R.id.shopdetail_grade_fraction));
        assertEquals("2条评价", text(shop, R.id.shopdetail_commen));
        assertEquals(2, ((ListView) shop.findViewById(R.id.shopdetail_listview)).getAdapter().getCount());
        ExpandableListView employees = (ExpandableListView) shop.findViewById(R.id.shopdetail_exlistview);
        assertEquals(2, employees.getExpandableListAdapter().getChildrenCount(0));
        View chat = employees.getExpandableListAdapter().getChildView(0, 1, true, null, employees);
        assertEquals("李店员", ((TextView) chat.findViewById(R.id.item_employees_child_name)).getText().toString());

        // A shop with no hours and no tags.
        Activity other = shop("2");
        AppRunner.waitFor(() -> text(other, R.id.shopdetail_name).equals("仓山健康药店"));
        assertEquals("未知", text(other, R.id.shopdetail_shophours));
        assertEquals(View.VISIBLE, other.findViewById(R.id.shopdetail_no_tags).getVisibility());
    }

    @Test
    public void anUnknownShopOffersARetry() throws Exception {
        Activity shop = shop("9");
        View content = shop.findViewById(R.id.shopdetail_view);
        View error = ((ViewGroup) content.getParent()).getChildAt(2);
        AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE);

        JsonObject copy = app.server.state().section("shops").get(0).getAsJsonObject().deepCopy();
        copy.addProperty("id", 9);
        app.server.state().section("shops").add(copy);
        error.performClick();
        AppRunner.waitFor(() -> text(shop, R.id.shopdetail_name).equals("邻林大药房"));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void followingAShopNeedsALoginAndTogglesTheIcon() throws Exception {
        Activity guest = shop("1");
        AppRunner.waitFor(() -> text(guest, R.id.shopdetail_name).equals("邻林大药房"));
        click(guest, R.id.base_title_right_icon);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Phone.signIn(app, 1);
        Activity shop = shop("1");
        AppRunner.waitFor(() -> text(shop, R.id.shopdetail_name).equals("邻林大药房"));
        click(shop, R.id.base_title_right_icon);
        AppRunner.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(events.contains("refresh.attention"));
        assertEquals(1, follows(0));

        click(shop, R.id.base_title_right_icon);
        AppRunner.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, follows(0));
    }

    /** How many shops of that type user 1 follows on the stand-in. */
    private int follows(int shopType) {
        int count = 0;
        JsonArray all = app.server.state().section("followedShops");
        for (int i = 0; i < all.size(); i++) {
            JsonObject follow = all.get(i).getAsJsonObject();
            if (follow.get("userId").getAsInt() == 1 && follow.get("shopType").getAsInt() == shopType) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theShopsControlsOpenTheirPagesAndScreens() throws Exception {
        Phone.signIn(app, 1);
        Activity shop = shop("1");
        AppRunner.waitFor(() -> text(shop, R.id.shopdetail_name).equals("邻林大药房"));

        click(shop, R.id.shopdetail_subsidy_drug);
        assertEquals("http://api.shop.example/#allproducts?shopCode=1&rebate=1", next(shop).getStringExtra("url"));
        click(shop, R.id.shopdetail_grade_rl);
        assertEquals("http://api.shop.example/#shopdetail/1/commit", next(shop).getStringExtra("url"));

        click(shop, R.id.shopdetail_phone_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right).performClick();
        Intent call = next(shop);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0591-87654321", call.getDataString());

        click(shop, R.id.shopdetail_address_rl);
        Intent map = next(shop);
        assertEquals("io.rong.imkit.plugin.location.AMapPreviewActivity", map.getComponent().getClassName());
        assertTrue(map.hasExtra("location"));

        click(shop, R.id.base_title_right_icon2);
        Intent card = next(shop);
        assertEquals(QrCodeInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("shop", card.getStringExtra("type"));
        JSONObject data = new JSONObject(card.getStringExtra("data"));
        assertEquals(2, data.getInt("type"));
        assertEquals("1", data.getString("shopId"));

        click(shop, R.id.shopdetail_competence_rl);
        Intent licences = next(shop);
        assertEquals(BusinessQualificationActivity.class.getName(), licences.getComponent().getClassName());
        Activity pictures = Robolectric.buildActivity(BusinessQualificationActivity.class, licences).setup().get();
        assertEquals(4, ((ListView) pictures.findViewById(R.id.business_qualification_list)).getAdapter().getCount());
    }

    /** A store's page, from the first row of the business tab. */
    private Activity store() throws Exception {
        Activity home = app.home();
        Phone.fix(26.086, 119.297);
        AppRunner.waitFor(() -> !BusinessTabTest.stores(home, R.id.business_store_recycleview).isEmpty());
        BusinessTabTest.clickRow((android.support.v7.widget.RecyclerView) home.findViewById(R.id.business_store_recycleview), 0);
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
        assertEquals("0591-88000001", text(store, R.id.storedetail_phone));
        assertEquals("补贴店", text(store, R.id.storedetail_rebate_tv));
        assertEquals(View.VISIBLE, store.findViewById(R.id.storedetail_recommend_tag).getVisibility());
        assertEquals(4.8f, ((RatingBar) store.findViewById(R.id.storedetail_ratebar)).getRating(), 0.01);
        assertEquals("4.8分", text(store, R.id.storedetail_rate_tv));
        assertEquals(View.VISIBLE, store.findViewById(R.id.storedetail_banner).getVisibility());
        assertEquals(View.VISIBLE, store.findViewById(R.id.storedetail_bottom).getVisibility());
    }

    @Test
    public void anUnknownStoreOffersARetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
        intent.putExtra("shopCode", 99);
        intent.putExtra("shopName", "新店");
        Activity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        View error = ((ViewGroup) store.findViewById(R.id.storedetail_content).getParent()).getChildAt(2);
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
        click(guest, R.id.base_title_right_icon);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        Phone.signIn(app, 1);
        Activity store = store();
        click(store, R.id.base_title_right_icon);
        AppRunner.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(events.contains("refresh.attention"));
        assertEquals(1, follows(1));
        assertTrue(store.findViewById(R.id.base_title_right_icon).isEnabled());

        click(store, R.id.base_title_right_icon);
        AppRunner.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, follows(1));
    }

    @Test
    public void navigationCallAndScanLeaveTheStore() throws Exception {
        Activity store = store();
        click(store, R.id.storedetail_navigation);
        chooseMap("高德地图");
        assertEquals("http://mobile.amap.com/", next(store).getDataString());
        click(store, R.id.storedetail_navigation);
        chooseMap("百度地图");
        assertEquals("http://map.baidu.com/", next(store).getDataString());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        click(store, R.id.storedetail_navigation);
        chooseMap("高德地图");
        String route = next(store).getDataString();
        assertTrue(route, route.startsWith("androidamap://route?sourceApplication=linlin"));
        assertTrue(route, route.contains("&dlat=26.085&dlon=119.296&dname=福州市鼓楼路10号"));

        click(store, R.id.storedetail_contact);
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right).performClick();
        assertEquals("tel:0591-88000001", next(store).getDataString());

        click(store, R.id.storedetail_scan);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Phone.signIn(app, 1);
        click(store, R.id.storedetail_scan);
        Intent scan = next(store);
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("scan.business", scan.getStringExtra("scan.type"));
    }

    /** Taps a row of the map chooser (an action sheet). */
    private static void chooseMap(String name) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) sheet.findViewById(android.R.id.content);
        rows = (ViewGroup) rows.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        AppRunner.idle();
    }
}
