/*
 * A store-browsing screen that shows a banner carousel, an industry grid and a sortable, pageable
 * store list for the current city. Loads go through the CityStorePresenter from createPresenter,
 * and results come back through the BusinessView methods. The fields city and sortType are the
 * state every load uses: city changes through an RxBus CityBean event, and sortType changes
 * through switchSortTab. initViews must build the adapters and dialogs before the first load it
 * issues, because the view callbacks write into them.
 */
package com.evtania.linlin.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.BannerBean;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.bean.response.CityBean;
import com.evtania.linlin.bean.response.IndustryBean;
import com.evtania.linlin.bean.rxbus.UnreadMessage;
import com.evtania.linlin.contract.view.BusinessView;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.presenter2.CityStorePresenter;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.evtania.linlin.ui.activity.AllIndustryActivity;
import com.evtania.linlin.ui.activity.BusinessLookActivity;
import com.evtania.linlin.ui.activity.BusinessSearchActivity;
import com.evtania.linlin.ui.activity.ChoseCityActivity;
import com.evtania.linlin.ui.activity.LoginActivity;
import com.evtania.linlin.ui.activity.MessageActivity;
import com.evtania.linlin.ui.activity.RegisterActivity;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.evtania.linlin.ui.activity.StoreDetailActivity;
import com.evtania.linlin.ui.adapter.BannerViewHolder;
import com.evtania.linlin.ui.adapter.BusinessIndustryAdapter;
import com.evtania.linlin.ui.adapter.BusinessStoreAdapter;
import com.evtania.linlin.ui.widgets.BottomScrollView;
import com.evtania.linlin.ui.widgets.BubbleButton;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.DividerGridView;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Each view-facing callback of BusinessView is implemented here; in this class the store list,
 * industry grid and banner get their data only through those callbacks.
 */
public class BusinessFragment extends BaseFragment2 implements BusinessView {

    @BindView(R.id.business_location)
    TextView businessLocation;
    @BindView(R.id.business_scan)
    ImageView businessScan;
    @BindView(R.id.business_message)
    BubbleButton businessMessage;
    @BindView(R.id.business_search)
    TextView businessSearch;
    @BindView(R.id.business_banner)
    ConvenientBanner businessBanner;
    @BindView(R.id.business_banner_bg)
    ImageView businessBannerBg;
    @BindView(R.id.business_refresh)
    SwipeRefreshLayout businessRefresh;
    @BindView(R.id.business_scrollview)
    BottomScrollView businessScrollview;
    @BindView(R.id.business_industry)
    DividerGridView businessIndustry;
    @BindView(R.id.business_divider1)
    View businessDivider1;
    @BindView(R.id.business_recommend_store)
    TextView businessRecommendStore;
    @BindView(R.id.business_divider2)
    View businessDivider2;
    @BindView(R.id.business_nearby)
    TextView businessNearby;
    @BindView(R.id.business_divider3)
    View businessDivider3;
    @BindView(R.id.business_newest_open)
    TextView businessNewestOpen;
    @BindView(R.id.business_store_recycleview)
    LRecyclerView businessStoreRecycleview;
    @BindView(R.id.business_store_emptyview)
    TextView businessStoreEmptyview;

    /**
     * Item clicks come from mLRecyclerViewAdapter, which wraps storeAdapter, but the click handler
     * indexes storeAdapter's own data list with the position it receives.
     */
    private BusinessIndustryAdapter industryAdapter;
    private BusinessStoreAdapter storeAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Stays null until the first CityBean event; while null, every load passes null, and search
     * and industry clicks fall back to LocationManager's city code.
     */
    private CityBean city;//区域城市信息
    private LoadingDialog loadingDialog;//加载对话框
    /**
     * Shown instead of opening messages or the scanner when no user is logged in.
     */
    private Dialog loginDialog;//登录对话框

    /**
     * onClick decides whether a tab is already active from the divider views, not from this field,
     * so switchSortTab must keep the two in step.
     */
    private int sortType = 0;//门店排序方式，0 附近门店 1 最新开业 2 门店推荐

    /**
     * Kept so onVisibilityChanged can tell whether there are enough pages to turn.
     */
    private List<BannerBean> banners;//轮播图配置

    /**
     * Every call site casts presenter to CityStorePresenter, and that cast holds because this
     * method delegates to createBusinessPresenter.
     */
    @Override
    protected Presenter createPresenter() {
        return createBusinessPresenter();
    }

