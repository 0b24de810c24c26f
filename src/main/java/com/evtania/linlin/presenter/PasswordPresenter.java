/*
 * Sends an UpdatePasswordRequest to the server and reports the boolean answer. This class has the
 * same simple name as the presenter2 type it wraps, so that type is written with its full package
 * name throughout. The screen comes from getView() and must be a BaseActivity2. Calls run in this
 * order: showUpdateLoading when subscribed, then showUpdateResult or showUpdateError.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.request.UpdatePasswordRequest;
import com.evtania.linlin.contract.UpdatePasswordContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.disposables.Disposable;

public class PasswordPresenter extends BaseModel<com.evtania.linlin.presenter2.PasswordPresenter> implements UpdatePasswordContract.Presenter{
    public PasswordPresenter(com.evtania.linlin.presenter2.PasswordPresenter view) {
        super(view);
    }

    @Override
    public void updatePassword(UpdatePasswordRequest request) {
        // A new service proxy is made for each update. The request object is passed to the service
        // as given, without any checks here.
        ApiClient.getInstance().createService(ApiService.class)
                .updatePassword(request)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleUpdate(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showUpdateError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().showUpdateLoading();
                    }

                    public void handleUpdate(Boolean updateSuccess){
                        // A false answer is delivered as a normal result, not as an error, so the
                        // screen decides what to show for it.
                        view.getView().showUpdateResult(updateSuccess);
                    }
                });
    }
}
