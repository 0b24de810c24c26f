/*
 * Checks the in-app browser screen CommBrowserActivity on a Robolectric WebView whose loads,
 * history, titles and back state are set through ShadowWebView. Most tests open a route with
 * open(), which goes through HybridRouter from home. Others reach the browser from a banner tap,
 * after a login, or by building the mall screen directly. titled() plays a page finishing its
 * load; then the title bar's buttons, the back key, RxBus posts and the JSInterfaceSO bridge are
 * driven, and the results are read from the WebView's last loaded URL or from the next started
 * intent. setUp calls Steps.inFuzhou before each test, and the class runs with
 * AppRunner.CityGeocoder as a shadow.
 */
package com.evtania.linlin.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.rxbus.GoodsCodeBean;
import com.evtania.linlin.bean.rxbus.QrCodeBean;
import com.evtania.linlin.comm.Preferences;
import com.evtania.linlin.hybrid.CommBrowserActivity;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.hybrid.JsInterface;
import com.evtania.linlin.ui.activity.ConfirmReservationFromH5Activity;
import com.evtania.linlin.ui.activity.HomeActivity;
import com.evtania.linlin.ui.activity.LinLinMallActivity;
import com.evtania.linlin.bean.js.ConfirmResBean;
import com.evtania.linlin.util.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRunner.CityGeocoder.class)
public class BrowserTest {

    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() throws Exception {
        Steps.inFuzhou();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** A route opened from home through HybridRouter, as the app's screens open them. */
    private CommBrowserActivity open(String route) {
        Activity home = app.home();
        HybridRouter.open(home, route, true);
        // HybridRouter starts the browser from home, and app.next takes that start.
        return (CommBrowserActivity) app.next(home);
    }

    private static WebView web(CommBrowserActivity browser) {
        // The WebView sits inside the browser's own view, and every URL and history check goes
        // through it.
        return browser.commbrowserWebview.getmWebView();
    }

    /** The page finished loading url and reports its title. */
    private static void titled(CommBrowserActivity browser, String url, String title) {
        // The history entry is pushed before loadUrl and the title callback, so url is the current
        // entry when the browser reacts to the title; idle then runs whatever the callback posted.
        ShadowWebView page = shadowOf(web(browser));
        page.pushEntryToHistory(url);
        web(browser).loadUrl(url);
        page.getWebChromeClient().onReceivedTitle(web(browser), title);
        AppRunner.idle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.base_title_text)).getText().toString();
    }

    @Test
    public void aBannerOpensItsPageWithTitleBarAndBack() throws Exception {
        Activity home = Steps.home(app);
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager)
                ((ViewGroup) home.findViewById(R.id.business_banner)).getChildAt(0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll position is the one in view, so
            // the visible banner is the one tapped.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        CommBrowserActivity browser = (CommBrowserActivity) app.next(home);
        assertEquals("https://m.mall.example/activity/spring", shadowOf(web(browser)).getLastLoadedUrl());
        // Opening the page also stores its URL under last_url.
        assertEquals("https://m.mall.example/activity/spring", Preferences.getInstance().getString("last_url", null));
        assertEquals(View.VISIBLE, browser.findViewById(R.id.base_title_close).getVisibility());
        // With a network, pages load with the default cache mode.
        assertEquals(WebSettings.LOAD_DEFAULT, web(browser).getSettings().getCacheMode());

        titled(browser, "https://m.mall.example/activity/spring/2", "春季活动");
        assertEquals("春季活动", title(browser));
        shadowOf(web(browser)).setCanGoBack(true);
        // With history to go back to, back steps the WebView back once and keeps the screen open;
        // only close finishes it.
        browser.onBackPressed();
        assertEquals(1, shadowOf(web(browser)).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.findViewById(R.id.base_title_close).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void theOrderListClosesOnBackAndOfflinePagesComeFromTheCache() throws Exception {
        // With no active network, the page is expected to load cache first.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CommBrowserActivity browser = open("order-list?type=WAITDELIVERY");
        assertEquals("http://api.shop.example/#order-list?type=WAITDELIVERY", shadowOf(web(browser)).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web(browser).getSettings().getCacheMode());
        shadowOf(web(browser)).pushEntryToHistory("http://api.shop.example/#order-list?type=WAITDELIVERY");
        shadowOf(web(browser)).setCanGoBack(true);
        // The order list finishes on back even though the WebView could go back.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void theRightButtonFollowsThePage() {
        CommBrowserActivity browser = open("shop/productentry?hascode=1");
        View icon = browser.findViewById(R.id.base_title_right_icon);
        View text = browser.findViewById(R.id.base_title_right_text);
        // On the add-goods page the right icon shows and starts a scan typed scan.addgoods; a
        // GoodsCodeBean posted on RxBus reaches the page as a setScanCode call.
        titled(browser, "http://api.shop.example/#shop/productentry?hascode=1", "添加商品");
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertEquals("scan.addgoods", shadowOf(browser).getNextStartedActivity().getStringExtra("scan.type"));
        RxBus.post(new GoodsCodeBean("6901234567892"));
        assertEquals("javascript:setScanCode(\"6901234567892\")", shadowOf(web(browser)).getLastLoadedUrl());

        // On a shop's page the same icon loads allproducts with that page's shopCode.
        titled(browser, "http://api.shop.example/#shopplp?shopCode=1", "邻林大药房");
        icon.performClick();
        assertEquals("http://api.shop.example/#allproducts?shopCode=1", shadowOf(web(browser)).getLastLoadedUrl());

        // On the service wallet page the right text reads 明细 and opens the detail route with the
        // same type.
        titled(browser, "http://api.shop.example/#wallet/myService?type=2", "服务值");
        assertEquals("明细", ((TextView) text).getText().toString());
        text.performClick();
        assertEquals("http://api.shop.example/#wallet/detail/1?type=2", shadowOf(web(browser)).getLastLoadedUrl());


        // A page without a right action hides both right views and shows its own title.
        titled(browser, "http://api.shop.example/#usercenter/cms", "帮助");
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        assertEquals("帮助", title(browser));
    }

    @Test
    public void busEventsReachThePage() {
        CommBrowserActivity browser = open("wallet/transaccount");
        QrCodeBean code = new QrCodeBean();
        code.setCode("linlin-7");
        // A QrCodeBean posted on RxBus reaches the page as a setQrcode call carrying its code.
        RxBus.post(code);
        assertEquals("javascript:setQrcode(\"linlin-7\")", shadowOf(web(browser)).getLastLoadedUrl());
        // The String events do different things: refreshWebView reloads the page once, and
        // close_open_shop finishes the screen.
        RxBus.post("refreshWebView");
        assertEquals(1, shadowOf(web(browser)).getReloadInvocations());
        RxBus.post("close_open_shop");
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aFileInputPicksAPicture() {
        CommBrowserActivity browser = open("shop/apply");
        // A one-element array holds the callback's value, because the lambda cannot assign a local
        // variable.
        final Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> input = value -> picked[0] = value;
        shadowOf(web(browser)).getWebChromeClient().onShowFileChooser(web(browser), input, null);
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Delivering RESULT_OK with a data URI hands that URI to the page's callback as its first
        // element.
        shadowOf(browser).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, picked[0][0]);
    }

    @Test
    public void theBridgeOpensTheScreensMadeForPages() {
        CommBrowserActivity browser = open("productdetail/6901234567892?shopCode=1");
        // The bridge is the object registered on the WebView under the name JSInterfaceSO.
        JsInterface bridge = (JsInterface) shadowOf(web(browser)).getJavascriptInterface("JSInterfaceSO");

        // The JSON's barcode and quantity arrive in the ConfirmResBean extra of the reservation
        // screen's intent.
        bridge.confirmReservation("{\"barcode\":\"6901234567892\",\"quantity\":2,\"shopCode\":\"1\"}");
        // Each bridge call is followed by idle, so work it posted to the main looper has run
        // before the started intent is read.
        AppRunner.idle();
        Intent reserve = shadowOf(browser).getNextStartedActivity();
        assertEquals(ConfirmReservationFromH5Activity.class.getName(), reserve.getComponent().getClassName());
        ConfirmResBean bean = (ConfirmResBean) reserve.getSerializableExtra("confirmResBean");
        assertEquals("6901234567892", bean.getBarcode());
        assertEquals(2, bean.getQuantity());

        assertTrue(bridge.scan("scan.linlino2o"));
        AppRunner.idle();
        assertEquals("scan.linlino2o", shadowOf(browser).getNextStartedActivity().getStringExtra("scan.type"));
        // scan accepts scan.linlino2o but returns false for scan.business.
        assertFalse(bridge.scan("scan.business"));

        assertTrue(bridge.openScreen("HomeActivity"));
        AppRunner.idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        // openScreen refuses GuideActivity, and nothing is started.
        assertFalse(bridge.openScreen("GuideActivity"));
        AppRunner.idle();
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void aPageOpensAShopAndAPersonWithTheirIds() throws Exception {
        Activity home = app.home();
        Steps.logInFrom(app, home);
        HybridRouter.open(home, "usercenter/cms", true);
        CommBrowserActivity browser = (CommBrowserActivity) app.next(home);
        JsInterface bridge = (JsInterface) shadowOf(web(browser)).getJavascriptInterface("JSInterfaceSO");
        // openScreen also takes a JSON argument: shopId 1 and customerId 101 reach the opened
        // screens, which then load their names from the server.
        assertTrue(bridge.openScreen("ShopDetailActivity", "{\"shopId\":\"1\"}"));
        AppRunner.idle();
        Activity shop = app.next(browser);
        AppRunner.waitFor(() -> Steps.text(shop, R.id.shopdetail_name).equals("邻林大药房"));
        assertTrue(bridge.openScreen("PersonHomeActivity", "{\"customerId\":101}"));
        AppRunner.idle();
        Activity person = app.next(browser);
        AppRunner.waitFor(() -> Steps.text(person, R.id.userinfo_nickname).equals("Alice"));
    }

    /** The mall has no opener in the app (README), so it starts on its own. */
    private Activity mall() {
        // Built and set up directly from an intent; each call makes a fresh screen that loads the
        // mall again.
        return Robolectric.buildActivity(LinLinMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinLinMallActivity.class)).setup().get();
    }

    @Test
    public void theMallSignsTheUserIn() throws Exception {
        Activity guest = mall();
        assertEquals("https://m.mall.example?", shadowOf(web((CommBrowserActivity) guest)).getLastLoadedUrl());

        Steps.logInFrom(app, app.home());
        CommBrowserActivity mall = (CommBrowserActivity) mall();
        // String.valueOf turns a null last URL into "null", so contains can be polled before
        // anything has loaded.
        AppRunner.waitFor(() -> String.valueOf(shadowOf(web(mall)).getLastLoadedUrl()).contains("sign="));
        String url = shadowOf(web(mall)).getLastLoadedUrl();
        // A signed-in load carries a 64-hex-digit sign and a URL-safe info value; the URL itself
        // is the failure message.
        assertTrue(url, url.matches("https://m\\.mall\\.example\\?sign=[0-9a-f]{64}&info=[A-Za-z0-9_-]+"));

        // A session the server no longer knows: the plain mall.
        com.evtania.linlin.comm.UserCache.resetCookies(mall);
        CommBrowserActivity stale = (CommBrowserActivity) mall();
        // The wait ends at the first load, and that load must be the plain URL.
        AppRunner.waitFor(() -> shadowOf(web(stale)).getLastLoadedUrl() != null);
        assertEquals("https://m.mall.example?", shadowOf(web(stale)).getLastLoadedUrl());
    }
}
