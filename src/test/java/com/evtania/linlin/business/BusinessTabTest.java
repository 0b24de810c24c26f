package com.evtania.linlin.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.db.Area;
import com.evtania.linlin.bean.db.AreaDao;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.bean.rxbus.UnreadMessage;
import com.evtania.linlin.comm.DaoSessionHolder;
import com.evtania.linlin.ui.activity.AllIndustryActivity;
import com.evtania.linlin.ui.activity.BusinessLookActivity;
import com.evtania.linlin.ui.activity.BusinessSearchActivity;
import com.evtania.linlin.ui.activity.ChoseCityActivity;
import com.evtania.linlin.ui.activity.MessageActivity;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.evtania.linlin.ui.activity.StoreDetailActivity;
import com.evtania.linlin.ui.base.BaseRecyclerAdapter;
import com.evtania.linlin.ui.widgets.BubbleButton;
import com.evtania.linlin.ui.widgets.WaveSideBar;
import com.evtania.linlin.util.RxBus;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.CityGeocoder.class)
public class BusinessTabTest {

    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() throws Exception {
        Phone.in("福州", "350100");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Home, located in the middle of Fuzhou, with its first page of stores. */
    private Activity home() throws Exception {
        final Activity home = app.home();
        Phone.fix(26.086, 119.297);
        AppRunner.waitFor(() -> !stores(home, R.id.business_store_recycleview).isEmpty());
        return home;
    }

    @SuppressWarnings("unchecked")
    static List<String> stores(Activity activity, int listId) {
        LRecyclerView list = (LRecyclerView) activity.findViewById(listId);
        BaseRecyclerAdapter<BusinessStoreBean> adapter = (BaseRecyclerAdapter<BusinessStoreBean>)
                ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        List<String> names = new ArrayList<>();
        for (BusinessStoreBean store : adapter.getData()) {
            names.add(store.getName());
        }
        return names;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRunner.idle();
    }

    @Test
    public void homeShowsBannersIndustriesAndTheNearestStoresOfTheLocatedCity() throws Exception {
        Activity home = home();
        assertEquals("福州", ((TextView) home.findViewById(R.id.business_location)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.business_banner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.business_banner_bg).getVisibility());

        GridView industries = (GridView) home.findViewById(R.id.business_industry);
        ListAdapter cells = industries.getAdapter();
        assertEquals(8, cells.getCount());
        assertEquals("美食", title(cells.getView(0, null, industries)));
        assertEquals("全部分类", title(cells.getView(7, null, industries)));

        List<String> stores = stores(home, R.id.business_store_recycleview);
        assertEquals(10, stores.size());
        assertEquals(Arrays.asList("闽江火锅", "三坊七巷小吃", "鼓楼美甲"), stores.subList(0, 3));

        // Pull to refresh loads it all again.
        app.server.state().section("stores").get(0).getAsJsonObject().addProperty("name", "闽江火锅总店");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.business_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppRunner.waitFor(() -> stores(home, R.id.business_store_recycleview).get(0).equals("闽江火锅总店"));
        assertTrue(!refresh.isRefreshing());
    }

    private static String title(View cell) {
        return ((TextView) cell.findViewById(R.id.item_businessindustry_title)).getText().toString();
    }

    @Test
    public void sortTabsReplaceTheList() throws Exception {
        Activity home = home();
        click(home, R.id.business_recommend_store);
        AppRunner.waitFor(() -> stores(home, R.id.business_store_recycleview).size() == 3);
        assertEquals(Arrays.asList("闽江火锅", "榕城酒店", "仓山美发"), stores(home, R.id.business_store_recycleview));
        assertEquals(View.VISIBLE, home.findViewById(R.id.business_divider1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.business_divider2).getVisibility());

        click(home, R.id.business_newest_open);
        AppRunner.waitFor(() -> stores(home, R.id.business_store_recycleview).get(0).equals("仓山小吃城"));
        assertEquals("台江西餐厅", stores(home, R.id.business_store_recycleview).get(1));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPageUntilThereIsNoMore() throws Exception {
        Activity home = home();
        View scroll = home.findViewById(R.id.business_scrollview);
        scroll.scrollTo(0, 100000);
        AppRunner.waitFor(() -> stores(home, R.id.business_store_recycleview).size() == 12);

        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        AppRunner.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, stores(home, R.id.business_store_recycleview).size());
    }

    @Test
    public void aChosenCityReloadsTheList() throws Exception {
        Activity home = home();
        click(home, R.id.business_newest_open);
        click(home, R.id.business_location);
        final Activity cities = app.next(home);
        assertTrue(cities instanceof ChoseCityActivity);
        AppRunner.waitFor(() -> cityNames(cities).size() == 17);
        assertEquals(Arrays.asList("北京", "长沙", "成都"), cityNames(cities).subList(0, 3));
        assertEquals("福州", ((TextView) cities.findViewById(R.id.chosecity_locationcity)).getText().toString());

        // The index bar jumps to the first city of a letter.
        WaveSideBar bar = (WaveSideBar) cities.findViewById(R.id.chosecity_slidebar);
        Field listener = WaveSideBar.class.getDeclaredField("onSelectIndexItemListener");
        listener.setAccessible(true);
        ((WaveSideBar.OnSelectIndexItemListener) listener.get(bar)).onSelectIndexItem("S");
        AppRunner.idle();
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.chosecity_recyclerview);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("上海", cityNames(cities).get(first));

        clickRow(list, cityNames(cities).indexOf("厦门"));
        assertTrue(cities.isFinishing());
        assertEquals("厦门", ((TextView) home.findViewById(R.id.business_location)).getText().toString());
        AppRunner.waitFor(() -> stores(home, R.id.business_store_recycleview)
                .equals(Arrays.asList("鼓浪屿咖啡", "湖里火锅")));

        // A city without stores shows the empty view.
        click(home, R.id.business_location);
        Activity again = app.next(home);
        AppRunner.waitFor(() -> cityNames(again).size() == 17);
        clickRow((RecyclerView) again.findViewById(R.id.chosecity_recyclerview), cityNames(again).indexOf("泉州"));
        AppRunner.waitFor(() -> home.findViewById(R.id.business_store_emptyview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedCityListOffersARetry() throws Exception {
        Activity home = home();
        app.server.state().section("cities").add(new JsonPrimitive("broken"));
        click(home, R.id.business_location);
        final Activity cities = app.next(home);
        final View content = cities.findViewById(R.id.chosecity_recyclerview);
        AppRunner.waitFor(() -> errorView(content).getVisibility() == View.VISIBLE);

        app.server.state().section("cities").remove(new JsonPrimitive("broken"));
        errorView(content).performClick();
        AppRunner.waitFor(() -> cityNames(cities).size() == 17);
        assertEquals(View.GONE, errorView(content).getVisibility());
    }

    /** The StatusView's error view: the last of the frame that holds the content. */
    private static View errorView(View inContent) {
        View view = inContent;
        while (!(view.getParent() instanceof android.widget.FrameLayout) || ((ViewGroup) view.getParent()).getChildCount() != 4) {
            view = (View) view.getParent();
        }
        return ((ViewGroup) view.getParent()).getChildAt(2);
    }

    @SuppressWarnings("unchecked")
    private static List<String> cityNames(Activity cities) {
        LRecyclerView list = (LRecyclerView) cities.findViewById(R.id.chosecity_recyclerview);
        BaseRecyclerAdapter<com.evtania.linlin.bean.response.CityBean> adapter = (BaseRecyclerAdapter<com.evtania.linlin.bean.response.CityBean>)
                ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        List<String> names = new ArrayList<>();
        for (com.evtania.linlin.bean.response.CityBean city : adapter.getData()) {
            names.add(city.getAreaName());
        }
        return names;
    }

    static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRunner.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRunner.idle();
    }

    @Test
    public void searchFindsStoresOfTheCityByKeyword() throws Exception {
        Activity home = home();
        click(home, R.id.business_search);
        Activity search = app.next(home);
        assertTrue(search instanceof BusinessSearchActivity);
        assertEquals("350100", search.getIntent().getStringExtra("areaCode"));

        click(search, R.id.business_search_bt);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        ((TextView) search.findViewById(R.id.business_search_key)).setText("没有这家");
        click(search, R.id.business_search_bt);
        AppRunner.waitFor(() -> search.findViewById(R.id.business_search_null).getVisibility() == View.VISIBLE);

        ((TextView) search.findViewById(R.id.business_search_key)).setText("火锅");
        click(search, R.id.business_search_bt);
        AppRunner.waitFor(() -> stores(search, R.id.business_search_recyclerview).equals(Arrays.asList("闽江火锅")));
        clickRow((RecyclerView) search.findViewById(R.id.business_search_recyclerview), 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("shopCode", 0));
        assertEquals(View.GONE, search.findViewById(R.id.business_search_null).getVisibility());
    }

    @Test
    public void withoutALocatedCitySearchAsksForOne() throws Exception {
        Activity home = app.home();
        click(home, R.id.business_search);
        assertEquals("未获取到所在城市，请先选择城市", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anIndustryListsItsStoresByDistrictSubIndustryAndSort() throws Exception {
        AreaDao districts = DaoSessionHolder.getInstance().getDaoSession().getAreaDao();
        districts.deleteAll();
        districts.insert(new Area(null, "350102", "鼓楼区", "350100"));
        districts.insert(new Area(null, "350103", "台江区", "350100"));
        districts.insert(new Area(null, "350104", "仓山区", "350100"));
        districts.insert(new Area(null, "350203", "思明区", "350200"));
        Activity home = home();
        GridView industries = (GridView) home.findViewById(R.id.business_industry);
        industries.performItemClick(industries.getChildAt(0), 0, 0);
        final Activity look = app.next(home);
        assertTrue(look instanceof BusinessLookActivity);
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview).size() == 4);

        ListAdapter areas = ((android.widget.ListView) look.findViewById(R.id.businesslook_area_list)).getAdapter();
        AppRunner.waitFor(() -> areas.getCount() == 4);
        assertEquals("全城", ((Area) areas.getItem(0)).getName());
        click(look, R.id.businesslook_area);
        pick(look, R.id.businesslook_area_list, 3);
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview).equals(Arrays.asList("仓山小吃城")));

        pick(look, R.id.businesslook_area_list, 0);
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview).size() == 4);
        final ListAdapter subs = ((android.widget.ListView) look.findViewById(R.id.businesslook_industry_two)).getAdapter();
        AppRunner.waitFor(() -> subs.getCount() == 4);
        assertEquals("美食(全部)", ((com.evtania.linlin.bean.response.IndustryBean) subs.getItem(0)).getName());
        pick(look, R.id.businesslook_industry_two, 2);
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview).size() == 2);

        pick(look, R.id.businesslook_sift_list, 2);
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview)
                .equals(Arrays.asList("三坊七巷小吃", "仓山小吃城")));
        assertEquals("评价最高", ((TextView) look.findViewById(R.id.businesslook_sift)).getText().toString());
    }

    @Test
    public void allIndustriesOpenTheOneChosen() throws Exception {
        Activity home = home();
        GridView industries = (GridView) home.findViewById(R.id.business_industry);
        industries.performItemClick(industries.getChildAt(7), 7, 7);
        Activity all = app.next(home);
        assertTrue(all instanceof AllIndustryActivity);
        GridView grid = (GridView) all.findViewById(R.id.all_industry_grid);
        assertEquals(9, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        final Activity look = app.next(all);
        assertEquals("104", look.getIntent().getStringExtra("industryCode"));
        AppRunner.waitFor(() -> stores(look, R.id.businesslook_recyclerview).equals(Arrays.asList("仓山美发", "鼓楼美甲")));
    }

    private static void pick(Activity activity, int listId, int position) {
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(listId);
        list.performItemClick(null, position, position);
        AppRunner.idle();
    }

    @Test
    public void rowsBannersScanAndMessagesOpenTheirScreens() throws Exception {
        Activity home = home();
        clickRow((RecyclerView) home.findViewById(R.id.business_store_recycleview), 0);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("闽江火锅", store.getStringExtra("shopName"));

        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.business_banner)).getChildAt(0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("com.evtania.linlin.hybrid.CommBrowserActivity", page.getComponent().getClassName());
        assertEquals("https://m.mall.example/activity/spring", page.getStringExtra("url"));

        click(home, R.id.business_scan);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        login.dismiss();
        click(home, R.id.business_message);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        Phone.signIn(app, 1);
        click(home, R.id.business_scan);
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("scan.business", scan.getStringExtra("scan.type"));
        click(home, R.id.business_message);
        assertEquals(MessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        RxBus.post(new Gson().fromJson("{\"messageCount\":3}", UnreadMessage.class));
        Field count = BubbleButton.class.getDeclaredField("bubbleCount");
        count.setAccessible(true);
        assertEquals(3, count.get(home.findViewById(R.id.business_message)));
    }
}
