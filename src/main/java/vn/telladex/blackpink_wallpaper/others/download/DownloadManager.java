/*
 * Hands one URL and target file to PRDownloader at medium priority and returns the int id its
 * start call gives; outcome arrives through the listener.
 */
package vn.telladex.blackpink_wallpaper.others.download;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Priority;

import java.io.File;

/**
 * Downloads one file with PRDownloader. The destination's folder is created first.
 */
public class DownloadManager {
    public static int download(String url, File dest, OnDownloadListener listener) {
        File folder = dest.getParentFile();
        // A bare file name has no parent, so no folder is made.
        if (folder != null) {
            folder.mkdirs();
        }
        return PRDownloader.download(url, dest.getParent(), dest.getName())
                .setPriority(Priority.MEDIUM)
                .build()
                .start(listener);
    }
}
