package com.example.basemodule.events;

/**
 * Stages of a download. The order is parcelled by ordinal, so keep it.
 */
public enum DownloadStatus {
    DOWNLOAD_START, DOWNLOAD_DOWNLOADING, DOWNLOAD_PROGRESS, DOWNLOAD_SUCCESS, DOWNLOAD_FAILED
}
