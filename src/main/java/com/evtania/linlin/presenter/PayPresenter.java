/*
 * Drives a store payment screen hosted by a BaseActivity2. It loads the wallet and store detail,
 * previews the price for the amount being typed, creates an order and hands payment to Alipay or
 * WeChat through PayManager. bindAmountInput and its onError share the retrying flag, so the first
 * text after a rebind is skipped. createOrder stores the created order number in orderNo, which
 * getOrderNo returns. Every request casts view.getView() to BaseActivity2 for lifecycle binding.
 */
package com.evtania.linlin.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.api.rx.ErrorConsumer;
import com.evtania.linlin.api.rx.ResponseFlatMapper;
import com.evtania.linlin.api.rx.WalletZipFunction;
import com.evtania.linlin.api.rx.ZipResultHandler;
import com.evtania.linlin.base.BaseModel2;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.js.WXPayBean;
import com.evtania.linlin.bean.other.PayResult;
import com.evtania.linlin.bean.response.PayAmountBean;
import com.evtania.linlin.bean.response.PayBean;
import com.evtania.linlin.bean.response.PaySecondBean;
import com.evtania.linlin.bean.response.PayStoreDetailBean;
import com.evtania.linlin.comm.PayManager;
import com.evtania.linlin.contract.PayContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * The view type has the same simple name as this class, so it has to be written fully qualified.
 */
public class PayPresenter extends BaseModel2<com.evtania.linlin.presenter2.PayPresenter> implements PayContract.Presenter {

    /**
     * Created once in the constructor and used by every request method.
     */
    private ApiService apiService;
    //请求出错后置为true，下次过滤时重置
    private boolean retrying;

    public PayPresenter(com.evtania.linlin.presenter2.PayPresenter view) {
        super(view);
        apiService = ApiClient.getInstance().createService(ApiService.class);
    }


