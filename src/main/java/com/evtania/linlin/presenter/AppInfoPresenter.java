/*
 * Fetches app update info and the latest notice from ApiService and passes each result to the view
 * object held by BaseModel. Both methods take the same path: build the request, compose it with
 * the lifecycle transformer for a BaseActivity2, and send the single response through an anonymous
 * ApiObserver to a view callback. The object returned by view.getView() must be a BaseActivity2,
 * or the cast throws ClassCastException before any request is sent.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.LatelyNoticeBean;
import com.evtania.linlin.bean.response.VersionBean;
import com.evtania.linlin.contract.HomeContract2;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.ListPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.AppUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

public class AppInfoPresenter extends BaseModel<ListPresenter> implements HomeContract2.Presenter {

    /**
     * One service instance is created with each presenter and shared by both requests.
     */
    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public AppInfoPresenter(ListPresenter v) {
        super(v);
    }

    /**
     * Sends 0 together with the installed app's version code, read from the context, so the server
     * can compare it with its own version.
     */
    @Override
    public void checkVersion() {
        //获取版本更新系统信息
        api.getVersion(0, AppUtils.getVersionCode(getContext()))
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<VersionBean>() {
                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onNext(VersionBean versionBean) {
                        handleVersion(versionBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures are only logged here, and the view gets no callback, so it
                        // keeps whatever state it had.
                        Logger.e(e.getErrorMessage());
                    }

                    void handleVersion(VersionBean versionBean) {
                        view.getView().onVersionLoaded(versionBean);
                    }
                });
    }

    @Override
    public void loadLatestNotice(int type) {
        api.getLatelyNotice(type)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<LatelyNoticeBean>() {
                    @Override
                    public void onRequestStart(Disposable d) {

                    }

                    @Override
                    public void onNext(LatelyNoticeBean latelyNoticeBean) {
                        handleNotice(latelyNoticeBean);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    void handleNotice(LatelyNoticeBean latelyNoticeBean) {
                        // The type passed to loadLatestNotice is captured here, so the view can
                        // tell which kind of notice this answer belongs to.
                        view.getView().showNotice(latelyNoticeBean, type);
                    }
                });
    }
}
