/*
 * Loads the nearest shop for a category and then that shop's index page. When `LocationManager`
 * asks for a fresh fix, it gets one first and continues from the `LocationCallback` methods. It
 * also opens AMap or Baidu Maps with a route from the current position to a destination, or opens
 * the provider's website when that app is missing. The `type` field carries the category from
 * `loadNearbyShops` into the location callbacks, which receive only a location. The host view must
 * be a `BaseFragment`, because `requestNearbyShops` casts to it.
 */
package com.evtania.linlin.presenter;

import android.content.Intent;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.evtania.linlin.R;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.api.rx.ErrorConsumer;
import com.evtania.linlin.api.rx.ResponseFlatMapper;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.response.AppIndexWebBean;
import com.evtania.linlin.bean.response.NearbyShop;
import com.evtania.linlin.callback.LocationCallback;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.contract.MedicineContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseFragment;
import com.evtania.linlin.util.AppUtils;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.presenter2.ShopPresenter;

import java.net.URISyntaxException;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NearbyShopPresenter extends BaseModel<ShopPresenter> implements MedicineContract.Presenter, LocationCallback {
    /**
     * This one service instance serves both the shop request and the index-page request.
     */
    private ApiService api= ApiClient.getInstance().createService(ApiService.class);
    /**
     * This holds the category from the last `loadNearbyShops` call. The location callbacks read it
     * when they issue the request.
     */
    private String type;

    public NearbyShopPresenter(ShopPresenter view) {
        super(view);
    }
    /**
     * The `longitude` and `latitude` arguments are used only when no fix is needed. After a
     * location callback, the coordinates come from `LocationManager` instead.
     */
    public void loadNearbyShops(double longitude,double latitude, String type){
        this.type=type;
        if(LocationManager.getInstance().shouldLocate()){
            LocationManager.getInstance().startLocation(this);
        }else{
            this.requestNearbyShops(longitude,latitude, type);
        }

    }

    /**
     * The route's start point is the position `LocationManager` holds now. The destination `lat`
     * and `lon` strings go into the URL verbatim. Only `name` is percent-encoded by `Uri.encode`,
     * so "A B" becomes "A%20B".
     */
    public void navigateByAmap(String lat, String lon,String name) {

        double currentLat=LocationManager.getInstance().getLatitude();
        double currentLon=LocationManager.getInstance().getLongitude();
        // The check uses the AMap package name. When that app is absent, the else branch opens the
        // AMap website in a browser instead.
        if (AppUtils.isAppInstalled(getContext(),"com.autonavi.minimap")) {
            // The doubles are appended with `Double.toString`, so a latitude of 31.2 appears as
            // "31.2". The empty `sname` leaves the start point unnamed.
            String urlAMap = "androidamap://route?sourceApplication=linlin&slat=" + currentLat + "&slon=" + currentLon + "&sname=&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(name) + "&dev=0&m=0&t=1";

            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(urlAMap));
           getContext().startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://mobile.amap.com/"));
            getContext().startActivity(intent);
        }
    }

    /**
     * The route is requested in walking mode, and `coord_type=gcj02` declares all coordinates to
     * be GCJ-02. The start point is labelled 起点 ("start point").
     */
    public void navigateByBaidu(String lat, String lon,String name) {
        double currentLat=LocationManager.getInstance().getLatitude();
        double currentLon=LocationManager.getInstance().getLongitude();
        if (AppUtils.isAppInstalled(getContext(),"com.baidu.BaiduMap")) {
            Intent intent = null;
            // This is an `intent:` URI. `Intent.getIntent` turns its `#Intent;...;end` part into
            // an intent with scheme bdapp aimed at the Baidu Maps package.
            String urlBaidu = "intent://map/direction?coord_type=gcj02&origin=latlng:" + currentLat + "," + currentLon + "|name:起点&destination=latlng:" +lat + "," + lon + "|name:"  + Uri.encode(name) + "&mode=walking&region=&src=linlin|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

            try {
                intent = Intent.getIntent(urlBaidu);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            getContext().startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://map.baidu.com/"));
            getContext().startActivity(intent);
        }

    }

    @Override
    public void onLocationUnavailable() {
        // Only the refreshing state is shown here. The request itself is started later by
        // `onLocationSuccess` or `onLocationFailure`.
        view.getView().showRefreshing();
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // The fresh coordinates are read back from `LocationManager`, not from `aMapLocation`. The
        // argument is unused.
        this.requestNearbyShops(LocationManager.getInstance().getLongitude(),LocationManager.getInstance().getLatitude(), type);
    }

    @Override
    public void onLocationFailure(AMapLocation aMapLocation) {
        // A failed fix shows the location-failure text, but the shop request still goes ahead with
        // whatever coordinates `LocationManager` holds.
        view.getView().showError(getContext().getString(R.string.locationfail));
        this.requestNearbyShops(LocationManager.getInstance().getLongitude(),LocationManager.getInstance().getLatitude(), type);
    }
    /**
     * Two requests run in a chain: `getNearbyVendor`, then `getAppIndexWeb` for the returned
     * shop's code. The observer receives only the index-page result, while the shop itself is
     * delivered to the view inside the flat-mapper.
     */
    private void requestNearbyShops(double longtitude, double latitude, String type){
        api.getNearbyVendor(longtitude,latitude,type)
                .compose(RxTransformers.ioBindFragment((BaseFragment) view.getView()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This shows the refreshing state when the chain is subscribed, before the
                        // shop request emits.
                        view.getView().showRefreshing();
                    }
                })
                .doOnError(new ErrorConsumer() {
                    @Override
                    public void handleError(ApiException e) throws Exception {
                        // Rethrowing means the handler does not absorb the failure, so it still
                        // ends the chain and reaches the observer's `onError`.
                        throw e;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseFlatMapper<NearbyShop, BaseResponseBean<AppIndexWebBean>>() {
                    @Override
                    public ObservableSource<BaseResponseBean<AppIndexWebBean>> onResponse(BaseResponseBean<NearbyShop> baseResponseBean) throws Exception {
                        // The shop is shown and, by the page on show, posted on RxBus before the
                        // second request, so it stays visible even if getAppIndexWeb fails.
                        view.getView().showNearbyShop(baseResponseBean.getData());
                        if (((BaseFragment) view.getView()).getUserVisibleHint()) {
                            RxBus.post(baseResponseBean.getData());
                        }
                        // The second request is moved back onto the io scheduler with
                        // `subscribeOn`, so it does not run on the main thread where this mapper
                        // executes.
                        return api.getAppIndexWeb(baseResponseBean.getData().getShopCode()).subscribeOn(Schedulers.io());
                    }
                })
                .compose(RxTransformers.mainBindFragment((BaseFragment) view.getView()))
                .subscribe(new ApiObserver<AppIndexWebBean>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onNext(AppIndexWebBean appIndexWebBean) {
                        onAppIndexWeb(appIndexWebBean);
                    }

                    public void onAppIndexWeb(AppIndexWebBean appIndexWebBean) {
                        // The index page is shown only after both requests have succeeded.
                        view.getView().showIndex(appIndexWebBean);
                    }


                    @Override
                    public void onError(ApiException e) {
                        // This catches a failure of either request. By then a failed index request
                        // may already have left the shop on screen.
                        view.getView().showError(e.getErrorMessage());
                    }
                });
    }
}
