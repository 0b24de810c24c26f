/*
 * Runs a camera scanner screen and routes each decoded text by its content and by the "scan.type"
 * extra the caller passed. initView reads the extras, sets the static viewfinder style, and
 * prepares the camera manager and the dialogs. onResume and the surface callbacks hand the camera
 * to ScanPresenter, and surfaceInitialized tells the presenter whether the surface already exists.
 * handleScanResult either opens another screen itself or delegates to ScanPresenter. The presenter
 * answers through the IView callbacks at the end of the class: loading state, errors, person or
 * shop pages, and a product result for the caller. Many paths end by finishing the activity.
 */
package com.evtania.linlin.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.js.ShopQRBean;
import com.evtania.linlin.bean.response.ProductSearchBean;
import com.evtania.linlin.bean.rxbus.GoodsCodeBean;
import com.evtania.linlin.bean.rxbus.QRDataBean;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.contract.ScanQrCodeContract;
import com.evtania.linlin.presenter2.ScanPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.PhoneValidator;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;
import com.evtania.linlin.util.UriParser;
import com.evtania.linlin.zxing.CameraManager;
import com.evtania.linlin.zxing.CaptureActivityHandler2;
import com.evtania.linlin.zxing.ViewfinderView;
import com.google.zxing.Result;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

/**
 * 扫描二维码
 */
public class ScanQrCodeActivity extends BaseActivity2 implements SurfaceHolder.Callback, ScanQrCodeContract.IView {

    /**
     * Camera preview surface; its holder is taken in initView and given to the presenter when the
     * camera is set up or opened.
     */
    @BindView(R.id.scanqrcode_surface)
    SurfaceView scanqrcodeSurface;
    /**
     * Overlay for the scan frame; its drawing style comes from the static ViewfinderView.scanMode
     * chosen in initView, and resetViewfinder redraws it.
     */
    @BindView(R.id.scanqrcode_surface_viewfinder)
    ViewfinderView scanqrcodeSurfaceViewfinder;

    /**
     * One loading dialog for all presenter progress; showLoading shows it, and showLoadError and
     * onProductAdded dismiss it.
     */
    private LoadingDialog loadingDialog;

    /**
     * 扫描用途类型
     */
    private String type;

    /**
     * 商店编码
     */
    private int shopCode;

    /**
     * SurfaceView 是否已创建
     */
    private boolean surfaceInitialized;

