/*
 * A URL paired with the file it is written to; MyDownloader reads both fields.
 */
package vn.telladex.blackpink_wallpaper.others.download;

import java.io.File;

public class DownloadSingleRequest {
    final String url;
    final File outputFile;

    public DownloadSingleRequest(String url, File outputFile) {
        this.url = url;
        this.outputFile = outputFile;
    }
}
