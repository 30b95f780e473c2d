// Stand-in for the PRDownloader library (com.downloader), which is not served: downloads a URL
// into a folder on a background executor and reports progress and completion on the main thread.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final int PARALLEL_DOWNLOADS = 4;
    private static final Map<Integer, Status> STATUSES = new ConcurrentHashMap<>();
    private static ThreadPoolExecutor executor;
    private static Handler mainHandler;

    private PRDownloader() {
    }

    /** Starts the download threads; download() also does so when it was not called. */
    public static synchronized void initialize(Context context) {
        if (executor != null) return;
        AtomicInteger threadCount = new AtomicInteger();
        // a priority queue: waiting requests start highest priority first
        executor = new ThreadPoolExecutor(PARALLEL_DOWNLOADS, PARALLEL_DOWNLOADS, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<>(), runnable -> {
            Thread thread = new Thread(runnable, "PRDownloader-" + threadCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** QUEUED, RUNNING, COMPLETED or FAILED for an id start() returned, else UNKNOWN. */
    public static Status getStatus(int downloadId) {
        Status status = STATUSES.get(downloadId);
        return status != null ? status : Status.UNKNOWN;
    }

    static void enqueue(DownloadRequest request, int downloadId) {
        initialize(null);
        STATUSES.put(downloadId, Status.QUEUED);
        executor.execute(request);
    }

    static void setStatus(int downloadId, Status status) {
        STATUSES.put(downloadId, status);
    }

    static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
