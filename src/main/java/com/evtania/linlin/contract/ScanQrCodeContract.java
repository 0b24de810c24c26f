package com.evtania.linlin.contract;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.ProductSearchBean;
import com.evtania.linlin.bean.rxbus.QRDataBean;

/**
 * The scanner: the camera, and what a scanned code leads to (ScanPresenter -> ScanQrCodePresenter).
 */
public interface ScanQrCodeContract {

    /**
     * What the presenter and its model tell the screen; IView is this type.
     */
    interface ScanQrCodeView extends View2 {
        void showCameraError();

        void showErrorAndFinish(String msg);

        void onAddCartSuccess();

        void showUserQrError();

        void openPersonHome(QRDataBean data);

        void openShopDetail(QRDataBean data);

        void onScanFinished();

        void showLoading();

        void showLoadError(String msg);

        void onProductAdded(ProductSearchBean.RecordsBean product);
    }

    interface IView extends ScanQrCodeView {
    }

    /**
     * The camera and code jobs. The model (ScanQrCodePresenter) does them all; the presenter
     * (ScanPresenter) hands the last four on under names of its own, so it need not write them.
     */
    interface ScanContract {
        void setupCamera(boolean hasSurface, SurfaceHolder surfaceHolder);

        void onPause();

        Handler getHandler();

        default void checkProductCode(int shopCode, String code) {
        }

        default void playBeepAndVibrate() {
        }

        default void initCamera(SurfaceHolder surfaceHolder) {
        }

        default void searchProduct(String code) {
        }
    }
}
