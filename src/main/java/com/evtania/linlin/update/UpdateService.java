/*
 * Handles a start command by reading the "downloadURL" extra, naming a file after the
 * "versionCode" extra in the external cache directory (or the internal one when none exists), and
 * downloading it on a new thread. After a successful download, install runs on the main thread
 * through AppHandler and opens the installer with a FileProvider uri; a failure is only logged. In
 * both cases the thread then stops the service for that start id, and START_NOT_STICKY keeps the
 * system from restarting it after being killed.
 */
package com.evtania.linlin.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.evtania.linlin.util.AppHandler;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the new version from "downloadURL" and hands the file to the package installer.
 */
public class UpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // With no intent or no URL the service stops at once and downloads nothing.
        final String url = intent == null ? null : intent.getStringExtra("downloadURL");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A missing versionCode gives "update-0.apk"; a second download of the same version
        // overwrites the file.
        final File apk = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "update-" + intent.getIntExtra("versionCode", 0) + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, apk);
                    AppHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            install(apk);
                        }
                    });
                } catch (IOException e) {
                    Logger.e(e, "update download failed");
                }
                // stopSelf with an id stops the service only if no later start has arrived, so a
                // newer download keeps running.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String url, File target) throws IOException {
        // execute blocks until the response arrives, which is why this runs off the main thread.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            // A non-2xx status becomes an IOException, so install is skipped; the outer finally
            // still closes the response.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            BufferedSink sink = Okio.buffer(Okio.sink(target));
            try {
                sink.writeAll(response.body().source());
            } finally {
                sink.close();
            }
        } finally {
            response.close();
        }
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context, and the read grant lets
        // the installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
