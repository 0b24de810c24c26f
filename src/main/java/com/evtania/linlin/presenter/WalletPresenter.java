/*
 * Loads data for an activity-hosted wallet view: wallet plus banners together, real-name status,
 * the cash amount, and whether a transfer is allowed. Each method is independent. It makes one
 * request on the shared apiService, binds it to the activity by casting view.getView() to
 * BaseActivity2, and maps the result onto a matching view callback.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.api.rx.WalletZipFunction;
import com.evtania.linlin.api.rx.ZipResultHandler;
import com.evtania.linlin.base.BaseModel2;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.response.MyWalletBean;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.bean.response.WalletBannerBean;
import com.evtania.linlin.contract.WalletContract;
import com.evtania.linlin.presenter2.MessagePresenter;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 钱包的presenter
 */

public class WalletPresenter extends BaseModel2<MessagePresenter> implements WalletContract.Presenter {

    /**
     * Set once in the constructor; every load method uses it.
     */
    ApiService apiService;

    public WalletPresenter(MessagePresenter view) {
        super(view);
        apiService = ApiClient.getInstance().createService(ApiService.class);
    }

    public void loadWalletData() {
        Observable<BaseResponseBean<MyWalletBean>> walletObservable = apiService.getMyWallet();
        Observable<BaseResponseBean<WalletBannerBean>> bannerObservable = apiService.getWalletBanners();
        // Zipping makes the wallet and the banners arrive together or fail together; the
        // subscription lasts until the activity's DESTROY event.
        Observable.zip(walletObservable, bannerObservable, new WalletZipFunction())
                .compose(RxTransformers.<List<Object>>ioToMainTransformer())
                .compose(new ZipResultHandler<List<Object>>())
                .compose(((BaseActivity2) view.getView()).<List<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<List<Object>>() {

                    @Override
                    public void onNext(List<Object> data) {
                        handleWalletData(data);

                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showContentError(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {
                        // While the request runs the view shows its empty state; handleWalletData
                        // switches to content before filling it, and a failure shows the content
                        // error instead.
                        view.getView().showEmpty();
                    }

                    public void handleWalletData(List<Object> data) {
                        view.getView().showContent();
                        // The casts follow the zip argument order: index 0 is the MyWalletBean
                        // from getMyWallet and index 1 the WalletBannerBean from getWalletBanners.
                        view.getView().showWallet((MyWalletBean) data.get(0));
                        view.getView().showBanner((WalletBannerBean) data.get(1));
                    }
                });
    }

    /**
     * Fetches the real-name status, and the status then decides which view callback receives the
     * bean.
     */
    public void loadRealNameAuth() {

        apiService.getRealNameAuthStatus()
                .compose(RxTransformers.<RealNameAuthBean>mainBindActivityLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<RealNameAuthBean>() {


                    @Override
                    public void onNext(RealNameAuthBean data) {
                        handleRealNameAuth(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showRealNameError(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {
                        // Loading is shown when the request starts; on success onRealNameAuthed or
                        // onRealNameUnauthed follows, and on failure showRealNameError.
                        view.getView().showLoading();
                    }

                    // Only status 3 (passed) goes to onRealNameAuthed. Every other value, unknown
                    // ones included, goes to onRealNameUnauthed with the same bean.
                    public void handleRealNameAuth(RealNameAuthBean data) {
                        switch (data.getStatus()) {
                            case 3:
                                view.getView().onRealNameAuthed(data);
                                break;
                            default:
                                view.getView().onRealNameUnauthed(data);
                                break;
                        }
                    }
                });

    }

    /**
     * Fetches getUserCashAmount and hands the Double to onCashAmountChecked. Nothing is shown when
     * the request starts, and a failure goes to hideLoadingWithError with the message.
     */
    public void loadWalletBalance() {

        apiService.getUserCashAmount()
                .compose(RxTransformers.<Double>mainBindActivityLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Double>() {

                    @Override
                    public void onNext(Double data) {
                        handleWalletBalance(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().hideLoadingWithError(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {
                    }

                    public void handleWalletBalance(Double data) {
                        view.getView().onCashAmountChecked(data);
                    }
                });

    }


    /**
     * Asks toTransferAccounts whether a transfer may proceed and passes the Boolean to
     * onTransferChecked; the submit loading and submit error callbacks frame this request.
     */
    public void loadAuthFlag() {

        Observable<BaseResponseBean<Boolean>> authObservable = apiService.toTransferAccounts();

        authObservable.compose(RxTransformers.<Boolean>mainBindActivityLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean data) {
                        handleAuthFlag(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showSubmitError(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {
                        view.getView().showSubmitLoading();
                    }

                    public void handleAuthFlag(Boolean data) {
                        view.getView().onTransferChecked(data);
                    }
                });

    }


}