    /**
     * Created in initView and shut down in onDestroy; handleScanResult notifies it on each decoded
     * result before looking at the text.
     */
    private CaptureActivityHandler2 captureHandler;
    private SurfaceHolder surfaceHolder;
    private Bundle extras;
    /**
     * Hint dialog shown by showCameraError; its only button dismisses it and finishes the screen.
     */
    private Dialog cameraErrorDialog;

    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanqrcode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar(R.string.scan_a_scan, true);
        extras = getIntent().getExtras();
        // Missing keys fall back to an empty type and shop code 0; with an empty type,
        // handleScanResult acts only on account QR codes and ignores every other text.
        type = extras.getString("scan.type", "");
        shopCode = extras.getInt("scan.shopcode", 0);
        // 根据扫描用途设置自定义 ViewfinderView 的扫描样式
        switch (type) {
            case "transAccount":
                // scanMode is static, so the chosen style is shared by all ViewfinderView
                // instances and stays set after this screen closes: "transAccount" gives 0,
                // "scan.business" gives 2, and any other type gives 1.
                ViewfinderView.scanMode = 0;
                break;
            case "scan.business":
                ViewfinderView.scanMode = 2;
                break;
            default:
                ViewfinderView.scanMode = 1;
                break;
        }
        captureHandler = new CaptureActivityHandler2(ScanQrCodeActivity.this);
        surfaceHolder = scanqrcodeSurface.getHolder();
        // Sets up the camera manager with this activity as context; opening the camera itself is
        // left to ScanPresenter.
        CameraManager.init(this);
        // 相机异常: 不能处理相机
        cameraErrorDialog = DialogUtils.createHintDialog(this,
                getString(R.string.dialog_title_hint),
                getString(R.string.cannot_handle_camera),
                null,
                getString(R.string.confirm),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cameraErrorDialog.dismiss();
                        finish();
                    }
                });
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
        // Not cancelable, so back or an outside tap cannot close it; the user must press confirm,
        // which also finishes the activity.
        cameraErrorDialog.setCancelable(false);
    }

    public ScanPresenter createPresenter() {
        return new ScanPresenter();
    }

    /**
     * 处理扫描结果
     */
    public void handleScanResult(Result result, Bitmap barcode) {
        // The capture handler is notified and the presenter plays beep and vibration before the
        // text is examined.
        captureHandler.onActivity();
        ((ScanPresenter) mPresenter).playBeepAndVibrate();
        String resultString = result.getText();
        Logger.e(resultString);
        // Account codes are recognised by content alone and take precedence over the scan type.
        // Example: "...?linlinacc=12&shopid=34&bosslinlinacc=56" contains "&shopid=", so it goes
        // to the shop page with "&shopid=" and "&bosslinlinacc=" as bounds for the id; a text
        // without "&shopid=" goes to the person page.
        if (resultString.contains("?linlinacc=")) {
            // 条码是用户和店
            if (resultString.contains("&shopid=")) {
                // 扫描用户的店
                Bundle bundle = new Bundle();
                bundle.putString("shopId", PhoneValidator.getBetween(resultString, "&shopid=", "&bosslinlinacc="));
                openActivity(ShopDetailActivity.class, bundle);
            } else {
                // 扫描用户
                Bundle bundle = new Bundle();
                bundle.putString("customerId", PhoneValidator.getBetween(resultString, "linlinacc=", ""));
                openActivity(PersonHomeActivity.class, bundle);
            }
            // Both account branches close the scanner after opening the target page.
            finish();
        } else if (!TextUtils.isEmpty(type)) {
            // 根据扫描用途类型执行不同逻辑
            switch (type) {
                // 账户转账
                case "transAccount":
                    ((ScanPresenter) mPresenter).handleScanResult(resultString, type);
                    break;

                // A purely numeric text is treated as a product code and checked with the shop
                // code from the extras; any other text is first tried as a registration link,
                // otherwise it is shown in the result dialog.
                case "scan.home":
                    if (PhoneValidator.isNumeric(resultString)) {
                        ((ScanPresenter) mPresenter).checkProductCode(shopCode, resultString);
                    } else {
                        // Only texts with this registration prefix are offered to the presenter;
                        // when handleRegisterScan returns true it has taken over, and the method
                        // returns without a dialog.
                        if (resultString.startsWith("http://api.shop.example/#/account/scanregist")) {
                            // 本应用注册二维码
                            if (((ScanPresenter) mPresenter).handleRegisterScan(resultString)) {
                                return;
                            }
                        }
                        showResultDialog(resultString, barcode);
                    }
                    break;

                // 扫码添加商品
                case "scan.addgoods":
                    // Numeric codes are posted on RxBus as a GoodsCodeBean for any subscriber; any
                    // other text only shows an error toast. The scanner finishes in both cases.
                    if (PhoneValidator.isNumeric(resultString)) {
                        // runOnUiThread runs the post at once when already on the UI thread and
                        // queues it otherwise, so the post always happens on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 通过 RxBus 发送条码
                                GoodsCodeBean goodsCodeBean = new GoodsCodeBean(resultString);
                                RxBus.post(goodsCodeBean);
                            }
                        });
                    } else {
                        ToastUtils.show(this, getString(R.string.scan_qrcode_error));
                    }
                    finish();
                    break;

                // 一键注册二维码
                case "scan.quickregister":
                    ((ScanPresenter) mPresenter).searchProduct(resultString);
                    break;

                // 使用商城二维码查看商品
                case "scan.linlino2o":
                    ((ScanPresenter) mPresenter).handleTradingMall(resultString);
                    // The scanner closes right after handing the text to the presenter, without
                    // waiting for any result from it.
                    finish();
                    break;

                // 适用付钱或收钱业务
                case "scan.business":
                    // The text must carry a "data" query parameter holding JSON for ShopQRBean. A
                    // missing parameter or malformed JSON shows the same toast and finishes, and
                    // break leaves the switch so nothing more runs.
                    String data = UriParser.parse(resultString).getParameter("data");
                    if (data == null) {
                        ToastUtils.show(this, getString(R.string.scan_qrcode_business));
                        finish();
                        break;
                    }
                    Gson gson = new Gson();
                    ShopQRBean bean;
                    try {
                        bean = gson.fromJson(data, ShopQRBean.class);
                    } catch (JsonSyntaxException e) {
                        ToastUtils.show(this, getString(R.string.scan_qrcode_business));
                        finish();
                        break;
                    }
                    // The parsed bean goes to PayActivity as the serializable "storeData" extra.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("storeData", bean);
                    openActivity(PayActivity.class, bundle);
                    finish();
                    break;

                default:
                    // Any other non-empty type just shows the raw text.
                    showResultDialog(resultString, barcode);
                    break;
            }
        }
    }

    private void showResultDialog(final String resultString, Bitmap bitmap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The decoded bitmap, when present, becomes the dialog icon.
        builder.setIcon(null == bitmap ? null : new BitmapDrawable(bitmap));
        builder.setTitle(getString(R.string.scan_result));
        builder.setMessage(resultString);
        // The confirm label sits on the negative button and cancel on the positive one. Both
        // finish the screen, but only confirm may first open the text in a browser.
        builder.setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                //如果是网址（及非电话,Email等）则直接使用手机浏览器打开
                if (resultString.startsWith("http") || resultString.contains("www.")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(resultString);
                    intent.setData(content_url);
                    startActivity(intent);
                }
                finish();
            }
        });
        builder.setPositiveButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                finish();
            }
        });
        builder.create().show();
    }


    public ViewfinderView getViewfinderView() {
        return scanqrcodeSurfaceViewfinder;
    }


    /**
     * Returns the presenter's handler, not captureHandler.
     */
    public Handler getHandler() {
        return ((ScanPresenter) mPresenter).getHandler();
    }

    public void resetViewfinder() {
        scanqrcodeSurfaceViewfinder.drawViewfinder();
    }

    @Override
    protected void onResume() {
        // surfaceInitialized tells the presenter whether the surface already exists after a pause;
        // when it does not yet exist, surfaceCreated opens the camera later.
        super.onResume();
        ((ScanPresenter) mPresenter).setupCamera(surfaceInitialized, surfaceHolder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ScanPresenter) mPresenter).onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the capture handler and dismisses the error dialog, so no window stays
        // attached to the destroyed activity.
        captureHandler.shutdown();
        if (null != cameraErrorDialog) {
            cameraErrorDialog.dismiss();
            cameraErrorDialog = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The flag makes the camera open only once per surface lifetime; surfaceDestroyed clears
        // it, so the next created surface opens the camera again.
        if (!surfaceInitialized) {
            surfaceInitialized = true;
            ((ScanPresenter) mPresenter).openCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceInitialized = false;
    }


    @Override
    public void showCameraError() {
        cameraErrorDialog.show();
    }

    @Override
    public void showErrorAndFinish(String msg) {
        ToastUtils.show(this, msg);
        finish();
    }

    @Override
    public void onAddCartSuccess() {
        Analytics.onEvent(this, "AddShoppingCartSuccess", "商品加入预约");
        ToastUtils.show(this, getString(R.string.add_shopcar_success));
        finish();
    }

    @Override
    public void showUserQrError() {
        ToastUtils.show(this, getString(R.string.scan_qrcode_user));
        finish();
    }

    @Override
    public void openPersonHome(QRDataBean data) {
        // Unlike the account branch in handleScanResult, this callback and openShopDetail open the
        // page without finishing the scanner; adding "" turns the id into the String the extra
        // needs.
        Bundle bundle = new Bundle();
        bundle.putString("customerId", "" + data.getCustomerId());
        openActivity(PersonHomeActivity.class, bundle);
    }

    @Override
    public void openShopDetail(QRDataBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", "" + data.getShopId());
        openActivity(ShopDetailActivity.class, bundle);
    }

    @Override
    public void onScanFinished() {
        finish();
    }

    @Override
    public void showLoading() {
        // The guard keeps repeated progress callbacks from showing the same dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showLoadError(String msg) {
        loadingDialog.dismiss();
        ToastUtils.show(this, msg);
    }

    @Override
    public void onProductAdded(ProductSearchBean.RecordsBean product) {
        loadingDialog.dismiss();
        ToastUtils.show(this, getString(R.string.add_success));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", product);
        intent.putExtras(bundle);
        // Hands the found product back to the caller under the "product" extra with result code
        // 17, then closes.
        setResult(17, intent);
        finish();
    }
}
