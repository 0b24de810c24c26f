/*
 * Opens a red packet received in a chat message. It first asks the backend whether the packet can
 * be claimed, then either shows a result dialog or goes straight to RedpkgGetDetailActivity.
 * Tapping that result dialog runs openRedpkgDetail, which fetches the packet, closes the dialog
 * and opens the detail screen. One lazily created instance is shared, and resultDialog is the only
 * state carried between calls. The context passed in must be an Activity, because it is cast for
 * lifecycle binding.
 */
package com.evtania.linlin.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.observer.ApiException;
import com.evtania.linlin.api.observer.ApiObserver;
import com.evtania.linlin.bean.response.RedpkgBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.rongcloud.RedPackageMessege;
import com.evtania.linlin.ui.activity.RedpkgGetDetailActivity;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.ResultDialog;

import io.reactivex.disposables.Disposable;

/**
 * 功能说明：去领取红包
 */

public class RedpkgReceiveHelper {

    /**
     * Holds the most recent result dialog. Each request keeps its own loading dialog in its
     * observer.
     */
    private ResultDialog resultDialog;

    /**
     * Shared by both requests for the life of the single instance.
     */
    private ApiService api = ApiClient.getInstance().createService(ApiService.class);

    /**
     * The holder class is loaded only on the first call, so the instance is created lazily, and
     * JVM class initialization creates it once.
     */
    public static RedpkgReceiveHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final RedpkgReceiveHelper INSTANCE = new RedpkgReceiveHelper();
    }

    public void receiveRedpkg(final Context context, final RedPackageMessege message) {
        // The customer id comes from UserManager's current user, so user info must be loaded
        // before this is called.
        api.checkRedpack(UserManager.getInstance().getUserInfo().getCustomerId(), message.getRedpackId())
                .compose(RxTransformers.mainBindActivity((Activity) context))
                .subscribe(new ApiObserver<Boolean>() {
                    private Dialog loading;

                    @Override
                    public void onNext(Boolean result) {
                        // loading is assigned in onStart, so dismissing it here assumes onStart
                        // has already run.
                        loading.dismiss();
                        // true shows the result dialog with type 0 and action 0, so tapping it
                        // fetches the packet. false skips the dialog and opens the detail screen
                        // with the packet id under "redpkgId".
                        if (result) {
                            showRedpkgResult(context, 0, 0, message);
                        } else {
                            Intent intent = new Intent(context, RedpkgGetDetailActivity.class);
                            intent.putExtra("redpkgId", message.getRedpackId());
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        loading.dismiss();

                        // An error shows a type 1 result dialog titled with the sender's name,
                        // with no click listener.
                        DialogUtils.showResultDialog(context, message.getUserInfo().getName(), e.getErrorMessage(),
                                1, null);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        loading = DialogUtils.createLoadingDialog(context, null);
                        loading.show();
                    }
                });

    }

    /**
     * Stores the dialog in resultDialog so openRedpkgDetail can close it later. Only action 0
     * wires a click to openRedpkgDetail, and receiveRedpkg always passes 0, so a click on this
     * dialog starts the fetch.
     */
    private void showRedpkgResult(final Context context, int type, final int action,
                                  final RedPackageMessege message) {
        resultDialog = DialogUtils.showResultDialog(context,
                message.getUserInfo().getName(),
                "",
                type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (action == 0) {
                            openRedpkgDetail(context, message.getUserInfo().getName(),
                                    message.getRedpackId());
                        }
                    }
                });
    }

    private void openRedpkgDetail(final Context context, final String title, final String redpkgId) {
        // Captures the dialog that is current at call time. If a newer showRedpkgResult replaces
        // resultDialog before this request ends, the captured dialog is still closed. The field is
        // cleared only while it points to that same dialog, so the newer one stays tracked.
        final ResultDialog shownDialog = resultDialog;
        api.getRedpack(UserManager.getInstance().getUserInfo().getCustomerId(), redpkgId)
                .compose(RxTransformers.mainBindActivity((Activity) context))
                .subscribe(new ApiObserver<RedpkgBean>() {
                    private Dialog loading;

                    @Override
                    public void onNext(RedpkgBean result) {
                        shownDialog.dismiss();
                        if (resultDialog == shownDialog) {
                            resultDialog = null;
                        }
                        loading.dismiss();

                        Intent intent = new Intent(context, RedpkgGetDetailActivity.class);
                        intent.putExtra("redpkgId", redpkgId);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        loading.dismiss();
                        shownDialog.dismiss();
                        if (resultDialog == shownDialog) {
                            resultDialog = null;
                        }
                        // The error appears in a new result dialog of type -1, titled with the
                        // sender name passed in as title.
                        DialogUtils.showResultDialog(context, title, e.getErrorMessage(),
                                -1, null);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        loading = DialogUtils.createLoadingDialog(context, null);
                        loading.show();
                    }
                });
    }
}
