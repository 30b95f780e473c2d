package vn.telladex.blackpink_wallpaper.others.download;

/**
 * The outcome of one request of a MyDownloader batch.
 */
public class DownloadResult {
    public final DownloadSingleRequest request;
    public final boolean success;

    DownloadResult(DownloadSingleRequest request, boolean success) {
        this.request = request;
        this.success = success;
    }
}
