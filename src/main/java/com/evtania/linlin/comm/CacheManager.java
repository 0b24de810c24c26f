package com.evtania.linlin.comm;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the files under its internal and external cache dirs. Clearing deletes the
 * files and keeps the dirs, which the HTTP and picture caches still use.
 */
public class CacheManager {

    /**
     * True when every file could be deleted.
     */
    public static boolean clearCache(Context context) {
        boolean cleared = deleteFiles(context.getCacheDir());
        return deleteFiles(context.getExternalCacheDir()) && cleared;
    }

    /**
     * The size of the cache, e.g. "0KB", "512KB", "1.2MB".
     */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            return size / 1024 + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.1fGB", size / (1024f * 1024 * 1024));
    }

    private static boolean deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            boolean deleted = true;
            for (File child : file.listFiles()) {
                deleted = deleteFiles(child) && deleted;
            }
            return deleted;
        }
        return file.delete();
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += sizeOf(child);
        }
        return size;
    }
}
