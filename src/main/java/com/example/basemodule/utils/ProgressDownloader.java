/*
 * Control runs from startDownload on the main thread into an io-thread loop that calls download
 * for each item. The running count of attempted items drives the dialog, and the failure tally
 * decides which snackbar finish shows. One OkHttp client is shared by all instances.
 */
package com.example.basemodule.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.example.basemodule.MyKotlinExtensionKt;
import com.example.basemodule.R;
import com.example.basemodule.base.BaseApplication;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the items one after another on a background thread while a progress dialog over
 * BaseApplication.activity counts the finished files. A snackbar reports the end: success when
 * every file arrived, failure otherwise. Downloaded files are announced to the media store.
 */
public class ProgressDownloader {
    private static final String TAG = ProgressDownloader.class.getSimpleName();
    private static OkHttpClient client;

    private final List<DownloadItem> items;

    public ProgressDownloader(List<DownloadItem> items) {
        // Copied, so later changes to the caller's list do not affect a running download.
        this.items = new ArrayList<>(items);
    }

    /**
     * Synchronized so two downloaders starting together create only one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public void startDownload() {
        final Activity activity = BaseApplication.activity;
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("Downloading...");
        // Progress counts attempted items, failed ones included; e.g. 3 items with one failure
        // still reach 3/3, then the failure snackbar shows.
        dialog.setMax(items.size());
        dialog.setProgress(0);
        dialog.setCancelable(false);
        dialog.show();

        // A one-element array because lambdas can only capture effectively final locals; it is
        // read only in onComplete, after every item has been tried.
        final int[] failed = {0};
        Observable.<Integer>create(emitter -> {
            int done = 0;
            for (DownloadItem item : items) {
                if (!download(item)) {
                    failed[0]++;
                }
                emitter.onNext(++done);
            }
            // With an empty list the loop never runs, and onComplete reports success at once.
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialog::setProgress,
                        e -> {
                            Log.e(TAG, "startDownload: ", e);
                            finish(activity, dialog, false);
                        },
                        () -> finish(activity, dialog, failed[0] == 0));
    }

    private static void finish(Activity activity, ProgressDialog dialog, boolean success) {
        // Skips dismissing when the activity is finishing, since its window may already be gone.
        if (dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
        CommonUtils.showSnackbar(activity, success ? R.string.download_successful : R.string.download_failed);
    }

    /**
     * A failed download leaves no partial file behind.
     */
    private static boolean download(DownloadItem item) {
        File dest = item.getDest();
        try {
            Request request = new Request.Builder().url(item.getUrl()).build();
            try (Response response = client().newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an IOException, e.g. "HTTP 404", so
                // it takes the same cleanup path as a network error.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                try (InputStream in = body.byteStream()) {
                    org.apache.commons.io.FileUtils.copyInputStreamToFile(in, dest);
                }
            }
            MyKotlinExtensionKt.insertToMediaStore(dest, BaseApplication.application, FilenameUtils.getExtension(dest.getName()));
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download " + item.getUrl() + ": " + e);
            // Also runs when the media-store step fails after a complete write, so that file is
            // removed too.
            org.apache.commons.io.FileUtils.deleteQuietly(dest);
            return false;
        }
    }
}
