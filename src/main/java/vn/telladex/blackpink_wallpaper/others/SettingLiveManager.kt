/*
 * Saves a selected list of MLiveWallpaper as JSON in SavedStore, posts SETTING_CHANE_LIVE after
 * each save and loads the list back as an Observable. On subscription, load parses the string and
 * swaps each entry for the one MLiveWallpaper.findByImageId finds by the same id, keeping the
 * saved entry when nothing is found. Input order is kept. applySettingChanges resets the
 * current-item and last-time keys, restarts SettingChangeWallpaperService so the live rotation
 * starts over, and posts SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS only if isConditionOK returns true.
 */
package vn.telladex.blackpink_wallpaper.others

import com.example.basemodule.events.EventType
import com.example.basemodule.events.MessageEvent
import com.example.basemodule.utils.GsonUtils
import com.example.basemodule.utils.SavedStore
import com.example.livewallpaper.models.MLiveWallpaper
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

object SettingLiveManager {
    private const val PREFS_SETTING_CHANGE_LIVE = "PREFS_SETTING_CHANGE_LIVE"
    const val PREFS_SETTINGS_CHANGE_LIVE_CURRENT_ITEM = "PREFS_SETTINGS_CHANGE_LIVE_CURRENT_ITEM"
    const val PREFS_SETTINGS_CHANGE_LIVE_LAST_TIME_SET = "PREFS_SETTINGS_CHANGE_LIVE_LAST_TIME_SET"
    const val PREFS_SETTING_CHANGE_LIVE_ON_OFF = "PREFS_SETTING_CHANGE_LIVE_ON_OFF"
    const val PREFS_SETTING_CHANGE_LIVE_PERIOD = "PREFS_SETTING_CHANGE_LIVE_PERIOD"

    fun save(lives: List<MLiveWallpaper>?) {
        // Passing null leaves the stored list and listeners untouched. An empty list is saved as
        // "[]" and still posts the event.
        if (lives == null) return
        val strLives = GsonUtils.getInstance().toJson(lives)
        if (!strLives.isNullOrEmpty()) {
            SavedStore.saveString(PREFS_SETTING_CHANGE_LIVE, strLives)
            EventBus.getDefault().post(MessageEvent(EventType.SETTING_CHANE_LIVE))
        }
    }

    fun load(): Observable<List<MLiveWallpaper>> {
        // The saved string is read right away. An empty value skips parsing, and load emits one
        // empty list.
        val strLives = SavedStore.getString(PREFS_SETTING_CHANGE_LIVE, "")
        if (strLives.isNotEmpty()) {
            // Parsing and the per-item lookups run only when subscribed. A null or empty parse
            // result emits an empty list.
            return Observable.fromCallable {
                val type = object : TypeToken<List<MLiveWallpaper>>() {}.type
                val lives: List<MLiveWallpaper>? = GsonUtils.getInstance().fromJson(
                    strLives,
                    type
                )

                val result: MutableList<MLiveWallpaper> = ArrayList()
                if (!lives.isNullOrEmpty()) {
                    for (item in lives) {
                        val currentLive = MLiveWallpaper.findByImageId(item.id)
                        if (currentLive == null) {
                            result.add(item)
                        } else {
                            result.add(currentLive)
                        }
                    }
                }
                result
            }
        }
        return Observable.just(ArrayList())
    }

    fun applySettingChanges() {
        /* to apply new change, we have to move the "current item" and "last time" back to beginning
         * to re-calculate current wallpaper
         * */
        SavedStore.clear(PREFS_SETTINGS_CHANGE_LIVE_CURRENT_ITEM)
        SavedStore.clear(PREFS_SETTINGS_CHANGE_LIVE_LAST_TIME_SET)
        SettingChangeWallpaperService.startService()

        if (SettingChangeWallpaperService.isConditionOK()) {
            EventBus.getDefault().post(MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS))
        }
    }
}
