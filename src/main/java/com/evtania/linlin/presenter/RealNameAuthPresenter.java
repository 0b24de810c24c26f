/*
 * Loads the user's real-name verification state and, separately, the submitted verification
 * details, routing each to the screen reached through CouponPresenter. loadRealNameAuth chooses
 * among five view callbacks based on which verification methods are enabled and on the status
 * code. loadAuthInfo fetches the details without a loading indicator. Both methods share the api
 * field and bind to the hosting BaseActivity2.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.observer.ApiException;
import com.evtania.linlin.api.observer.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.AuthInfoBean;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.contract.RealNameAuthContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.CouponPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.disposables.Disposable;

public class RealNameAuthPresenter extends BaseModel<CouponPresenter>
        implements RealNameAuthContract.Presenter {

    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public RealNameAuthPresenter(CouponPresenter v) {
        super(v);
    }

    @Override
    public void loadRealNameAuth() {
        api.getRealNameAuthStatus()
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<RealNameAuthBean>() {
                    @Override
                    public void onNext(RealNameAuthBean result) {
                        // The status is read only when at least one of the ID card, bank or phone
                        // methods is enabled. If all three are off, showPendingAuth is called
                        // whatever the status holds.
                        if (result.isOpenIdCardAuth() || result.isOpenBankAuth()
                                || result.isOpenPhoneAuth()) {
                            // Codes 0, 1, 2 and 3 go to showUnAuth, showAuthReviewing,
                            // showAuthFail and onAuthPassed in that order. For example, status 2
                            // with only phone enabled calls showAuthFail. Any other code matches
                            // no case, and no view method is called.
                            switch (result.getStatus()) {
                                case 0:
                                    view.getView().showUnAuth(result);
                                    break;

                                case 1:
                                    view.getView().showAuthReviewing(result);
                                    break;

                                case 2:
                                    view.getView().showAuthFail(result);
                                    break;

                                case 3:
                                    view.getView().onAuthPassed(result);
                                    break;
                            }
                        } else {
                            view.getView().showPendingAuth();
                        }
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

    @Override
    public void loadAuthInfo() {
        // Unlike loadRealNameAuth, onStart here shows nothing, and a failure goes to showFailure
        // rather than showError.
        api.getRealNameAuth()
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<AuthInfoBean>() {
                    @Override
                    public void onNext(AuthInfoBean result) {
                        view.getView().showAuthSuccess(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().showFailure(e.getErrorMessage());
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }
                });
    }
}
