/*
 * Tests the scan screen end to end. Each test reaches the scanner the way the app does: a tab's
 * scan button after logging in, a web page's bridge call, or a direct start with quick-register
 * extras. `Scanning` then feeds it one camera frame holding a code made with ZXing. Outcomes are
 * read back as a started activity, a toast, an alert dialog, a result code and intent, an RxBus
 * post, or a cart line in server state. `scan` waits for the scanner to finish and `deliver` does
 * not, so outcomes that leave it open are awaited on their own. `signedIn`, `medicineTab`, `page`
 * and `fromPage` build on one another, each adding a login, a tab or a page.
 */
package com.evtania.linlin.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.js.ShopQRBean;
import com.evtania.linlin.bean.response.ProductSearchBean;
import com.evtania.linlin.bean.rxbus.GoodsCodeBean;
import com.evtania.linlin.bean.rxbus.QrCodeBean;
import com.evtania.linlin.hybrid.CommBrowserActivity;
import com.evtania.linlin.hybrid.JsInterface;
import com.evtania.linlin.ui.activity.PayActivity;
import com.evtania.linlin.ui.activity.PersonHomeActivity;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.evtania.linlin.ui.activity.ShopDetailActivity;
import com.evtania.linlin.util.RxBus;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner, fed camera frames that hold codes made with ZXing, as a phone's camera would.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void aPayCodeOpensPayWithTheShopAfterABeep() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media player the app creates is recorded, so the beep's state can be read after
        // the scan.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ScanQrCodeActivity scanner = Scanning.open(app, signedIn(), R.id.business_scan, true);
        // The `data` query value is URI-encoded JSON with `shopId` 7 and a shop name. The scanner
        // turns it into the `ShopQRBean` that travels to the pay screen as `storeData`.
        scan(scanner, "http://api.shop.example/#/pay?data=" + Uri.encode("{\"shopId\":7,\"shopName\":\"邻邻大药房\"}"),
                BarcodeFormat.QR_CODE);

        Intent pay = shadowOf(scanner).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        ShopQRBean shop = (ShopQRBean) pay.getSerializableExtra("storeData");
        assertEquals(7, shop.getShopId());
        assertEquals("邻邻大药房", shop.getShopName());
        // The beep started; on a busy machine it may have ended already.
        assertTrue(EnumSet.of(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED)
                .contains(players.get(0).getState()));
        // The scanner's vibration lasts 200 ms.
        assertEquals(200, shadowOf((Vibrator) scanner.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void aCodeWithoutDataIsNoPayCode() throws Exception {
        ScanQrCodeActivity scanner = Scanning.open(app, signedIn(), R.id.business_scan, true);
        // A pay link without a `data` parameter does not count as a pay code. The business scan
        // shows its business-code toast and starts nothing.
        scan(scanner, "http://api.shop.example/#/pay?shop=7", BarcodeFormat.QR_CODE);

        assertTrue(ShadowToast.showedToast(scanner.getString(R.string.scan_qrcode_business)));
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void aProductCodeGoesIntoTheCartAtTheShop() throws Exception {
        // `medicineTab(true)` waits for the nearby pharmacy. The scanned product then lands in
        // that shop's cart, which is why `shopCode` is 1 below.
        ScanQrCodeActivity scanner = Scanning.open(app, medicineTab(true), R.id.medicine_scan, true);
        scan(scanner, "6901234567892", BarcodeFormat.EAN_13);

        assertTrue(ShadowToast.showedToast(scanner.getString(R.string.add_shopcar_success)));
        // The first cart line holds customer 1, shop 1, the scanned barcode and a count of 1.
        JsonObject line = app.server.state().section("cartItems").get(0).getAsJsonObject();
        assertEquals(1, line.get("customerId").getAsInt());
        assertEquals(1, line.get("shopCode").getAsInt());
        assertEquals("6901234567892", line.get("barCode").getAsString());
        assertEquals(1, line.get("count").getAsInt());
    }

    @Test
    public void anUnknownBarcodeShowsTheServersError() throws Exception {
        ScanQrCodeActivity scanner = Scanning.open(app, medicineTab(true), R.id.medicine_scan, true);
        scan(scanner, "6900000000007", BarcodeFormat.EAN_13);

        // The server's error text is shown word for word as the toast, and no cart line is
        // written.
        assertTrue(ShadowToast.showedToast("no product has the barcode 6900000000007"));
        assertEquals(0, app.server.state().section("cartItems").size());
    }

    @Test
    public void aRegistrationCodeOpensThePersonOrTheShop() throws Exception {
        // No location wait is needed here, since registration codes do not depend on a nearby
        // shop.
        Activity home = medicineTab(false);
        ScanQrCodeActivity scanner = Scanning.open(app, home, R.id.medicine_scan, true);
        // Type 1 means a person. The page is opened with `customerId` as the string "12".
        scan(scanner, "http://api.shop.example/#/account/scanregist?data={\"type\":1,\"customerId\":12}", BarcodeFormat.QR_CODE);
        Intent person = shadowOf(scanner).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("12", person.getStringExtra("customerId"));

        // Each completed scan finishes its scanner, so a new one is opened for every code.
        scanner = Scanning.open(app, home, R.id.medicine_scan, true);
        // Type 2 means a shop. The JSON's numeric `shopId` 3 reaches the shop page as the string
        // "3".
        scan(scanner, "http://api.shop.example/#/account/scanregist?data={\"type\":2,\"customerId\":12,\"shopId\":3}",
                BarcodeFormat.QR_CODE);
        Intent shop = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("shopId"));

        Scanning.open(app, home, R.id.medicine_scan, true);
        // A registration link with no `data` leaves the scanner open. `deliver` is used instead of
        // `scan`, and the raw text must appear as the alert's message.
        deliver("http://api.shop.example/#/account/scanregist", BarcodeFormat.QR_CODE);
        AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("http://api.shop.example/#/account/scanregist",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void anAccountCodeOpensTheShopOrThePerson() throws Exception {
        Activity home = signedIn();
        ScanQrCodeActivity scanner = Scanning.open(app, home, R.id.business_scan, true);
        // On the business tab, a join link with a `shopid` opens that shop.
        scan(scanner, "http://m.shop.example/join?linlinacc=12&shopid=3&bosslinlinacc=12", BarcodeFormat.QR_CODE);
        Intent shop = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("shopId"));

        // The second code is scanned from the medicine tab's button. There, a join link with only
        // `linlinacc` opens the person 12.
        tap(home, R.id.home_tab_medicine);
        scanner = Scanning.open(app, home, R.id.medicine_scan, true);
        scan(scanner, "http://m.shop.example/join?linlinacc=12", BarcodeFormat.QR_CODE);
        Intent person = shadowOf(scanner).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("12", person.getStringExtra("customerId"));
    }

    @Test
    public void otherTextShowsTheResultAndConfirmOpensTheBrowser() throws Exception {
        ScanQrCodeActivity scanner = Scanning.open(app, medicineTab(false), R.id.medicine_scan, true);
        // Text matching none of the app's formats goes to an alert dialog, with the scanner left
        // open.
        deliver("www.example.org/hello", BarcodeFormat.QR_CODE);
        AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("www.example.org/hello", shadowOf(dialog).getMessage().toString());
        // The negative button opens the text in a browser, as an `ACTION_VIEW` intent with the
        // text as its data, and finishes the scanner.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.idle();
        Intent browser = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("www.example.org/hello", browser.getDataString());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aProductForQuickRegisterComesBackWithResult17() throws Exception {
        // Quick register opens the scanner by intent, with type `scan.quickregister` and shop code
        // 0.
        ScanQrCodeActivity scanner = openScanner("scan.quickregister", 0);
        scan(scanner, "6923456789012", BarcodeFormat.EAN_13);

        assertTrue(ShadowToast.showedToast(scanner.getString(R.string.add_success)));
        // The product is handed back as the result rather than opening a screen: result code 17,
        // with the product's name and price in the result intent's `product` extra.
        assertEquals(17, shadowOf(scanner).getResultCode());
        ProductSearchBean.RecordsBean product = (ProductSearchBean.RecordsBean)
                shadowOf(scanner).getResultIntent().getSerializableExtra("product");
        assertEquals("维生素C片", product.getProductName());
        assertEquals(9, product.getPrice());
    }

    @Test
    public void addGoodsPostsTheCodeToThePage() throws Exception {
        List<String> codes = new ArrayList<>();
        // The subscription is keyed by this test object and removed right after the scan. It
        // therefore only sees the code posted during it.
        RxBus.subscribe(this, GoodsCodeBean.class, bean -> codes.add(bean.getCode()));
        ScanQrCodeActivity scanner = addGoods();
        scan(scanner, "6950011223346", BarcodeFormat.EAN_13);
        RxBus.unregister(this);

        // Exactly one code is posted, the scanned barcode.
        assertEquals(Arrays.asList("6950011223346"), codes);
    }

    @Test
    public void addGoodsRefusesAQrCode() throws Exception {
        ScanQrCodeActivity scanner = addGoods();
        // The add-goods scanner accepts only barcodes, so a QR code gets the QR-error toast.
        scan(scanner, "http://www.example.org", BarcodeFormat.QR_CODE);

        assertTrue(ShadowToast.showedToast(scanner.getString(R.string.scan_qrcode_error)));
    }

    @Test
    public void aTransferCodePostsTheCustomerToThePage() throws Exception {
        List<String> codes = new ArrayList<>();
        RxBus.subscribe(this, QrCodeBean.class, bean -> codes.add(bean.getCode()));
        ScanQrCodeActivity scanner = fromPage(page -> bridge(page).scan("transAccount"));
        // The test waits on the posted code itself rather than on the scanner finishing.
        deliver("http://api.shop.example/#/account/scanregist?data={\"type\":1,\"customerId\":12}",
                BarcodeFormat.QR_CODE);
        AppRunner.waitFor(() -> !codes.isEmpty());
        RxBus.unregister(this);

        // Only the `customerId` of the type-1 registration code is posted.
        assertEquals(Arrays.asList("12"), codes);
    }

    @Test
    public void aTransferNeedsAPersonsCode() throws Exception {
        ScanQrCodeActivity scanner = fromPage(page -> bridge(page).scan("transAccount"));
        // A transfer needs a person's code, so a product barcode gets the user-code toast.
        scan(scanner, "6923456789012", BarcodeFormat.EAN_13);

        assertTrue(ShadowToast.showedToast(scanner.getString(R.string.scan_qrcode_user)));
    }

    @Test
    public void withoutACameraTheScannerSaysSoAndCloses() throws Exception {
        // Passing false registers no camera info, so the scanner has no camera to open.
        ScanQrCodeActivity scanner = Scanning.open(app, signedIn(), R.id.business_scan, false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so its right button is the way out, and pressing it
        // finishes the scanner.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(scanner.getString(R.string.cannot_handle_camera),
                ((TextView) dialog.findViewById(R.id.widget_dialog_message)).getText().toString());
        dialog.findViewById(R.id.widget_dialog_right).performClick();
        assertTrue(scanner.isFinishing());
    }

    // ---- the user: signed in from the business tab's scan button, on a tab

    /** Home, user 1 signed in through the login the business tab's scan button asks for. */
    private Activity signedIn() throws Exception {
        Activity home = app.home();
        // Signed out, the business tab's scan button shows a dialog. Its right button leads to the
        // login screen.
        tap(home, R.id.business_scan);
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right).performClick();
        AppRunner.idle();
        Activity login = app.next(home);
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        tap(login, R.id.login_logining);
        // The fix is delivered after the login tap and before the wait for the login screen to
        // finish.
        giveFix();
        AppRunner.waitFor(login::isFinishing);
        return home;
    }

    /** Signed in, on the medicine tab; once it has found the pharmacy nearby when shop is true. */
    private Activity medicineTab(boolean shop) throws Exception {
        Activity home = signedIn();
        tap(home, R.id.home_tab_medicine);
        if (shop) {
            giveFix();
            // The shop name in the medicine tab is the sign that the tab has found the pharmacy
            // from the location fix.
            AppRunner.waitFor(() -> "邻林大药房".equals(((TextView) home.findViewById(R.id.medicine_shop_name))
                    .getText().toString()));
        }
        return home;
    }

    /** The page the my tab's wallet row opens, once the tab has its store data. */
    private CommBrowserActivity page() throws Exception {
        final Activity home = signedIn();
        tap(home, R.id.home_tab_my);
        // As in the wallet tests, the row is tapped on every poll until a tap starts the page.
        AppRunner.waitFor(() -> {
            tap(home, R.id.manage_my_wallet_rl);
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        return (CommBrowserActivity) app.next(home);
    }

    /** The scanner a page opens by what it does (a call of the app's bridge). */
    private ScanQrCodeActivity fromPage(Consumer<CommBrowserActivity> action) throws Exception {
        CommBrowserActivity page = page();
        // The action runs inside `Scanning.open`, after the camera is registered, so the scanner
        // it starts finds a back camera.
        return Scanning.open(app, page, () -> action.accept(page), true);
    }

    private static JsInterface bridge(CommBrowserActivity page) {
        return (JsInterface) shadowOf(page.commbrowserWebview.getmWebView()).getJavascriptInterface("JSInterfaceSO");
    }

    /** The scanner from the add-goods page's scan button: the page goes there and reports its title. */
    private ScanQrCodeActivity addGoods() throws Exception {
        return fromPage(page -> {
            String url = "http://api.shop.example/#shop/productentry?hascode=1";
            WebView web = page.commbrowserWebview.getmWebView();
            shadowOf(web).pushEntryToHistory(url);
            web.loadUrl(url);
            // Robolectric's WebView loads nothing and never calls the chrome client on its own.
            // The product-entry title is therefore reported by hand before the title icon is
            // tapped.
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, "添加商品");
            AppRunner.idle();
            page.findViewById(R.id.base_title_right_icon).performClick();
        });
    }

    private static void giveFix() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // One fixed GPS fix, handed to the app through the runner. Both the login and the medicine
        // tab use it.
        fix.setLatitude(26.09);
        fix.setLongitude(119.30);
        AppRunner.locate(fix);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Running pending work after the click lets whatever the tap posted take effect before the
        // next step.
        AppRunner.idle();
    }

    /**
     * The scanner as the quick register starts it, with its extras, on a phone with a
     * back camera.
     */
    private ScanQrCodeActivity openScanner(String type, int shopCode) {
        // Same phone setup as `Scanning.open`: camera 0 faces back and is turned 90 degrees.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQrCodeActivity.class);
        intent.putExtra("scan.type", type);
        intent.putExtra("scan.shopcode", shopCode);
        // Built directly from the intent because these extras come from a caller outside these
        // tests.
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class, intent).setup().get();
        AppRunner.idle();
        SurfaceView surface = (SurfaceView) scanner.findViewById(R.id.scanqrcode_surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Robolectric's fake holder does not announce the surface, so each callback is called by
        // hand. Iterating over a copy keeps a callback that changes the list from breaking the
        // loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        AppRunner.idle();
        return scanner;
    }

    private static void scan(ScanQrCodeActivity scanner, String text, BarcodeFormat format) throws Exception {
        Scanning.scan(scanner, text, format);
    }

    private static void deliver(String text, BarcodeFormat format) throws Exception {
        // Sends the frame without waiting, for outcomes that leave the scanner open.
        Scanning.deliver(text, format);
    }
}
