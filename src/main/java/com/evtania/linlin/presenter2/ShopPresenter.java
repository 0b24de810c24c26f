/*
 * Presenter for nearby shops that posts NearbyShop events on RxBus, forwards navigation requests
 * to its model, and loads nearby shops around the current position.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.response.NearbyShop;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.contract.MedicineContract;
import com.evtania.linlin.presenter.NearbyShopPresenter;
import com.evtania.linlin.util.RxBus;

public class ShopPresenter extends BasePresenter<MedicineContract.View, NearbyShopPresenter> implements MedicineContract.Presenter {

    @Override
    protected Model createModel() {
        return new NearbyShopPresenter(this);
    }

    public void postNearbyShop(int byNearby) {
        // The value goes out over the bus rather than to the model, so any subscriber to
        // NearbyShop receives it.
        RxBus.post(new NearbyShop(byNearby));
    }

    public void navigateByBaidu(String lat, String lon, String name) {
        model.navigateByBaidu(lat, lon, name);
    }

    public void navigateByAmap(String lat, String lon, String name) {
        model.navigateByAmap(lat, lon, name);
    }

    public void loadNearbyShops(String type) {
        // Longitude goes in as xpoint and latitude as ypoint, the same mapping the store requests
        // use.
        double xpoint = LocationManager.getInstance().getLongitude();
        double ypoint = LocationManager.getInstance().getLatitude();
        model.loadNearbyShops(xpoint, ypoint, type);
    }
}
