package vn.telladex.blackpink_wallpaper.others.download;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Downloads a batch of files. Each finished request is emitted as a DownloadResult, and the
 * stream completes once every request of the batch has finished. Use: reset(), subscribe(),
 * download(list); release() when done with it.
 */
public class MyDownloader {
    private PublishSubject<DownloadResult> results = PublishSubject.create();
    private int pending;

    /**
     * Starts a new stream; callbacks of an earlier batch no longer reach it.
     */
    public void reset() {
        results.onComplete();
        results = PublishSubject.create();
        pending = 0;
    }

    public Observable<DownloadResult> subscribe() {
        return results;
    }

    public void download(List<DownloadSingleRequest> requests) {
        final PublishSubject<DownloadResult> batch = results;
        pending += requests.size();
        for (final DownloadSingleRequest request : requests) {
            DownloadManager.download(request.url, request.outputFile, new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    finish(batch, new DownloadResult(request, true));
                }

                @Override
                public void onError(Error error) {
                    finish(batch, new DownloadResult(request, false));
                }
            });
        }
    }

    private void finish(PublishSubject<DownloadResult> batch, DownloadResult result) {
        if (batch != results || batch.hasComplete()) {
            return;
        }
        batch.onNext(result);
        if (--pending == 0) {
            batch.onComplete();
        }
    }

    public void release() {
        results.onComplete();
    }
}
