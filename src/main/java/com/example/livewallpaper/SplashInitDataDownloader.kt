/*
 * Downloads the videos of a list of live wallpapers, at most five at a time, and reports progress
 * to registered listeners. Call setWallpapers, then startDownload. Each DownloadEvent arrives on
 * the main thread through EventBus, is matched back to a wallpaper, is counted as done and starts
 * the next download from the stack. When every wallpaper is done a saved flag is set; a failure
 * while offline clears all state and notifies listeners.
 */
package com.example.livewallpaper

import com.example.basemodule.base.BaseApplication
import com.example.basemodule.events.DownloadEvent
import com.example.basemodule.events.DownloadStatus
import com.example.basemodule.utils.DeviceUtils
import com.example.basemodule.utils.Logger
import com.example.basemodule.utils.SavedStore
import com.example.livewallpaper.models.MLiveWallpaper
import java.util.Stack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashInitDataDownloader {

    companion object {
        private val TAG = SplashInitDataDownloader::class.java.simpleName
    }

    private var initDataListeners = ArrayList<OnInitDataListener>()
    /**
     * Holds the pending work; as a stack it pops the list's last wallpaper first.
     */
    private val wallpaperStack = Stack<MLiveWallpaper>()
    /**
     * Kept intact for matching events and as the progress denominator.
     */
    private val originalWallpapers = ArrayList<MLiveWallpaper>()
    private val doneWallpapers = ArrayList<MLiveWallpaper>()

    init {
        try {
            EventBus.getDefault().unregister(this)
            // Registering at construction means events flow as soon as an instance exists; any
            // exception is only printed.
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addListener(listener: OnInitDataListener) {
        if (!initDataListeners.contains(listener)) {
            initDataListeners.add(listener)
        }
    }

    fun removeListener(listener: OnInitDataListener) {
        initDataListeners.remove(listener)
    }

    /**
     * Null leaves the current state untouched; a new list discards earlier progress.
     */
    fun setWallpapers(wallpapers: List<MLiveWallpaper>?) {
        wallpapers?.also {
            wallpaperStack.clear()
            wallpaperStack.addAll(it)
            originalWallpapers.clear()
            originalWallpapers.addAll(it)
            doneWallpapers.clear()
        }
    }

    fun reset() {
        wallpaperStack.clear()
        originalWallpapers.clear()
        doneWallpapers.clear()
    }

    fun getCurrentProgress(): Float {
        // For example, 3 done of 10 gives 0.3; with no wallpapers set this is 0/0, which is NaN.
        return doneWallpapers.size * 1.0f / originalWallpapers.size
    }

    fun isDownloading(): Boolean {
        return originalWallpapers.isNotEmpty() && doneWallpapers.size < originalWallpapers.size
    }

    // Starts up to five downloads at once; each finished one starts the next.
    fun startDownload() {
        // Each call pops one wallpaper, so with fewer than five pending the surplus calls do
        // nothing.
        startOne()
        startOne()
        startOne()
        startOne()
        startOne()
    }

    private fun startOne() {
        Logger.logD(TAG, "startDownload: wallpaperStack= ${wallpaperStack.size}")
        if (wallpaperStack.isNotEmpty()) {
            val wallpaper = wallpaperStack.pop()
            wallpaper?.also {
                VideoDownloader.downloadVideo(it.gifName, it.originalGifName)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(downloadEvent: DownloadEvent?) {
        downloadEvent?.also {
            val videoUrl = it.videoUrl
            // Events for URLs not in the list are ignored; when gifNames repeat, the first match
            // is always the one counted.
            val wallpaper = originalWallpapers.firstOrNull { w -> w.gifName == videoUrl }
            wallpaper?.also { w ->
                val countAsDone = {
                    doneWallpapers.add(w)
                    val progress = doneWallpapers.size * 1.0f / originalWallpapers.size
                    if (progress >= 1.0f) {
                        SavedStore.saveBoolean(Constant.PREFS_INIT_DATA_SOURCE, true)
                    }
                    initDataListeners.forEach { listener ->
                        listener.onInitDataDone(w, progress)
                    }
                    startOne()
                }
                // Other statuses are only logged and do not advance progress.
                when (it.downloadStatus) {
                    DownloadStatus.DOWNLOAD_SUCCESS -> {
                        countAsDone()
                    }
                    DownloadStatus.DOWNLOAD_FAILED -> {
                        val application = BaseApplication.application
                        // With a working connection a failed download still counts as done.
                        if (DeviceUtils.checkInternetConnection(application)) {
                            countAsDone()
                        }  else {
                            // Clearing the lists stops further downloads, and events from
                            // downloads still running find no match afterwards.
                            reset()
                            initDataListeners.forEach {
                                it.onInitDataFailed()
                            }
                        }
                    }
                    else -> Logger.logD(TAG, "onDownloadEvent")
                }
            }
        }
    }
}
