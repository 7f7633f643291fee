/*
 * Returns a cold Observable: nothing is fetched until subscription, and each subscription
 * downloads again. The request runs on an RxJava I/O thread, streams the body into a file of the
 * given name, and delivers the path on the Android main thread.
 */
package com.garnofen.utils.rxdownloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into the public Downloads folder and emits its "file://" path once it is
 * complete; a failed download ends the stream with an error.
 */
public class RxDownloader {

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();

    public RxDownloader(Context context) {
        // The application context is kept so that a passed activity is not held by a long
        // download.
        this.context = context.getApplicationContext();
    }

    /**
     * @param showCompletedNotification kept for callers; the download shows no notification
     */
    public Observable<String> download(String url, String fileName, String mimeType, boolean showCompletedNotification) {
        return Observable.fromCallable(() -> {
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // When the public Downloads folder is missing and cannot be created, the app's own
            // external Downloads folder is used instead.
            if (!directory.exists() && !directory.mkdirs()) {
                directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            }
            // FileOutputStream truncates, so an existing file of that name is overwritten.
            File file = new File(directory, fileName);
            Request request = new Request.Builder().url(url).header("Accept", mimeType).build();
            // try-with-resources closes the response, and with it the connection, on success and
            // on any thrown error.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // Thrown inside fromCallable, so subscribers get it through onError instead of
                    // a path.
                    throw new IOException("Download failed: " + response.code());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    // Copies in 8 KB chunks, so the whole file is never held in memory.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            // Reached only after both streams are closed, so the emitted path names a complete
            // file.
            return "file://" + file.getAbsolutePath();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
