/*
 * Shows a web page inside a ProgressWebView and connects it to native features. The target address
 * and an action-bar flag come from the launching Intent; the web view is configured, then the page
 * is loaded. Scan results and string events arrive through RxBus: scan codes are pushed into the
 * page as javascript: calls, and named events close or reload the screen. Each time a page title
 * arrives, the action bar title and right-side button are chosen from the loaded address.
 * File-chooser requests open a system picker whose result comes back in onActivityResult and goes
 * to the stored callback.
 */
package com.evtania.linlin.hybrid;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.rxbus.GoodsCodeBean;
import com.evtania.linlin.bean.rxbus.QrCodeBean;
import com.evtania.linlin.comm.UserCache;
import com.evtania.linlin.util.FileHelper;
import com.evtania.linlin.util.NetworkUtil;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.UriParser;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.evtania.linlin.ui.widgets.ProgressWebView;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Back navigation walks the web history, except on some pages where it closes the screen instead.
 */
public class CommBrowserActivity extends BaseActivity {

    /**
     * Assigned and cleared by CommBrowserActivity_ViewBinding, which is why the callbacks check it
     * for null before use.
     */
    @BindView(R.id.commbrowser_webview)
    public ProgressWebView commbrowserWebview;

    /**
     * Set by the openFileChooser overloads before the picker starts, and cleared after
     * onActivityResult delivers one Uri or null.
     */
    private ValueCallback<Uri> singleFileCallback;
    /**
     * Set by onShowFileChooser; a pending callback is answered with null before being replaced,
     * and it is cleared after its result is delivered.
     */
    private ValueCallback<Uri[]> multiFileCallback;
    /**
     * Read from the isActionbarEnable extra, default false. When false the action bar is never set
     * up, and onReceivedTitle changes no title or right button.
     */
    private boolean actionBarEnabled;
    /**
     * Absolute path of the file prepared for a camera capture; used when the picker returns
     * RESULT_OK with no data Intent, which is treated as a photo written to this file.
     */
    private String cameraImagePath;
    private String url;
    private Intent intent;
    private WebSettings webSettings;
    /**
     * Request codes that keep the two picker flows apart in onActivityResult: 1 for the Uri[]
     * flow, 2 for the single-Uri flow.
     */
    private final int requestFileChooser = 1;
    private final int requestFileChooserLegacy = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_basebrowser;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Steps run in this order: read extras, set up the action bar and the web view, subscribe,
        // then record and load the URL. initWebView must run before loadUrl so the clients and the
        // JS interface are in place for the first page.
        intent = getIntent();
        // 需要访问的网页地址
        url = intent.getStringExtra("url");
        // 是否显示actionBar
        actionBarEnabled = intent.getBooleanExtra("isActionbarEnable", false);
        if (actionBarEnabled) {
            initActionBar();
        }
        initWebView();
        // 接收指定的事件
        RxBus.subscribe(this, String.class, eventConsumer);
        // 获取扫描结果
        RxBus.subscribe(this, QrCodeBean.class, new Consumer<QrCodeBean>() {
            @Override
            public void accept(QrCodeBean qrCodeBean) throws Exception {
                // 将扫描结果作为字符串传递给Javascript
                if (commbrowserWebview != null) {
                    // JSONObject.quote turns the code into an escaped JavaScript string literal,
                    // so a code ab"c becomes "ab\"c" and cannot break out of the setQrcode call;
                    // String.valueOf turns a null code into the text null.
                    commbrowserWebview.loadUrl("javascript:setQrcode("
                            + JSONObject.quote(String.valueOf(qrCodeBean.getCode())) + ")");
                }
            }
        });
        // The address is saved before loading, so it is recorded even if the load fails.
        UserCache.saveLastUrl(this, url);
        commbrowserWebview.loadUrl(url);
    }

    private void initActionBar() {
        setTitleRes(R.string.browser_title_default);
        // The back arrow goes through the web history via goBackOrFinish, while the close button
        // always finishes the activity whatever the history.
        setLeftIcon(R.drawable.ic_arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackOrFinish();
            }
        });
        setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void initWebView() {
        // Settings come from the wrapper; the JS interface and both clients are attached to the
        // inner WebView returned by getmWebView.
        webSettings = commbrowserWebview.getSetting();
        // 添加JavaScript接口，用于H5与Native交互
        commbrowserWebview.getmWebView().addJavascriptInterface(new JsInterface(this), "JSInterfaceSO");
        commbrowserWebview.getmWebView().setWebViewClient(new BrowserClient());
        commbrowserWebview.getmWebView().setWebChromeClient(new WebChromeHandler());
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // With a network, pages load normally. Without one, cached content is used even if stale,
        // and the network is tried only when nothing is cached.
        webSettings.setCacheMode(NetworkUtil.isNetworkAvailable(this) ? WebSettings.LOAD_DEFAULT
                : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // API 19 and above render with a hardware layer; older versions use a software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            commbrowserWebview.getmWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            commbrowserWebview.getmWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the binding can set the field to null.
        if (commbrowserWebview != null) {
            commbrowserWebview.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Routes by request code. Each branch hands one value, possibly null, to its pending
        // callback and then clears it, because the page is waiting for exactly one answer.
        switch (requestCode) {
            case requestFileChooser:
                if (null != multiFileCallback) {
                    Uri[] result = null;
                    if (resultCode == RESULT_OK) {
                        // A successful result with no data Intent is treated as a camera capture,
                        // so the prepared cameraImagePath is returned as a file Uri.
                        if (intent == null) {
                            if (cameraImagePath != null) {
                                result = new Uri[]{Uri.fromFile(new File(cameraImagePath))};
                            }
                        } else {
                            // Otherwise the picked item's address is used; a cancel or missing
                            // data leaves result null.
                            String dataString = intent.getDataString();
                            if (dataString != null) {
                                result = new Uri[]{Uri.parse(dataString)};
                            }
                        }
                    }
                    // Null is delivered on cancel too, which tells the WebView the selection was
                    // cancelled so the page can ask again.
                    multiFileCallback.onReceiveValue(result);
                    multiFileCallback = null;
                }
                break;
            case requestFileChooserLegacy:
                if (null != singleFileCallback) {
                    Uri result = null;
                    if (intent != null && resultCode == RESULT_OK) {
                        result = intent.getData();
                    }
                    if (result != null) {
                        String path = FilePathUtil.getPath(this, result);
                        if (!TextUtils.isEmpty(path)) {
                            result = Uri.parse("file:///" + path);
                        }
                    }
                    singleFileCallback.onReceiveValue(result);
                    singleFileCallback = null;
                }
                break;
            default:
                // Any other request code is left to the base class.
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    // 事件处理器
    private Consumer<String> eventConsumer = new Consumer<String>() {
        @Override
        public void accept(String event) throws Exception {
            // The field is initialised when the activity is constructed, so it is ready when
            // onCreateView subscribes it. Only these two strings act; any other event string is
            // ignored.
            switch (event) {
                case "close_open_shop":
                    finish();
                    break;
                case "refreshWebView":
                    commbrowserWebview.reload();
                    break;
            }
        }
    };

    // 根据加载的URL地址，决定是否需要显示右侧按钮，如何显示右侧按钮
    private void handleLoadedUrl(String url) {
        // 添加商品界面，右上角显示扫码添加按钮
        if (url.contains("shop/productentry?hascode=1")) {
            // The checks run top to bottom and the first matching substring wins. Tapping the scan
            // icon opens ScanQrCodeActivity with scan.type set to scan.addgoods.
            setRightIcon(R.drawable.ic_scan_white, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scan.type", "scan.addgoods");
                    openActivity(ScanQrCodeActivity.class, bundle);
                }
            });

            // 接收扫描结果
            RxBus.subscribe(this, GoodsCodeBean.class, new Consumer<GoodsCodeBean>() {
                @Override
                public void accept(GoodsCodeBean goodsCodeBean) throws Exception {
                    // 将扫描结果作为字符串传递给JavaScript
                    if (commbrowserWebview != null) {
                        // The goods code is quoted the same way as the QR code and passed to
                        // setScanCode in the page.
                        commbrowserWebview.loadUrl("javascript:setScanCode("
                                + JSONObject.quote(String.valueOf(goodsCodeBean.getCode())) + ")");
                    }
                }
            });
        }
        // 商家店面首页，显示搜索按钮
        else if (url.contains("shopplp?shopCode=")) {
            // The shop code is everything after the last occurrence of the marker, e.g. a URL
            // ending shopplp?shopCode=S12 gives S12; any query text after it stays part of the
            // code.
            String shopCode = url.substring(url.lastIndexOf("shopplp?shopCode=") + "shopplp?shopCode=".length(), url.length());
            Logger.e(shopCode);
            setRightIcon(R.drawable.ic_search_white_24dp, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commbrowserWebview != null) {
                        // The search button loads the all-products page for the shop code captured
                        // when the title arrived.
                        commbrowserWebview.loadUrl("http://api.shop.example/#allproducts?shopCode=" + shopCode);
                    }
                }
            });
        }
        // 钱包中各项资产的明细按钮
        else if (url.contains("wallet/myService")) {
            // 跳转到服务值的明细界面
            setRightText(R.string.detailed, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commbrowserWebview != null) {
                        try {
                            // The type parameter is read from the URL captured at title time. 1
                            // and 2 load different detail pages and other values do nothing; any
                            // exception is printed and swallowed, leaving the page unchanged.
                            String type = UriParser.parse(url).getParameter("type");
                            if (type.equals("1")) {
                                // 跳转到服务值的明细界面
                                commbrowserWebview.loadUrl("http://api.shop.example/#wallet/detail/1?type=1");
                            } else if (type.equals("2")) {
                                // 跳转到服务值的明细界面
                                commbrowserWebview.loadUrl("http://api.shop.example/#wallet/detail/1?type=2");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else if (url.contains("wallet/myBalance")) {
            // 我的余额的明细界面
            setRightText(R.string.detailed, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commbrowserWebview != null) {
                        // Each wallet branch loads its own fixed detail page; only the path
                        // segment after detail differs.
                        commbrowserWebview.loadUrl("http://api.shop.example/#wallet/detail/0");
                    }
                }
            });
        } else if (url.contains("wallet/myVoucher")) {
            // 我的券的明细界面
            setRightText(R.string.detailed, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commbrowserWebview != null) {
                        commbrowserWebview.loadUrl("http://api.shop.example/#wallet/detail/credit");
                    }
                }
            });
        } else if (url.contains("wallet/myEbi")) {
            // 我的E币的明细界面
            setRightText(R.string.detailed, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commbrowserWebview != null) {
                        commbrowserWebview.loadUrl("http://api.shop.example/#wallet/detail/5");
                    }
                }
            });
        } else if (url.contains("wallet/myCash")) {
            // 我的现金明细界面
            setRightText(R.string.detailed, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commbrowserWebview != null) {
                        commbrowserWebview.loadUrl("http://api.shop.example/#wallet/detail/6");
                    }
                }
            });
        } else {
            // 隐藏actionBar右侧的任何按钮
            hideRightText();
            // Any other page clears both the right-side text and the buttons, so a button from the
            // previous page does not stay.
            hideRightButtons();
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key shares its logic with the action bar back arrow.
        goBackOrFinish();
    }

    // 根据当前显示的网页地址，判断后退还是关闭当前界面
    private void goBackOrFinish() {
        // With no web history the activity closes. With history, pages whose address contains the
        // order-list marker or either of two host prefixes also close instead of going back.
        if (commbrowserWebview.canGoBack()) {
            String url = commbrowserWebview.getUrl();
            if (url.contains("order-list") || url.contains("http://m.shop.example?") || url.contains("http://ex.shop.example")) {
                finish();
            } else {
                commbrowserWebview.goBack();
            }
        } else {
            finish();
        }
    }

    /**
     * Passes page events to the activity: titles drive the action bar, file choosers start system
     * pickers, and progress drives the progress bar.
     */
    public class WebChromeHandler extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Title arrival is the point where the page's URL is known, so the right button is
            // recomputed for each page; nothing happens when the action bar is off.
            if (actionBarEnabled) {
                setTitleText(title);
                // 处理加载到的URL
                handleLoadedUrl(view.getUrl());
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Only one multi-file request is kept; an older pending one gets null so its page is
            // not left waiting.
            if (multiFileCallback != null) {
                multiFileCallback.onReceiveValue(null);
            }
            multiFileCallback = filePathCallback;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera option is offered only when some app handles image capture and a target
            // file could be created; otherwise only the content picker is shown.
            if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                File imageFile = null;
                try {
                    imageFile = FileHelper.createImageFile();
                    cameraImagePath = imageFile.getAbsolutePath();
                    takePictureIntent.putExtra("PhotoPath", cameraImagePath);
                } catch (Exception ex) {
                    Log.e("WebViewSetting", "Unable to create Image File", ex);
                }

                // Continue only if the File was successfully created
                if (imageFile != null) {
                    // EXTRA_OUTPUT tells the camera app to write the photo into the created file,
                    // whose path onActivityResult later returns.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                } else {
                    takePictureIntent = null;
                }

            }

            // Openable image content is the chooser's main intent, and the camera intent is added
            // as an extra initial choice.
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
                System.out.println(takePictureIntent);
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            startActivityForResult(chooserIntent, requestFileChooser);
            // Returning true tells the WebView the request is handled and the callback will be
            // answered later.
            return true;
        }

        /**
         * The openFileChooser methods are not overrides; they match signatures that older WebView
         * versions call by name. Each sets the single callback and launches the same image picker
         * under request code 2.
         */
        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            singleFileCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "图片选择"), requestFileChooserLegacy);
        }

        public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
            singleFileCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "图片选择"), requestFileChooserLegacy);
        }

        /**
         * acceptType and capture are both ignored.
         */
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            singleFileCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "图片选择"), requestFileChooserLegacy);

        }

        // 获取加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100; the bar is hidden at 100 and is never made visible
            // again here for later loads.
            if (null != commbrowserWebview && commbrowserWebview.getmProgressview() != null) {
                commbrowserWebview.getmProgressview().setProgress(newProgress);
                if (newProgress == 100) {
                    commbrowserWebview.getmProgressview().setVisibility(View.GONE);
                }
            }
        }
    }

}
