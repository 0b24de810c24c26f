/*
 * Fetches one red packet's record for a customer and passes it to the screen reached through
 * RechargePresenter. onStart shows loading, onNext shows the detail, and onFailure shows the error
 * message. The request is bound to the hosting BaseActivity2 through mainBindFragmentLifecycle.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.observer.ApiException;
import com.evtania.linlin.api.observer.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.RedpkgGetDetailBean;
import com.evtania.linlin.contract.RedpkgGetDetailContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.RechargePresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.disposables.Disposable;

public class RedpkgDetailPresenter extends BaseModel<RechargePresenter>
        implements RedpkgGetDetailContract.Presenter {

    public RedpkgDetailPresenter(RechargePresenter v) {
        super(v);
    }

    @Override
    public void loadRedpkgDetail(int customerId, String redpkgId) {
        // The service is created on every call rather than kept in a field. customerId and
        // redpkgId reach getRedpackRecord unchanged, and the screen must be a BaseActivity2 for
        // the cast that follows.
        ApiClient.getInstance().createService(ApiService.class)
                .getRedpackRecord(customerId, redpkgId)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<RedpkgGetDetailBean>() {
                    @Override
                    public void onNext(RedpkgGetDetailBean result) {
                        view.getView().showDetail(result);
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
