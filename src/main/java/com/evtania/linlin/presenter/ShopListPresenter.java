/*
 * Loads one page of shop search results for a list screen and passes it on with a first-page flag,
 * which is true when the request's page number is 1. Nothing is shown while the request runs.
 * Errors reach the screen only as a message through showMessage. getView() must be a BaseFragment2
 * for the cast into RxTransformers.mainBindActivityLifecycle.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.contract.BusinessStoreContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.NearbyStorePresenter;
import com.evtania.linlin.ui.base.BaseFragment2;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class ShopListPresenter extends BaseModel<NearbyStorePresenter> implements BusinessStoreContract.Presenter{
    public ShopListPresenter(NearbyStorePresenter view) {
        super(view);
    }

    @Override
    public void loadStores(BusinessStoreRequest request) {
        ApiClient.getInstance().createService(ApiService.class)
                .searchShopMall(request)
                .compose(RxTransformers.mainBindActivityLifecycle((BaseFragment2) view.getView()))
                .subscribe(new ApiObserver<List<BusinessStoreBean>>() {
                    @Override
                    public void onNext(List<BusinessStoreBean> businessStoreBeans) {
                        handleStores(businessStoreBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showMessage(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    public void handleStores(List<BusinessStoreBean> stores){
                        // The page number is read from the request when results arrive. Keep the
                        // request unchanged while the call runs.
                        view.getView().showStores(stores, request.getPageNo() == 1);
                    }
                });
    }
}
