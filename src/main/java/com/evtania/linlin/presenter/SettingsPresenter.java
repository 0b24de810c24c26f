/*
 * Handles logout, cache clearing and cache size reading for a settings screen. logout goes through
 * the server first, and local and IM sessions are torn down only on success. The two cache tasks
 * wrap CacheManager calls in Observable.create and are switched by ioToMainTransformer. They cast
 * getView() to Context, so the screen must be a Context. logout also needs it to be a
 * BaseActivity2. Only the logout request is passed through a lifecycle transformer.
 */
package com.evtania.linlin.presenter;

import android.content.Context;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.comm.CacheManager;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.SettingsContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.RxBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.RongIMClient;

public class SettingsPresenter extends BaseModel<com.evtania.linlin.presenter2.SettingsPresenter> implements SettingsContract.Presenter{
    public SettingsPresenter(com.evtania.linlin.presenter2.SettingsPresenter view) {
        super(view);
    }

    @Override
    public void logout() {
        ApiClient.getInstance().createService(ApiService.class)
                .logout()
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The server's String is passed on, but handleLogout does not read it.
                        handleLogout(s);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().onLogoutError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().showLogoutProgress();
                    }

                    public void handleLogout(String s){
                        // Local user state is cleared only after the server accepts the logout,
                        // and before the view hears of success. A failed request leaves it in
                        // place. The IM session ends with it. The tabs then show the guest.
                        UserManager.getInstance().logout(getContext());
                        RongIMClient.getInstance().logout();
                        view.getView().onLogoutSuccess();
                        // Listeners must subscribe to this exact string on RxBus to receive the
                        // refresh.
                        RxBus.post("tab.refresh");
                    }
                });
    }

    @Override
    public void clearCache() {
        // The size is read again after clearing, so the screen shows what is left rather than a
        // fixed zero.
        Observable.create((ObservableOnSubscribe<String>) es -> {

            if(CacheManager.clearCache((Context) view.getView())){
                es.onNext(CacheManager.getCacheSize((Context) view.getView()));
            }else{
                // A false from clearCache becomes an error with the message "clean cache fail",
                // which reaches onCleanCacheError.
                es.onError(new Throwable("clean cache fail"));
            }

            es.onComplete();
        })
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().onCleanCacheStart();
                    }

                    @Override
                    public void onNext(String s) {
                        handleCacheSize(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed clear is reported to the view as an error.
                        view.getView().onCleanCacheError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleCacheSize(String s){
                        view.getView().onCacheSizeLoaded(s);
                    }
                });
    }

    @Override
    public void loadCacheSize() {
        Observable.create((ObservableOnSubscribe<String>) es -> {
            // This path only reads the size; nothing is deleted.
            es.onNext(CacheManager.getCacheSize((Context) view.getView()));
            es.onComplete();
        })
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().onReadCacheStart();
                    }

                    @Override
                    public void onNext(String s) {
                        handleCacheSize(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures to read the size go to the same screen method as failures to
                        // clear the cache.
                        view.getView().onCleanCacheError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleCacheSize(String s){
                        view.getView().onCacheSizeLoaded(s);
                    }
                });
    }
}
