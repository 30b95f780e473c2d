/*
 * Drives the settings screen, which previews the saved image list and the saved live wallpaper
 * list in two separate adapters. Each list is loaded from its manager when the activity is
 * created. The view model is registered on the default EventBus from onCreate until onDestroy, and
 * during that time a SETTING_CHANGE_IMAGE or SETTING_CHANE_LIVE message reloads the matching
 * preview and calls that manager's applySettingChanges. Its buttons clear the system wallpaper or
 * push the screens that edit each list.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.app.WallpaperManager
import android.view.View

import com.example.basemodule.BR
import com.example.basemodule.base.vms.BaseVM
import com.example.basemodule.disableViewWithTransparentTemporarily
import com.example.basemodule.events.EventType
import com.example.basemodule.events.MessageEvent
import com.example.basemodule.utils.CommonUtils
import com.example.basemodule.utils.SingleDisposableObserver
import com.example.livewallpaper.models.MLiveWallpaper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import vn.telladex.blackpink_wallpaper.MainApplication
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.adapters.SettingPreviewImageAdapter
import vn.telladex.blackpink_wallpaper.adapters.SettingPreviewLiveAdapter
import vn.telladex.blackpink_wallpaper.models.MImage
import vn.telladex.blackpink_wallpaper.others.SettingImageManager
import vn.telladex.blackpink_wallpaper.others.SettingLiveManager

class SettingsVM : BaseVM() {

    /**
     * Both adapters are created in init and never set to null here, yet they are still called
     * through safe calls.
     */
    var previewImageAdapter: SettingPreviewImageAdapter?
    var previewLiveAdapter: SettingPreviewLiveAdapter?

    init {
        previewImageAdapter = SettingPreviewImageAdapter(ArrayList())
        previewLiveAdapter = SettingPreviewLiveAdapter(ArrayList())
    }

    override fun onActivityCreated() {
        super.onActivityCreated()
        loadSettingChangeImage()
        loadSettingChangeLive()
    }

    private fun loadSettingChangeImage() {
        SettingImageManager.load().compose(CommonUtils.applySchedulers())
            .subscribe(object : SingleDisposableObserver<List<MImage>>() {
                override fun handleData(t: List<MImage>?) {
                    // A null or empty result clears the preview instead of keeping earlier items,
                    // so a saved empty list shows as empty.
                    if (!t.isNullOrEmpty()) {
                        previewImageAdapter?.setItems(t)
                    } else {
                        previewImageAdapter?.clearAll()
                    }
                }
            })
    }

    private fun loadSettingChangeLive() {
        SettingLiveManager.load().compose(CommonUtils.applySchedulers())
            .subscribe(object : SingleDisposableObserver<List<MLiveWallpaper>>() {
                override fun handleData(t: List<MLiveWallpaper>?) {
                    // Same rule as the image list: a null or empty result clears the live preview.
                    if (!t.isNullOrEmpty()) {
                        previewLiveAdapter?.setItems(t)
                    } else {
                        previewLiveAdapter?.clearAll()
                    }
                }
            })
    }

    override fun onCreate() {
        super.onCreate()
        // Registration must be paired with the unregister in onDestroy, or the bus keeps
        // delivering events to this view model after it is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery runs the adapter updates on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Any other event type is ignored.
        when {
            event.eventType == EventType.SETTING_CHANGE_IMAGE -> {
                loadSettingChangeImage()
                // Reloads the preview, then asks SettingImageManager to apply the saved changes.
                SettingImageManager.applySettingChanges()
            }
            event.eventType == EventType.SETTING_CHANE_LIVE -> {
                loadSettingChangeLive()
                // Same order for live wallpapers: reload the preview, then call
                // SettingLiveManager.applySettingChanges.
                SettingLiveManager.applySettingChanges()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_settings
    }

    override fun getVariableId(): Int {
        return BR.vm
    }

    fun onRemoveClicked(target: View) {
        target.disableViewWithTransparentTemporarily(500)
        // WallpaperManager.clear resets the wallpaper to the system default; the snackbar and the
        // event are sent only after clear returns.
        WallpaperManager.getInstance(MainApplication.activity())?.let {
            it.clear()
            CommonUtils.showSnackbar(MainApplication.activity(), "Remove wallpaper successfully")
            // This view model does not handle this event type itself, since onMessageEvent matches
            // only the two setting types.
            EventBus.getDefault().post(MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS))
        }
    }

    fun onChooseWallpaper(target: View) {
        target.disableViewWithTransparentTemporarily(500)
        // Each tap builds a new editor fragment and pushes it with the same true flag as the live
        // editor below.
        val frgChangeImage = FrgSettingChangeWallpapers()
        MainApplication.activity().pushFragment(frgChangeImage, true)
    }

    fun onChooseLive(target: View) {
        target.disableViewWithTransparentTemporarily(500)
        val frgChangeLive = FrgSettingChangeLive()
        MainApplication.activity().pushFragment(frgChangeLive, true)
    }

}
