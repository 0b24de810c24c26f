/*
 * Backs a barcode scanning screen. It opens the camera, owns the handler that decoding runs
 * through, gives a beep and vibration on demand, and looks up or adds products by the scanned
 * code. setupCamera has to run first, because it sets playBeep and loads the beep sound, and it
 * either opens the camera at once or registers the context for surface callbacks. onPause releases
 * the handler and the camera, and a later initCamera builds them again. The two barcode requests
 * report to the screen behind view.getView(), cast to BaseActivity2.
 */
package com.evtania.linlin.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;

import com.evtania.linlin.R;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.ProductSearchBean;
import com.evtania.linlin.contract.ScanQrCodeContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.zxing.CameraManager;
import com.evtania.linlin.zxing.CaptureActivityHandler;
import com.google.zxing.BarcodeFormat;

import java.io.IOException;
import java.util.Vector;

import io.reactivex.disposables.Disposable;

public class ScanQrCodePresenter extends BaseModel<com.evtania.linlin.presenter2.ScanPresenter> implements ScanQrCodeContract.ScanContract {
    private ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
    //声音管理器，用来开关按钮音效
    private AudioManager audioManager;
    //是否播放按钮音效
    private boolean playBeep;
    /**
     * Null until initBeepSound succeeds, and set back to null if the beep file cannot be loaded.
     * playBeepAndVibrate checks for null before playing.
     */
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    /**
     * Created by initCamera only after the camera opens and cleared by onPause, so getHandler
     * returns null while no handler exists.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * This class only ever sets this field and characterSet to null, so CaptureActivityHandler
     * always receives null for both.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    public ScanQrCodePresenter(com.evtania.linlin.presenter2.ScanPresenter view) {
        super(view);
        // Both system services come from getContext(). Later casts also need that context to be an
        // Activity and, when setupCamera runs without permission, a SurfaceHolder.Callback.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }


    @Override
    public void checkProductCode(int pokerActivity, String code) {
        // pokerActivity is passed to the server unchanged. The returned Boolean is not inspected,
        // so any onNext counts as an added item.
        apiService.addCartByLibBarcode(pokerActivity, code)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showErrorAndFinish(e.getErrorMessage());
                    }

                    public void onSuccess(Boolean aBoolean) {
                        view.getView().onAddCartSuccess();
                    }
                });
    }

    @Override
    public void setupCamera(boolean isCameraPermissionGranted, SurfaceHolder surfaceHolder) {
        if (isCameraPermissionGranted) {
            initCamera(surfaceHolder);
        } else {
            // Without camera permission the camera is not opened here. The context must implement
            // SurfaceHolder.Callback, or this cast throws ClassCastException.
            surfaceHolder.addCallback((SurfaceHolder.Callback) getContext());
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // These assignments run after initCamera above, which has already passed the current
        // values, still null, to any new handler.
        decodeFormats = null;
        characterSet = null;

        // The beep plays only when the ringer is in normal mode, so silent or vibrate mode turns
        // it off for this setup.
        playBeep = true;
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // initBeepSound builds the player at most once. With playBeep false it builds none, and a
        // later setupCamera in normal mode can still build it.
        initBeepSound();
    }

    @Override
    public void onPause() {
        if (captureHandler != null) {
            // The handler is stopped before the camera driver is closed. Setting it to null makes
            // the next initCamera create a new one.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    public void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // The 200 ms vibration happens on every call, even when the beep is off.
        vibrator.vibrate(200);
    }

    @Override
    public void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (Exception e) {
            // When the camera fails to open, no handler is created, so getHandler keeps returning
            // null.
            view.getView().showCameraError();
            return;
        }
        // An existing handler is kept, so calling this again before onPause does not create a
        // second one.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler((ScanQrCodeActivity) view.getView(), decodeFormats, characterSet);
        }
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void searchProduct(String code) {
        apiService.getProductByLibBarcode(code)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<ProductSearchBean.RecordsBean>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        view.getView().showLoading();
                    }

                    @Override
                    public void onNext(ProductSearchBean.RecordsBean recordsBean) {
                        onSearchResult(recordsBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showLoadError(e.getErrorMessage());
                    }

                    public void onSearchResult(ProductSearchBean.RecordsBean recordsBean) {
                        view.getView().onProductAdded(recordsBean);
                    }
                });
    }

    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            ((Activity) getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // setVolumeControlStream, called just before, makes the volume keys control the music
            // stream that this player uses.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Rewinds after each play so the next start() plays the sound from the
                    // beginning.
                    mediaPlayer.seekTo(0);
                }
            });
            AssetFileDescriptor file = getContext().getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // Plays at one tenth of full volume on both channels.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // Without a player, playBeepAndVibrate only vibrates.
                mediaPlayer = null;
            }
        }
    }
}
