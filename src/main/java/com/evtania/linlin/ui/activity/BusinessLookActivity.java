/*
 * Three tab-opened menus set the query fields: areaCode, industryCode with sonIndustryCode, and
 * siftType. Each menu click hands the adapter's own list to a presenter select method, redraws the
 * adapter, copies the chosen entry into those fields and, except for top industries, calls reload.
 * StoreSiftPresenter answers through setAreas, showIndustries and the store callbacks, which fill
 * the adapters. Every loadStores call sends the same five query fields with a first-page flag:
 * true at start and on each reload, false for load-more.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.db.Area;
import com.evtania.linlin.bean.other.SiftBean;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.bean.response.IndustryBean;
import com.evtania.linlin.contract.StoreSiftContract;
import com.evtania.linlin.presenter2.StoreSiftPresenter;
import com.evtania.linlin.ui.adapter.BusinessLookMenuCityAdapter;
import com.evtania.linlin.ui.adapter.BusinessLookMenuIndustryOneAdapter;
import com.evtania.linlin.ui.adapter.BusinessLookMenuIndustryTwoAdapter;
import com.evtania.linlin.ui.adapter.BusinessLookMenuSiftAdapter;
import com.evtania.linlin.ui.adapter.BusinessStoreAdapter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores of one industry ("industryCode", "industryName") in one city ("cityCode"), with three
 * menus over the list: district, industry (top industries of "all_industry_data" and the
 * sub-industries of the chosen one) and sort. Each choice reloads the list from its first page.
 */
public class BusinessLookActivity extends BaseActivity2<StoreSiftPresenter> implements StoreSiftContract.View {

    private TextView areaTab;
    private TextView industryTab;
    private TextView siftTab;
    private View areaMenu;
    private View industryMenu;
    private View siftMenu;
    private LRecyclerView storeList;
    private TextView emptyView;

    private BusinessLookMenuCityAdapter areaAdapter;
    private BusinessLookMenuIndustryOneAdapter industryOneAdapter;
    private BusinessLookMenuIndustryTwoAdapter industryTwoAdapter;
    private BusinessLookMenuSiftAdapter siftAdapter;
    private BusinessStoreAdapter storeAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Filled by presenter.buildSiftList from the two resource arrays and shared with the sort
     * adapter; its first entry is the default sort.
     */
    private final List<SiftBean> sifts = new ArrayList<>();

    private String cityCode;
    /** The chosen district; the whole-city entry carries the city's code. Null: the whole city. */
    private String areaCode;
    /**
     * The top industry. Changing it resets sonIndustryCode and reloads the sub-industries, not the
     * stores.
     */
    private String industryCode;
    private String industryName;
    /** Null: every sub-industry. */
    private String sonIndustryCode;
    /**
     * Tag of the chosen sort entry, sent with every store query.
     */
    private int siftType;

    @Override
    public StoreSiftPresenter createPresenter() {
        return new StoreSiftPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_look;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(Bundle savedInstanceState) {
        cityCode = getIntent().getStringExtra("cityCode");
        industryCode = getIntent().getStringExtra("industryCode");
        industryName = getIntent().getStringExtra("industryName");
        // The full top-industry list comes from the caller; this screen never loads it.
        List<IndustryBean> industries = (List<IndustryBean>) getIntent().getSerializableExtra("all_industry_data");
        setTitle(industryName, true);
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));

        areaTab = (TextView) findViewById(R.id.businesslook_area);
        industryTab = (TextView) findViewById(R.id.businesslook_industry);
        siftTab = (TextView) findViewById(R.id.businesslook_sift);
        areaMenu = findViewById(R.id.businesslook_area_list);
        industryMenu = findViewById(R.id.businesslook_industry_menu);
        siftMenu = findViewById(R.id.businesslook_sift_list);
        emptyView = (TextView) findViewById(R.id.businesslook_empty);
        industryTab.setText(industryName);
        areaTab.setOnClickListener(tabListener);
        industryTab.setOnClickListener(tabListener);
        siftTab.setOnClickListener(tabListener);

        // Menus are built before the loads below because their results are written into these
        // adapters. initSiftMenu must also set siftType before the first loadStores reads it.
        initAreaMenu();
        initIndustryMenu(industries);
        initSiftMenu();
        initStoreList();

