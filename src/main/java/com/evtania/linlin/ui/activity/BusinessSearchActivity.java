/*
 * Searches stores in the area whose code comes in the launching intent, and lists the results.
 * Tapping the search button sends the trimmed keyword and the area code to the presenter, and
 * results come back through showStores and the other view callbacks. Those callbacks dismiss the
 * loading dialog and then replace or append the adapter's data. The store adapter is wrapped in an
 * LRecyclerViewAdapter, and a click listener on that wrapper reads the tapped store from the inner
 * adapter's data and opens its details. initData has to run before any callback, because it
 * creates the dialog and the adapter that the callbacks use.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.contract.BusinessSearchContract;
import com.evtania.linlin.presenter2.SearchStorePresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.BusinessStoreAdapter;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 搜索商家页面
 */
public class BusinessSearchActivity extends BaseActivity2 implements
        BusinessSearchContract.BusinessSearchView {

    @BindView(R.id.business_search_back)
    ImageView businessSearchBack;
    @BindView(R.id.business_search_bt)
    TextView businessSearchBt;
    @BindView(R.id.business_search_key)
    EditText businessSearchKey;
    @BindView(R.id.business_search_recyclerview)
    LRecyclerView businessSearchRecyclerview;
    @BindView(R.id.business_search_null)
    TextView businessSearchNull;

    /**
     * Shared by the view callbacks: showLoading shows it, and showError and showStores dismiss it,
     * while the two key/code toasts leave it as it is.
     */
    private LoadingDialog progressDialog;
    private String areaCode;
    private BusinessStoreAdapter storeAdapter;
    /**
     * Wraps storeAdapter, and item clicks are registered on this wrapper rather than on the inner
     * adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    public Presenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once and sent with every search. getExtras() is null when the activity is started
        // without extras, so callers must always supply the "areaCode" extra.
        areaCode = getIntent().getExtras().getString("areaCode");
        progressDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
        initRecyclerView();
    }

    public SearchStorePresenter createSearchPresenter() {
        return new SearchStorePresenter();
    }

    @OnClick({R.id.business_search_back, R.id.business_search_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.business_search_back:
                finish();
                break;
            // The cast relies on the presenter being the SearchStorePresenter that createPresenter
            // builds. The keyword is trimmed first, so "  tea " is sent as "tea".
            case R.id.business_search_bt:
                ((SearchStorePresenter) presenter).searchStores(businessSearchKey.getText().toString().trim(), areaCode, true);
                break;
        }
    }

    private void initRecyclerView() {
        storeAdapter = new BusinessStoreAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(storeAdapter);
        businessSearchRecyclerview.setAdapter(mLRecyclerViewAdapter);
        //添加分割线
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.divider_common)
                .build();
        // Adapter updates do not change the list view's own size, so RecyclerView can skip
        // re-measuring itself when the data changes.
        businessSearchRecyclerview.setHasFixedSize(true);
        businessSearchRecyclerview.addItemDecoration(divider);
        businessSearchRecyclerview.setRefreshProgressStyle(24);
        businessSearchRecyclerview.setArrowImageView(R.drawable.ic_arrow_refresh);
        businessSearchRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh is off, so a new search starts only from the search button.
        businessSearchRecyclerview.setPullRefreshEnabled(false);
        businessSearchRecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        // position is used directly as an index into storeAdapter's data, so it has to count only
        // the inner adapter's items.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到店铺详情
                BusinessStoreBean storeBean = storeAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The store's id and name travel under "shopCode" and "shopName", and
                // StoreDetailActivity has to read the same keys.
                bundle.putInt("shopCode", storeBean.getId());
                bundle.putString("shopName", storeBean.getName());
                startActivity(StoreDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void showSearchKeyEmpty() {
        ToastUtils.showToast(this, getString(R.string.searchkey_null));
    }

    @Override
    public void showCityCodeError() {
        ToastUtils.showToast(this, getString(R.string.citycode_error));
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showError(String msg) {
        progressDialog.dismiss();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showStores(List<BusinessStoreBean> stores, boolean isRefresh) {
        progressDialog.dismiss();
        // A refresh replaces the whole list with the new stores, and any other call appends them
        // as a further page.
        if (isRefresh) {//刷新
            // A null or empty refresh clears the list and sets the empty view.
            if (stores == null || stores.size() == 0) {
                storeAdapter.setData(new ArrayList<BusinessStoreBean>());
                businessSearchRecyclerview.setEmptyView(businessSearchNull);
            } else {
                storeAdapter.setData(stores);
            }
        } else {//加载更多
            // A further page that is null or empty changes nothing, so the rows already shown stay
            // in place.
            if (stores != null && stores.size() > 0) {
                storeAdapter.addAll(stores);
            }
        }
    }
}
