// Stand-in for the PRDownloader library (com.downloader), which is not served: downloads a URL
// into a folder on a background executor and reports progress and completion on the main thread.
package com.downloader;

public class Progress {
    public long currentBytes;
    /** -1 when the server does not tell the length. */
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + "}";
    }
}
