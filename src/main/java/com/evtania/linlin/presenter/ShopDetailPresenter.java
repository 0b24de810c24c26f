/*
 * Loads one shop's details by id and hands them to the screen reached through QrCodePresenter.
 * Loading is shown first, and an error message is shown on failure.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.observer.ApiException;
import com.evtania.linlin.api.observer.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.ShopDetailBean;
import com.evtania.linlin.contract.QrCodeContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.QrCodePresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.disposables.Disposable;

public class ShopDetailPresenter extends BaseModel<QrCodePresenter>
        implements QrCodeContract.Presenter {

    public ShopDetailPresenter(QrCodePresenter v) {
        super(v);
    }


    @Override
    public void loadShopDetail(int shopId) {
        // The int id is turned into a string by concatenation, so 42 is sent as "42". The service
        // is built anew for each call.
        ApiClient.getInstance().createService(ApiService.class)
                .getShop("" + shopId)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<ShopDetailBean>() {
                    @Override
                    public void onNext(ShopDetailBean result) {
                        view.getView().showShopInfo(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    @Override
                    public void onStart(Disposable d) {
                        view.getView().showLoading();
                    }
                });
    }
}
