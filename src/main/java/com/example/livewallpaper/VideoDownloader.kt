/*
 * Downloads encrypted wallpaper videos into an app-private temp folder with PRDownloader. Each
 * finished file is decrypted into a download folder, and every stage is reported as a
 * DownloadEvent on the default EventBus and, if given, to a per-call listener. Local file names
 * come from the original URL, so one original URL always maps to the same temp and output file.
 * getLocalVideo, isVideoDownloaded and the GIF loader all rely on that mapping. A map from video
 * URL to PRDownloader id is the shared state that lets isVideoDownloading ask the downloader for a
 * live status.
 */
package com.example.livewallpaper

import android.net.Uri
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.PRDownloader
import com.downloader.Priority
import com.downloader.Progress
import com.downloader.Status
import com.example.basemodule.base.BaseApplication
import com.example.basemodule.events.DownloadEvent
import com.example.basemodule.events.DownloadStatus.DOWNLOAD_DOWNLOADING
import com.example.basemodule.events.DownloadStatus.DOWNLOAD_FAILED
import com.example.basemodule.events.DownloadStatus.DOWNLOAD_PROGRESS
import com.example.basemodule.events.DownloadStatus.DOWNLOAD_START
import com.example.basemodule.events.DownloadStatus.DOWNLOAD_SUCCESS
import com.example.basemodule.models.Optional
import com.example.basemodule.utils.FileUtils
import com.example.basemodule.utils.Logger
import com.example.basemodule.utils.NotificationUtils
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.crypto.CryptoKey
import com.example.livewallpaper.crypto.CryptoUtils
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.apache.commons.io.FilenameUtils
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifDrawable
import java.io.File

object VideoDownloader {

    private val TAG: String = VideoDownloader::class.java.simpleName

    private val downloadFolder = File(BaseApplication.application.filesDir,"video_downloaded")
    private val tempFolder = File(BaseApplication.application.filesDir,"video_temp")

    /**
     * Maps each requested video URL to the id PRDownloader returned. Entries are written after a
     * start and never removed, so an entry alone does not mean a download is active.
     */
    private val downloadMap = mutableMapOf<String, Int>()

    /**
     * Runs on first access to the object, so both folders exist before any download or lookup uses
     * them.
     */
    init {
        if (!getVideoDownloadFolder().exists()) {
            getVideoDownloadFolder().mkdirs()
        }

        if (!getVideoTempFolder().exists()) {
            getVideoTempFolder().mkdirs()
        }
    }


