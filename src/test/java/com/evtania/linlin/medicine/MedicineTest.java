/*
 * Drives the home screen's medicine tab under Robolectric through the AppRunner harness. Each test
 * opens home, taps the tab, gives a location fix, and waits until the nearest shop's data from the
 * server state reaches the page views; only then does it check texts, dialogs and started intents.
 * medicineTab finds the tab by its position in home's fragment manager, and medicinePage finds
 * each page by its "type" argument; ReservationTest calls medicinePage too. Cached indexes are
 * removed before each test and the app is stopped after it, so each test sees only the server
 * state it sets up.
 */
package com.evtania.linlin.medicine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.ui.activity.LoginActivity;
import com.evtania.linlin.ui.activity.ReservationActivity;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.evtania.linlin.ui.activity.ShopDetailActivity;
import com.evtania.linlin.ui.fragment.MedicineFragment;
import com.evtania.linlin.ui.widgets.BanSlideViewPager;
import com.evtania.linlin.util.CacheManager;
import com.evtania.linlin.util.RxBus;
import com.google.gson.JsonArray;

import io.rong.imkit.RongContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evtania.linlin.medicine.Steps.started;
import static com.evtania.linlin.medicine.Steps.tap;
import static com.evtania.linlin.medicine.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The medicine tab: its two pages, the nearest shop's index, the shop's actions, search, and the
 * reservation and scan buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineTest {

    /**
     * Held as a name string and compared in assertBrowser with the class name of each started
     * intent's component.
     */
    private static final String BROWSER = "com.evtania.linlin.hybrid.CommBrowserActivity";
    /**
     * A new harness for each test instance; tests edit its server state through app.server.state()
     * before or during a screen's load.
     */
    private final AppRunner app = new AppRunner();

    @Before
    public void forgetCachedIndexes() {
        // These keys are the same strings the pages carry as their "type" argument. If an index
        // cached by an earlier test were left here, it would show before the server answers, and
        // the waits on the shop name could pass too early.
        CacheManager.get(RuntimeEnvironment.getApplication()).remove("MEDICINE");
        CacheManager.get(RuntimeEnvironment.getApplication()).remove("DOCTOR");
    }

    @After
    public void tearDown() {
        // Stopping the app here means the next test builds a new home from scratch.
        app.stop();
    }

    /** Home on the medicine tab, a fix near the pharmacy, its index shown. */
    private Activity homeWithIndex() throws Exception {
        Activity home = app.home();
        tap(home.findViewById(R.id.home_tab_medicine));
        // The fix is given after the tab is tapped, so the page that asks for a location is
        // already built.
        Steps.giveFix(119.30, 26.09);
        Fragment page = medicinePage(home, 0);
        // Returns only once page 0 shows the nearest pharmacy's name, so callers can read its
        // other fields without waiting again.
        AppRunner.waitFor(() -> "邻林大药房".equals(text(page, R.id.medicine_shop_name)));
        return home;
    }

    @Test
    public void switchingFindMedicineAndFindDoctor() throws Exception {
        Activity home = homeWithIndex();
        View tab = medicineTab(home).getView();
        TextView medicine = (TextView) tab.findViewById(R.id.medicine_find_medicine);
        TextView doctor = (TextView) tab.findViewById(R.id.medicine_find_doctor);
        BanSlideViewPager pager = (BanSlideViewPager) tab.findViewById(R.id.medicine_viewpager);

        // Tapping the doctor label moves the pager to page 1, starts the slide bar's animation,
        // and swaps the label colours so that the selected label is white.
        tap(doctor);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(tab.findViewById(R.id.slide_bar).getAnimation());
        assertEquals(home.getResources().getColor(R.color.white), doctor.getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.text_common_color), medicine.getCurrentTextColor());
        // The find-doctor page shows the nearest clinic.
        Fragment doctorPage = medicinePage(home, 1);
        // Page 1 loads its own index, so it needs a separate wait rather than reusing the one in
        // homeWithIndex.
        AppRunner.waitFor(() -> "邻林社区诊所".equals(text(doctorPage, R.id.medicine_shop_name)));

        // A swipe back to page 0.
        pager.setCurrentItem(0);
        // Idling runs the page-change callback, which is where the labels are recoloured after a
        // swipe.
        AppRunner.idle();
        assertEquals(home.getResources().getColor(R.color.white), medicine.getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.text_common_color), doctor.getCurrentTextColor());
    }

    @Test
    public void theNearestShopsIndexShowsAndIsCached() throws Exception {
        Activity home = homeWithIndex();
        Fragment page = medicinePage(home, 0);
        assertEquals("4.9", text(page, R.id.medicine_shop_score));
        // The rating bar shows the same 4.9 as the score text, compared within 0.01.
        assertEquals(4.9f, ((RatingBar) page.getView().findViewById(R.id.medicine_shop_ratingbar)).getRating(), 0.01f);
        assertEquals("已补贴12单", text(page, R.id.medicine_shop_subsidy));
        assertEquals("福州市鼓楼区五四路100号", text(page, R.id.medicine_shop_address));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.medicine_shop_label).getVisibility());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.medicine_banner).getVisibility());
        GridView grid = (GridView) page.getView().findViewById(R.id.medicine_gridview);
        // Three products from the index fill the grid.
        assertEquals(3, grid.getAdapter().getCount());

        // A refresh shows what the server holds now.
        app.server.state().section("shops").get(0).getAsJsonObject().addProperty("shopName", "邻林大药房(五四店)");
        RxBus.post("tab.refresh.medicine");
        AppRunner.waitFor(() -> "邻林大药房(五四店)".equals(text(page, R.id.medicine_shop_name)));

        // Next time the cached index shows first, even when the server finds no shop.
        JsonArray vendors = app.server.state().section("vendors");
        // Empties the array in place through the server state, so that the next lookup finds no
        // shop, as the toast wait at the end confirms.
        while (vendors.size() > 0) {
            vendors.remove(0);
        }
        Activity again = app.home();
        tap(again.findViewById(R.id.home_tab_medicine));
        // Read without any wait, so the refreshed name can only have come from the cache that the
        // refresh wrote.
        assertEquals("邻林大药房(五四店)", text(medicinePage(again, 0), R.id.medicine_shop_name));
        AppRunner.waitFor(() -> ShadowToast.showedToast("附近没有此类店铺"));
    }

    @Test
    public void theShopsActions() throws Exception {
        Activity home = homeWithIndex();
        Fragment page = medicinePage(home, 0);
        View view = page.getView();

        tap(view.findViewById(R.id.medicine_shop_detail));
        Intent detail = started(home);
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The shop's id is passed as the string "1", not as an int.
        assertEquals("1", detail.getStringExtra("shopId"));

        tap(view.findViewById(R.id.medicine_shop_phone));
        // Before calling, the phone button asks for confirmation with the number in the dialog
        // message.
        assertEquals("确定拨打 0591-87654321 吗？", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.widget_dialog_message)).getText().toString());
        // Only the right-hand button, which confirms, starts the ACTION_CALL intent with a tel:
        // URI.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right));
        Intent call = started(home);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0591-87654321", call.getDataString());

        // No map app is installed: AMap's web map opens.
        tap(view.findViewById(R.id.medicine_shop_address));
        // With no map app installed, choosing this entry opens a web map URL instead.
        Steps.tapInDialog("高德地图");
        assertEquals("http://mobile.amap.com/", started(home).getDataString());

        tap(view.findViewById(R.id.medicine_balanceare));
        assertBrowser("http://api.shop.example/#balance-products?bizCode=101&shopCode=1", started(home));
        tap(view.findViewById(R.id.medicine_all_goods));
        assertBrowser("http://api.shop.example/#shopplp?shopCode=1", started(home));
        GridView grid = (GridView) view.findViewById(R.id.medicine_gridview);
        // Position 1 in the grid is the product with barcode 6901234567002, so its detail URL
        // carries that code and shopCode=1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertBrowser("http://api.shop.example/#productdetail/6901234567002?shopCode=1", started(home));
    }

    @Test
    public void searchingTheShopsProductsNeedsAShop() throws Exception {
        // The deep copy keeps the vendors so they can be restored later. Three removals from the
        // front leave no nearby shop, which the toast wait below confirms.
        JsonArray vendors = app.server.state().section("vendors").deepCopy();
        app.server.state().section("vendors").remove(0);
        app.server.state().section("vendors").remove(0);
        app.server.state().section("vendors").remove(0);
        Activity home = app.home();
        tap(home.findViewById(R.id.home_tab_medicine));
        Steps.giveFix(119.30, 26.09);
        AppRunner.waitFor(() -> ShadowToast.showedToast("附近没有此类店铺"));

        tap(medicineTab(home).getView().findViewById(R.id.medicine_search));
        // With no shop loaded, search shows data_error and starts nothing.
        assertTrue(ShadowToast.showedToast(home.getString(R.string.data_error)));
        assertEquals(null, started(home));

        // Restoring the vendors and building a new home gives search a shop code to put into its
        // URL.
        app.server.state().section("vendors").addAll(vendors);
        Activity again = homeWithIndex();
        tap(medicineTab(again).getView().findViewById(R.id.medicine_search));
        assertBrowser("http://api.shop.example/#allproducts?shopCode=1", started(again));
    }

    @Test
    public void reservationsAndScanAskASignedOutUserToLogIn() throws Exception {
        Activity home = homeWithIndex();
        View tab = medicineTab(home).getView();

        tap(tab.findViewById(R.id.medicine_reservation));
        // Signed out, both buttons show a dialog asking to log in instead of opening their
        // screens, and no activity is started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(tab.findViewById(R.id.medicine_scan));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, started(home));

        Steps.tapInDialog(home.getString(R.string.login));
        // peekNextStartedActivity leaves the intent queued, so Steps.logIn can still act on the
        // login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).peekNextStartedActivity().getComponent().getClassName());
        Steps.logIn(app, home, "13800000001", "123456");
        tap(tab.findViewById(R.id.medicine_reservation));
        Activity reservation = app.next(home);
        assertTrue(reservation instanceof ReservationActivity);
        // A booked appointment closes the list.
        RxBus.post("close.reservation");
        // Posting close.reservation on RxBus finishes the open ReservationActivity.
        assertTrue(reservation.isFinishing());
        tap(tab.findViewById(R.id.medicine_scan));
        Intent scan = started(home);
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("scan.home", scan.getStringExtra("scan.type"));
        // The shop code travels as int 1; the default of 0 would show that the extra was missing.
        assertEquals(1, scan.getIntExtra("scan.shopcode", 0));
    }

    @Test
    public void buildingTheTabStartsIm() {
        app.home();
        // Building home alone is enough to set up the IM context on the application context.
        assertSame(RuntimeEnvironment.getApplication(), RongContext.getInstance().getBaseContext());
    }

    static MedicineFragment medicineTab(Activity home) {
        // The medicine tab is the second fragment, at index 1, in home's support fragment manager.
        return (MedicineFragment) ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(1);
    }

    /** Page 0 (find medicine) or 1 (find doctor) of the medicine tab. */
    static Fragment medicinePage(Activity home, int position) {
        for (Fragment page : medicineTab(home).getChildFragmentManager().getFragments()) {
            // Matches on the "type" argument rather than on the order in the child manager.
            // Position 0 maps to "MEDICINE" and any other value maps to "DOCTOR".
            if (page.getArguments().getString("type").equals(position == 0 ? "MEDICINE" : "DOCTOR")) {
                return page;
            }
        }
        // Null when no page with that type has been added yet.
        return null;
    }

    private static void assertBrowser(String url, Intent intent) {
        assertEquals(BROWSER, intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }
}
