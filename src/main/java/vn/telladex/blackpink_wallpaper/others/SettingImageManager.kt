/*
 * Stores a chosen list of MImage as JSON in SavedStore, announces each save over EventBus and
 * reads the list back as an Observable. save writes the JSON and posts SETTING_CHANGE_IMAGE. load
 * parses the string once subscribed and replaces each saved entry with the record
 * MImage.findByImageId returns for that id, keeping the stored copy when the lookup gives null.
 * applySettingChanges clears the current-item and last-time keys before starting
 * SettingChangeWallpaperService, so the rotation is worked out again from its start. It then posts
 * SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS, but only when isConditionOK returns true.
 */
package vn.telladex.blackpink_wallpaper.others

import com.example.basemodule.events.EventType
import com.example.basemodule.events.MessageEvent
import com.example.basemodule.utils.GsonUtils
import com.example.basemodule.utils.SavedStore
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import vn.telladex.blackpink_wallpaper.models.MImage

object SettingImageManager {
    private const val PREFS_SETTING_CHANGE_IMAGE = "PREFS_SETTING_CHANGE_IMAGE"
    const val PREFS_SETTINGS_CHANGE_IMAGE_CURRENT_ITEM = "PREFS_SETTINGS_CHANGE_IMAGE_CURRENT_ITEM"
    const val PREFS_SETTINGS_CHANGE_IMAGE_LAST_TIME_SET = "PREFS_SETTINGS_CHANGE_IMAGE_LAST_TIME_SET"
    const val PREFS_SETTING_CHANGE_IMAGE_ON_OFF = "PREFS_SETTING_CHANGE_IMAGE_ON_OFF"
    const val PREFS_SETTING_CHANGE_IMAGE_PERIOD = "PREFS_SETTING_CHANGE_IMAGE_PERIOD"

    fun save(images: List<MImage>?) {
        // A null list keeps the old saved value and posts no event. An empty list is still saved,
        // because Gson turns it into "[]".
        if (images == null) return
        val strImages = GsonUtils.getInstance().toJson(images)
        if (!strImages.isNullOrEmpty()) {
            SavedStore.saveString(PREFS_SETTING_CHANGE_IMAGE, strImages)
            EventBus.getDefault().post(MessageEvent(EventType.SETTING_CHANGE_IMAGE))
        }
    }

    fun load(): Observable<List<MImage>> {
        // The string is read when load is called, not when the Observable is subscribed to. An
        // empty string means nothing was saved, so parsing is skipped.
        val strImages = SavedStore.getString(PREFS_SETTING_CHANGE_IMAGE, "")
        if (strImages.isNotEmpty()) {
            // fromCallable puts off the JSON parsing and the id lookups until subscription. A
            // parse that yields null or no items emits an empty list.
            return Observable.fromCallable {
                val type = object : TypeToken<List<MImage>>() {}.type
                val images: List<MImage>? = GsonUtils.getInstance().fromJson(strImages, type)

                val result: MutableList<MImage> = ArrayList()
                if (!images.isNullOrEmpty()) {
                    for (item in images) {
                        val currentImage = MImage.findByImageId(item.id)
                        if (currentImage == null) {
                            result.add(item)
                        } else {
                            result.add(currentImage)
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
        SavedStore.clear(PREFS_SETTINGS_CHANGE_IMAGE_CURRENT_ITEM)
        SavedStore.clear(PREFS_SETTINGS_CHANGE_IMAGE_LAST_TIME_SET)
        SettingChangeWallpaperService.startService()

        if (SettingChangeWallpaperService.isConditionOK()) {
            EventBus.getDefault().post(MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS))
        }
    }
}
