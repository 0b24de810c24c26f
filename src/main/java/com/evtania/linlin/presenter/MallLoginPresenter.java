/*
 * Requests an automatic login to the mall and passes either the returned MallAutoLoginBean or the
 * error message to the view. The view must be an Activity, because it is cast for
 * mainBindActivity, which unwraps the response and ends the stream when that activity is
 * destroyed.
 */
package com.evtania.linlin.presenter;

import android.app.Activity;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.handler.ApiException;
import com.evtania.linlin.api.handler.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.MallAutoLoginBean;
import com.evtania.linlin.contract.MallAutoLoginContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.ProfilePresenter;

import io.reactivex.disposables.Disposable;

public class MallLoginPresenter extends BaseModel<ProfilePresenter> implements MallAutoLoginContract.Presenter {


    public MallLoginPresenter(ProfilePresenter view) {
        super(view);
    }

    @Override
    public void autoLogin() {
        ApiClient.getInstance().createService(ApiService.class).mallAutoLogin()
                .compose(RxTransformers.mainBindActivity((Activity) view.getView()))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleBean((MallAutoLoginBean) o);
                    }

                    public void handleBean(MallAutoLoginBean bean) {
                        view.getView().onAutoLoginSuccess(bean);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // Progress is shown as soon as the request is subscribed.
                        view.getView().showProgress();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().onAutoLoginError(e.getErrorMessage());
                    }
                });
    }

}
