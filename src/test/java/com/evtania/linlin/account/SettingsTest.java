/*
 * Exercises the settings screen that opens from the my tab after a login: the version text, the
 * cache size and clearing, the push switch, logging out, changing the bound phone and the
 * password, and the about screen. settings() keeps home in a field, logs in and waits for the
 * cache size to stop changing before it opens settings, so later size checks compare against a
 * stable value. The password test reuses that home field to log in again. The cart test seeds a
 * line into the server state before home starts and checks what logging out does to the
 * reservation tab.
 */
package com.evtania.linlin.account;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.CacheManager;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.comm.Preferences;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.ui.activity.AboutLinLinActivity;
import com.evtania.linlin.ui.activity.BindPhoneActivity;
import com.evtania.linlin.ui.activity.LoginActivity;
import com.evtania.linlin.ui.activity.UpdatePasswordActivity;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.evtania.linlin.account.Steps.tap;
import static com.evtania.linlin.account.Steps.tapInDialog;
import static com.evtania.linlin.account.Steps.text;
import static com.evtania.linlin.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final AppRunner app = new AppRunner();
    /**
     * Set by settings() and by the cart test; thePasswordChangesWhenTheOldOneMatches logs in again
     * on it.
     */
    private Activity home;

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logged in as phone, the settings screen as the my tab opens it. */
    private Activity settings(String phone, String password) throws Exception {
        home = app.home();
        Steps.logIn(app, home, phone, password);
        tap(home, R.id.home_tab_my);
        // The my tab's pictures reach the cache first, so the size the screen reads holds.
        String size;
        do {
            size = CacheManager.getCacheSize(home);
            AppRunner.settle(300);
        } while (!size.equals(CacheManager.getCacheSize(home)));
        return Steps.fromMyTab(app, home, R.id.my_system_settings_rl);
    }

    @Test
    public void settingsShowTheVersionClearTheCacheAndLogOut() throws Exception {
        // A 300 KiB file in the app's cache directory gives the cache a size before settings
        // opens, and its deletion later shows that clearing ran.
        File cached = new File(app.home().getCacheDir(), "pictures.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[300 * 1024]);
        out.close();
        Activity settings = settings("13800000001", "123456");
        assertEquals("3.0.3", text(settings, R.id.setting_version));
        // The screen fills in its size text asynchronously; the wait ends when the text equals the
        // size computed at that moment.
        AppRunner.waitFor(() -> text(settings, R.id.setting_cache).equals(CacheManager.getCacheSize(settings)));
        assertTrue(cached.exists());

        // The first tap asks for confirmation; a second tap while clearing is still running only
        // shows cache_cleaning_hint.
        tap(settings, R.id.setting_cache);
        tapInDialog(settings.getString(R.string.clean_cache_confirm));
        tap(settings, R.id.setting_cache);
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.cache_cleaning_hint)));
        AppRunner.waitFor(() -> !cached.exists());
        AppRunner.waitFor(() -> text(settings, R.id.setting_cache).equals(CacheManager.getCacheSize(settings)));

        // The push switch is touched only after the chat client reports a current user id.
        ChatLauncher.getInstance().init();
        AppRunner.waitFor(() -> RongIM.getInstance().getCurrentUserId() != null);
        View pushSwitch = settings.findViewById(R.id.setting_switch);
        touch(pushSwitch);
        // Each default is the opposite of the expected value, so a missing key fails: the first
        // touch must store true and the second false.
        assertTrue(Preferences.getInstance().getBoolean("message_switch", false));
        touch(pushSwitch);
        assertFalse(Preferences.getInstance().getBoolean("message_switch", true));

        tap(settings, R.id.setting_exit);
        tapInDialog(settings.getString(R.string.exit));
        AppRunner.waitFor(settings::isFinishing);
        assertNull(UserManager.getInstance().getUser());
        // Logging out clears the user, finishes settings and starts the login screen.
        assertTrue(app.next(settings) instanceof LoginActivity);
    }

    @Test
    public void aLogOutShowsTheGuestHeaderAndAnEmptyReservationTab() throws Exception {
        JsonObject line = new JsonObject();
        line.addProperty("customerId", 1);
        line.addProperty("shopCode", 1);
        line.addProperty("barCode", "6901234567001");
        line.addProperty("count", 1);
        // One cart line for customer 1 is seeded before home starts, so after the login the
        // reservation tab shows one group.
        app.server.state().section("cartItems").add(line);
        home = app.home();
        Steps.logIn(app, home, "13800000001", "123456");
        tap(home, R.id.home_tab_vip);
        // The reservation list is taken from the view of the third fragment in home's support
        // fragment manager.
        View cart = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(2).getView();
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.reservation_expandablelistview);
        AppRunner.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);

        Activity settings = Steps.fromMyTab(app, home, R.id.my_system_settings_rl);
        tap(settings, R.id.setting_exit);
        tapInDialog(settings.getString(R.string.exit));
        AppRunner.waitFor(settings::isFinishing);
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_login_ll).getVisibility());
        // After logout the same list has no groups and the no-order view shows, while the my tab
        // shows its login header.
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.reservation_no_order).getVisibility());
    }

    /**
     * Sends a down event and then an up event at (10, 10), 10 ms apart, so the view receives a
     * whole touch instead of a click call.
     */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void theBoundPhoneChangesAfterACodeToTheOldAndOneToTheNewPhone() throws Exception {
        Activity settings = settings("13800000002", "654321");
        tap(settings, R.id.setting_bind_phone);
        Activity bind = app.next(settings);
        assertTrue(bind instanceof BindPhoneActivity);
        assertEquals("+86 13800000002", text(bind, R.id.bindphone_old_phone));
        tap(bind, R.id.bindphone_old_send);
        AppRunner.waitFor(() -> ShadowToast.showedToast(bind.getString(R.string.securecode_get_success)));
        type(bind, R.id.bindphone_old_code, app.server.state().smsCode("13800000002"));
        tap(bind, R.id.bindphone_next);
        // A right code for the old phone reveals the group where the new phone is entered.
        AppRunner.waitFor(() -> bind.findViewById(R.id.bindphone_new_group).isShown());

        type(bind, R.id.bindphone_new_phone, "13800000001");
        tap(bind, R.id.bindphone_new_send);
        // 13800000001 already belongs to another account, so the send is refused with
        // bind_change_phone_havebinded.
        AppRunner.waitFor(() -> ShadowToast.showedToast(bind.getString(R.string.bind_change_phone_havebinded)));
        // 60000 ms of idle time comes before the next send, as in the retrieve-password flow.
        AppRunner.idleFor(60000);
        type(bind, R.id.bindphone_new_phone, "13700001111");
        tap(bind, R.id.bindphone_new_send);
        // No toast is awaited here; the code appearing in the server state marks that the send
        // went through.
        AppRunner.waitFor(() -> app.server.state().smsCode("13700001111") != null);
        type(bind, R.id.bindphone_new_code, app.server.state().smsCode("13700001111"));
        tap(bind, R.id.bindphone_submit);
        AppRunner.waitFor(bind::isFinishing);

        assertTrue(ShadowToast.showedToast(bind.getString(R.string.bind_phone_success)));
        // The server's user 2 and the locally held user both carry the new phone.
        assertEquals("13700001111", app.server.state().user(2).phone);
        assertEquals("13700001111", UserManager.getInstance().getUser().getPhone());
    }

    @Test
    public void thePasswordChangesWhenTheOldOneMatches() throws Exception {
        Activity settings = settings("13800000002", "654321");
        tap(settings, R.id.setting_change_password);
        Activity update = app.next(settings);
        assertTrue(update instanceof UpdatePasswordActivity);
        type(update, R.id.updatepassword_old, "111111");
        type(update, R.id.updatepassword_new, "secret9");
        tap(update, R.id.updatepassword_submit);
        // The wrong-old-password toast is matched by its literal text.
        AppRunner.waitFor(() -> ShadowToast.showedToast("原密码错误"));
        assertFalse(update.isFinishing());

        type(update, R.id.updatepassword_old, "654321");
        tap(update, R.id.updatepassword_submit);
        AppRunner.waitFor(update::isFinishing);
        assertTrue(ShadowToast.showedToast(update.getString(R.string.update_password_success)));

        // Logging out directly, then logging in again on the home kept by settings() with secret9,
        // proves the new password works for customer 2.
        UserManager.getInstance().logout(update);
        Steps.logIn(app, home, "13800000002", "secret9");
        assertEquals(2, UserManager.getInstance().getUser().getCustomerId());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Activity settings = settings("13800000001", "123456");
        tap(settings, R.id.setting_about);
        Activity about = app.next(settings);
        assertTrue(about instanceof AboutLinLinActivity);
        // The about screen puts 版本 and a space before the version.
        assertEquals("版本 3.0.3", text(about, R.id.about_version));
    }
}
