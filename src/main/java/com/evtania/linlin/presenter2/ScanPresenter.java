/*
 * Scan screen presenter: camera setup, pausing, beep, product checks and searches go to a
 * ScanQrCodePresenter model, while scanned text is parsed here. A scanned URL carries a JSON
 * payload after the first "=" of its query, and Gson reads it into a QRDataBean whose type picks
 * the action. Results leave either through view callbacks or as beans posted on RxBus.
 */
package com.evtania.linlin.presenter2;

import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.rxbus.QRDataBean;
import com.evtania.linlin.bean.rxbus.QrCodeBean;
import com.evtania.linlin.bean.rxbus.TradingMallBean;
import com.evtania.linlin.contract.ScanQrCodeContract;
import com.evtania.linlin.presenter.ScanQrCodePresenter;
import com.evtania.linlin.util.RxBus;
import com.google.gson.Gson;

public class ScanPresenter extends BasePresenter<ScanQrCodeContract.ScanQrCodeView, ScanQrCodePresenter> implements ScanQrCodeContract.ScanContract {
    @Override
    protected Model createModel() {
        return new ScanQrCodePresenter(this);
    }

    public void setupCamera(boolean hasSurface, SurfaceHolder holder) {
        model.setupCamera(hasSurface, holder);
    }

    public void onPause() {
        model.onPause();
    }

    public void playBeepAndVibrate() {
        model.playBeepAndVibrate();
    }

    public void checkProductCode(int rawResult, String qrData) {
        model.checkProductCode(rawResult, qrData);
    }

    public void openCamera(SurfaceHolder holder) {
        model.initCamera(holder);
    }

    public Handler getHandler() {
        return model.getHandler();
    }

    public void handleScanResult(String url, String json) {
        // The bean is made here and given the scanned customer id; the type is not JSON.
        QrCodeBean data = new QrCodeBean();
        int cid = parseCustomerId(url);
        // Only -1 counts as an error; any other result, including 0, is posted as text, so
        // customer id 42 posts "42".
        if (cid == -1) {
            getView().showUserQrError();
        } else {
            data.setCode(cid+"");
            RxBus.post(data);
        }
    }

    public int parseCustomerId(String url) {
        // Only URLs starting with this exact prefix are parsed; any other URL returns -1.
        if(!url.startsWith("http://api.shop.example/#/account/scanregist")){
            return -1;
        }else{
            // Without "?" and then "=" it returns 0. The payload is the JSON after the first "=",
            // e.g. "...?d={...}" yields "{...}".
            String[] split1 = url.split("\\?");
            if (split1.length > 1 && !TextUtils.isEmpty(split1[1])) {
                String[] split2 = split1[1].split("=", 2);
                if (split2.length > 1 && !TextUtils.isEmpty(split2[1])) {
                    // JSON that Gson cannot parse makes it throw, and nothing in this method
                    // catches it.
                    QRDataBean qrDataBean = new Gson().fromJson(split2[1], QRDataBean.class);
                    int type = qrDataBean.getType();
                    // Type 1 returns the payload's customer id; type 2, any other type and a
                    // missing payload all return 0.
                    if (type == 1) {
                        return qrDataBean.getCustomerId();
                    } else if (type == 2) {
                        return 0;
                    }
                }
            }
            return 0;
        }
    }

    public boolean handleRegisterScan(String value) {
        // Parses the payload the same way as parseCustomerId but without the URL prefix check.
        // Once a payload is found, it opens the person home for type 1 or the shop detail for type
        // 2, then calls onScanFinished and returns true whatever the type. With no non-empty value
        // after "?" and "=", it returns false and the view is not told.
        String[] split1 = value.split("\\?");
        if (split1.length > 1 && !TextUtils.isEmpty(split1[1])) {
            String[] split2 = split1[1].split("=", 2);
            if (split2.length > 1 && !TextUtils.isEmpty(split2[1])) {
                QRDataBean qrDataBean = new Gson().fromJson(split2[1], QRDataBean.class);
                int type = qrDataBean.getType();
                if (type == 1) {
                    getView().openPersonHome(qrDataBean);
                } else if (type == 2) {
                    getView().openShopDetail(qrDataBean);
                }
                getView().onScanFinished();
                return true;
            }
        }
        return false;
    }

    public void searchProduct(String value) {
        model.searchProduct(value);
    }

    public void handleTradingMall(String value) {
        // Every double quote is removed before posting, so "abc" with its quotes becomes abc.
        TradingMallBean data = new TradingMallBean(value.replace("\"",""));
        RxBus.post(data);
    }
}
