/*
 * Robolectric tests that drive the business tab from end to end. Most tests open home through
 * Steps.home, which puts the phone in Fuzhou and waits for the first page of stores. The tests
 * then tap views and edit the JSON sections of app.server's state between steps, and poll with
 * AppRunner.waitFor until the screen reflects each change. Steps.inFuzhou runs before every test
 * and app.stop after it. Store and city lists are read back as plain name lists from the inner
 * adapter of each LRecyclerViewAdapter, so header rows never shift an assertion.
 */
package com.evtania.linlin.business;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.db.Area;
import com.evtania.linlin.bean.response.CityBean;
import com.evtania.linlin.bean.rxbus.UnreadMessage;
import com.evtania.linlin.ui.activity.AllIndustryActivity;
import com.evtania.linlin.ui.activity.BusinessLookActivity;
import com.evtania.linlin.ui.activity.ChoseCityActivity;
import com.evtania.linlin.ui.activity.MessageActivity;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.evtania.linlin.ui.activity.StoreDetailActivity;
import com.evtania.linlin.ui.base.BaseRecyclerAdapter;
import com.evtania.linlin.ui.widgets.BubbleButton;
import com.evtania.linlin.ui.widgets.WaveSideBar;
import com.evtania.linlin.util.RxBus;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.evtania.linlin.business.Steps.next;
import static com.evtania.linlin.business.Steps.stores;
import static com.evtania.linlin.business.Steps.tap;
import static com.evtania.linlin.business.Steps.tapRow;
import static com.evtania.linlin.business.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shadow makes the city name the app derives from a fix come from AppRunner.CityGeocoder,
 * which Steps.inFuzhou points at Fuzhou and one test empties.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRunner.CityGeocoder.class)
public class BusinessTabTest {

    /**
     * The home store list, read by stores and tapped by tapRow throughout the tests.
     */
    private static final int LIST = R.id.business_store_recycleview;

    /**
     * JUnit builds a new instance for each test method, so every test gets its own runner, and
     * tearDown stops it.
     */
    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() throws Exception {
        // Clears bus subscriptions left by earlier tests' screens and re-arms GPS and the geocoder
        // before any test opens a screen.
        Steps.inFuzhou();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void homeShowsBannersIndustriesAndTheNearestStoresOfTheLocatedCity() throws Exception {
        Activity home = Steps.home(app);
        assertEquals("福州", text(home, R.id.business_location));
        assertEquals(View.VISIBLE, home.findViewById(R.id.business_banner).getVisibility());
        GridView industries = (GridView) home.findViewById(R.id.business_industry);
        ListAdapter cells = industries.getAdapter();
        // Eight cells, where the last one (index 7) is the all-categories entry that
        // allIndustriesOpenTheOneChosen taps.
        assertEquals(8, cells.getCount());
        View all = cells.getView(7, null, industries);
        assertEquals("全部分类", ((TextView) all.findViewById(R.id.item_businessindustry_title)).getText().toString());
        // The first page holds ten stores, and the scrolling test expects the second page to bring
        // the total to 12.
        assertEquals(10, stores(home, LIST).size());
        assertEquals(Arrays.asList("闽江火锅", "三坊七巷小吃", "鼓楼美甲"), stores(home, LIST).subList(0, 3));

        // Pull to refresh loads it all again.
        app.server.state().section("stores").get(0).getAsJsonObject().addProperty("name", "闽江火锅总店");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.business_refresh);
        // The refresh listener is taken from the private field mListener by reflection and called
        // directly, so the reload runs without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Only a fresh request can show the renamed first store, so this wait proves the refresh
        // went back to the server.
        AppRunner.waitFor(() -> stores(home, LIST).get(0).equals("闽江火锅总店"));
    }

