/*
 * Each test checks the login flow on its own run of the app against the backend. The test drives
 * the login screen through the Steps helpers: it reaches it from home or from the my tab, types
 * into its fields and taps login. It then checks the outcome in three places: the app's
 * UserManager, the toasts shown, and the user record the server keeps in its State.
 */
package com.evtania.linlin.account;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.stub.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.evtania.linlin.account.Steps.tap;
import static com.evtania.linlin.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own AppRunner: a
     * fresh server and the singletons' state from earlier runs cleared.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        // Destroys every screen this run built, newest first, then stops the server, so no
        // subscription or request reaches the next test.
        app.stop();
    }

    @Test
    public void aPhoneAndPasswordLogInWhereverTheFixSays() throws Exception {
        Activity login = Steps.logIn(app, app.home(), "13800000002", "654321");

        assertTrue(login.isFinishing());
        assertTrue(ShadowToast.showedToast(login.getString(R.string.login_success)));
        // Phone 13800000002 with password 654321 is the seed's customer 2.
        assertEquals(2, UserManager.getInstance().getUser().getCustomerId());
        assertEquals("13800000002", UserManager.getInstance().getUser().getPhone());
        State.User user = app.server.state().user(2);
        // The server's record stores longitude as xPoint and latitude as yPoint; a delta of 0
        // means the login must have sent exactly the fix the app's LocationManager holds.
        assertEquals(LocationManager.getInstance().getLongitude(), user.xPoint, 0);
        assertEquals(LocationManager.getInstance().getLatitude(), user.yPoint, 0);
    }

    @Test
    public void withLocationOffTheLoginGoesOnWithoutCoordinates() throws Exception {
        android.location.LocationManager service = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network providers off no fix can arrive; the login must still finish.
        shadowOf(service).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(service).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        Activity login = Steps.loginScreen(app, app.home());
        type(login, R.id.login_account, "13800000002");
        type(login, R.id.login_password, "654321");
        tap(login, R.id.login_logining);
        AppRunner.waitFor(login::isFinishing);
        assertEquals(2, UserManager.getInstance().getUser().getCustomerId());
    }

    @Test
    public void aLoginFromTheMyTabShowsTheUserThereAtOnce() throws Exception {
        Activity home = app.home();
        // This logIn overload takes the login screen that the my tab's login row opened, not the
        // runner and home.
        Steps.logIn(Steps.fromMyTab(app, home, R.id.my_login), "13800000002", "654321");

        // The my tab on the same home screen shows the user without being reopened.
        assertEquals(View.GONE, home.findViewById(R.id.my_login_ll).getVisibility());
        assertEquals("Zhang San", Steps.text(home, R.id.my_nick_name));
        assertTrue(home.findViewById(R.id.my_swiperefresh).isEnabled());
    }

    @Test
    public void anEmptyFieldShowsItsHintAndAWrongPasswordTheServersMessage() throws Exception {
        Activity login = Steps.loginScreen(app, app.home());
        tap(login, R.id.login_logining);
        // Checked right after the tap, with no waitFor: an empty account shows its hint first, and
        // with an account but no password the password hint follows.
        assertTrue(ShadowToast.showedToast(login.getString(R.string.account_empty)));
        type(login, R.id.login_account, "13800000002");
        tap(login, R.id.login_logining);
        assertTrue(ShadowToast.showedToast(login.getString(R.string.password_empty)));

        type(login, R.id.login_password, "123456");
        tap(login, R.id.login_logining);
        Steps.giveFix();
        // The toast text is the server's own message, so it must match the backend's reply word
        // for word.
        AppRunner.waitFor(() -> ShadowToast.showedToast("密码错误"));
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getUser());
    }
}
