package com.evtania.linlin.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opens the first back-facing camera on the preview surface, keeps it in
 * focus while the preview runs, and hands one preview frame at a time to whoever asks for it.
 */
public final class CameraManager {

    /** Focus again this long after the last focus ended, when the camera cannot focus by itself. */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private static CameraManager cameraManager;

    private final Context context;
    private final Handler focusHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private Camera.Size previewSize;
    /** Degrees the preview is turned on screen; frames come unturned, as the sensor sees them. */
    private int displayOrientation;
    private boolean autoFocus;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (previewHandler != null) {
                previewHandler.obtainMessage(previewMessage, previewSize.width, previewSize.height, data).sendToTarget();
                previewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            focusHandler.postDelayed(focusAgain, AUTO_FOCUS_INTERVAL_MS);
        }
    };

    private final Runnable focusAgain = new Runnable() {
        @Override
        public void run() {
            if (previewing) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Each scanner screen starts with a manager of its own.
     */
    public static void init(Context context) {
        cameraManager = new CameraManager(context.getApplicationContext());
    }

    public static CameraManager getInstance() {
        return cameraManager;
    }

    /**
     * Opens the camera, if it is not open yet, and shows its preview on the surface. Throws when
     * the device has no back-facing camera or the camera cannot be had.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            int cameraId = findBackCamera();
            if (cameraId < 0) {
                throw new IOException("no back-facing camera");
            }
            camera = Camera.open(cameraId);
            configure(cameraId);
        }
        camera.setPreviewDisplay(holder);
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            if (autoFocus) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    }

    public void stopPreview() {
        focusHandler.removeCallbacks(focusAgain);
        if (camera != null && previewing) {
            if (autoFocus) {
                camera.cancelAutoFocus();
            }
            camera.stopPreview();
            previewing = false;
        }
        previewHandler = null;
    }

    /**
     * The next preview frame goes to handler as message `what`, with the frame's width and height
     * in arg1 and arg2 and its bytes (NV21) in obj.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * The frame's brightness, turned as the user sees it, so that a bar code lying across the
     * screen is read along its bars.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        if (displayOrientation % 180 != 0) {
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            data = turned;
            int swap = width;
            width = height;
            height = swap;
        }
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }

    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns the preview to the screen, picks the preview size nearest the screen's, and a focus
     * mode.
     */
    private void configure(int cameraId) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        displayOrientation = (info.orientation - 90 * windowManager.getDefaultDisplay().getRotation() + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenPixels = metrics.widthPixels * metrics.heightPixels;
        Camera.Parameters parameters = camera.getParameters();
        previewSize = parameters.getPreviewSize();
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (Math.abs(size.width * size.height - screenPixels)
                    < Math.abs(previewSize.width * previewSize.height - screenPixels)) {
                previewSize = size;
            }
        }
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        List<String> focusModes = parameters.getSupportedFocusModes();
        autoFocus = false;
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            autoFocus = true;
        }
        camera.setParameters(parameters);
    }
}
