/*
 * Builds paged store queries for a city and sends them to the model, taking the city from the
 * chosen CityBean or from LocationManager. One BusinessStoreRequest is reused across calls, so a
 * field set by one call stays until another call overwrites it. When no location or city code is
 * known yet, the load stops and starts location with this presenter as the callback.
 * onLocationSuccess then fills in the coordinates and city code and sends the waiting request
 * through loadHomeData with the last stored type.
 */
package com.evtania.linlin.presenter2;

import com.amap.api.location.AMapLocation;
import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.bean.response.CityBean;
import com.evtania.linlin.callback.LocationCallback;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.contract.BusinessContract;
import com.evtania.linlin.presenter.HomeDataPresenter;

public class CityStorePresenter extends BasePresenter<BusinessContract.View, HomeDataPresenter> implements BusinessContract.Presenter, LocationCallback {

    /**
     * Current page: a refresh resets it to 1 and any other load adds one, so successive
     * non-refresh loads go 1, 2, 3.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private BusinessStoreRequest storeRequest = new BusinessStoreRequest();
    /**
     * Kept from the last loadCityStores call so that the location callback can repeat loadHomeData
     * with it; loadStoresByType leaves it unchanged.
     */
    private int type;

    @Override
    protected Model createModel() {
        return new HomeDataPresenter(this);
    }

    public void loadCityStores(int type, int ecType, CityBean city, boolean isRefresh) {
        this.type = type;
        // The page advances before the location check, so a load that waits for location still
        // carries the advanced page when the callback sends it.
        pageNo = isRefresh ? 1 : pageNo + 1;
        storeRequest.setType(ecType);
        storeRequest.setPageNo(pageNo);
        storeRequest.setPageSize(pageSize);
        // 类型为0或没有选择过城市时，使用定位所在城市
        if (ecType == 0 || city == null) {
            // A missing location or a null city code both start a location request, and in that
            // case the request is sent only from onLocationSuccess, not here.
            if (LocationManager.getInstance().isLocationMissing() || LocationManager.getInstance().getCityCode() == null) {
                // 先定位，结果在回调中处理
                LocationManager.getInstance().startLocation(this);
                return;
            }
            // 使用默认所在城市
            storeRequest.setCityCode(LocationManager.getInstance().getCityCode());
        } else {
            // 使用选择的所在城市
            storeRequest.setCityCode(city.getAreaCode());
        }
        // 经度
        storeRequest.setXpoint(LocationManager.getInstance().getLongitude());
        // 纬度
        storeRequest.setYpoint(LocationManager.getInstance().getLatitude());
        model.loadHomeData(type, storeRequest);
    }

    public void loadStoresByType(int ecType, CityBean city, boolean isRefresh) {
        pageNo = isRefresh ? 1 : pageNo + 1;
        storeRequest.setType(ecType);
        storeRequest.setPageNo(pageNo);
        storeRequest.setPageSize(pageSize);
        // 类型为0或没有选择过城市时，使用定位所在城市
        if (ecType == 0 || city == null) {
            if (LocationManager.getInstance().isLocationMissing() || LocationManager.getInstance().getCityCode() == null) {
                // 先定位，结果在回调中处理
                LocationManager.getInstance().startLocation(this);
                return;
            }
            // 使用默认所在城市
            storeRequest.setCityCode(LocationManager.getInstance().getCityCode());
        } else {
            // 使用选择的所在城市
            storeRequest.setCityCode(city.getAreaCode());
        }
        // 经度
        storeRequest.setXpoint(LocationManager.getInstance().getLongitude());
        // 纬度
        storeRequest.setYpoint(LocationManager.getInstance().getLatitude());
        model.loadStores(storeRequest);
    }

    /**
     * Does nothing, so a load that is waiting on location is never sent in this case.
     */
    @Override
    public void onLocationUnavailable() {
    }

    /**
     * Reuses the page, size and type already stored in storeRequest. It sends through loadHomeData
     * even when the waiting load came from loadStoresByType.
     */
    @Override
    public void onLocationSuccess(AMapLocation location) {
        // 城市码未初始化
        if (LocationManager.getInstance().getCityCode() == null) {
            getView().showCityCodeError();
            return;
        }
        getView().showCityName(location.getCity());
        // 经度
        storeRequest.setXpoint(LocationManager.getInstance().getLongitude());
        // 纬度
        storeRequest.setYpoint(LocationManager.getInstance().getLatitude());
        // 所在城市
        storeRequest.setCityCode(LocationManager.getInstance().getCityCode());
        model.loadHomeData(type, storeRequest);
    }

    @Override
    public void onLocationFailure(AMapLocation location) {
        getView().showLocationFailed();
    }

}
