/*
 * Applies a live wallpaper passed in the intent and closes at once. If the wallpaper's video is
 * already on the device, its file path is saved for the live wallpaper service, the wallpaper is
 * set on the home screen, and the item and current time are stored as the latest change. If it is
 * not downloaded or the extra is missing, nothing is changed.
 */
package vn.telladex.blackpink_wallpaper.activities

import android.os.Bundle

import com.example.basemodule.base.activities.BaseActivity
import com.example.basemodule.models.WallpaperMode
import com.example.basemodule.utils.GsonUtils
import com.example.basemodule.utils.SavedStore
import com.example.livewallpaper.VideoDownloader
import com.example.livewallpaper.models.MLiveWallpaper
import com.example.livewallpaper.services.LiveWallpaperService

class ChangeLiveWallpaperActivity : BaseActivity() {
    companion object {
        const val EXTRA_DATA = "EXTRA_DATA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBar?.hide()

        val data = if (intent != null) intent!!.getParcelableExtra<MLiveWallpaper>(EXTRA_DATA) else null
        data?.apply {
            val downloaded = if (VideoDownloader.isVideoDownloaded(data.originalFullName)) {
                data
            } else {
                null
            }

            downloaded?.apply {
                // The `!!` relies on the isVideoDownloaded check above having passed for the same
                // name.
                val video = VideoDownloader.getLocalVideo(originalFullName)!!
                SavedStore.saveString("PREFS_WALLPAPER_PATH", video.absolutePath)
                LiveWallpaperService.setToWallPaper(this@ChangeLiveWallpaperActivity, WallpaperMode.HOME_SCREEN)

                SavedStore.saveString("PREFS_SETTINGS_CHANGE_LIVE_CURRENT_ITEM", GsonUtils.getInstance().toJson(data))
                SavedStore.saveLong("PREFS_SETTINGS_CHANGE_LIVE_LAST_TIME_SET", System.currentTimeMillis())
            }
        }


        // Reached on every path, so the activity never stays open.
        finish()
    }
}
