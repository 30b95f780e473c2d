/*
 * Immutable pair of a source URL and destination file, the unit ProgressDownloader fetches one by
 * one.
 */
package com.example.basemodule.utils;

import java.io.File;

public class DownloadItem {
    private final String url;
    private final File dest;

    public DownloadItem(String url, File dest) {
        this.url = url;
        this.dest = dest;
    }

    public String getUrl() {
        return url;
    }

    public File getDest() {
        return dest;
    }
}
