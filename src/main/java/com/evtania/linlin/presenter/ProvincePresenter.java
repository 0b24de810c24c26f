/*
 * Requests the full province list from the server and shows it through showAreas. showLoading runs
 * when the request is subscribed. A failure calls showLoadError with no arguments. The screen
 * comes from the wrapped view's getView() and must be a BaseActivity2 for the lifecycle cast.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.ProvinceBean;
import com.evtania.linlin.contract.ChoseConditionContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.StatusPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class ProvincePresenter extends BaseModel<StatusPresenter> implements ChoseConditionContract.Presenter{
    public ProvincePresenter(StatusPresenter view) {
        super(view);
    }

    @Override
    public void loadProvinces() {
        ApiClient.getInstance().createService(ApiService.class)
                .getAllProvinces()
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<List<ProvinceBean>>() {
                    @Override
                    public void onNext(List<ProvinceBean> provinces) {
                        handleProvinces(provinces);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The ApiException and its message are dropped here, so the screen
                        // receives no error text.
                        view.getView().showLoadError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().showLoading();
                    }

                    public void handleProvinces(List<ProvinceBean> provinces){
                        // The list is passed on unchanged and unsorted. An empty list is shown
                        // like any other.
                        view.getView().showAreas(provinces);
                    }
                });
    }
}
