/*
 * Walks the forgotten-password flow that starts from the login screen. It first asks for a code
 * for an unknown phone, then enters a wrong and then a right code on the first screen, and a
 * mismatched and then a matching new password on the second. It ends by logging in with the new
 * password. The second screen's result is handed back with giveResult, and the login screen stays
 * open underneath to take the final login.
 */
package com.evtania.linlin.account;

import android.app.Activity;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.ui.activity.RetrievePasswordTwoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evtania.linlin.AppRunner.giveResult;
import static com.evtania.linlin.account.Steps.tap;
import static com.evtania.linlin.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void aCodeToARegisteredPhoneSetsANewPasswordThatLogsIn() throws Exception {
        Activity login = Steps.loginScreen(app, app.home());
        tap(login, R.id.login_forget_password);
        Activity one = app.next(login);

        type(one, R.id.retrievepasswordone_phone, "13911112222");
        tap(one, R.id.retrievepasswordone_send);
        // 13911112222 has no account, so the code request is answered with phonenum_unregister.
        AppRunner.waitFor(() -> ShadowToast.showedToast(one.getString(R.string.phonenum_unregister)));
        // The second send comes only after 60000 ms of idle time, which covers the wait after the
        // first send, like the disabled send button in the register flow.
        AppRunner.idleFor(60000);

        type(one, R.id.retrievepasswordone_phone, "13800000001");
        tap(one, R.id.retrievepasswordone_send);
        AppRunner.waitFor(() -> ShadowToast.showedToast(one.getString(R.string.securecode_get_success)));
        String code = app.server.state().smsCode("13800000001");
        // Same choice as in registration: 000000, or 111111 when 000000 is the real code, so it
        // cannot match.
        type(one, R.id.retrievepasswordone_code, code.equals("000000") ? "111111" : "000000");
        tap(one, R.id.retrievepasswordone_next);
        // This wrong-code toast is matched by its literal text, not by a string resource.
        AppRunner.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertTrue(shadowOf(one).peekNextStartedActivity() == null);

        type(one, R.id.retrievepasswordone_code, code);
        tap(one, R.id.retrievepasswordone_next);
        AppRunner.waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        Activity two = app.next(one);
        assertTrue(two instanceof RetrievePasswordTwoActivity);
        type(two, R.id.retrievepasswordtwo_newpwd, "newpass1");
        type(two, R.id.retrievepasswordtwo_newpwd_confirm, "newpass2");
        tap(two, R.id.retrievepasswordtwo_submit);
        // The mismatch is reported right after the tap, with no waitFor needed.
        assertTrue(ShadowToast.showedToast(two.getString(R.string.password_not_same)));
        type(two, R.id.retrievepasswordtwo_newpwd_confirm, "newpass1");
        tap(two, R.id.retrievepasswordtwo_submit);
        AppRunner.waitFor(two::isFinishing);
        assertTrue(ShadowToast.showedToast(two.getString(R.string.retrievepassword_success)));
        // Screen one finishes only once two's result has been delivered to it.
        giveResult(one, two);
        assertTrue(one.isFinishing());

        // The login screen is still open and takes the login with the new password.
        assertFalse(login.isFinishing());
        type(login, R.id.login_account, "13800000001");
        type(login, R.id.login_password, "newpass1");
        tap(login, R.id.login_logining);
        // As in Steps.logIn, the login finishes only after a location fix.
        Steps.giveFix();
        AppRunner.waitFor(login::isFinishing);
        // 13800000001 is customer 1 in the server state.
        assertEquals(1, UserManager.getInstance().getUser().getCustomerId());
    }
}
