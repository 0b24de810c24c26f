package com.evtania.linlin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Pictures read from files.
 */
public class BitmapUtils {

    /** The longest side of a scaled picture, in pixels, at most. */
    private static final int SCALED_SIZE = 480;

    /**
     * The picture at full size, or null if the file is not one.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The picture shrunk by a power of two until its longest side fits SCALED_SIZE, for thumbnails.
     */
    public static Bitmap loadScaledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > SCALED_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
