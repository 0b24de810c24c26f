package com.evtania.linlin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): launches the app from its launcher activity against the stand-in
 * backend, follows each screen it opens until one waits for the user, and prints what each shows.
 * With -Drobolectric.graphicsMode=NATIVE (x86_64 only) a screenshot of the last one is saved too.
 * Not a test: surefire's default includes skip this name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner();
        System.out.println("backend: " + app.server.getBaseUrl());
        Activity activity = app.launch();
        Activity last = activity;
        while (activity != null) {
            AppRunner.idleFor(3000);
            System.out.println("== " + activity.getClass().getSimpleName());
            System.out.print(AppRunner.tree(activity.getWindow().getDecorView()));
            last = activity;
            activity = app.next(activity);
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            screenshot(last);
        }
        app.stop();
    }

    private static void screenshot(Activity activity) {
        try {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File file = new File("target/start.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no screenshot on this machine: " + e);
        }
    }
}
