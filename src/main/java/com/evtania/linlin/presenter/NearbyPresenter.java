/*
 * Fetches nearby users for a fragment-hosted view, getting a location fix first when one is
 * needed. requestNearby stores the request in a field, then either calls fetchNearby at once with
 * coordinates from LocationManager or starts location with this presenter as the callback.
 * onLocationSuccess then fills the stored request and fetches. The view receives the user list, or
 * an error message from either the location step or the request.
 */
package com.evtania.linlin.presenter;

import com.amap.api.location.AMapLocation;
import com.evtania.linlin.R;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel2;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.request.NearbyRequest;
import com.evtania.linlin.bean.response.NearbyUserBean;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.contract.NearbyContract;
import com.evtania.linlin.callback.LocationCallback;
import com.evtania.linlin.mvp.NearbyViewPresenter;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseFragment2;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 附近人的presenter
 */

public class NearbyPresenter extends BaseModel2<NearbyViewPresenter> implements NearbyContract.Presenter, LocationCallback {

    /**
     * Kept so the location callbacks can fill in the coordinates; each requestNearby call replaces
     * it, so a pending fix fills the latest request.
     */
    private NearbyRequest nearbyRequest;

    public NearbyPresenter(NearbyViewPresenter view) {
        super(view);
    }

    public void requestNearby(NearbyRequest nearbyRequest) {
        this.nearbyRequest = nearbyRequest;
        // Before the first fix, one is requested and the fetch waits for onLocationSuccess.
        // Otherwise the coordinates LocationManager already holds are used at once.
        if (LocationManager.getInstance().shouldLocate()) {
            LocationManager.getInstance().startLocation(this);
        } else {
            // Xpoint carries the longitude and Ypoint the latitude, both read from
            // LocationManager.
            nearbyRequest.setXpoint(LocationManager.getInstance().getLongitude());
            nearbyRequest.setYpoint(LocationManager.getInstance().getLatitude());
            fetchNearby(nearbyRequest);
        }
    }

    /**
     * Reads the coordinates from LocationManager rather than from amapLocation, and relies on
     * requestNearby having stored nearbyRequest first.
     */
    @Override
    public void onLocationSuccess(AMapLocation amapLocation) {
        nearbyRequest.setXpoint(LocationManager.getInstance().getLongitude());
        nearbyRequest.setYpoint(LocationManager.getInstance().getLatitude());
        fetchNearby(nearbyRequest);
    }


    /**
     * A failed fix reports the locationfail string resource through the same onLoadError used for
     * request errors.
     */
    @Override
    public void onLocationFailure(AMapLocation amapLocation) {
        view.getView().onLoadError(getContext().getString(R.string.locationfail));
    }

    /**
     * Nothing reaches the view here, so neither a list nor an error is shown.
     */
    @Override
    public void onLocationUnavailable() {

    }

    /**
     * The service is created on each call, and view.getView() must be a BaseFragment2 for the
     * lifecycle transformer cast.
     */
    private void fetchNearby(NearbyRequest nearbyRequest) {
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        Observable<BaseResponseBean<List<NearbyUserBean>>> observable = apiService.getNearbyUsers(nearbyRequest);
        observable.compose(RxTransformers.<List<NearbyUserBean>>mainBindFragmentLifecycle((BaseFragment2) view.getView()))
                .subscribe(new ApiObserver<List<NearbyUserBean>>() {

                    @Override
                    public void onNext(List<NearbyUserBean> data) {
                        handleNearbyUsers(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().onLoadError(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {
                    }

                    public void handleNearbyUsers(List<NearbyUserBean> data) {
                        view.getView().onNearbyLoaded(data);
                    }
                });
    }

}
