/*
 * Carries a download status and URL, with progress or a saved file path set by the secondary
 * constructors. Only status and URL take part in equals, hashCode and copy, because progress and
 * path are declared in the class body.
 */
package com.example.basemodule.events

import java.io.File

data class DownloadEvent(val downloadStatus: DownloadStatus, val videoUrl: String) {
    constructor(downloadStatus: DownloadStatus, videoUrl: String, downloadProgress: Int) : this(downloadStatus, videoUrl) {
        this.progress = downloadProgress;
    }

    constructor(downloadStatus: DownloadStatus, videoUrl: String, downloadedFilePath: String) : this(downloadStatus, videoUrl) {
        this.downloadedFilePath = downloadedFilePath;
    }

    var progress: Int = 0;
    var downloadedFilePath: String = ""

    fun getDownloadedFile(): File {
        return File(downloadedFilePath)
    }
}
