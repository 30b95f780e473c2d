package com.example.livewallpaper.services

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.example.basemodule.models.WallpaperMode
import com.example.basemodule.utils.Logger
import com.example.basemodule.utils.SavedStore

/**
 * Live wallpaper that plays, looping and silent, the video whose path is saved under
 * PREFS_WALLPAPER_PATH.
 */
class LiveWallpaperService : WallpaperService() {

    companion object {
        private val TAG = LiveWallpaperService::class.java.simpleName
        const val PREFS_WALLPAPER_PATH = "PREFS_WALLPAPER_PATH"
        const val REQUEST_SET_LIVE_WALLPAPER = 699

        /**
         * Opens the system screen that sets this service as the live wallpaper; the result comes
         * back to the activity with request code 699. Where it applies (home, or home and lock)
         * is chosen there, so mode is not passed on.
         */
        fun setToWallPaper(activity: Activity, mode: WallpaperMode) {
            Logger.logD(TAG, "setToWallPaper: mode= $mode")
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity, LiveWallpaperService::class.java))
            activity.startActivityForResult(intent, REQUEST_SET_LIVE_WALLPAPER)
        }
    }

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        /** The file this engine plays (read from PREFS_WALLPAPER_PATH when playback starts). */
        var videoPath: String? = null
            private set
        var mediaPlayer: MediaPlayer? = null
            private set
        private var surfaceHolder: SurfaceHolder? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            surfaceHolder = holder
            play()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (!visible) {
                mediaPlayer?.takeIf { it.isPlaying }?.pause()
            } else if (SavedStore.getString(PREFS_WALLPAPER_PATH, "") != videoPath || mediaPlayer == null) {
                // the saved video changed while this engine was running
                play()
            } else {
                mediaPlayer?.start()
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            release()
            surfaceHolder = null
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            release()
            super.onDestroy()
        }

        private fun play() {
            release()
            val path = SavedStore.getString(PREFS_WALLPAPER_PATH, "")
            videoPath = path
            val surface = surfaceHolder?.surface ?: return
            if (path.isEmpty()) return
            val player = MediaPlayer()
            try {
                player.setSurface(surface)
                player.setDataSource(path)
                player.isLooping = true
                player.setVolume(0f, 0f)
                player.setOnPreparedListener { it.start() }
                mediaPlayer = player
                player.prepareAsync()
            } catch (e: Exception) {
                Logger.logD(TAG, "play: cannot play $path: $e")
                player.release()
                mediaPlayer = null
            }
        }

        private fun release() {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
}
