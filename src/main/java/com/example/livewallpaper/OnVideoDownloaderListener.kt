/*
 * Callbacks reporting a video download's success with its decrypted path, or its failure.
 */
package com.example.livewallpaper

interface OnVideoDownloaderListener {
    fun onDownloadSuccess(url: String, decryptedPath: String)
    fun onDownloadFailed(url: String)
}
