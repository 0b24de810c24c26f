/*
 * Runs paged keyword searches for stores, sending a reused BusinessStoreRequest with the current
 * coordinates and type -1 to the model. An empty keyword or a missing location is reported to the
 * view and stops the search.
 */
package com.evtania.linlin.presenter2;

import android.text.TextUtils;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.contract.BusinessSearchContract;
import com.evtania.linlin.presenter.StoreListPresenter;

public class SearchStorePresenter extends BasePresenter<BusinessSearchContract.View, StoreListPresenter> implements BusinessSearchContract.Presenter {
    /**
     * Page counter: a refresh resets it to 1 and any other accepted search adds one, so it goes 1,
     * 2, 3.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private BusinessStoreRequest storeRequest = new BusinessStoreRequest();

    @Override
    protected Model createModel() {
        return new StoreListPresenter(this);
    }

    public void searchStores(String searchText, String cityCode, boolean isRefresh) {

        // 空字符判空
        if (TextUtils.isEmpty(searchText)) {
            getView().showSearchKeyEmpty();
            return;
        }

        // 没有位置
        if (LocationManager.getInstance().isLocationMissing()) {
            // With no location the search stops with the city code error, even when a cityCode
            // argument was passed in.
            getView().showCityCodeError();
            return;
        }

        // 页面
        pageNo = isRefresh ? 1 : pageNo + 1;
        // 关键字
        storeRequest.setKeywords(searchText);
        // 页码
        storeRequest.setPageNo(pageNo);
        // 每页显示条数
        storeRequest.setPageSize(pageSize);
        // 业务类型
        storeRequest.setType(-1);
        // 所在城市
        storeRequest.setCityCode(cityCode);
        // 经度
        storeRequest.setXpoint(LocationManager.getInstance().getLongitude());
        // 纬度
        storeRequest.setYpoint(LocationManager.getInstance().getLatitude());

        // 搜索商家
        model.loadStores(storeRequest);

    }
}
