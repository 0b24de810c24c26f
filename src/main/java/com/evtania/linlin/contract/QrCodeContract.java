package com.evtania.linlin.contract;

import android.graphics.Bitmap;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.ShopDetailBean;

/**
 * A QR card: the person's or a shop's, with the shop's details when they are not passed in.
 */
public interface QrCodeContract {

    interface QrCodeView extends View2 {
        void showLoading();

        void showError(String msg);

        void showShopInfo(ShopDetailBean shopDetailBean);

        void showQrCodeError();

        void showQrCode(Bitmap bmp);
    }

    /**
     * What the screen asks of its presenter (QrCodePresenter).
     */
    interface QrContract {
        void loadShopDetail(int type);

        void generateQrImage(String qrType, String qrValue, int width, int height);
    }

    /**
     * The model (ShopDetailPresenter).
     */
    interface Presenter {
        void loadShopDetail(int shopId);
    }
}
