/*
 * Stand-in for RxGalleryFinal 1.1.x (cn.finalteam.rxgalleryfinal), which Maven Central does not serve
 * (it was on JCenter). The real MediaActivity shows the library's image grid; this one opens
 * Android's own image picker and then, when cropping is on, uCrop's crop screen. It has no view of
 * its own. Both it and com.yalantis.ucrop.UCropActivity must be declared in the app's manifest, as
 * the real library asks.
 */
package cn.finalteam.rxgalleryfinal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.UCrop;

import java.io.File;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * Picks one image, crops it if asked, and reports to the callbacks held by RxGalleryListener.
 * Cancelling the picker or the crop closes it with no report.
 */
public class MediaActivity extends Activity {

    public static final String EXTRA_CROP = "cn.finalteam.rxgalleryfinal.CROP";
    public static final String EXTRA_ASPECT_RATIO_X = "cn.finalteam.rxgalleryfinal.ASPECT_RATIO_X";
    public static final String EXTRA_ASPECT_RATIO_Y = "cn.finalteam.rxgalleryfinal.ASPECT_RATIO_Y";
    public static final String EXTRA_MAX_RESULT_WIDTH = "cn.finalteam.rxgalleryfinal.MAX_RESULT_WIDTH";
    public static final String EXTRA_MAX_RESULT_HEIGHT = "cn.finalteam.rxgalleryfinal.MAX_RESULT_HEIGHT";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the picker or crop screen is already open and answers here.
        if (savedInstanceState == null) {
            pick();
        }
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
        } else if (requestCode == REQUEST_PICK && data.getData() != null) {
            if (getIntent().getBooleanExtra(EXTRA_CROP, false)) {
                crop(data.getData());
            } else {
                onPicked(null);
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            onPicked(new File(UCrop.getOutput(data).getPath()));
        } else {
            finish();
        }
    }

    /** Crops into a new file in the app's cache, with the ratio and size limit the set-up gave. */
    private void crop(Uri source) {
        Intent intent = getIntent();
        File target = new File(getCacheDir(), "rxgallery_crop_" + System.currentTimeMillis() + ".jpg");
        UCrop uCrop = UCrop.of(source, Uri.fromFile(target));
        float ratioX = intent.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = intent.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0);
        if (ratioX > 0 && ratioY > 0) {
            uCrop = uCrop.withAspectRatio(ratioX, ratioY);
        }
        int maxWidth = intent.getIntExtra(EXTRA_MAX_RESULT_WIDTH, 0);
        int maxHeight = intent.getIntExtra(EXTRA_MAX_RESULT_HEIGHT, 0);
        if (maxWidth > 0 && maxHeight > 0) {
            uCrop = uCrop.withMaxResultSize(maxWidth, maxHeight);
        }
        uCrop.start(this);
    }

    /**
     * @param cropped the cropped image, or null when cropping is off
     */
    private void onPicked(File cropped) {
        RxGalleryListener callbacks = RxGalleryListener.getInstance();
        RxBusResultDisposable<ImageRadioResultEvent> disposable = callbacks.getRadioResultDisposable();
        if (disposable != null) {
            disposable.onNext(new ImageRadioResultEvent());
        }
        IRadioImageCheckedListener listener = callbacks.getRadioImageCheckedListener();
        if (cropped != null && listener != null) {
            listener.cropAfter(cropped);
            // The real grid stays open for another pick when the listener says so.
            if (!listener.isActivityFinish()) {
                pick();
                return;
            }
        }
        finish();
    }
}
