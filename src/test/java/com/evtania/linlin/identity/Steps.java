package com.evtania.linlin.identity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.stub.State;
import com.yalantis.ucrop.UCrop;

import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the identity tests do again and again: log in, reach a screen from home by taps, type,
 * tap, hand a result back, pick a picture.
 */
final class Steps {

    private Steps() {
    }

    /**
     * Logs a user of the stand-in in through the login screen as home opens it for a logged-out
     * user: the business tab's message button asks to log in first.
     */
    static void logIn(AppRunner app, Activity home, int userId) throws Exception {
        tap(home, R.id.business_message);
        tapInDialog(home.getString(R.string.login));
        logInOn(app.next(home), app.server.state().user(userId));
    }

    /** Logs user in on the login screen, with the location fix the login asks for. */
    static void logInOn(Activity login, State.User user) throws Exception {
        type(login, R.id.login_account, user.phone);
        type(login, R.id.login_password, user.password);
        tap(login, R.id.login_logining);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.08);
        fix.setLongitude(119.30);
        AppRunner.locate(fix);
        AppRunner.waitFor(login::isFinishing);
    }

    /** Home's my tab, then a tap on the view id there; returns the screen the tap opened. */
    static Activity fromMyTab(AppRunner app, Activity home, int id) {
        tap(home, R.id.home_tab_my);
        tap(home, id);
        return app.next(home);
    }

    /** Home's my tab, then a tap on its grid's cell at position; returns the screen it opened. */
    static Activity fromMyGrid(AppRunner app, Activity home, int position) {
        tap(home, R.id.home_tab_my);
        GridView grid = (GridView) home.findViewById(R.id.my_gridview);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppRunner.idle();
        return app.next(home);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per loop). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppRunner.idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id) != null && screen.findViewById(id).isShown();
    }

    /** Taps the view showing text in the latest dialog, then the main looper runs. */
    static void tapInDialog(String text) {
        AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        AppRunner.idle();
    }

    /** Whether the latest dialog is up and shows text. */
    static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRunner.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    /** Whether the screen shows text. */
    static boolean shows(Activity screen, String text) {
        View view = AppRunner.findText(screen.getWindow().getDecorView(), text);
        return view != null && view.isShown();
    }

    /** Taps the nearest clickable view around the text, then the main looper runs. */
    static void tapText(Activity screen, String text) {
        View view = AppRunner.findText(screen.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRunner.idle();
    }

    /** A small picture of one colour in the device's pictures. */
    static File picture(String name, int rgb) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 20; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * Taps a picture slot and picks picture in the picker it opens; the test answers for Android's
     * picker and for uCrop's crop screen, which keeps the picture as it is.
     */
    static void pick(AppRunner app, Activity screen, int slotId, File picture) throws IOException {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() == start) {
            // the crop's file is named after the time: one pick per millisecond
            Thread.yield();
        }
        tap(screen, slotId);
        Activity media = app.next(screen);
        Intent pick = shadowOf(media).getNextStartedActivity();
        shadowOf(media).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(media).getNextStartedActivity();
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(picture.toPath(), new File(output.getPath()).toPath());
        shadowOf(media).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        AppRunner.idle();
    }
}
