package com.evtania.linlin.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.stub.State;
import com.evtania.linlin.ui.activity.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Signing in and tapping, for the my area's tests.
 */
class MyUsers {

    /** Home, signed in as userId first unless it is 0. */
    static Activity home(AppRunner app, int userId) throws Exception {
        Activity home = app.home();
        if (userId != 0) {
            logIn(app, home, userId);
        }
        return home;
    }

    /** Home, signed in as userId unless it is 0, then its my tab. */
    static Activity myTab(AppRunner app, int userId) throws Exception {
        Activity home = home(app, userId);
        click(home, R.id.home_tab_my);
        return home;
    }

    /** Logs in on the login screen, opened from home, with the user's phone and password. */
    static void logIn(AppRunner app, Activity home, int userId) throws Exception {
        State.User user = app.server.state().user(userId);
        home.startActivity(new Intent(home, LoginActivity.class));
        Activity login = app.next(home);
        ((EditText) login.findViewById(R.id.login_account)).setText(user.phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(user.password);
        click(login, R.id.login_logining);
        // Login asks where the phone is first.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        AppRunner.locate(fix);
        AppRunner.waitFor(login::isFinishing);
    }

    /**
     * A tap, then the main looper idled: ButterKnife takes one tap at a time and takes the next
     * only after a message it posts has run.
     */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        AppRunner.idle();
    }

    /** The text of the QR image a card shows, once it shows one. */
    static String qrText(final Activity card) throws Exception {
        final ImageView view = (ImageView) card.findViewById(R.id.qr_code_iv);
        AppRunner.waitFor(() -> view.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A user's wallet as the stand-in keeps it. */
    static JsonObject wallet(AppRunner app, int customerId) {
        for (JsonElement wallet : app.server.state().section("myWallets")) {
            if (wallet.getAsJsonObject().get("customerId").getAsInt() == customerId) {
                return wallet.getAsJsonObject();
            }
        }
        throw new AssertionError("no wallet of " + customerId);
    }
}
