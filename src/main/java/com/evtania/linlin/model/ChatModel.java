/*
 * Loads a shop page for ChatPresenter's view and follows or unfollows the shop through ApiService.
 * Each call builds an Rx chain tied to the view's activity lifecycle and reports only through
 * ApiObserver callbacks: onSubscribed at the start, onNext with the result, and onError with the
 * ApiException message. loadShopDetailWithFocus fetches the shop and its follow status together
 * and reports both, while loadShopDetail fetches only the shop. Every call casts the presenter's
 * view to BaseActivity2, so the view must be one.
 */
package com.evtania.linlin.model;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.api.rx.ProgressTransformer;
import com.evtania.linlin.api.rx.WalletZipFunction;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.ShopDetailBean;
import com.evtania.linlin.contract.ShopDetailContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for a shop page: shop details, the follow status, and following or unfollowing the
 * shop.
 */
public class ChatModel extends BaseModel<com.evtania.linlin.presenter2.ChatPresenter> implements ShopDetailContract.ShopContract {
    /**
     * Built once per model from the ApiClient singleton, and every request below goes through it.
     */
    ApiService apiService = ApiClient.getInstance().createService(ApiService.class);

    /**
     * The presenter is handed to BaseModel as view, and each callback reaches the screen through
     * view.getView().
     */
    public ChatModel(com.evtania.linlin.presenter2.ChatPresenter view) {
        super(view);
    }

    /**
     * zip emits one combined value only after both requests succeed; if either fails, onError runs
     * instead, and neither onLoadSuccess nor onFavoriteState is called. bindUntilEvent(DESTROY)
     * ends the subscription when the activity is destroyed, so no callback reaches a finished
     * screen.
     */
    @Override
    public void loadShopDetailWithFocus(int mType, final String uuid) {
        // getFocusStatus always gets false and 0 along with mType and the shop uuid.
        Observable.zip(
                apiService.getShop(uuid),
                apiService.getFocusStatus(false, mType, 0, uuid),
                new WalletZipFunction())
                .compose(RxTransformers.ioToMainTransformer())
                .compose(new ProgressTransformer())
                .compose(((BaseActivity2) view.getView()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<List<Object>>() {
                    // Runs on subscribe, before either response arrives, so the view can show its
                    // loading state.
                    @Override
                    public void onSubscribed(Disposable d) {
                        view.getView().onLoadStart();
                    }

                    @Override
                    public void onNext(List<Object> objects) {
                        onShopDetailLoaded(objects);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Because zip fails the pair when either request fails, a follow-status
                        // error also shows as a load failure.
                        view.getView().onLoadFail(e.getErrorMessage());
                    }

                    // Expects the ShopDetailBean at index 0 and the Boolean follow status at index
                    // 1. Any other order or type throws ClassCastException, and a shorter list
                    // throws IndexOutOfBoundsException.
                    public void onShopDetailLoaded(List<Object> objects) {
                        view.getView().onLoadSuccess((ShopDetailBean) objects.get(0));
                        // Called after onLoadSuccess, so the view has the shop before its follow
                        // state.
                        view.getView().onFavoriteState((Boolean) objects.get(1));
                    }
                });
    }

    /**
     * Uses mainBindFragmentLifecycle in place of the three transformers above, with no
     * ProgressTransformer.
     */
    @Override
    public void loadShopDetail(String uuid) {
        // Loads only the shop details; the follow status shown on the view is left unchanged.
        apiService.getShop(uuid)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<ShopDetailBean>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        view.getView().onLoadStart();
                    }

                    @Override
                    public void onNext(ShopDetailBean shopDetailBean) {
                        showShopDetail(shopDetailBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().onLoadFail(e.getErrorMessage());
                    }

                    public void showShopDetail(ShopDetailBean shopDetailBean) {
                        view.getView().onLoadSuccess(shopDetailBean);
                    }
                });
    }

    @Override
    public void toggleFollow(String name, boolean activated) {
        // name and activated go to followShop unchanged. The returned Boolean is passed to
        // onFollowResult without being checked.
        apiService.followShop(name, activated)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        view.getView().onFavoriteStart();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only the message is passed; the requested follow value is not handed
                        // back.
                        view.getView().onFavoriteFail(e.getErrorMessage());
                    }

                    public void onSuccess(Boolean aBoolean) {
                        view.getView().onFavoriteResult(aBoolean);
                    }
                });
    }
}
