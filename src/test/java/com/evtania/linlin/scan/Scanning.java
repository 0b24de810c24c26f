package com.evtania.linlin.scan;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.R;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.evtania.linlin.zxing.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's side of scanning: a back camera, the preview surface the window system makes, and
 * frames that hold codes made with ZXing, as a phone's camera would deliver them.
 */
public final class Scanning {

    private Scanning() {
    }

    /**
     * Taps a scan button of a screen (or of a tab of home) and builds the scanner it opens, on a
     * phone with a back camera turned 90 degrees, as most are, or with none.
     */
    public static ScanQrCodeActivity open(AppRunner app, Activity from, int button, boolean camera) {
        return open(app, from, () -> from.findViewById(button).performClick(), camera);
    }

    /** The scanner that an action on a screen opens (a tap, a page's call of the app's bridge). */
    public static ScanQrCodeActivity open(AppRunner app, Activity from, Runnable action, boolean camera) {
        if (camera) {
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            back.orientation = 90;
            ShadowCamera.addCameraInfo(0, back);
        }
        action.run();
        AppRunner.idle();
        ScanQrCodeActivity scanner = (ScanQrCodeActivity) app.next(from);
        SurfaceView surface = (SurfaceView) scanner.findViewById(R.id.scanqrcode_surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        AppRunner.idle();
        return scanner;
    }

    /** Shows the camera the code and waits until the scanner closes. */
    public static void scan(ScanQrCodeActivity scanner, String text, BarcodeFormat format) throws Exception {
        deliver(text, format);
        AppRunner.waitFor(scanner::isFinishing);
    }

    /**
     * One preview frame (NV21, in the sensor's orientation) of the code as the user holds it
     * upright in front of the camera.
     */
    public static void deliver(String text, BarcodeFormat format) throws Exception {
        Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        // Upright on screen the picture is height wide and width high.
        BitMatrix code = new MultiFormatWriter().encode(text, format, height * 3 / 4,
                format == BarcodeFormat.QR_CODE ? height * 3 / 4 : height / 3);
        int left = (height - code.getWidth()) / 2;
        int top = (width - code.getHeight()) / 2;
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int screenX = height - 1 - y;
                int screenY = x;
                boolean dark = screenX >= left && screenX < left + code.getWidth() && screenY >= top
                        && screenY < top + code.getHeight() && code.get(screenX - left, screenY - top);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }
}
