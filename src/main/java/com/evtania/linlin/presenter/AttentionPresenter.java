/*
 * Follows or unfollows a user through the API and reports the outcome as a toast. A single shared
 * instance holds one ApiService, created when the instance is first built. Each toggleAttention
 * call unwraps the Boolean result on the main thread and ties the request to the calling
 * activity's lifecycle. On success it also posts two RxBus events so listeners can refresh.
 */
package com.evtania.linlin.presenter;

import android.app.Activity;
import android.content.Context;

import com.evtania.linlin.R;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.handler.ApiException;
import com.evtania.linlin.api.handler.ApiObserver;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class AttentionPresenter {

    private ApiService api = ApiClient.getInstance().createService(ApiService.class);

    private static class SingletonHolder {
        private static final AttentionPresenter instance = new AttentionPresenter();
    }

    public static AttentionPresenter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The context must be an Activity, since it is cast for the lifecycle binding. follow selects
     * both the request and which success or failure message is shown.
     */
    public void toggleAttention(final Context context,final String userId, final boolean follow) {
        api.followUser(userId,follow)
                .compose(RxTransformers.mainBindActivity((Activity) context))
                .subscribe(new ApiObserver() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {
                        if (!result) {
                            if (follow){
                                ToastUtils.show(context, context.getString(R.string.attion_fail));
                            }else {
                                ToastUtils.show(context, context.getString(R.string.cancle_attion_fail));
                            }
                        } else {
                            if (follow){
                                ToastUtils.show(context, context.getString(R.string.attion_success));
                            }else {
                                ToastUtils.show(context, context.getString(R.string.cancle_attion_success));
                            }
                            // These events are posted only when the server returns true; a false
                            // result shows a failure toast and posts nothing.
                            RxBus.post("refreshWebView");
                            RxBus.post("refresh.attention");
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        ToastUtils.show(context, e.getErrorMessage());
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }
                });

    }
}
