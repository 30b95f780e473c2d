// Stand-in for the PRDownloader library (com.downloader), which is not served: downloads a URL
// into a folder on a background executor and reports progress and completion on the main thread.
package com.downloader;

public enum Status {
    QUEUED, RUNNING, COMPLETED, FAILED, UNKNOWN
}
