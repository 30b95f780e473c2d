// Stand-in for the PRDownloader library (com.downloader), which is not served: downloads a URL
// into a folder on a background executor and reports progress and completion on the main thread.
package com.downloader;

/** Why a download failed (HTTP status or connection/file problem). */
public class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error: " + message;
    }
}
