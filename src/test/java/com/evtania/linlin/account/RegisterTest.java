/*
 * Drives registration end to end against the AppRunner's server state, from the login screen
 * through the register form and the secure code screen to the complete-info screen. stepOne fills
 * the form and keeps the login screen in a field. stepTwo builds on stepOne: it ticks the
 * agreement, passes step one, sends a code and keeps the register screen, so the last test can
 * check that all three earlier screens finish. Each opened screen is taken in start order with
 * app.next, so shadowNext only peeks at starts while waiting. tearDown stops the runner after each
 * test.
 */
package com.evtania.linlin.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.stub.State;
import com.evtania.linlin.ui.activity.CompleteInfoActivity;
import com.evtania.linlin.ui.activity.SecureCodeActivity;
import com.evtania.linlin.util.RxBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.evtania.linlin.AppRunner.giveResult;
import static com.evtania.linlin.account.Steps.tap;
import static com.evtania.linlin.account.Steps.text;
import static com.evtania.linlin.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * No existing user has this phone, unlike 13800000001, so step one's taken-phone check passes
     * with it; its SMS code is later read back from the server state by this key.
     */
    private static final String PHONE = "13912345678";

    private final AppRunner app = new AppRunner();
    /**
     * Set by stepOne and stepTwo; stepThreeRegistersLogsInAndClosesTheRegisterScreens checks that
     * both have finished once the new user is logged in.
     */
    private Activity login;
    private Activity register;

    @After
    public void tearDown() {
        app.stop();
    }

    /** Login -> register, filled in; the agreement box is left to the test. */
    private Activity stepOne(String phone) {
        login = Steps.loginScreen(app, app.home());
        tap(login, R.id.login_register);
        Activity register = app.next(login);
        type(register, R.id.register_phone, phone);
        type(register, R.id.register_password, "abc123");
        type(register, R.id.register_confirm, "abc123");
        // The invite code travels to the secure code screen as its inviteCode extra and is finally
        // stored as the user's vectorCode.
        type(register, R.id.register_invite_code, "INV-7");
        return register;
    }

    /** Step one passed, step two's code sent: the secure code screen. */
    private Activity stepTwo() throws Exception {
        register = stepOne(PHONE);
        ((CheckBox) register.findViewById(R.id.register_agreement_cb)).setChecked(true);
        // Next checks the phone with the server, so the secure code screen's start is recorded
        // only later; waitFor polls until it appears.
        tap(register, R.id.register_next_btn);
        AppRunner.waitFor(() -> shadowNext(register));
        Activity secure = app.next(register);
        tap(secure, R.id.securecode_send);
        // The code request is asynchronous too; its success toast marks the point where the server
        // holds a code for PHONE.
        AppRunner.waitFor(() -> ShadowToast.showedToast(secure.getString(R.string.securecode_get_success)));
        return secure;
    }

    /**
     * Peeks without consuming the recorded start, so app.next can still take that screen
     * afterwards.
     */
    private static boolean shadowNext(Activity from) {
        return shadowOf(from).peekNextStartedActivity() != null;
    }

    /** Picks row position of the chooser that complete_info row id opens. */
    private void choose(Activity complete, int rowId, int position) throws Exception {
        tap(complete, rowId);
        Activity chooser = app.next(complete);
        ListView list = chooser.findViewById(R.id.chose_condition_listview);
        // The chooser fills its list after it opens; a click before the adapter has position + 1
        // rows would miss the row.
        AppRunner.waitFor(() -> list.getAdapter().getCount() > position);
        list.performItemClick(null, position, 0);
        // The row click closes the chooser, and giveResult then hands its result to complete,
        // because Robolectric does not deliver results between activities on its own.
        assertTrue(chooser.isFinishing());
        giveResult(complete, chooser);
    }

    @Test
    public void stepOneChecksInOrderThenAsksWhetherThePhoneIsTaken() throws Exception {
        // With a bad phone, a wrong confirmation and no agreement, each tap reports only the first
        // failing check, in the order phone, password match, agreement.
        Activity register = stepOne("12345");
        tap(register, R.id.register_next_btn);
        assertTrue(ShadowToast.showedToast(register.getString(R.string.phone_error)));
        type(register, R.id.register_phone, "13800000001");
        type(register, R.id.register_confirm, "abc124");
        tap(register, R.id.register_next_btn);
        assertTrue(ShadowToast.showedToast(register.getString(R.string.password_confirm_error)));
        type(register, R.id.register_confirm, "abc123");
        tap(register, R.id.register_next_btn);
        assertTrue(ShadowToast.showedToast(register.getString(R.string.agreement_error)));

        ((CheckBox) register.findViewById(R.id.register_agreement_cb)).setChecked(true);
        tap(register, R.id.register_next_btn);
        // 13800000001 belongs to an existing user, so the server's answer is the
        // phone_have_register toast and no screen starts.
        AppRunner.waitFor(() -> ShadowToast.showedToast(register.getString(R.string.phone_have_register)));
        assertFalse(shadowNext(register));

        type(register, R.id.register_phone, PHONE);
        tap(register, R.id.register_next_btn);
        AppRunner.waitFor(() -> shadowNext(register));
        Activity secure = app.next(register);
        assertTrue(secure instanceof SecureCodeActivity);
        // The code screen shows the phone with a +86 prefix, for example "+86 13912345678".
        assertEquals("+86 " + PHONE, text(secure, R.id.securecode_phone));
        assertEquals("INV-7", secure.getIntent().getStringExtra("inviteCode"));
    }

    @Test
    public void theAgreementOpensInTheBrowser() {
        Activity register = stepOne(PHONE);
        tap(register, R.id.register_agreement);
        assertAgreement(register);
    }

    /** The app's browser, asked for the agreement page with its action bar. */
    private static void assertAgreement(Activity from) {
        // getNextStartedActivity consumes the start, so each opened browser can be checked only
        // once this way.
        Intent browser = shadowOf(from).getNextStartedActivity();
        assertEquals("com.evtania.linlin.hybrid.CommBrowserActivity", browser.getComponent().getClassName());
        assertEquals(HybridRouter.H5_BASE + "account/registdeal", browser.getStringExtra("url"));
        assertTrue(browser.getBooleanExtra("isActionbarEnable", false));
    }

    @Test
    public void stepTwoSendsACodeAndOnlyTheRightOneGoesOn() throws Exception {
        Activity secure = stepTwo();
        // The code the server generated for PHONE, read directly from its state rather than from
        // an SMS.
        String code = app.server.state().smsCode(PHONE);
        // Sending disables the button, so no second request can go out right away.
        assertFalse(secure.findViewById(R.id.securecode_send).isEnabled());

        // Picks a code that cannot match: 000000, unless that is the real code, in which case
        // 111111.
        type(secure, R.id.securecode_code, code.equals("000000") ? "111111" : "000000");
        tap(secure, R.id.securecode_next);
        AppRunner.waitFor(() -> ShadowToast.showedToast(secure.getString(R.string.securecode_error)));
        // A wrong code keeps the user on this screen.
        assertFalse(shadowNext(secure));

        type(secure, R.id.securecode_code, code);
        tap(secure, R.id.securecode_next);
        AppRunner.waitFor(() -> shadowNext(secure));
        assertTrue(app.next(secure) instanceof CompleteInfoActivity);
    }

    @Test
    public void stepThreeRegistersLogsInAndClosesTheRegisterScreens() throws Exception {
        Activity secure = stepTwo();
        type(secure, R.id.securecode_code, app.server.state().smsCode(PHONE));
        tap(secure, R.id.securecode_next);
        AppRunner.waitFor(() -> shadowNext(secure));
        Activity complete = app.next(secure);
        List<String> events = new ArrayList<>();
        // Subscribed before the final tap, so every String event that registration posts is
        // collected in order.
        RxBus.subscribe(this, String.class, events::add);

        tap(complete, R.id.complete_info_agreement);
        assertAgreement(complete);
        type(complete, R.id.complete_info_nikeName, "Xiao Ming");
        tap(complete, R.id.complete_info_next);
        // The nickname alone is not enough: the first next tap is refused with the subsidy target
        // message.
        assertTrue(ShadowToast.showedToast(complete.getString(R.string.subsidy_target_empty)));
        // Chooser positions map to stored values as the later assertions show: sex position 1
        // becomes sex 1, area position 4 becomes areaId 19, and target position 1 becomes
        // rebatType "2".
        choose(complete, R.id.complete_info_sex, 1);
        assertEquals("男", text(complete, R.id.complete_info_sex));
        choose(complete, R.id.complete_info_area, 4);
        assertEquals("广东省", text(complete, R.id.complete_info_area));
        choose(complete, R.id.complete_info_target, 1);
        ((CheckBox) complete.findViewById(R.id.complete_info_agreement_cb)).setChecked(true);
        tap(complete, R.id.complete_info_next);
        // Finishing registration waits on a location fix, the same fix that Steps.logIn supplies
        // after a login tap.
        Steps.giveFix();
        AppRunner.waitFor(complete::isFinishing);

        assertTrue(ShadowToast.showedToast(complete.getString(R.string.register_success)));
        State.User user = app.server.state().userByPhone(PHONE);
        assertEquals("Xiao Ming", user.nickName);
        assertEquals(1, user.sex);
        assertEquals(19, user.areaId);
        assertEquals("2", user.rebatType);
        assertEquals("INV-7", user.vectorCode);
        // The new account is also the logged-in user.
        assertEquals(user.id, UserManager.getInstance().getUser().getCustomerId());
        assertTrue(register.isFinishing());
        assertTrue(secure.isFinishing());
        assertTrue(login.isFinishing());
        // Exactly two String events arrive, register.close before tab.refresh.
        assertEquals("[register.close, tab.refresh]", events.toString());
        RxBus.unregister(this);
    }
}
