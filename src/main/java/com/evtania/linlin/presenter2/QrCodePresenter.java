/*
 * QR code screen presenter that loads shop details through a ShopDetailPresenter model and builds
 * the displayed bitmap itself. generateQrImage produces the bitmap inside an Observable, passes it
 * through RxTransformers.ioToMainTransformer, and binds the subscription to the view's DESTROY
 * event, so the view must be a BaseActivity2. The bitmap goes to showQrCode, and a failure goes to
 * showQrCodeError.
 */
package com.evtania.linlin.presenter2;

import android.graphics.Bitmap;

import com.evtania.linlin.api.observer.ApiException;
import com.evtania.linlin.api.observer.ApiObserver;
import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.QrCodeContract;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter.ShopDetailPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.BitmapUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

public class QrCodePresenter extends BasePresenter<QrCodeContract.QrCodeView, ShopDetailPresenter> implements QrCodeContract.QrContract {
    @Override
    protected Model createModel() {
        return new ShopDetailPresenter(this);
    }

    public void loadShopDetail(int type) {
        model.loadShopDetail(type);
    }

    public void generateQrImage(String qrType, String qrValue, int width, int height) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws JSONException {
                // Only the exact type "person" uses the user's avatar, requested at width by
                // width, so height is ignored; any other type decodes a bitmap from qrValue at
                // width by height.
                if(qrType.equals("person")){
                    Bitmap mBitmap = UserManager.getInstance().getAvatarBitmap(width, width);
                    // Each call emits exactly one bitmap, and the emitter is not completed here.
                    e.onNext(mBitmap);
                }else{
                    Bitmap mbitmap = BitmapUtils.decodeSampledBitmap(qrValue, width, height);
                    e.onNext(mbitmap);
                }
            }
        }).compose(RxTransformers.ioToMainTransformer())
                .compose(((BaseActivity2) getView()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object t) {
                        showBitmap((Bitmap) t);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        getView().showQrCodeError();
                    }

                    @Override
                    public void onStart(Disposable d) { }

                    public void showBitmap(Bitmap t) {
                        getView().showQrCode(t);
                    }
                });
    }
}
