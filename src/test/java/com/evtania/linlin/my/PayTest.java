/*
 * Robolectric tests of the pay screen, which is reached by scanning a shop's pay QR code from the
 * business tab. scanPay scans and returns the screen, pay also waits until the shop has loaded,
 * and openPay first signs in as user 1. Tests set the static answers that the PayTask and
 * WXApiImplV10 classes give, read the server's wallets and payOrders afterward, and follow the
 * started activities. tearDown puts those static answers back because they outlive a single test.
 */
package com.evtania.linlin.my;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.ui.activity.PayActivity;
import com.evtania.linlin.ui.activity.PayResultActivity;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.evtania.linlin.scan.Scanning;
import com.google.zxing.BarcodeFormat;
import com.evtania.linlin.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXApiImplV10;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import static com.evtania.linlin.my.MyUsers.click;
import static com.evtania.linlin.my.MyUsers.text;
import static com.evtania.linlin.my.MyUsers.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        // Static fields survive between tests in the same process. Resetting them to the not-paid
        // answers keeps a test that sets a paid answer from affecting the next one.
        PayTask.answerStatus = "6001";
        WXApiImplV10.payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
        app.stop();
    }

    @Test
    public void thePayScreenShowsTheShopAndTheWallet() throws Exception {
        // Shop 1 as user 1. The brackets show the amounts available to deduct (120, 30 and 10),
        // and the offline option starts checked.
        final Activity pay = openPay(1);
        assertEquals("收款方：邻邻大药房", text(pay, R.id.pay_storename));
        assertEquals("(¥120.00)", text(pay, R.id.pay_amount_tv));
        assertEquals("(¥30.00)", text(pay, R.id.pay_voucher_tv));
        assertEquals("(¥10.00)", text(pay, R.id.pay_subsidy_tv));
        assertEquals(View.GONE, pay.findViewById(R.id.pay_wallet_error).getVisibility());
        ListView models = (ListView) pay.findViewById(R.id.pay_paymodel_listview);
        // The two pay models are the full deduction shown here and the wallet-and-cash model
        // chosen in the quote test.
        assertEquals(2, models.getAdapter().getCount());
        assertEquals("补贴、代金券与余额均可抵扣", text(pay, R.id.pay_paymodel_introduce));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_offline_rl).getVisibility());
        assertTrue(((CheckBox) pay.findViewById(R.id.pay_offline_cb)).isChecked());
    }

    @Test
    public void anUnknownShopShowsADialogThatClosesTheScreen() throws Exception {
        // Shop 99 has no shop on the server; the right button of the resulting dialog closes the
        // pay screen.
        Activity pay = scanPay(MyUsers.home(app, 1), 99);
        // The dialog is created asynchronously, so the wait also checks for its message view, not
        // only for a dialog being present.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("店铺不存在", ((TextView) dialog.findViewById(R.id.widget_dialog_message)).getText().toString());
        click(dialog.findViewById(R.id.widget_dialog_right));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theQuoteFollowsTheAmountTheModelAndThePayType() throws Exception {
        final Activity pay = openPay(1);
        EditText amount = (EditText) pay.findViewById(R.id.pay_money_count);
        amount.setText("200");
        // With the first model, 200 minus 100, 30 and 10 in deductions leaves ¥60.00 to pay.
        AppRunner.waitFor(() -> "¥60.00".equals(text(pay, R.id.pay_realpay_count)));
        assertEquals("-100.00", text(pay, R.id.pay_amount_rebate));
        assertEquals("-30.00", text(pay, R.id.pay_voucher_rebate));
        assertEquals("-10.00", text(pay, R.id.pay_subsidy_rebate));

        ListView models = (ListView) pay.findViewById(R.id.pay_paymodel_listview);
        // Model 1 drops the voucher and subsidy, so only the 100 deduction remains: 200 − 100 =
        // ¥100.00.
        models.performItemClick(models.getAdapter().getView(1, null, models), 1, 1);
        AppRunner.waitFor(() -> "¥100.00".equals(text(pay, R.id.pay_realpay_count)));
        assertEquals("-0.00", text(pay, R.id.pay_voucher_rebate));
        assertEquals("只用余额与现金，不用补贴和代金券", text(pay, R.id.pay_paymodel_introduce));

        // Raising the wallet before switching to WeChat makes the new quote reflect the server's
        // 170 balance; the screen is expected to show ¥50.00.
        wallet(app, 1).addProperty("walletAmount", 170);
        click(pay, R.id.pay_wx_rl);
        assertTrue(((CheckBox) pay.findViewById(R.id.pay_wx_cb)).isChecked());
        AppRunner.waitFor(() -> "¥50.00".equals(text(pay, R.id.pay_realpay_count)));
        // An empty amount shows "¥0", without decimals, and blank rebate fields.
        amount.setText("");
        AppRunner.waitFor(() -> "¥0".equals(text(pay, R.id.pay_realpay_count)));
        assertEquals("", text(pay, R.id.pay_amount_rebate));
    }

    @Test
    public void theConfirmChecksTheShopAndTheAmount() throws Exception {
        Activity home = MyUsers.home(app, 1);
        // Paying shop 2 as user 1 is refused as paying one's own shop.
        Activity own = pay(home, 2);
        click(own, R.id.pay_realpay_confirm);
        assertTrue(ShadowToast.showedToast("不能向自己的店铺付款"));

        Activity pay = pay(home, 1);
        // An empty field, "0" and "." are each rejected before any request. "." counts as zero
        // rather than as an error.
        click(pay, R.id.pay_realpay_confirm);
        assertTrue(ShadowToast.showedToast("请输入金额"));
        ((EditText) pay.findViewById(R.id.pay_money_count)).setText("0");
        click(pay, R.id.pay_realpay_confirm);
        assertTrue(ShadowToast.showedToast("金额必须大于0"));
        ((EditText) pay.findViewById(R.id.pay_money_count)).setText(".");
        click(pay, R.id.pay_realpay_confirm);
        assertTrue(ShadowToast.showedToast("金额必须大于0"));
    }

    @Test
    public void payingFromTheWalletSettlesTheOrderAndTheShareEarnsARedPacket() throws Exception {
        final Activity pay = openPay(1);
        ((EditText) pay.findViewById(R.id.pay_money_count)).setText("50");
        AppRunner.waitFor(() -> "¥0.00".equals(text(pay, R.id.pay_realpay_count)));
        click(pay, R.id.pay_realpay_confirm);
        AppRunner.waitFor(pay::isFinishing);
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals("100.00", wallet(app, 1).get("walletAmount").getAsString());
        assertEquals("10.00", wallet(app, 1).get("creditAmount").getAsString());
        assertEquals("0.00", wallet(app, 1).get("leftRebateAmount").getAsString());
        // Shop 1's payment reaches customer 2's wallet: 500 + 50 = 550.00.
        assertEquals("550.00", wallet(app, 2).get("walletAmount").getAsString());

        // peek leaves the intent queued so app.next can still open the result screen; the first
        // order gets number LL00000001.
        assertEquals("LL00000001", shadowOf(pay).peekNextStartedActivity().getStringExtra("orderNo"));
        final Activity done = app.next(pay);
        click(done, R.id.payresult_share);
        assertTrue(ShareSDK.getPlatform(WechatMoments.NAME).getLastShareParams().getUrl()
                .endsWith("&customerId=1"));
        // Back from the share.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(done);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(done);
        assertEquals("已分享", text(done, R.id.payresult_share));
        // The reward lands asynchronously: 100.00 + 0.50 = 100.50.
        AppRunner.waitFor(() -> "100.50".equals(wallet(app, 1).get("walletAmount").getAsString()));

        click(done, R.id.payresult_complete);
        // Completing opens the distributor orders page for the shop's owner, customer 2, and
        // closes the result screen.
        assertEquals("http://api.shop.example/#distributor-orders/2",
                shadowOf(done).getNextStartedActivity().getStringExtra("url"));
        assertTrue(done.isFinishing());
    }

    @Test
    public void alipayAndWechatAnswerUnpaidSoTheScreenStays() throws Exception {
        final Activity pay = openPay(1);
        ((EditText) pay.findViewById(R.id.pay_money_count)).setText("200");
        click(pay, R.id.pay_alipay_rl);
        click(pay, R.id.pay_realpay_confirm);
        // With the default Alipay answer the screen shows a failure toast and stays open, and the
        // order stays WAITPAY.
        AppRunner.waitFor(() -> ShadowToast.showedToast("支付失败"));
        assertFalse(pay.isFinishing());
        assertEquals("WAITPAY", order(0).get("status").getAsString());

        click(pay, R.id.pay_wx_rl);
        click(pay, R.id.pay_realpay_confirm);
        // WeChat pay answers through a started WXPayEntryActivity. With the default cancel answer
        // it finishes itself and leaves the pay screen open.
        AppRunner.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Activity answer = app.next(pay);
        assertTrue(answer instanceof WXPayEntryActivity);
        assertTrue(answer.isFinishing());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aPaidAnswerOpensTheResult() throws Exception {
        // Set before the screen opens, so the first confirm gets the paid answer; the screen
        // finishes and starts PayResultActivity.
        PayTask.answerStatus = "9000";
        Activity home = MyUsers.home(app, 1);
        final Activity alipay = pay(home, 1);
        ((EditText) alipay.findViewById(R.id.pay_money_count)).setText("200");
        click(alipay, R.id.pay_alipay_rl);
        click(alipay, R.id.pay_realpay_confirm);
        AppRunner.waitFor(alipay::isFinishing);
        assertEquals(PayResultActivity.class.getName(),
                shadowOf(alipay).getNextStartedActivity().getComponent().getClassName());

        // With ERR_OK, running the entry activity through app.next is what finishes the pay screen
        // and starts the result.
        WXApiImplV10.payAnswer = BaseResp.ErrCode.ERR_OK;
        final Activity wechat = pay(home, 1);
        ((EditText) wechat.findViewById(R.id.pay_money_count)).setText("200");
        click(wechat, R.id.pay_wx_rl);
        click(wechat, R.id.pay_realpay_confirm);
        AppRunner.waitFor(() -> shadowOf(wechat).peekNextStartedActivity() != null);
        app.next(wechat);
        assertTrue(wechat.isFinishing());
        assertEquals(PayResultActivity.class.getName(),
                shadowOf(wechat).getNextStartedActivity().getComponent().getClassName());
    }

    /** The pay screen of a shop, signed in as user 1, once the shop has loaded. */
    private Activity openPay(int shopId) throws Exception {
        // Each call signs in again on a new home screen.
        return pay(MyUsers.home(app, 1), shopId);
    }

    private Activity pay(Activity home, int shopId) throws Exception {
        final Activity pay = scanPay(home, shopId);
        // A non-empty store name shows that the shop has loaded, so later taps act on complete
        // data.
        AppRunner.waitFor(() -> text(pay, R.id.pay_storename).length() > 0);
        return pay;
    }

    /** The pay screen the scanner opens, from the business tab, on the shop's pay code. */
    private Activity scanPay(Activity home, int shopId) throws Exception {
        // The scan button lives on the business tab, so the tab has to be opened first.
        click(home, R.id.home_tab_business);
        ScanQrCodeActivity scanner = Scanning.open(app, home, R.id.business_scan, true);
        // The pay code is a URL whose data parameter is URI-encoded JSON carrying the shop id;
        // shopName is a fixed placeholder.
        Scanning.scan(scanner, "http://api.shop.example/#/pay?data="
                + Uri.encode("{\"shopId\":" + shopId + ",\"shopName\":\"store\"}"), BarcodeFormat.QR_CODE);
        Activity pay = app.next(scanner);
        assertTrue(pay instanceof PayActivity);
        return pay;
    }

    private JsonObject order(int index) {
        // payOrders is the server's list of created orders; index 0 is the first order a test
        // placed.
        return app.server.state().section("payOrders").get(index).getAsJsonObject();
    }
}
