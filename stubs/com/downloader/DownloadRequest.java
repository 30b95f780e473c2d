// Stand-in for the PRDownloader library (com.downloader), which is not served: downloads a URL
// into a folder on a background executor and reports progress and completion on the main thread.
package com.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads on a pool thread into a "fileName.id.part" file, renames it to fileName when the
 * download is done, and posts progress at most every 100 ms plus once at the end. Unlike
 * PRDownloader, the id here is a running counter, so the same URL, folder and name get a new id on
 * each start(). There is also no pause, resume or cancel.
 */
public class DownloadRequest implements Runnable, Comparable<DownloadRequest> {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final long PROGRESS_INTERVAL_NANOS = 100_000_000L;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Priority priority;
    private int downloadId;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        priority = builder.priority;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /** Queues the download; returns its id for PRDownloader.getStatus. */
    public int start(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        downloadId = NEXT_ID.getAndIncrement();
        PRDownloader.enqueue(this, downloadId);
        return downloadId;
    }

    /** Higher priority first, then the order of start(). */
    @Override
    public int compareTo(DownloadRequest other) {
        int byPriority = other.priority.compareTo(priority);
        return byPriority != 0 ? byPriority : Integer.compare(downloadId, other.downloadId);
    }

    @Override
    public void run() {
        PRDownloader.setStatus(downloadId, Status.RUNNING);
        File dir = new File(dirPath);
        // written under a name of its own, then renamed, so two requests for one file never mix
        File part = new File(dir, fileName + "." + downloadId + ".part");
        HttpURLConnection connection = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20_000);
            connection.setReadTimeout(20_000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
            long total = connection.getContentLengthLong();
            long current = 0;
            long lastReport = System.nanoTime();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    if (System.nanoTime() - lastReport >= PROGRESS_INTERVAL_NANOS) {
                        lastReport = System.nanoTime();
                        reportProgress(current, total);
                    }
                }
            }
            reportProgress(current, total);
            File target = new File(dir, fileName);
            if ((target.exists() && !target.delete()) || !part.renameTo(target)) {
                throw new IOException("cannot move " + part + " to " + target);
            }
            PRDownloader.setStatus(downloadId, Status.COMPLETED);
            if (onDownloadListener != null) PRDownloader.runOnMain(onDownloadListener::onDownloadComplete);
        } catch (IOException | RuntimeException e) {
            // Unlike PRDownloader's resumable temp file, the partial file is deleted here on any
            // failure, so a retry starts from zero.
            part.delete();
            PRDownloader.setStatus(downloadId, Status.FAILED);
            Error error = new Error(e.toString());
            if (onDownloadListener != null) PRDownloader.runOnMain(() -> onDownloadListener.onError(error));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void reportProgress(long current, long total) {
        OnProgressListener listener = onProgressListener;
        if (listener != null) PRDownloader.runOnMain(() -> listener.onProgress(new Progress(current, total)));
    }
}