    /**
     * Returns the same File on every call and recreates the directory if it has been removed since
     * init.
     */
    fun getVideoDownloadFolder() = downloadFolder.apply {
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs()
        }
    }

    fun getVideoTempFolder() = tempFolder.apply {
        if (!tempFolder.exists()) {
            tempFolder.mkdirs()
        }
    }

    /**
     * Control runs from the start event to the download into the temp file, then to decryption
     * into the download folder on an io thread. The success or failed event and the listener call
     * are then delivered on the main thread. A URL that is already queued or running only re-posts
     * DOWNLOAD_DOWNLOADING when there is no listener. With a listener, a new download to the same
     * temp file is started.
     */
    fun downloadVideo(
        videoUrl: String?,
        originalUrl: String?,
        showNotificationIfSuccess: Boolean,
        listener: OnVideoDownloaderListener?
    ) {
        Logger.logD(TAG, "downloadVideo: videoUrl= $videoUrl, showNotificationIfSuccess= $showNotificationIfSuccess")
        // If the videoUrl is null then return
        if (videoUrl == null) return

        // If the videoUrl is downloading and the listener is not exist then send the event only, don't process more
        if (isVideoDownloading(videoUrl) && listener == null) {
            EventBus.getDefault().post(DownloadEvent(DOWNLOAD_DOWNLOADING, videoUrl))

            return
        }

        // Extract the fileName from the originalUrl
        val fileName = extractFileName(originalUrl!!)

        Logger.logD(TAG, "fileName= $fileName")

        // Make the file temp
        val tempFile = File(getVideoTempFolder(), fileName)

        // Send the event that will start to download the videoUrl
        EventBus.getDefault().post(DownloadEvent(DOWNLOAD_START, videoUrl))

        // Gets IMMEDIATE priority when FileUtils judges videoUrl to be a video file, MEDIUM
        // otherwise.
        val downloadId = PRDownloader.download(videoUrl, tempFile.parent, tempFile.name)
            .setPriority(if (FileUtils.isVideoFile(videoUrl)) Priority.IMMEDIATE else Priority.MEDIUM)
            .build()
            .setOnProgressListener(object : OnProgressListener {
                override fun onProgress(progress: Progress) {
                    // For example, 512 of 2048 bytes gives 25. With totalBytes of zero the float
                    // division yields NaN (0 bytes), which toInt makes 0, or Infinity, which
                    // becomes Int.MAX_VALUE and is clamped to 100.
                    val progressPercent = (progress.currentBytes * 100.0F / progress.totalBytes).toInt()
                        .let { if (it > 100) 100 else it }
                        .let { if (it < 0) 0 else it }

                    EventBus.getDefault().post(DownloadEvent(DOWNLOAD_PROGRESS, videoUrl, progressPercent))
                }

            })
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    Logger.logD(TAG, "onDownloadComplete: videoUrl= $videoUrl")
                    // After downloading, the target file in the download folder
                    val outputFile = File(getVideoDownloadFolder(), tempFile.name)

                    // Decrypt the temp file and output to the output file
                    CryptoUtils.decryptCompletable(CryptoKey.key(), tempFile, outputFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CompletableObserver {
                            // The success event carries the absolute output path, and the temp
                            // file is deleted only on this successful path.
                            override fun onComplete() {
                                EventBus.getDefault().post(
                                    DownloadEvent(
                                        DOWNLOAD_SUCCESS,
                                        videoUrl,
                                        outputFile.absolutePath
                                    )
                                )
                                if (showNotificationIfSuccess) {
                                    NotificationUtils.showDownloadNotification(
                                        ViewUtils.getString(R.string.download_successful),
                                        outputFile
                                    )
                                }
                                // Delete the temp file
                                tempFile.delete()
                                listener?.onDownloadSuccess(videoUrl, outputFile.absolutePath)
                            }

                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                EventBus.getDefault().post(DownloadEvent(DOWNLOAD_FAILED, videoUrl))
                                listener?.onDownloadFailed(videoUrl)
                            }
                        })
                }

                override fun onError(error: Error?) {
                    Logger.logD(TAG, "onError= $error")
                    EventBus.getDefault().post(DownloadEvent(DOWNLOAD_FAILED, videoUrl))
                    listener?.onDownloadFailed(videoUrl)
                }
            })

        // Recorded after start() returns and overwrites any earlier id for the same URL, so
        // isVideoDownloading always checks the latest request.
        downloadMap.put(videoUrl, downloadId)
    }

    /**
     * Overloads forward to the full version, defaulting to no notification and no listener.
     */
    fun downloadVideo(videoUrl: String?, originalUrl: String?, listener: OnVideoDownloaderListener?) {
        downloadVideo(videoUrl, originalUrl, false, listener)
    }

    fun downloadVideo(videoUrl: String?, originalUrl: String?, showNotificationIfSuccess: Boolean) {
        downloadVideo(videoUrl, originalUrl, showNotificationIfSuccess, null)
    }

    fun downloadVideo(videoUrl: String?, originalUrl: String?) {
        downloadVideo(videoUrl, originalUrl, false)
    }

    private fun extractFileName(videoUrl: String): String? {
        return if (videoUrl.contains("drive.google.com", true)) {
            Uri.parse(videoUrl).getQueryParameter("id")
        } else {
            FilenameUtils.getName(videoUrl)
        }
    }

    /**
     * Returns null only for a null URL. Otherwise it returns the expected output path whether or
     * not the file exists yet.
     */
    fun getLocalVideo(originalUrl: String?) : File? {
        return originalUrl?.let { File(getVideoDownloadFolder(), extractFileName(it)) }
    }

    fun getLocalVideoGifDrawable(originalUrl: String?): Observable<Optional<GifDrawable>> {
        val localVideo = getLocalVideo(originalUrl)

        // A file not downloaded yet gives an empty Optional. The drawable is decoded on
        // subscription, so a file that fails to decode reaches the subscriber as an error.
        return if (localVideo != null && localVideo.isFile) {
            Observable.fromCallable { Optional(GifDrawable(localVideo)) }
        } else {
            Observable.just(Optional(null))
        }
    }

    /**
     * Checks the decrypted output location derived from originalUrl, not the temp file.
     */
    fun isVideoDownloaded(originalUrl: String?) = FileUtils.isFileValid(getLocalVideo(originalUrl))

    /**
     * True only when the URL has a recorded id and PRDownloader reports that id as QUEUED or
     * RUNNING. Any other status counts as not downloading.
     */
    fun isVideoDownloading(videoUrl: String?) = videoUrl != null &&
        downloadMap[videoUrl] != null &&
        (PRDownloader.getStatus(downloadMap[videoUrl]!!) == Status.QUEUED || PRDownloader.getStatus(downloadMap[videoUrl]!!) == Status.RUNNING)

    /**
     * Deletes the files inside both folders but keeps the folders themselves; the URL-to-id map is
     * left unchanged.
     */
    fun deleteAllFiles() {
        FileUtils.deleteAllFiles(getVideoDownloadFolder().listFiles().asList())
        FileUtils.deleteAllFiles(getVideoTempFolder().listFiles().asList())
    }
}