    /**
     * Because of its declared return type, a subclass override still yields a CityStorePresenter,
     * so the casts elsewhere remain valid.
     */
    protected CityStorePresenter createBusinessPresenter() {
        return new CityStorePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Starts with no data; showIndustries fills it later.
        industryAdapter = new BusinessIndustryAdapter(getActivity(), null);
        businessIndustry.setAdapter(industryAdapter);

        // Must run before the load at the end of initViews, because showBusinessStores writes into
        // storeAdapter and the list.
        initStoreRecycleView();

        businessRefresh.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh repeats the initial loadCityStores call with the current sort and city
        // and replace set to true; the spinner is turned off by showBanners, showRefreshError or
        // showCityCodeError.
        businessRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CityStorePresenter) presenter).loadCityStores(6, sortType, city, true);
            }
        });

        // Created before any load so that showLoadingDialog and showBusinessStores never see a
        // null dialog.
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), getString(R.string.waiting));

        // Both listeners refer to the loginDialog field inside their own bodies, which works
        // because the field is assigned before the dialog can be shown or clicked.
        loginDialog = DialogUtils.createLoginDialog(getActivity(), new View.OnClickListener() {//去注册
                    @Override
                    public void onClick(View v) {
                        startActivity(RegisterActivity.class);
                        loginDialog.dismiss();
                    }
                }, new View.OnClickListener() {//去登录
                    @Override
                    public void onClick(View v) {
                        startActivity(LoginActivity.class);
                        loginDialog.dismiss();
                    }
                }
        );

        // A posted CityBean becomes the current city, replaces the location label and reloads
        // stores for the current sort with replace set to true, so the list restarts for the new
        // city.
        RxBus.subscribe(this, CityBean.class, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                CityBean bean = (CityBean) object;
                city = bean;
                businessLocation.setText(city.getAreaName());
                ((CityStorePresenter) presenter).loadStoresByType(sortType, city, true);
            }
        });

        // Copies the posted unread count onto the message button's badge.
        RxBus.subscribe(this, UnreadMessage.class, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                UnreadMessage message = ((UnreadMessage) object);
                businessMessage.setBubbleCount(message.getMessageCount());
            }
        });

        // The located city name only fills the label while no city has been chosen; a null name
        // leaves the label unchanged.
        showCityName(LocationManager.getInstance().getCity());
        ((CityStorePresenter) presenter).loadCityStores(6, sortType, city, true);
    }

    /**
     * The list sits inside BottomScrollView, so its own nested scrolling is turned off and paging
     * is driven by the outer view's bottom callback below.
     */
    private void initStoreRecycleView(){
        businessStoreRecycleview.setNestedScrollingEnabled(false);
        businessStoreRecycleview.setFocusable(false);

        storeAdapter = new BusinessStoreAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(storeAdapter);
        businessStoreRecycleview.setAdapter(mLRecyclerViewAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.divider_common)
                .build();

        businessStoreRecycleview.setHasFixedSize(true);
        businessStoreRecycleview.addItemDecoration(divider);
        // Pull refresh is disabled on the list because the surrounding SwipeRefreshLayout handles
        // refresh.
        businessStoreRecycleview.setPullRefreshEnabled(false);
        businessStoreRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Paging passes false to loadStoresByType, whereas tab switches and city changes pass
        // true.
        businessStoreRecycleview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CityStorePresenter) presenter).loadStoresByType(sortType, city, false);
            }
        });

        // Since the list does not scroll on its own, reaching the bottom of the outer scroll view
        // asks the list to start its load-more.
        businessScrollview.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom(boolean hasBottom) {
                if(hasBottom){//滑动到底端，开始加载更多
                    businessStoreRecycleview.forceLoadMore();
                }
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used directly as an index into storeAdapter's data, and the
                // element is cast to BusinessStoreBean.
                BusinessStoreBean store = (BusinessStoreBean) storeAdapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                // The store's id and name are passed under the extra keys "shopCode" and
                // "shopName".
                bundle.putInt("shopCode", store.getId());
                bundle.putString("shopName", store.getName());
                startActivity(StoreDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Auto-turning runs only while the fragment is visible and more than one banner is loaded. The
     * isTurning checks stop a running carousel from being started again or a stopped one from
     * being stopped again.
     */
    @Override
    public void onVisibilityChanged(boolean visible, boolean isViewCreated) {
        super.onVisibilityChanged(visible, isViewCreated);
        if (visible) {
            if ((businessBanner != null) && (this.banners != null) && (this.banners.size() > 1)
                    && !businessBanner.isTurning()) {
                businessBanner.startTurning(3000);
            }
        } else {
            if ((businessBanner != null) && businessBanner.isTurning()) {
                businessBanner.stopTurning();
            }
        }
    }

    /**
     * A single handler serves all seven clickable views and branches on the view id; the binding
     * class routes each of their clicks here.
     */
    @OnClick({R.id.business_location, R.id.business_scan, R.id.business_message, R.id.business_search,
            R.id.business_recommend_store, R.id.business_nearby, R.id.business_newest_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.business_location://选择城市
                startActivity(ChoseCityActivity.class);
                break;
            case R.id.business_message://消息
                // The analytics event is recorded before the login check, so it counts taps from
                // users who are not logged in as well.
                Analytics.onEvent(getActivity(), "FindMedicineMessage", "\u95ee\u836f-\u6d88\u606f");
                if (UserManager.getInstance().isLogin()) {
                    startActivity(MessageActivity.class);
                } else {
                    loginDialog.show();
                }
                break;
            case R.id.business_scan://扫一扫
                // Scanning needs a logged-in user; the scanner is opened with "scan.type" set to
                // "scan.business".
                if (UserManager.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scan.type", "scan.business");
                    startActivity(ScanQrCodeActivity.class, bundle);
                } else {
                    loginDialog.show();
                }
                break;
            // The area code comes from the chosen city first, then from LocationManager's city
            // code; if neither is available a toast is shown and the method returns without
            // opening search.
            case R.id.business_search://门店搜索
                Bundle bundle = new Bundle();
                if(city != null){
                    bundle.putString("areaCode", city.getAreaCode());
                }else if(LocationManager.getInstance().getCityCode() != null){
                    bundle.putString("areaCode", LocationManager.getInstance().getCityCode());
                }else{
                    ToastUtils.showToast(getActivity(), getString(R.string.citycode_error));
                    return;
                }
                startActivity(BusinessSearchActivity.class, bundle);
                break;
            case R.id.business_recommend_store://门店推荐
                // A visible divider marks the active tab, so tapping the tab that is already
                // active does nothing. Otherwise switchSortTab updates sortType before the load,
                // so the load uses the new sort. For example, tapping "recommend" while divider2
                // is visible sets sortType to 2 and reloads.
                if (businessDivider1.getVisibility() != View.VISIBLE) {
                    switchSortTab(2);
                    ((CityStorePresenter) presenter).loadStoresByType(sortType, city, true);
                }
                break;
            case R.id.business_nearby://附近门店
                if (businessDivider2.getVisibility() != View.VISIBLE) {
                    switchSortTab(0);
                    ((CityStorePresenter) presenter).loadStoresByType(sortType, city, true);
                }
                break;
            case R.id.business_newest_open://最新开业
                if (businessDivider3.getVisibility() != View.VISIBLE) {
                    switchSortTab(1);
                    ((CityStorePresenter) presenter).loadStoresByType(sortType, city, true);
                }
                break;
        }
    }

    /**
     * The city code is resolved the same way as for search, and the method stops with a toast if
     * none is found.
     */
    @OnItemClick(R.id.business_industry)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        if (city != null) {
            bundle.putString("cityCode", city.getAreaCode());
        } else if (LocationManager.getInstance().getCityCode() != null) {
            bundle.putString("cityCode", LocationManager.getInstance().getCityCode());
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.citycode_error));
            return;
        }
        // The cell at position 7 opens the full industry list only when there are more than 8
        // items. For example, with 12 items, tapping position 7 opens AllIndustryActivity; with
        // exactly 8 items, the same tap opens BusinessLookActivity for the eighth industry.
        if (position == 7 && industryAdapter.getData().size() > 8) {
            bundle.putSerializable("all_industry_data", (ArrayList) industryAdapter.getData());
            startActivity(AllIndustryActivity.class, bundle);
        } else {
            // Both branches pass the full list; only this branch adds the code and name of the
            // tapped industry.
            bundle.putSerializable("all_industry_data", (ArrayList) industryAdapter.getData());
            bundle.putString("industryCode", ((IndustryBean) industryAdapter.getData().get(position)).getCode());
            bundle.putString("industryName", ((IndustryBean) industryAdapter.getData().get(position)).getName());
            startActivity(BusinessLookActivity.class, bundle);
        }
    }

    /**
     * The parameter shadows the field; the label is written only when the parameter is non-null
     * and the field is still null, so a chosen city's name is never overwritten by the located
     * one.
     */
    @Override
    public void showCityName(String city) {
        if ((city != null) && (this.city == null)) {
            businessLocation.setText(city);
        }
    }

    @Override
    public void showRefreshing() {
        businessRefresh.setRefreshing(true);
    }

    @Override
    public void showRefreshError(String error) {
        businessRefresh.setRefreshing(false);
        ToastUtils.showToast(getActivity(), error);
    }

    /**
     * Ends the refresh spinner and stores the list before setupBanners runs, so
     * onVisibilityChanged sees the same banners.
     */
    @Override
    public void showBanners(List<BannerBean> banners) {
        businessRefresh.setRefreshing(false);
        this.banners = banners;
        setupBanners(banners);
    }

    @Override
    public void showIndustries(List<IndustryBean> industries) {
        industryAdapter.setData(industries);
    }

    /**
     * The dialog is skipped while the list is loading more, so a paging request does not block the
     * screen, and it is skipped when already showing so it is not shown twice.
     */
    @Override
    public void showLoadingDialog() {
        if (!loadingDialog.isShowing() && !businessStoreRecycleview.isLoadingMore()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingWithError(String error) {
        loadingDialog.dismiss();
        ToastUtils.showToast(getActivity(), error);
    }

    @Override
    public void showLocationFailed() {
        ToastUtils.showToast(getActivity(), getString(R.string.locationfail));
    }

    @Override
    public void showCityCodeError() {
        ToastUtils.showToast(getActivity(), getString(R.string.citycode_error));
        businessRefresh.setRefreshing(false);
    }

    /**
     * refreshComplete receives the returned count for both replacing and appending. An empty
     * replace shows the empty view, an empty append shows a "no more data" toast, and a non-empty
     * append adds the items to the end.
     */
    @Override
    public void showBusinessStores(List<BusinessStoreBean> stores, boolean isReplace) {
        loadingDialog.dismiss();
        businessStoreRecycleview.refreshComplete(stores.size());
        if (isReplace) {//刷新操作
            storeAdapter.replaceData(stores);
            if (stores.size() == 0) {//刷新后的数据为空，则显示空白布局
                businessStoreRecycleview.setEmptyView(businessStoreEmptyview);
            }
        } else {//加载更多
            if (stores.size() == 0) {
                ToastUtils.showToast(getActivity(), getString(R.string.no_more_data));
            } else {
                storeAdapter.addAll(stores);
            }
        }
    }

    /**
     * A null or empty list returns early, leaving the placeholder image and the banner as they
     * were.
     */
    private void setupBanners(final List<BannerBean> mImageDatas) {//初始化轮播
        if ((mImageDatas == null) || (mImageDatas.size() == 0)) {
            return;
        }
        // The placeholder background is hidden and the banner shown only once at least one banner
        // page exists.
        businessBannerBg.setVisibility(View.GONE);
        businessBanner.setVisibility(View.VISIBLE);
        businessBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public BannerViewHolder createHolder() {
                        return new BannerViewHolder();
                    }
                }
                , mImageDatas);

        // Indicators and turning only apply to two or more banners. Turning starts here only while
        // the page is visible to the user; otherwise onVisibilityChanged starts turning later.
        if (mImageDatas.size() > 1) {
            businessBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            if (getUserVisibleHint()) {
                businessBanner.startTurning(3000);
            }
        }

        // The listener captures the list passed in, so positions index those banners. A click
        // opens the target URL through HybridRouter and is ignored when the URL is null or empty.
        businessBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String targetUrl = mImageDatas.get(position).getTargetUrl();
                if (!TextUtils.isEmpty(targetUrl)) {
                    HybridRouter.openUrl(getActivity(), targetUrl, true);
                }
            }
        });
    }

    /**
     * The method sets sortType and highlights exactly one tab (primary text color plus a visible
     * divider) while resetting the other two. Values other than 0 to 2 change sortType without
     * changing the tabs. For example, sort 1 colors the "newest open" tab and shows divider3.
     */
    private void switchSortTab(int sort) {
        sortType = sort;
        switch (sort) {
            case 0:
                businessRecommendStore.setTextColor(getResources().getColor(R.color.text_common_color));
                businessDivider1.setVisibility(View.GONE);
                businessNearby.setTextColor(getResources().getColor(R.color.colorPrimary));
                businessDivider2.setVisibility(View.VISIBLE);
                businessNewestOpen.setTextColor(getResources().getColor(R.color.text_common_color));
                businessDivider3.setVisibility(View.GONE);
                break;
            case 1:
                businessRecommendStore.setTextColor(getResources().getColor(R.color.text_common_color));
                businessDivider1.setVisibility(View.GONE);
                businessNearby.setTextColor(getResources().getColor(R.color.text_common_color));
                businessDivider2.setVisibility(View.GONE);
                businessNewestOpen.setTextColor(getResources().getColor(R.color.colorPrimary));
                businessDivider3.setVisibility(View.VISIBLE);
                break;
            case 2:
                businessRecommendStore.setTextColor(getResources().getColor(R.color.colorPrimary));
                businessDivider1.setVisibility(View.VISIBLE);
                businessNearby.setTextColor(getResources().getColor(R.color.text_common_color));
                businessDivider2.setVisibility(View.GONE);
                businessNewestOpen.setTextColor(getResources().getColor(R.color.text_common_color));
                businessDivider3.setVisibility(View.GONE);
                break;
        }
    }

}
