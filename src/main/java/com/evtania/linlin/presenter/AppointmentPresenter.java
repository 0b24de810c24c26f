/*
 * Submits an appointment and, once the server accepts it, removes the matching shopping-cart
 * entry. It also loads the wallet amount together with the real-name status, and loads checkout
 * data for a cart. Each method builds a single Rx chain on the shared `api` service and ties it to
 * the host activity's lifecycle through `RxTransformers` or `bindUntilEvent`. Each method reports
 * its outcome through `view.getView()`. Every chain casts that view to `BaseActivity`, so the host
 * must be one.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiFailure;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.api.rx.ErrorConsumer;
import com.evtania.linlin.api.rx.ProgressTransformer;
import com.evtania.linlin.api.rx.ResponseFlatMapper;
import com.evtania.linlin.api.rx.WalletZipFunction;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.request.AppointmentRequest;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.bean.response.ShopCartBean;
import com.evtania.linlin.contract.AppointmentContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.util.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AppointmentPresenter extends BaseModel<com.evtania.linlin.presenter2.AppointmentPresenter> implements AppointmentContract.Presenter {

    /**
     * A single service instance is created when the presenter is built and is reused by all three
     * requests below.
     */
    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    /**
     * The wrapped object is stored by `BaseModel` as `view`. Every callback reaches the screen
     * through its `getView()`.
     */
    public AppointmentPresenter(com.evtania.linlin.presenter2.AppointmentPresenter view) {
        super(view);
    }

    /**
     * Two requests run in sequence: `createAppointment`, then `deleteShoppingCart`, but only when
     * the first reports true. `cartId` is final because the anonymous flat-mapper captures it and
     * uses it after the first response arrives.
     */
    public void appoint(String shopId, final String cartId, AppointmentRequest request) {
        api.createAppointment(shopId, request)
                .compose(RxTransformers.ioBindActivity((BaseActivity) view.getView()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs once when the chain is subscribed, before either network
                        // request can emit.
                        view.getView().showLoadingOnMain();
                    }
                })
                .doOnError(new ErrorConsumer() {
                    @Override
                    public void handleError(ApiException e) throws Exception {
                        // Rethrowing means the handler does not absorb the failure, so it still
                        // ends the chain and reaches the observer's `onError`.
                        throw e;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new ResponseFlatMapper<Boolean, BaseResponseBean<Boolean>>() {
                    @Override
                    public ObservableSource<BaseResponseBean<Boolean>> onResponse(BaseResponseBean<Boolean> booleanBaseResponseBean) throws Exception {
                        // The `Boolean` payload of the first response decides the branch. True
                        // starts the second request, whose result becomes what the observer
                        // receives.
                        if (booleanBaseResponseBean.getData()) {
                            //提交成功
                            //删除
                            return api.deleteShoppingCart(cartId);
                        } else {
                            //提交失败
                            ApiFailure failure = new ApiFailure();
                            // A false payload becomes an `ApiFailure` carrying "subsidy.full", so
                            // a refused submission takes the same error path as a network failure.
                            failure.message = "subsidy.full";
                            throw failure;
                        }
                    }
                })
                .compose(RxTransformers.mainBindActivity((BaseActivity) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // `onNext` fires only after both requests have succeeded, so the value
                        // passed on is the result of the cart deletion.
                        onAppointResult(aBoolean);

                    }

                    public void onAppointResult(Boolean aBoolean) {
                        // The "close.reservation" event goes out on `RxBus` before the success
                        // view is shown.
                        RxBus.post("close.reservation");
                        view.getView().showOrderSuccess(aBoolean);
                    }


                    @Override
                    public void onError(ApiException e) {
                        // This one handler covers a failed `createAppointment`, a refused
                        // submission and a failed `deleteShoppingCart`.
                        view.getView().showSubmitError(e.getErrorMessage());
                    }
                });
    }

    /**
     * `zip` emits only after both the cash-amount request and the real-name request emit. If
     * either fails, the whole chain goes to `onError`. `WalletZipFunction` merges the two results
     * into a raw `List`.
     */
    public void loadRealNameInfo() {
        Observable.zip(api.getUserCashAmount(), api.getRealNameAuthStatus(), new WalletZipFunction())
                .compose(RxTransformers.ioToMainTransformer())
                .compose(new ProgressTransformer<List>())
                .compose(((BaseActivity) view.getView()).<List>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<List>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        // This shows the loading state at subscription, and `onAccountLoaded`
                        // hides it again on success.
                        view.getView().showLoading();
                    }

                    @Override
                    public void onNext(List aList) {
                        onAccountLoaded(aList);
                    }

                    public void onAccountLoaded(List aList) {
                        view.getView().hideLoading();
                        // Index 1 of the zipped list is cast to `RealNameAuthBean` and index 0 to
                        // `Double`. `WalletZipFunction` must keep that order, or these casts throw
                        // `ClassCastException`.
                        view.getView().updateRealNameAuth((RealNameAuthBean) aList.get(1));
                        view.getView().updateDeduction((Double) aList.get(0));
                    }


                    @Override
                    public void onError(ApiException e) {
                        // Any failure of either zipped request ends up here.
                        view.getView().showOrderFailed(e.getErrorMessage());
                    }
                });
    }

    /**
     * The three identifiers go unchanged to `checkoutShoppingProduct`, and the returned
     * `ShopCartBean` is handed straight to the view.
     */
    public void loadShopCart(String GroupId, String currentUserIdLong, String shopCartId) {
        api.checkoutShoppingProduct(GroupId, currentUserIdLong, shopCartId)
                .compose(RxTransformers.mainBindActivity((BaseActivity) view.getView()))
                .subscribe(new ApiObserver<ShopCartBean>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        view.getView().showLoadingIfNotShowing();
                    }

                    @Override
                    public void onNext(ShopCartBean shopCartBean) {
                        onShopCart(shopCartBean);
                    }

                    public void onShopCart(ShopCartBean shopCartBean) {
                        view.getView().updateCart(shopCartBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Checkout errors are routed to `showH5Error`, unlike the other two
                        // methods in this class.
                        view.getView().showH5Error(e.getErrorMessage());
                    }
                });
    }
}