    /**
     * The customer wallet and shop detail are zipped, so the view gets both or an error.
     */
    public void loadPayDetail(int storeId) {
        // Index 0 of the zipped list holds the first source, the customer wallet, and index 1 the
        // shop detail, matching the casts in handlePayInfo; the subscription lasts until the
        // activity's DESTROY event.
        Observable.zip(apiService.getCustomerWallet(), apiService.getShopDetail(storeId),
                new WalletZipFunction())
                .compose(RxTransformers.<List<Object>>ioToMainTransformer())
                .compose(new ZipResultHandler<List<Object>>())
                .compose(((BaseActivity2) view.getView()).<List<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<List<Object>>() {
                    @Override
                    public void onNext(List<Object> data) {
                        handlePayInfo(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showErrorDialog(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {
                        // Loading is shown when the zipped request starts, and errors go to an
                        // error dialog rather than a toast.
                        view.getView().showLoading();
                    }

                    public void handlePayInfo(List<Object> data) {
                        view.getView().showPayAmount((PayAmountBean) data.get(0));
                        view.getView().showStoreDetail((PayStoreDetailBean) data.get(1));
                    }
                });
    }

    /**
     * Live price preview that sends each settled amount to getShopPayCount. debounce waits 500
     * ms after the last change, so typing "1", "12", "12.5" quickly sends one request, for 12.5.
     * switchMap drops the reply for an older amount once a newer one is requested. An error ends
     * this stream, which is why onError subscribes again.
     */
    public void bindAmountInput(final EditText amountText, final int storeId) {
        // Thread order matters here. The filter runs on the main thread because it calls
        // resetAmounts on the view, and the switch to io comes after it, so parsing and request
        // setup stay off the main thread.
        RxTextView.textChanges(amountText)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    // Empty text is dropped as well, and any dropped value clears the amounts on
                    // the view; for example, clearing the field to "" resets the preview without
                    // sending a request.
                    @Override
                    public boolean test(@NonNull CharSequence charSequence) throws Exception {
                        //出错重新绑定后跳过第一次的文本
                        if (!retrying && !TextUtils.isEmpty(charSequence.toString())) {
                            return true;
                        } else {
                            //重置状态
                            retrying = false;
                            view.getView().resetAmounts();
                            return false;
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<BaseResponseBean<PayStoreDetailBean>>>() {

                    @Override
                    public ObservableSource<BaseResponseBean<PayStoreDetailBean>> apply(@NonNull CharSequence charSequence) throws Exception {

                        // Text that parseDouble rejects, such as "." or "-", throws here and so
                        // terminates the stream.
                        double price = Double.parseDouble(charSequence.toString());

                        // Pay type and selected model id are read from the view as each request is
                        // made, so they reflect the choice at that moment.
                        return apiService.getShopPayCount(storeId, price, view.getView().getPayType(), view.getView().getSelectedModelId());
                    }
                })
                .compose(RxTransformers.<PayStoreDetailBean>mainBindActivityLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<PayStoreDetailBean>() {
                    @Override
                    public void onNext(PayStoreDetailBean data) {
                        handlePayDetail(data);
                    }

                    // The old subscription has already terminated when this runs, so the rebind is
                    // the only live one. retrying is set before it so that the filter drops the
                    // current field text, which RxTextView.textChanges emits on subscribe.
                    @Override
                    public void onError(ApiException e) {
                        view.getView().showToast(e.getErrorMessage());
                        retrying = true;
                        //在错误的时候 该流程会断 这里需要重新绑定
                        bindAmountInput(amountText, storeId);
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {

                    }

                    public void handlePayDetail(PayStoreDetailBean data) {
                        view.getView().showRebate(data);
                    }
                });
    }

    /**
     * A one-off, non-debounced form of the same getShopPayCount request. payFrom goes where
     * bindAmountInput passes the pay note.
     */
    public void submitPayment(int storeId, double price, String payType, String payFrom) {
        apiService.getShopPayCount(storeId, price, payType, payFrom)
                .compose(RxTransformers.<PayStoreDetailBean>mainBindActivityLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<PayStoreDetailBean>() {
                    @Override
                    public void onNext(PayStoreDetailBean data) {
                        handlePayDetail(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Unlike the live preview, a failure here only shows a toast and nothing
                        // is rebound.
                        view.getView().showToast(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {

                    }

                    // Shows the result through showRebate, the same view call the live preview
                    // uses.
                    public void handlePayDetail(PayStoreDetailBean data) {
                        view.getView().showRebate(data);
                    }
                });
    }

    //创建订单
    private String orderNo;

    /**
     * payType must not be null. "OFFLINE" only creates the order with shopPay. Any other type
     * creates the order, then calls pay on an io thread with the returned PayBean and hands
     * the result to PayManager. On that path, loading is shown from doOnSubscribe because the
     * final observer's onRequestStart is empty.
     */
    public void createOrder(final int storeId, double price, final String payType, String remark) {
        //生成订单
        if (payType.equals("OFFLINE")) {
            // On the offline path onRequestStart shows the loading state, and failures go to
            // showPayError just as they do on the online path.
            apiService.shopPay(storeId, price, payType, remark)
                    .compose(RxTransformers.<PayBean>mainBindActivityLifecycle((BaseActivity2) view.getView()))
                    .subscribe(new ApiObserver<PayBean>() {
                        @Override
                        public void onNext(PayBean data) {
                            handleCreatedOrder(data);
                        }

                        @Override
                        public void onError(ApiException e) {
                            view.getView().showPayError(e.getErrorMessage());
                        }

                        @Override
                        public void onRequestStart(@NonNull Disposable d) {
                            view.getView().showLoadingOnUi();
                        }

                        public void handleCreatedOrder(PayBean data) {
                            orderNo = data.getOrderNo();
                            // No pay step follows on this path, so the view gets null, with the
                            // cast giving that null the PaySecondBean type.
                            view.getView().showPaySecond((PaySecondBean) null);
                        }
                    });

        } else {
            // The first transformer keeps the full BaseResponseBean so the flatMap can read the
            // PayBean inside it; only the final transformer unwraps a PaySecondBean for the
            // observer.
            apiService.shopPay(storeId, price, payType, remark)
                    .compose(RxTransformers.<BaseResponseBean<PayBean>>ioBindActivityLifecycle((BaseActivity2) view.getView()))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            view.getView().showLoadingOnUi();
                        }
                    })
                    .doOnError(new ErrorConsumer() {
                        @Override
                        public void onError(ApiException apiException) throws Exception {
                            throw apiException;
                        }
                    })
                    .observeOn(Schedulers.io())
                    //生成支付方式
                    .flatMap(new ResponseFlatMapper<PayBean, BaseResponseBean<PaySecondBean>>() {
                        // Runs on io because of the observeOn before it, so the order number is
                        // written off the main thread and pay receives the same PayBean that
                        // shopPay returned.
                        @Override
                        public ObservableSource<BaseResponseBean<PaySecondBean>> flatMapData(BaseResponseBean<PayBean> responseBean) throws Exception {
                            // Stored before pay is called, so getOrderNo returns this order
                            // even if the payment step fails.
                            orderNo = responseBean.getData().getOrderNo();
                            return apiService.pay(responseBean.getData());
                        }
                    })
                    .compose(RxTransformers.<PaySecondBean>mainBindActivityLifecycle((BaseActivity2) view.getView()))
                    .subscribe(new ApiObserver<PaySecondBean>() {
                        @Override
                        public void onNext(PaySecondBean data) {
                            handlePaySecond(data);
                        }

                        @Override
                        public void onError(ApiException e) {
                            view.getView().showPayError(e.getErrorMessage());
                        }

                        @Override
                        public void onRequestStart(@NonNull Disposable d) {

                        }

                        // After the pay step is shown, the body is routed by payType: "ALIPAY"
                        // passes it as-is to payByAlipay, and "WECHARTPAY" parses it as JSON into
                        // a WXPayBean and sends that to PayManager with the "tag.pay.businesspay"
                        // tag. Any other type stops after showPaySecond.
                        public void handlePaySecond(PaySecondBean data) {
                            view.getView().showPaySecond(data);
                            if (payType.equals("ALIPAY")) {
                                payByAlipay(getContext(), data.getBody());
                            } else if (payType.equals("WECHARTPAY")) {
                                // Gson throws JsonSyntaxException if the body is not valid JSON
                                // for WXPayBean.
                                WXPayBean wxPayBean = new Gson().fromJson(data.getBody(), WXPayBean.class);
                                PayManager.getInstance().payByWechat(getContext(), wxPayBean, "tag.pay.businesspay");
                            }
                        }
                    });
        }

    }

    /**
     * 支付宝支付
     */

    public void payByAlipay(Context context, String payINfo) {
        // The Consumer receives the Alipay result map, and only its status string decides the
        // outcome.
        PayManager.getInstance().payByAlipay(context, payINfo, new Consumer<Map<String, String>>() {

            @Override
            public void accept(@NonNull Map<String, String> result) throws Exception {
                PayResult payResult = new PayResult(result);
                payResult.getResult();
                // TextUtils.equals is null-safe, so a missing status compares unequal to "9000"
                // and goes to onPayFail.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    view.getView().onPaySuccess();
                } else {
                    view.getView().onPayFail();
                }
            }
        });
    }

    /**
     * Returns null until this presenter has created an order; each createOrder call that gets an
     * order number overwrites it.
     */
    public String getOrderNo() {
        return orderNo;
    }
}
