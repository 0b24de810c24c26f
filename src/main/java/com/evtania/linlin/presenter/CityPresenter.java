/*
 * Loads every city, sorts them and shows them. After each successful load it registers itself with
 * the LocationManager singleton so the located city can be shown too. As a LocationCallback, each
 * of the three location outcomes maps to exactly one screen call. On success, the city code and
 * name are read back from LocationManager, not from the AMapLocation argument. The screen must be
 * a BaseActivity2 for the lifecycle cast.
 */
package com.evtania.linlin.presenter;

import com.amap.api.location.AMapLocation;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.CityBean;
import com.evtania.linlin.callback.LocationCallback;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.contract.ChoseCityContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.DetailPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.CityComparator;

import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class CityPresenter extends BaseModel<DetailPresenter> implements ChoseCityContract.Presenter, LocationCallback{

    /**
     * Made once in the constructor and reused for every sort.
     */
    private CityComparator cityComparator;

    public CityPresenter(DetailPresenter view) {
        super(view);
        cityComparator = new CityComparator();
    }

    @Override
    public void loadCities() {
        ApiClient.getInstance().createService(ApiService.class)
                .getAllCities()
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<List<CityBean>>() {

                    @Override
                    public void onNext(List<CityBean> cities) {
                        handleCities(cities);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showLoadError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().showLoading();
                    }

                    public void handleCities(List<CityBean> cities){
                        // Sorting happens before showCities, so the screen gets the list already
                        // ordered.
                        sortCities(cities);

                        view.getView().showCities(cities);
                        // After every successful load the located city is asked for; it comes
                        // at once when known.
                        LocationManager.getInstance().addLocationCallback(CityPresenter.this);
                    }
                });
    }

    /**
     * 排序城市数据
     */
    public void sortCities(List<CityBean> cities) {
        // A one-element list is left alone. Empty and longer lists are sorted in place, so the
        // caller's list is changed and must be mutable.
        if (cities.size() != 1) {
            Collections.sort(cities, cityComparator);
        }
    }

    @Override
    public void onLocationUnavailable() {
        // Called when no location is available yet. The screen is told that locating is still in
        // progress, not that it failed.
        view.getView().showLocating();
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // The bean is built only from LocationManager's stored code and name. The aMapLocation
        // parameter is not read, and no other fields are set.
        CityBean city = new CityBean();
        city.setAreaCode(LocationManager.getInstance().getCityCode());
        city.setAreaName(LocationManager.getInstance().getCity());

        view.getView().showLocatedCity(city);
    }

    @Override
    public void onLocationFailure(AMapLocation aMapLocation) {
        view.getView().showLocateFailed();
    }
}