    @Test
    public void sortTabsReplaceTheList() throws Exception {
        Activity home = Steps.home(app);
        tap(home, R.id.business_recommend_store);
        // The recommended tab replaces the whole list with exactly three stores, rather than
        // appending them to the first page.
        AppRunner.waitFor(() -> stores(home, LIST).equals(Arrays.asList("闽江火锅", "榕城酒店", "仓山美发")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.business_divider1).getVisibility());
        tap(home, R.id.business_newest_open);
        // The newest-open sort is checked only by its first two rows.
        AppRunner.waitFor(() -> stores(home, LIST).subList(0, 2).equals(Arrays.asList("仓山小吃城", "台江西餐厅")));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPageUntilThereIsNoMore() throws Exception {
        Activity home = Steps.home(app);
        View scroll = home.findViewById(R.id.business_scrollview);
        // Scrolling far past any content height reaches the bottom, which requests the next page
        // (10 + 2 = 12 rows).
        scroll.scrollTo(0, 100000);
        AppRunner.waitFor(() -> stores(home, LIST).size() == 12);
        // Returning to the top and scrolling down again fires a fresh bottom event; that third
        // request finds nothing and shows the no-more-data toast.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        AppRunner.waitFor(() -> ShadowToast.showedToast("没有更多数据了"));
    }

    @Test
    public void aChosenCityReloadsTheList() throws Exception {
        Activity home = Steps.home(app);
        // The sort is changed first, and after the city choice the list must still hold exactly
        // the chosen city's stores.
        tap(home, R.id.business_newest_open);
        Activity cities = chooseCity(home);
        // Cities come sorted by the first letter of their names, and the header shows the located
        // city separately.
        assertEquals(Arrays.asList("北京", "长沙", "成都"), cities(cities).subList(0, 3));
        assertEquals("福州", text(cities, R.id.chosecity_locationcity));

        // The index bar jumps to the first city of a letter.
        Field listener = WaveSideBar.class.getDeclaredField("onSelectIndexItemListener");
        // The side bar's listener is private, so it is read by reflection and given the letter S,
        // as a touch on the bar would.
        listener.setAccessible(true);
        ((WaveSideBar.OnSelectIndexItemListener) listener.get(cities.findViewById(R.id.chosecity_slidebar)))
                .onSelectIndexItem("S");
        // Idling lets the list finish its jump before the visible position is read.
        AppRunner.idle();
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.chosecity_recyclerview);
        // findFirstVisibleItemPosition counts the LRecyclerView header row, so subtracting one
        // maps it to a data index; the first S city must be 上海.
        assertEquals("上海", cities(cities).get(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() - 1));

        // indexOf gives the data position, and tapRow adds one for the header row.
        tapRow(cities, R.id.chosecity_recyclerview, cities(cities).indexOf("厦门"));
        // Picking a city closes the chooser and writes the name into home's location label.
        assertTrue(cities.isFinishing());
        assertEquals("厦门", text(home, R.id.business_location));
        AppRunner.waitFor(() -> stores(home, LIST).equals(Arrays.asList("鼓浪屿咖啡", "湖里火锅")));

        // A city without stores shows the empty view.
        Activity again = chooseCity(home);
        // 泉州 has no stores in the server state.
        tapRow(again, R.id.chosecity_recyclerview, cities(again).indexOf("泉州"));
        // The empty view shows instead of the previous city's stores.
        AppRunner.waitFor(() -> home.findViewById(R.id.business_store_emptyview).getVisibility() == View.VISIBLE);
    }

    private Activity chooseCity(Activity home) throws Exception {
        tap(home, R.id.business_location);
        // The chooser is the screen home starts next.
        Activity cities = app.next(home);
        assertTrue(cities instanceof ChoseCityActivity);
        // All 17 cities must be loaded before callers read positions or tap rows.
        AppRunner.waitFor(() -> cities(cities).size() == 17);
        return cities;
    }

