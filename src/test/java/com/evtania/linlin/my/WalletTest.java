/*
 * Tests the wallet screen, which opens only when the my tab's wallet web page asks the app's
 * JavaScript bridge for it. `openWallet(Activity)` chains two helpers. `walletPage` keeps tapping
 * the wallet row until a page starts. `openWallet(CommBrowserActivity)` makes the bridge call and
 * returns the started wallet. The tests then check figures loaded from the runner's server and
 * follow the banner, recharge, transfer and withdrawal taps by popping started intents. Between
 * steps they edit server state (cookies, vendor flag, auth record, wallet amount) to steer each
 * branch.
 */
package com.evtania.linlin.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.UserCache;
import com.evtania.linlin.hybrid.CommBrowserActivity;
import com.evtania.linlin.hybrid.JsInterface;
import com.evtania.linlin.ui.activity.RealNameAuthActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evtania.linlin.my.MyUsers.click;
import static com.evtania.linlin.my.MyUsers.text;
import static com.evtania.linlin.my.MyUsers.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void theWalletShowsItsFiguresAndBanner() throws Exception {
        // The balance text is the signal that the wallet's data has arrived. The remaining figures
        // are asserted once it shows.
        final Activity wallet = openWallet(MyUsers.home(app, 1));
        AppRunner.waitFor(() -> "￥120.00".equals(text(wallet, R.id.mywallet_balance_count)));
        assertEquals("累计补贴：16.80", text(wallet, R.id.mywallet_balance_cumulative));
        assertEquals("￥35.00", text(wallet, R.id.mywallet_servicefee_count));
        assertEquals("本月消耗：5.00", text(wallet, R.id.mywallet_servicefee_consume));
        assertEquals("￥30.00", text(wallet, R.id.mywallet_voucher_count));
        assertEquals("￥8.00", text(wallet, R.id.mywallet_ebi_count));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.mywallet_ad).getVisibility());

        click(wallet, R.id.mywallet_ad_img);
        // `next` pops the started intent. The recharge check therefore sees only the intent its
        // own tap started, not the banner's.
        assertEquals("http://api.shop.example/#/activity/1", next(wallet).getStringExtra("url"));
        click(wallet, R.id.mywallet_servicefee_recharge);
        assertEquals("http://api.shop.example/#wallet/recharge", next(wallet).getStringExtra("url"));
        click(wallet, R.id.mywallet_ad_chose);
        // The close button hides the whole banner container, not just its image.
        assertEquals(View.GONE, wallet.findViewById(R.id.mywallet_ad).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetries() throws Exception {
        Activity home = MyUsers.home(app, 1);
        CommBrowserActivity page = walletPage(home);
        // Cookies are cleared after the page is open but before the wallet starts. The wallet's
        // load then goes out without a session, and the server answers with the login error the
        // toast shows.
        UserCache.resetCookies(home);
        final Activity wallet = openWallet(page);
        final View content = wallet.findViewById(R.id.mywallet_content);
        // The error view is found by position, as the third child of the content's parent. Any
        // change to that layout's child order breaks this lookup.
        final View error = ((ViewGroup) content.getParent()).getChildAt(2);
        AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("please log in first"));

        // Logging in again restores the session. Tapping the error view then retries the load, and
        // a successful load hides the error.
        MyUsers.logIn(app, home, 1);
        click(error);
        AppRunner.waitFor(() -> "￥120.00".equals(text(wallet, R.id.mywallet_balance_count)));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aTransferOpensItsPageAfterTheCheckUnlessAVendor() throws Exception {
        Activity home = MyUsers.home(app, 1);
        final Activity wallet = openWallet(home);
        AppRunner.waitFor(() -> "￥120.00".equals(text(wallet, R.id.mywallet_balance_count)));
        click(wallet, R.id.mywallet_balance_transfer);
        // For a non-vendor the transfer page opens only after an asynchronous check, so the test
        // waits for the start.
        AppRunner.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        assertEquals("http://api.shop.example/#wallet/transaccount", next(wallet).getStringExtra("url"));

        // The flag is changed in server state, and the login that follows lets the app pick it up.
        app.server.state().user(1).isVendor = true;
        MyUsers.logIn(app, home, 1);
        click(wallet, R.id.mywallet_balance_transfer);
        // With no wait, this shows a vendor's tap starts the same page at once, skipping the
        // check.
        assertEquals("http://api.shop.example/#wallet/transaccount", next(wallet).getStringExtra("url"));
    }

    @Test
    public void aWithdrawalChecksTheAuthenticationAndTheCash() throws Exception {
        // User 1's real-name check failed (status 2).
        JsonObject record = new JsonObject();
        // The auth record for customer 1 is added to the server's section before the wallet opens,
        // so the first withdrawal sees the failed status.
        record.addProperty("customerId", 1);
        record.addProperty("status", 2);
        record.addProperty("authCount", 2);
        app.server.state().section("authRecords").add(record);
        final Activity wallet = openWallet(MyUsers.home(app, 1));
        AppRunner.waitFor(() -> "￥120.00".equals(text(wallet, R.id.mywallet_balance_count)));
        click(wallet, R.id.mywallet_balance_withdrawals);
        // A failed status gets the unauthenticated-hint dialog. Its right button leads to the
        // real-name screen.
        AppRunner.waitFor(() -> dialogSays(wallet.getString(R.string.unauth_hint)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right));
        assertEquals(RealNameAuthActivity.class.getName(), next(wallet).getComponent().getClassName());

        // Passed (status 3): the cash page.
        record.addProperty("status", 3);
        // The same record object sits in the server's section, because Gson's `JsonArray.add`
        // keeps the element itself. Changing `status` in place is therefore what the next check
        // reads.
        click(wallet, R.id.mywallet_balance_withdrawals);
        AppRunner.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        assertEquals("http://api.shop.example/#wallet/cash", next(wallet).getStringExtra("url"));

        // Authentication still passes here, so only the zero amount turns the withdrawal into the
        // no-cash dialog.
        wallet(app, 1).addProperty("walletAmount", 0);
        click(wallet, R.id.mywallet_balance_withdrawals);
        AppRunner.waitFor(() -> dialogSays("暂无可提现的金额"));
    }

    /**
     * Returns false rather than throwing while there is no dialog or message view yet, so it can
     * be polled by `waitFor`. It is true only for a showing dialog whose message equals `message`
     * exactly.
     */
    private static boolean dialogSays(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View text = dialog == null ? null : dialog.findViewById(R.id.widget_dialog_message);
        return text != null && dialog.isShowing() && message.equals(((TextView) text).getText().toString());
    }

    /** The wallet, opened by the page of the my tab's wallet row. */
    private Activity openWallet(Activity home) throws Exception {
        return openWallet(walletPage(home));
    }

    /** The page the my tab's wallet row opens once the tab has its store data. */
    private CommBrowserActivity walletPage(final Activity home) throws Exception {
        click(home, R.id.home_tab_my);
        // The row is tapped again on every poll because taps made before the tab has its store
        // data start nothing. The loop ends at the first tap that starts an activity.
        AppRunner.waitFor(() -> {
            click(home, R.id.manage_my_wallet_rl);
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        return (CommBrowserActivity) app.next(home);
    }

    /** The page asks the app's bridge for the wallet screen. */
    private Activity openWallet(CommBrowserActivity page) {
        // The bridge is the object registered on the page's WebView under the name
        // `JSInterfaceSO`, the same lookup `ScanTest` uses.
        JsInterface bridge = (JsInterface) shadowOf(page.commbrowserWebview.getmWebView())
                .getJavascriptInterface("JSInterfaceSO");
        // The bridge call must report true for the `MyWalletActivity` name before the test looks
        // for the started screen.
        assertTrue(bridge.openScreen("MyWalletActivity"));
        // Running pending work first lets the start the bridge queued be recorded before
        // `app.next` looks for it.
        AppRunner.idle();
        return app.next(page);
    }

    /**
     * This pops the intent, so successive calls see successive starts, and null once none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
