/*
 * Tests the real-name status screen and the ways it opens: by phone, by pictures of an ID or
 * soldier's card, and by bank card. Every test logs in from home through Steps and reaches each
 * screen by taps. record seeds an authRecords entry before the status loads, and stored reads the
 * first entry for a customer afterwards. answer hands a finished screen's result back to the
 * status screen and waits until the reload shows the expected text, which is how each flow checks
 * the status that follows.
 */
package com.evtania.linlin.identity;

import android.app.Activity;
import android.view.View;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.UserCache;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.ui.activity.BankCardAuthActivity;
import com.evtania.linlin.ui.activity.IdCardAuthActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static com.evtania.linlin.identity.Steps.dialogShows;
import static com.evtania.linlin.AppRunner.giveResult;
import static com.evtania.linlin.identity.Steps.pick;
import static com.evtania.linlin.identity.Steps.shown;
import static com.evtania.linlin.identity.Steps.shows;
import static com.evtania.linlin.identity.Steps.tap;
import static com.evtania.linlin.identity.Steps.tapInDialog;
import static com.evtania.linlin.identity.Steps.text;
import static com.evtania.linlin.identity.Steps.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The my tab's real-name cell (MyFragment grid cell 0) opens RealNameAuthActivity; each test
 * starts at home and reaches it by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {

    /**
     * Each test instance gets its own runner, and tearDown stops it.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    /** The status screen of a logged-in user, once it shows text. */
    private Activity realNameAuth(int userId, String text) throws Exception {
        Activity home = app.home();
        Steps.logIn(app, home, userId);
        // Grid cell 0 of the my tab opens the status screen.
        Activity status = Steps.fromMyGrid(app, home, 0);
        // The status loads from the server, so the expected text can appear after the screen
        // opens.
        AppRunner.waitFor(() -> shows(status, text));
        return status;
    }

    /**
     * Appends a record with the given status; status 3 shows as passed and 2 as failed in the
     * tests below. The returned object is the one held in the section, so properties added to it
     * afterwards still reach the server.
     */
    private JsonObject record(int userId, int status) {
        JsonObject record = new JsonObject();
        record.addProperty("customerId", userId);
        record.addProperty("status", status);
        // authCount 2 is the number of tries the fail hint shows, as in "您还有 2 次认证机会".
        record.addProperty("authCount", 2);
        app.server.state().section("authRecords").add(record);
        return record;
    }

    /**
     * When a customer has several records, the first one wins; gives null when there is none.
     */
    private JsonObject stored(int userId) {
        for (JsonElement element : app.server.state().section("authRecords")) {
            if (element.getAsJsonObject().get("customerId").getAsInt() == userId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The reloaded status screen once the screen it opened has answered. */
    private void answer(Activity status, Activity callee, String text) throws Exception {
        // giveResult passes the callee's result back to status, which then reloads.
        giveResult(status, callee);
        AppRunner.waitFor(() -> shows(status, text));
    }

    @Test
    public void aPassedUserSeesTheNameAndTheEndsOfTheIdNumber() throws Exception {
        // A status-3 record with a name and ID number gives the passed view.
        JsonObject record = record(1, 3);
        record.addProperty("name", "林一");
        record.addProperty("idCard", "350102199003071234");
        Activity status = realNameAuth(1, "林一");
        // The number keeps its first and last four characters: 18 characters become 4 + 10 stars +
        // 4.
        assertEquals("3501**********1234", text(status, R.id.authsuccess_idcard));
    }

    @Test
    public void aFailedLoadRetriesAndNoOpenWayIsPending() throws Exception {
        // Every way is closed, so once the load succeeds the screen can only show the pending
        // hint.
        for (JsonElement way : app.server.state().section("authWays")) {
            way.getAsJsonObject().addProperty("open", false);
        }
        Activity home = app.home();
        Steps.logIn(app, home, 1);
        // The session cookie is lost, so the server no longer knows the user.
        UserCache.resetCookies(home);
        Activity status = Steps.fromMyGrid(app, home, 0);
        // The server's not-logged-in reply is shown as a toast, and the status load fails.
        AppRunner.waitFor(() -> ShadowToast.showedToast("please log in first"));
        // The app forgets the user, who logs in again from home.
        UserManager.getInstance().logout(home);
        Steps.logIn(app, home, 1);
        // Taps the nearest clickable view around the error text to retry, now with a fresh
        // session.
        Steps.tapText(status, status.getString(R.string.widget_status_error));
        AppRunner.waitFor(() -> shows(status, status.getString(R.string.auth_pending_hint)));
    }

    @Test
    public void byPhoneANameAndIdNumberOfTheUsersPhonePass() throws Exception {
        Activity status = realNameAuth(2, "手机认证");
        tap(status, R.id.unauth_phoneauth);
        Activity phoneAuth = app.next(status);
        // The phone is filled in from the account, not typed.
        assertEquals("13800000002", text(phoneAuth, R.id.phoneauth_phone));
        type(phoneAuth, R.id.phoneauth_name, "张三");
        type(phoneAuth, R.id.phoneauth_idcard, "35010219930415106X");
        tap(phoneAuth, R.id.phoneauth_submit);
        AppRunner.waitFor(() -> dialogShows(phoneAuth.getString(R.string.auth_success)));
        tapInDialog(phoneAuth.getString(R.string.confirm));
        assertTrue(phoneAuth.isFinishing());
        // An X is sent as x.
        assertEquals("35010219930415106x", stored(2).get("idCard").getAsString());
        answer(status, phoneAuth, "张三");
        // The masked number keeps the lower-case x.
        assertEquals("3501**********106x", text(status, R.id.authsuccess_idcard));
    }

    @Test
    public void byPhoneAWrongIdNumberIsRefusedAndAMissFails() throws Exception {
        Activity status = realNameAuth(1, "手机认证");
        tap(status, R.id.unauth_phoneauth);
        Activity phoneAuth = app.next(status);
        type(phoneAuth, R.id.phoneauth_name, "林一");
        type(phoneAuth, R.id.phoneauth_idcard, "350102199003071235");
        tap(phoneAuth, R.id.phoneauth_submit);
        // An ID number one digit off is refused with a toast, which is asserted without a wait.
        assertTrue(ShadowToast.showedToast(phoneAuth.getString(R.string.auth_bankcard_idcard_error_hint)));
        tap(phoneAuth, R.id.phoneauth_name_iv);
        assertEquals(View.GONE, phoneAuth.findViewById(R.id.phoneauth_name_iv).getVisibility());

        // The right number with another name gets the failure dialog.
        type(phoneAuth, R.id.phoneauth_name, "林二");
        type(phoneAuth, R.id.phoneauth_idcard, "350102199003071234");
        tap(phoneAuth, R.id.phoneauth_submit);
        AppRunner.waitFor(() -> dialogShows(phoneAuth.getString(R.string.auth_fail)));
        tapInDialog(phoneAuth.getString(R.string.confirm));
        // The reloaded status shows the fail hint with " 2 " filled in, the tries left.
        answer(status, phoneAuth, String.format(status.getString(R.string.auth_fail_hint), " 2 "));

        // The failed screen's ID-card entry opens the picture screen for an ID card.
        tap(status, R.id.authfail_idcard_auth);
        Activity idCardAuth = app.next(status);
        assertTrue(idCardAuth instanceof IdCardAuthActivity);
        // The type extra 1 selects the ID-card kind of the picture screen.
        assertEquals(1, idCardAuth.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void byIdCardThreePicturesGoForReview() throws Exception {
        File face = Steps.picture("face.png", 0xFF0000);
        File back = Steps.picture("back.png", 0x00FF00);
        File holding = Steps.picture("holding.png", 0x0000FF);
        Activity status = realNameAuth(1, "身份证认证");
        tap(status, R.id.unauth_idcard_auth);
        Activity idCardAuth = app.next(status);
        type(idCardAuth, R.id.idcardauth_name, "林一");
        type(idCardAuth, R.id.idcardauth_idcard, "350102199003071234");
        pick(app, idCardAuth, R.id.idcardauth_face, face);
        pick(app, idCardAuth, R.id.idcardauth_back, back);
        pick(app, idCardAuth, R.id.idcardauth_realperson, holding);
        // A slot that holds a picture shows its delete button.
        assertTrue(shown(idCardAuth, R.id.idcardauth_realperson_del));
        tap(idCardAuth, R.id.idcardauth_submit);
        // The screen finishes once the submission is accepted.
        AppRunner.waitFor(idCardAuth::isFinishing);
        assertTrue(ShadowToast.showedToast(idCardAuth.getString(R.string.submit_success)));
        JsonObject record = stored(1);
        // Status 1 means under review, which matches the reviewing hint after the reload.
        assertEquals(1, record.get("status").getAsInt());
        assertArrayEquals(Files.readAllBytes(face.toPath()), upload(record.get("frondImg").getAsString()));
        assertArrayEquals(Files.readAllBytes(back.toPath()), upload(record.get("backendImg").getAsString()));
        assertArrayEquals(Files.readAllBytes(holding.toPath()), upload(record.get("holdersImg").getAsString()));
        answer(status, idCardAuth, status.getString(R.string.auth_reviewing_hint));
    }

    /** The bytes the server keeps for an image URL (with or without "_full"). */
    private byte[] upload(String url) {
        for (JsonElement element : app.server.state().section("uploadedImages")) {
            JsonObject image = element.getAsJsonObject();
            // Removing every "_full" from imgFull must give exactly the URL the record holds.
            if (image.get("imgFull").getAsString().replace("_full", "").equals(url)) {
                return Base64.getDecoder().decode(image.get("data").getAsString());
            }
        }
        // Gives null when nothing matches, which makes the byte comparison fail.
        return null;
    }

    @Test
    public void byIdCardAMissingNameOrPictureShowsItsHint() throws Exception {
        Activity status = realNameAuth(1, "军人证认证");
        tap(status, R.id.unauth_soldier_auth);
        Activity soldierAuth = app.next(status);
        // The soldier screen uses the ID-card layout but labels the number as a card number.
        assertEquals(soldierAuth.getString(R.string.cardnum), text(soldierAuth, R.id.idcardauth_idcard_tv));
        tap(soldierAuth, R.id.idcardauth_submit);
        // On an empty form the name is checked first.
        assertTrue(ShadowToast.showedToast(soldierAuth.getString(R.string.name_input_hint)));
        type(soldierAuth, R.id.idcardauth_name, "林一");
        type(soldierAuth, R.id.idcardauth_idcard, "J1234567");
        tap(soldierAuth, R.id.idcardauth_submit);
        // With a name and number but no pictures, the soldier-specific hint shows.
        assertTrue(ShadowToast.showedToast(soldierAuth.getString(R.string.soldier_input_hint_null)));

        // The status screen stays beneath the soldier screen and opens the ID-card way as well.
        tap(status, R.id.unauth_idcard_auth);
        Activity idCardAuth = app.next(status);
        type(idCardAuth, R.id.idcardauth_name, "林一");
        type(idCardAuth, R.id.idcardauth_idcard, "350102199003071234");
        pick(app, idCardAuth, R.id.idcardauth_face, Steps.picture("face.png", 0xFF0000));
        // Deleting the face picture empties its slot again.
        tap(idCardAuth, R.id.idcardauth_face_del);
        assertFalse(shown(idCardAuth, R.id.idcardauth_face_del));
        tap(idCardAuth, R.id.idcardauth_submit);
        // The missing face picture is reported as an ID-card error.
        assertTrue(ShadowToast.showedToast(idCardAuth.getString(R.string.auth_idcard_error)));
        // The stored status is still 0.
        assertEquals(0, stored(1).get("status").getAsInt());
    }

    @Test
    public void byBankCardAfterAFailureTheCardPasses() throws Exception {
        // A failed record with two tries left gives the failed view and its bank-card entry.
        record(1, 2);
        Activity status = realNameAuth(1, "认证未通过，您还有 2 次认证机会");
        tap(status, R.id.authfail_bank_auth);
        Activity bankCardAuth = app.next(status);
        assertTrue(bankCardAuth instanceof BankCardAuthActivity);
        type(bankCardAuth, R.id.bankcardauth_name, "林一");
        type(bankCardAuth, R.id.bankcardauth_idcard, "350102199003071234");
        tap(bankCardAuth, R.id.bankcardauth_submit);
        // Without a card number, submit only shows the card hint.
        assertTrue(ShadowToast.showedToast(bankCardAuth.getString(R.string.bankcard_input_hint)));
        type(bankCardAuth, R.id.bankcardauth_bankcard, "6222020200112233445");
        tap(bankCardAuth, R.id.bankcardauth_submit);
        AppRunner.waitFor(() -> dialogShows(bankCardAuth.getString(R.string.auth_success)));
        tapInDialog(bankCardAuth.getString(R.string.confirm));
        answer(status, bankCardAuth, "林一");
        // The record now names the bank-card way.
        assertEquals("bankcard", stored(1).get("type").getAsString());
    }
}
