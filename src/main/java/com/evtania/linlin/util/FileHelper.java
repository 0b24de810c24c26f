package com.evtania.linlin.util;

import android.content.Context;
import android.os.Environment;

import com.evtania.linlin.app.LLApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the app keeps its files.
 */
public class FileHelper {

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * A new empty file for a camera photo, in the app's external pictures dir.
     */
    public static File createImageFile() throws IOException {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_";
        File dir = LLApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(name, ".jpg", dir);
    }
}
