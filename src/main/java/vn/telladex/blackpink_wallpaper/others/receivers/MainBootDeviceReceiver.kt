/*
 * Receiver that logs each broadcast it gets and then calls
 * SettingChangeWallpaperService.startService, whatever the intent's action.
 */
package vn.telladex.blackpink_wallpaper.others.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import vn.telladex.blackpink_wallpaper.others.SettingChangeWallpaperService

class MainBootDeviceReceiver : BroadcastReceiver() {
    companion object{
        private val TAG : String = MainBootDeviceReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, "MainBootDeviceReceiver onReceive")
        // The call takes no arguments, so neither the received context nor the intent reaches the
        // service.
        SettingChangeWallpaperService.startService()
    }
}
