/*
 * Runs one server request for the adverts of a position id and passes the resulting list to the
 * screen. The screen is whatever the wrapped view object returns from getView(). It is cast to
 * BaseActivity2 so the request can go through RxTransformers.mainBindFragmentLifecycle, and it is
 * also called for each outcome. The order is fixed: showLoading runs when the request is
 * subscribed, then either showAdverts with the list or showError with the API message.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.AdvertBean;
import com.evtania.linlin.contract.ChoseAdvertContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.SortPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class AdvertPresenter extends BaseModel<SortPresenter> implements ChoseAdvertContract.Presenter{
    public AdvertPresenter(SortPresenter view) {
        super(view);
    }

    @Override
    public void loadAdverts(int positionId) {
        // A new service proxy is made on every call. The cast throws ClassCastException if
        // getView() is not a BaseActivity2.
        ApiClient.getInstance().createService(ApiService.class)
                .getCustomerAdverts(positionId)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<List<AdvertBean>>() {
                    @Override
                    public void onNext(List<AdvertBean> advertBeans) {
                        handleAdverts(advertBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().showLoading();
                    }

                    public void handleAdverts(List<AdvertBean> advertBeans){
                        // The list goes through unchanged, with no sorting, filtering or
                        // empty-list check. An empty result still reaches showAdverts.
                        view.getView().showAdverts(advertBeans);
                    }
                });
    }
}
