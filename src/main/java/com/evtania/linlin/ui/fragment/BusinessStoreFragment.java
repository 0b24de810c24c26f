/*
 * Shows a paged list of stores for the integer type passed in the arguments, with loading done by
 * a NearbyStorePresenter that calls back into showStores. Full reloads come from two RxBus events:
 * the "business.refresh" tag and a new CityBean. A city change that arrives while the page is
 * hidden sets needsRefresh instead, and onUserVisibilityChanged consumes that flag once the page
 * is shown. Load-more asks for the next page and appends it to the list. Tapping a row opens
 * StoreDetailActivity for that store.
 */
package com.evtania.linlin.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.bean.response.CityBean;
import com.evtania.linlin.contract.BusinessStoreContract;
import com.evtania.linlin.presenter2.NearbyStorePresenter;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.evtania.linlin.ui.activity.StoreDetailActivity;
import com.evtania.linlin.ui.adapter.BusinessStoreAdapter;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 商家
 */

public class BusinessStoreFragment extends BaseFragment2 implements BusinessStoreContract.View2 {

    /**
     * Both bound views are assigned by BusinessStoreFragment_ViewBinding when the layout is bound,
     * so they are null before initView.
     */
    @BindView(R.id.business_store_recycleview)
    LRecyclerView businessStoreRecycleview;
    @BindView(R.id.business_store_emptyview)
    TextView businessStoreEmptyview;
    private BusinessStoreAdapter businessStoreAdapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Stays null until the first CityBean event arrives, and is passed unchanged to every load,
     * including load-more.
     */
    private CityBean cityBean;
    /**
     * Read from the arguments in initView, with -1 when the "type" key is absent.
     */
    private int type;

    @Override
    protected Presenter createPresenter() {
        return createBusinessStorePresenter();
    }

    /**
     * Being protected, it can be overridden to supply another NearbyStorePresenter, which every
     * cast to NearbyStorePresenter in this class relies on.
     */
    protected NearbyStorePresenter createBusinessStorePresenter() {
        return new NearbyStorePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business_store;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle.
        type = getArguments().getInt("type", -1);
        initRecyclerView();

        RxBus.subscribe(this, String.class, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onRefreshEvent((String) o);
            }

            public void onRefreshEvent(String tag) throws Exception {
                // A hidden page ignores this tag and does not set needsRefresh, unlike a city
                // change, so a refresh sent while hidden is lost.
                if (getUserVisibleHint() && tag.equals("business.refresh")) {
                    ((NearbyStorePresenter) presenter).loadNearbyStores(type, cityBean, true);
                }
            }
        });
        RxBus.subscribe(this, CityBean.class, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onCityChanged((CityBean) o);
            }

            public void onCityChanged(CityBean cityBean) throws Exception {
                // The city is stored even when hidden, so the deferred reload and later load-more
                // calls use it.
                BusinessStoreFragment.this.cityBean = cityBean;
                if (getUserVisibleHint()) {
                    ((NearbyStorePresenter) presenter).loadNearbyStores(type, BusinessStoreFragment.this.cityBean, true);
                } else {
                    // Defers the reload until onUserVisibilityChanged sees the page become
                    // visible.
                    needsRefresh = true;
                }
            }
        });
    }

    private void initRecyclerView() {
        businessStoreAdapter = new BusinessStoreAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(businessStoreAdapter);
        businessStoreRecycleview.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration dividerDecoration = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.divider_common)
                .build();
        businessStoreRecycleview.setHasFixedSize(true);
        businessStoreRecycleview.addItemDecoration(dividerDecoration);
        businessStoreRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With pull-to-refresh off, full reloads come only from bus events and the deferred
        // visibility reload.
        businessStoreRecycleview.setPullRefreshEnabled(false);

        // Passing false makes the presenter's result reach showStores as an append rather than a
        // replace.
        businessStoreRecycleview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                ((NearbyStorePresenter) presenter).loadNearbyStores(type, BusinessStoreFragment.this.cityBean, false);
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into the adapter's data list.
                BusinessStoreBean item = businessStoreAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("shopCode", item.getId());
                bundle.putString("shopName", item.getName());
                openActivity(StoreDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser, boolean userVisibleHintChanged) {
        super.onUserVisibilityChanged(isVisibleToUser, userVisibleHintChanged);

        // Runs the deferred reload once, then clears the flag so later visibility changes do not
        // reload again.
        if (needsRefresh && isVisibleToUser) {
            ((NearbyStorePresenter) presenter).loadNearbyStores(type, cityBean, true);
            needsRefresh = false;
        }
    }

    @Override
    public void showLocationError() {
        ToastUtils.show(getActivity(), getString(R.string.locationfail));
    }

    @Override
    public void showCityCodeError() {
        ToastUtils.show(getActivity(), getString(R.string.citycode_error));

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void showStores(List<BusinessStoreBean> stores, boolean isFromRefresh) {
        // A refresh replaces the list; for example, a refresh returning 0 stores clears it and
        // attaches the empty-state text view. A load-more with 3 stores appends them to the
        // existing rows.
        if (isFromRefresh) {
            businessStoreAdapter.setData(stores);

            if (stores.size() == 0) {
                businessStoreRecycleview.setEmptyView(businessStoreEmptyview);
            }
        } else {
            businessStoreAdapter.addAll(stores);
        }
        // Reports the size of this batch, whether it was a refresh or an appended page.
        businessStoreRecycleview.refreshComplete(stores.size());
    }
}
