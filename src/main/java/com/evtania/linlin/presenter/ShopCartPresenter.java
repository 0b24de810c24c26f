/*
 * Loads the shopping cart and sends quantity changes, deletions and checkout to the server,
 * reporting each result to the screen behind view.getView(). Every request goes through bindView,
 * which picks the lifecycle binding from the screen's type, so the same presenter serves both an
 * activity and a fragment. Results that only ReservationContract.ShopCartView can show are
 * delivered by casting the screen to that interface.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.response.ShopCartBean;
import com.evtania.linlin.contract.ReservationContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

public class ShopCartPresenter extends BaseModel<com.evtania.linlin.presenter2.ShopCartPresenter> implements ReservationContract.ShopCartContract {
    /**
     * One ApiService instance per presenter, shared by all four requests.
     */
    ApiService apiService = ApiClient.getInstance().createService(ApiService.class);

    public ShopCartPresenter(com.evtania.linlin.presenter2.ShopCartPresenter view) {
        super(view);
    }

    /**
     * Unwraps the answer and ends the request with the screen: ReservationActivity or the home
     * tab's ReservationFragment.
     */
    private <T> ObservableTransformer<BaseResponseBean<T>, T> bindView() {
        // The fragment case is tested first. Any other screen is cast to BaseActivity2, so a
        // screen of neither type fails with ClassCastException when a request is built.
        if (view.getView() instanceof BaseFragment2) {
            return RxTransformers.mainBindFragmentLifecycle((BaseFragment2) view.getView());
        }
        return RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView());
    }

    @Override
    public void loadShopCart() {
        // view.getView() is ReservationActivity or ReservationFragment; bindView ends the request
        // with either.
        apiService.findShoppingCart()
                .compose(this.<List<ShopCartBean>>bindView())
                .subscribe(new ApiObserver<List<ShopCartBean>>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        // The refresh indicator starts when the request is subscribed, before the
                        // cart arrives.
                        view.getView().showRefreshing();
                    }

                    @Override
                    public void onNext(List<ShopCartBean> shopCartBeen) {
                        onCartLoaded(shopCartBeen);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().onLoadError(e.getErrorMessage());
                    }

                    // showCart is not on the screen's declared type. The screen must also
                    // implement ShopCartView, or this cast throws ClassCastException.
                    public void onCartLoaded(List<ShopCartBean> shopCartBeen) {
                        ((ReservationContract.ShopCartView)view.getView()).showCart(shopCartBeen);
                    }
                });
    }

    @Override
    public void updateQuantity(final ShopCartBean.ShoppingCartListBean bean) {
        // Sends the quantity already stored on the bean. A successful update triggers no view
        // callback; only a failure reaches the view, through showError.
        apiService.updateCartQuantity(bean.getUuid(), bean.getQuantity())
                .compose(this.<Boolean>bindView())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    // Empty, so a successful update changes nothing on the bean or the screen.
                    public void onSuccess(Boolean aBoolean) {

                    }
                });
    }

    @Override
    public void deleteCartItem(String uuid) {
        // The Boolean payload is not inspected, so any onNext counts as a removal and calls
        // showEmpty.
        apiService.deleteShoppingCart(uuid)
                .compose(this.<Boolean>bindView())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Delete failures go to showMessage, unlike the showError used by
                        // updateQuantity.
                        view.getView().showMessage(e.getErrorMessage());
                    }

                    public void onSuccess(Boolean aBoolean) {
                        view.getView().showEmpty();
                    }
                });
    }

    @Override
    public void queryCartItems(String uuid) {
        // Posts uuid to checkoutShoppingCart and shows the returned list as the remaining cart.
        // showSubmitLoading marks the progress, and the ShopCartView cast applies as in
        // loadShopCart.
        apiService.checkoutShoppingCart(uuid)
                .compose(this.<ArrayList<ShopCartBean>>bindView())
                .subscribe(new ApiObserver<ArrayList<ShopCartBean>>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        // Checkout uses its own submit indicator, separate from showRefreshing.
                        view.getView().showSubmitLoading();
                    }

                    @Override
                    public void onNext(ArrayList<ShopCartBean> shopCartBeen) {
                        handleRemainingCart(shopCartBeen);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // hideSubmitLoading takes the error text, so a single call ends the
                        // indicator and carries the message.
                        view.getView().hideSubmitLoading(e.getErrorMessage());
                    }

                    public void handleRemainingCart(ArrayList<ShopCartBean> shopCartBeen) {
                        ((ReservationContract.ShopCartView)view.getView()).onConfirmOrder(shopCartBeen);
                    }
                });
    }
}