    @SuppressWarnings("unchecked")
    private static List<String> cities(Activity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.chosecity_recyclerview);
        List<String> names = new ArrayList<>();
        // getInnerAdapter unwraps the LRecyclerView adapter, and the unchecked cast reads its
        // CityBean data.
        for (CityBean city : ((BaseRecyclerAdapter<CityBean>) ((LRecyclerViewAdapter) list.getAdapter())
                .getInnerAdapter()).getData()) {
            names.add(city.getAreaName());
        }
        return names;
    }

    @Test
    public void aFailedCityListOffersARetry() throws Exception {
        Activity home = Steps.home(app);
        // A bare "broken" value in the cities section makes the city request fail, which the
        // visible error view confirms.
        app.server.state().section("cities").add(new JsonPrimitive("broken"));
        tap(home, R.id.business_location);
        Activity cities = app.next(home);
        // The error view sits in the status container that wraps the city list.
        View error = Steps.errorOver(cities.findViewById(R.id.chosecity_recyclerview));
        AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // JsonArray.remove matches by equals, so a new equal primitive removes the bad entry
        // before the retry.
        app.server.state().section("cities").remove(new JsonPrimitive("broken"));
        // Clicking the error view requests the cities again.
        error.performClick();
        AppRunner.waitFor(() -> cities(cities).size() == 17);
    }

    @Test
    public void searchFindsStoresOfTheCityByKeyword() throws Exception {
        Activity home = Steps.home(app);
        tap(home, R.id.business_search);
        Activity search = app.next(home);
        // The search screen receives the located city's area code as the areaCode extra.
        assertEquals("350100", search.getIntent().getStringExtra("areaCode"));
        tap(search, R.id.business_search_bt);
        // An empty keyword only shows a toast and sends no search.
        assertTrue(ShadowToast.showedToast("请输入搜索关键字"));

        ((TextView) search.findViewById(R.id.business_search_key)).setText("没有这家");
        tap(search, R.id.business_search_bt);
        // A keyword matching no store shows the no-result view.
        AppRunner.waitFor(() -> search.findViewById(R.id.business_search_null).getVisibility() == View.VISIBLE);
        ((TextView) search.findViewById(R.id.business_search_key)).setText("火锅");
        tap(search, R.id.business_search_bt);
        AppRunner.waitFor(() -> stores(search, R.id.business_search_recyclerview).equals(Arrays.asList("闽江火锅")));
        tapRow(search, R.id.business_search_recyclerview, 0);
        // The row passes the store's id as shopCode, which is 1 for the first seed store.
        assertEquals(1, next(search).getIntExtra("shopCode", 0));
        ((TextView) search.findViewById(R.id.business_search_key)).setText("没有这家");
        tap(search, R.id.business_search_bt);
        // A later miss must empty the list instead of keeping the earlier hit.
        AppRunner.waitFor(() -> stores(search, R.id.business_search_recyclerview).isEmpty());
    }

    @Test
    public void withoutALocatedCitySearchAsksForOne() {
        // app.home() without a fix leaves no located city.
        Activity home = app.home();
        tap(home, R.id.business_search);
        assertTrue(ShadowToast.showedToast("未获取到所在城市，请先选择城市"));
        // With no city, no screen is started.
        assertNull(next(home));
    }

    @Test
    public void aFixTheGeocoderCannotNameShowsTheAppsHintAndAsksTheServerNothing() throws Exception {
        // An empty address list means the geocoder cannot name the fix.
        AppRunner.CityGeocoder.addresses = Collections.emptyList();
        Activity home = app.home();
        Steps.fix();
        assertTrue(ShadowToast.showedToast(home.getString(R.string.locationfail)));
        // Settling lets any request the app might send finish; the absence of the server's
        // cityCode toast shows none was sent.
        AppRunner.settle(300);
        assertFalse(ShadowToast.showedToast("cityCode is required"));
        assertTrue(stores(home, LIST).isEmpty());
    }

    @Test
    public void anIndustryListsItsStoresByDistrictSubIndustryAndSort() throws Exception {
        Activity home = Steps.home(app);
        GridView industries = (GridView) home.findViewById(R.id.business_industry);
        // The first industry cell opens BusinessLookActivity.
        industries.performItemClick(industries.getChildAt(0), 0, 0);
        Activity look = app.next(home);
        assertTrue(look instanceof BusinessLookActivity);
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview).size() == 4);

        ListAdapter areas = ((ListView) look.findViewById(R.id.businesslook_area_list)).getAdapter();
        // The 14 areas are 全城 followed by the districts, with 仓山区 at index 3.
        AppRunner.waitFor(() -> areas.getCount() == 14);
        assertEquals("全城", ((Area) areas.getItem(0)).getName());
        assertEquals("仓山区", ((Area) areas.getItem(3)).getName());
        // The area drop-down is opened before its list is picked from.
        tap(look, R.id.businesslook_area);
        pick(look, R.id.businesslook_area_list, 3);
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview).equals(Arrays.asList("仓山小吃城")));
        // Picking 全城 drops the district filter, bringing the list back to all four stores.
        pick(look, R.id.businesslook_area_list, 0);
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview).size() == 4);

        ListAdapter subs = ((ListView) look.findViewById(R.id.businesslook_industry_two)).getAdapter();
        AppRunner.waitFor(() -> subs.getCount() == 4);
        assertEquals("美食(全部)", subs.getView(0, null, null).<TextView>findViewById(R.id.businesslook_menucity_area).getText().toString());
        // Sub-industry 2 narrows the list to two stores.
        pick(look, R.id.businesslook_industry_two, 2);
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview).size() == 2);
        // Sift index 2 reorders those two stores and renames the sift label.
        pick(look, R.id.businesslook_sift_list, 2);
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview).equals(Arrays.asList("三坊七巷小吃", "仓山小吃城")));
        assertEquals("评价最高", text(look, R.id.businesslook_sift));
    }

    @Test
    public void allIndustriesOpenTheOneChosen() throws Exception {
        Activity home = Steps.home(app);
        GridView industries = (GridView) home.findViewById(R.id.business_industry);
        // Position 7 is the all-categories cell.
        industries.performItemClick(industries.getChildAt(7), 7, 7);
        Activity all = app.next(home);
        assertTrue(all instanceof AllIndustryActivity);
        GridView grid = (GridView) all.findViewById(R.id.all_industry_grid);
        assertEquals(9, grid.getAdapter().getCount());
        // Industry 3 of the full grid opens a look screen with its two stores.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Activity look = app.next(all);
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview).equals(Arrays.asList("仓山美发", "鼓楼美甲")));
    }

    private static void pick(Activity screen, int listId, int position) {
        ((ListView) screen.findViewById(listId)).performItemClick(null, position, position);
        // Idling lets the click's request and reload run.
        AppRunner.idle();
    }

    @Test
    public void rowsScanAndMessagesOpenTheirScreens() throws Exception {
        Activity home = Steps.home(app);
        tapRow(home, LIST, 0);
        Intent store = next(home);
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // The first row opens the store page with its name as shopName.
        assertEquals("闽江火锅", store.getStringExtra("shopName"));

        tap(home, R.id.business_message);
        // A guest tapping messages only gets the login dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(home, R.id.business_scan);
        // Scanning as a guest also asks for login; logInByDialog accepts the dialog and logs user
        // 1 in.
        Steps.logInByDialog(app, home);
        tap(home, R.id.business_scan);
        Intent scan = next(home);
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        // Once logged in, scan opens ScanQrCodeActivity with scan type scan.business.
        assertEquals("scan.business", scan.getStringExtra("scan.type"));
        tap(home, R.id.business_message);
        assertEquals(MessageActivity.class.getName(), next(home).getComponent().getClassName());

        // Gson builds an UnreadMessage with messageCount 3; posting it on RxBus must set the
        // message button's private bubbleCount, which is read by reflection.
        RxBus.post(new Gson().fromJson("{\"messageCount\":3}", UnreadMessage.class));
        Field count = BubbleButton.class.getDeclaredField("bubbleCount");
        count.setAccessible(true);
        assertEquals(3, count.get(home.findViewById(R.id.business_message)));
    }
}