        presenter.loadCityAreas(cityCode);
        presenter.loadIndustries(industryCode, industryName);
        // First query: areaCode and sonIndustryCode are still null, so the whole city and every
        // sub-industry are asked for.
        presenter.loadStores(cityCode, areaCode, industryCode, sonIndustryCode, siftType, true);
    }

    /** A tab opens its menu, or closes it when it is open; one menu at a time. */
    private final View.OnClickListener tabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any view other than the area or industry tab is taken as the sort tab.
            View menu = v == areaTab ? areaMenu : v == industryTab ? industryMenu : siftMenu;
            // Decided before closeMenus hides everything. Tapping the tab of the open menu
            // therefore leaves all menus closed, while tapping another tab opens only its menu.
            // Example: with area open, a tap on industry gives open true, so area hides and
            // industry shows.
            boolean open = menu.getVisibility() != View.VISIBLE;
            closeMenus();
            menu.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    };

    private void closeMenus() {
        areaMenu.setVisibility(View.GONE);
        industryMenu.setVisibility(View.GONE);
        siftMenu.setVisibility(View.GONE);
    }

    private void initAreaMenu() {
        areaAdapter = new BusinessLookMenuCityAdapter(this, null);
        ListView list = (ListView) areaMenu;
        list.setAdapter(areaAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectArea works on the adapter's own list, so the adapter is notified before
                // the chosen entry is read back.
                presenter.selectArea(areaAdapter.getData(), position);
                areaAdapter.notifyDataSetChanged();
                Area area = areaAdapter.getData().get(position);
                areaCode = area.getCode();
                areaTab.setText(area.getName());
                // reload also closes the open menu.
                reload();
            }
        });
    }

    private void initIndustryMenu(List<IndustryBean> industries) {
        industryOneAdapter = new BusinessLookMenuIndustryOneAdapter(this, industries);
        // The -1 call comes before selectIndustryByCode, so the entry matching the intent's
        // industryCode is the last selection applied to the list.
        presenter.selectIndustryAt(industries, -1);
        presenter.selectIndustryByCode(industries, industryCode);
        ListView ones = (ListView) findViewById(R.id.businesslook_industry_one);
        ones.setAdapter(industryOneAdapter);
        ones.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.selectIndustryAt(industryOneAdapter.getData(), position);
                industryOneAdapter.notifyDataSetChanged();
                IndustryBean industry = industryOneAdapter.getData().get(position);
                industryCode = industry.getCode();
                industryName = industry.getName();
                // Cleared so showIndustries marks the first entry for the new parent. The store
                // list and the industry tab keep the old filter until a sub-industry is picked.
                sonIndustryCode = null;
                presenter.loadIndustries(industryCode, industryName);
            }
        });
        industryTwoAdapter = new BusinessLookMenuIndustryTwoAdapter(this, null);
        ListView twos = (ListView) findViewById(R.id.businesslook_industry_two);
        twos.setAdapter(industryTwoAdapter);
        twos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.selectIndustryAt(industryTwoAdapter.getData(), position);
                industryTwoAdapter.notifyDataSetChanged();
                IndustryBean industry = industryTwoAdapter.getData().get(position);
                sonIndustryCode = industry.getCode();
                // A null code marks the all entry, and the tab then shows the parent's name;
                // otherwise it shows the sub-industry's name.
                industryTab.setText(sonIndustryCode == null ? industryName : industry.getName());
                reload();
            }
        });
    }

    private void initSiftMenu() {
        presenter.buildSiftList(sifts, getResources().getStringArray(R.array.business_sift),
                getResources().getIntArray(R.array.business_sift_tags));
        // Needs at least one sort entry, since the first one's tag and name become the defaults.
        siftType = sifts.get(0).getTag();
        siftTab.setText(sifts.get(0).getName());
        siftAdapter = new BusinessLookMenuSiftAdapter(this, sifts);
        ListView list = (ListView) siftMenu;
        list.setAdapter(siftAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.selectSift(sifts, position);
                siftAdapter.notifyDataSetChanged();
                siftType = sifts.get(position).getTag();
                siftTab.setText(sifts.get(position).getName());
                reload();
            }
        });
    }

    private void initStoreList() {
        storeList = (LRecyclerView) findViewById(R.id.businesslook_recyclerview);
        storeAdapter = new BusinessStoreAdapter(this);
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(storeAdapter);
        storeList.setAdapter(adapter);
        storeList.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off, so the only paging is load-more, which asks for the next page
        // with the current filters.
        storeList.setPullRefreshEnabled(false);
        storeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadStores(cityCode, areaCode, industryCode, sonIndustryCode, siftType, false);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes storeAdapter's data directly; the store's id goes out
                // as "shopCode".
                BusinessStoreBean store = storeAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("shopCode", store.getId());
                bundle.putString("shopName", store.getName());
                openActivity(StoreDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Every filter change goes through here, so the menus close and the list restarts at page one.
     */
    private void reload() {
        closeMenus();
        presenter.loadStores(cityCode, areaCode, industryCode, sonIndustryCode, siftType, true);
    }

    @Override
    public void setAreas(List<Area> areas) {
        areaAdapter.setData(areas);
    }

    @Override
    public void showStoreLoading(boolean firstPage) {
        // Only first-page loads show the dialog; load-more shows none.
        if (firstPage) {
            loadingDialog.show();
        }
    }

    @Override
    public void showStoreError(String msg) {
        loadingDialog.dismiss();
        // refreshComplete(0) ends the list's loading state after a failure as well.
        storeList.refreshComplete(0);
        ToastUtils.show(this, msg);
    }

    @Override
    public void showStores(List<BusinessStoreBean> stores, boolean firstPage) {
        loadingDialog.dismiss();
        // refreshComplete gets the number of stores received, for example 10 on a full page or 0
        // at the end.
        storeList.refreshComplete(stores.size());
        if (firstPage) {
            // A first page replaces the data even when it is empty, and the empty view is attached
            // only then. A later empty page shows a toast instead of appending.
            storeAdapter.replaceData(stores);
            storeList.setEmptyView(emptyView);
        } else if (stores.isEmpty()) {
            ToastUtils.show(this, getString(R.string.no_more_data));
        } else {
            storeAdapter.addAll(stores);
        }
    }

    @Override
    public void showIndustryError(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * The sub-industries of the chosen industry, its "(all)" entry first.
     */
    @Override
    public void showIndustries(List<IndustryBean> industries) {
        // The last entry whose code equals sonIndustryCode wins. With no match, or a null
        // sonIndustryCode, index 0 is chosen. Example: codes [null, A, B] with sonIndustryCode B
        // give 2.
        int chosen = 0;
        for (int i = 0; i < industries.size(); i++) {
            if (sonIndustryCode != null && sonIndustryCode.equals(industries.get(i).getCode())) {
                chosen = i;
            }
        }
        // The selection is applied before setData, so the adapter receives an already marked list.
        presenter.selectIndustryAt(industries, chosen);
        industryTwoAdapter.setData(industries);
    }
}
