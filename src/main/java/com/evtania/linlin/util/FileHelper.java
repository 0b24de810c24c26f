package com.evtania.linlin.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class FileHelper {

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }
}
