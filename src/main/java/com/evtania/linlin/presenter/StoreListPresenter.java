/*
 * Loads one page of shop search results for a search screen, using a new service proxy on each
 * call. showLoading runs when the request is subscribed. Then either showStores is called with the
 * list and a first-page flag, or showError with the API message. The flag is true when the
 * request's page number is 1. getView() must be a BaseActivity2, or the lifecycle cast throws.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.contract.BusinessSearchContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.SearchStorePresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class StoreListPresenter extends BaseModel<SearchStorePresenter> implements BusinessSearchContract.Presenter{
    public StoreListPresenter(SearchStorePresenter view) {
        super(view);
    }

    @Override
    public void loadStores(BusinessStoreRequest request) {
        // The request object is sent as given. The same object is read again when results arrive.
        ApiClient.getInstance().createService(ApiService.class)
                .searchShopMall(request)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<List<BusinessStoreBean>>() {
                    @Override
                    public void onNext(List<BusinessStoreBean> businessStoreBeans) {
                        handleStores(businessStoreBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().showLoading();
                    }

                    public void handleStores(List<BusinessStoreBean> stores){
                        // Page number 1 marks a first page. Any other value, including 0, gives
                        // false.
                        view.getView().showStores(stores, request.getPageNo() == 1);
                    }
                });
    }
}
