package com.evtania.linlin.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * The scanner's read loop, on the main thread: starts the preview and asks the camera for a
 * frame, which a decode thread reads with ZXing. A frame without a code asks for the next one; a
 * code, with a small picture of the frame, goes to the screen's handleScanResult and ends the loop.
 */
public final class CaptureActivityHandler extends Handler {

    private final ScanQrCodeActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;

    /**
     * Null formats read every kind ZXing knows; a null character set lets ZXing guess.
     */
    public CaptureActivityHandler(ScanQrCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), activity, hints);
        CameraManager.getInstance().startPreview();
        CameraManager.getInstance().requestPreviewFrame(decodeHandler, R.id.decode);
        activity.resetViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            Bitmap barcode = message.getData().getParcelable(DecodeHandler.BARCODE_BITMAP);
            activity.handleScanResult((Result) message.obj, barcode);
        } else if (message.what == R.id.decode_failed) {
            CameraManager.getInstance().requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    /**
     * Stops the preview and the decode thread, and drops answers not yet handled.
     */
    public void quitSynchronously() {
        CameraManager.getInstance().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /**
     * Reads one frame on the decode thread and answers the scanner's current handler, if the
     * scanner still has one.
     */
    private static final class DecodeHandler extends Handler {

        static final String BARCODE_BITMAP = "barcode_bitmap";

        private final ScanQrCodeActivity activity;
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, ScanQrCodeActivity activity, Map<DecodeHintType, Object> hints) {
            super(looper);
            this.activity = activity;
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what != R.id.decode) {
                return;
            }
            PlanarYUVLuminanceSource source = CameraManager.getInstance()
                    .buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2);
            Result result = null;
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                reader.reset();
            }
            Handler answer = activity.getHandler();
            if (answer == null) {
                return;
            }
            if (result == null) {
                Message.obtain(answer, R.id.decode_failed).sendToTarget();
                return;
            }
            Message found = Message.obtain(answer, R.id.decode_succeeded, result);
            Bundle bundle = new Bundle();
            bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            found.setData(bundle);
            found.sendToTarget();
        }
    }
}
