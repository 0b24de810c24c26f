/*
 * Loads paged nearby stores into a reused BusinessStoreRequest and sends them to the model, taking
 * the city from a chosen CityBean or from LocationManager. Unlike a load that waits, a missing
 * location here starts a location request and still sends the current request. onLocationSuccess
 * then fills in the coordinates and city code and sends another request.
 */
package com.evtania.linlin.presenter2;

import com.amap.api.location.AMapLocation;
import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.bean.response.CityBean;
import com.evtania.linlin.callback.LocationCallback;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.contract.BusinessStoreContract;
import com.evtania.linlin.presenter.ShopListPresenter;

public class NearbyStorePresenter extends BasePresenter<BusinessStoreContract.View, ShopListPresenter> implements BusinessStoreContract.Presenter, LocationCallback {

    private int pageNo = 1;
    private int pageSize = 10;
    private BusinessStoreRequest storeRequest = new BusinessStoreRequest();

    @Override
    protected Model createModel() {
        return new ShopListPresenter(this);
    }

    public void loadNearbyStores(int type, CityBean city, boolean isRefresh) {
        pageNo = isRefresh ? 1 : pageNo + 1;
        storeRequest.setType(type);
        storeRequest.setPageNo(pageNo);
        storeRequest.setPageSize(pageSize);
        // 类型为0或没有选择过城市时，使用定位所在城市
        if (type == 0 || city == null) {
            // When the location is missing, the city code is not set here. This request therefore
            // goes out with whatever city code storeRequest held from an earlier call, and a
            // second request follows from the callback.
            if (LocationManager.getInstance().isLocationMissing()) {
                // 发起定位，本次请求仍继续
                LocationManager.getInstance().startLocation(this);
            } else {
                // With a location but no city code, the load stops and shows the error, but the
                // page number has already advanced.
                if (LocationManager.getInstance().getCityCode() == null) {
                    // 城市码未初始化
                    getView().showCityCodeError();
                    return;
                }
                // 使用默认所在城市
                storeRequest.setCityCode(LocationManager.getInstance().getCityCode());
            }
        } else {
            // 使用选择的所在城市
            storeRequest.setCityCode(city.getAreaCode());
        }
        storeRequest.setXpoint(LocationManager.getInstance().getLongitude());
        storeRequest.setYpoint(LocationManager.getInstance().getLatitude());
        model.loadStores(storeRequest);
    }

    /**
     * Does nothing, so only the first request is made when location is unavailable.
     */
    @Override
    public void onLocationUnavailable() {
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        // 城市码未初始化
        if (LocationManager.getInstance().getCityCode() == null) {
            getView().showCityCodeError();
            return;
        }
        storeRequest.setXpoint(LocationManager.getInstance().getLongitude());
        storeRequest.setYpoint(LocationManager.getInstance().getLatitude());
        storeRequest.setCityCode(LocationManager.getInstance().getCityCode());
        model.loadStores(storeRequest);
    }

    @Override
    public void onLocationFailure(AMapLocation location) {
        getView().showLocationError();
    }

}
