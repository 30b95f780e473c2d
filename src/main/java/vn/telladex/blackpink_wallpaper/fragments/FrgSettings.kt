/*
 * Binds the settings screen; the fragment holds no logic, so data-binding adapters wire the
 * toolbar, the two preview lists and the wallpaper-change controls. For images and for live
 * wallpapers, a switch and a period spinner read their start state from SavedStore and save each
 * change under the same key before SettingImageManager or SettingLiveManager applies it. The
 * switches exclude each other: turning one on unchecks the other, whose own listener then saves
 * false and applies.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Switch

import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.utils.SavedStore
import com.example.basemodule.views.ExToolbar

import vn.telladex.blackpink_wallpaper.MainApplication
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.others.SettingChangeWallpaperService
import vn.telladex.blackpink_wallpaper.others.SettingImageManager
import vn.telladex.blackpink_wallpaper.others.SettingLiveManager
import vn.telladex.blackpink_wallpaper.others.TimeChangePeriod

class FrgSettings : BaseBindingFragment<SettingsVM>() {
    override fun createViewModel(): SettingsVM = SettingsVM()

    override fun initViews(rootView: View) {
    }
}

/**
 * Closes the current screen of the main activity; a section's root screen cannot be closed, so
 * there the left menu opens instead.
 */
fun finish() {
    // Does nothing when the application has no current activity.
    val activity = MainApplication.activity() ?: return
    val current = activity.currentFragment
    activity.popFragment()
    if (activity.currentFragment === current) {
        activity.openLeftMenu()
    }
}

@BindingAdapter("vm")
fun setVM(toolbar: ExToolbar, vm: SettingsVM) {
    // The vm argument is not read; the back arrow only runs finish().
    toolbar.setNavigationOnClickListener {
        finish()
    }
}

@BindingAdapter("vm")
fun setVM(recyclerView: RecyclerView, vm: SettingsVM) {
    // The view id alone picks the adapter: rvImage gets the image previews, and any other
    // RecyclerView bound with vm gets the live previews. A null itemAnimator turns off change
    // animations.
    recyclerView.apply {
        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setHasFixedSize(true)
        itemAnimator = null
        adapter = if (id == R.id.rvImage) vm.previewImageAdapter else vm.previewLiveAdapter
    }
}

@BindingAdapter("rootView")
fun setUpRootView(view: View, vm: SettingsVM) {
    view.apply {
        val swChangeImage = findViewById<Switch>(R.id.swChangeImage)
        val swChangeLive = findViewById<Switch>(R.id.swChangeLive)
        val spChangeImage = findViewById<AppCompatSpinner>(R.id.spChangeImage)
        val spChangeLive = findViewById<AppCompatSpinner>(R.id.spChangeLive)

        //image
        swChangeImage.isChecked =
            SavedStore.getBoolean("PREFS_SETTING_CHANGE_IMAGE_ON_OFF", false)
        // Unchecking swChangeLive fires its listener when it was on, saving false for live and
        // running SettingLiveManager.applySettingChanges; the live notification is dismissed only
        // on this path.
        swChangeImage.setOnCheckedChangeListener { _, isOn ->
            SavedStore.saveBoolean("PREFS_SETTING_CHANGE_IMAGE_ON_OFF", isOn)
            SettingImageManager.applySettingChanges()
            if (isOn) {
                swChangeLive.isChecked = false
                SettingChangeWallpaperService.dismissChangeLiveNotification()
            }
        }

        // Spinner positions equal TimeChangePeriod ordinals because titles are added in values()
        // order. Both spinners share this list through separate adapters.
        val data = mutableListOf<String>()
        TimeChangePeriod.values().forEach {
            data.add(it.title)
        }

        val adapter = ArrayAdapter(context, R.layout.item_simple_spinner, data)
        adapter.setDropDownViewResource(R.layout.item_dropdown_single_choice)
        spChangeImage.adapter = adapter

        // The stored position is restored before the listener is attached, defaulting to
        // NO_PERIOD.ordinal.
        spChangeImage.setSelection(
            SavedStore.getInt(
                "PREFS_SETTING_CHANGE_IMAGE_PERIOD",
                TimeChangePeriod.NO_PERIOD.ordinal
            )
        )
        spChangeImage.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // A callback reporting the already stored position, such as one after
                    // restoring the selection, does not re-apply. Example: stored 0, user picks 2,
                    // so 2 is saved and applied; picking 2 again saves 2 without applying.
                    val existingPosition = SavedStore.getInt(
                        "PREFS_SETTING_CHANGE_IMAGE_PERIOD",
                        TimeChangePeriod.NO_PERIOD.ordinal
                    )
                    val isChangedPosition = existingPosition != position
                    // The position is saved even when unchanged, and before applying, which reads it.
                    SavedStore.saveInt("PREFS_SETTING_CHANGE_IMAGE_PERIOD", position)
                    if (isChangedPosition) {
                        SettingImageManager.applySettingChanges()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        //live
        swChangeLive.isChecked =
            SavedStore.getBoolean("PREFS_SETTING_CHANGE_LIVE_ON_OFF", false)
        // Turning live on unchecks swChangeImage, whose listener then saves false and runs
        // SettingImageManager.applySettingChanges.
        swChangeLive.setOnCheckedChangeListener { _, isOn ->
            SavedStore.saveBoolean("PREFS_SETTING_CHANGE_LIVE_ON_OFF", isOn)
            SettingLiveManager.applySettingChanges()
            if (isOn) {
                swChangeImage.isChecked = false
            }
        }

        val liveAdapter = ArrayAdapter(context, R.layout.item_simple_spinner, data)
        liveAdapter.setDropDownViewResource(R.layout.item_dropdown_single_choice)
        spChangeLive.adapter = liveAdapter

        spChangeLive.setSelection(
            SavedStore.getInt(
                "PREFS_SETTING_CHANGE_LIVE_PERIOD",
                TimeChangePeriod.NO_PERIOD.ordinal
            )
        )
        spChangeLive.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Same compare, save, then apply order as the image spinner, under the live
                    // key.
                    val existingPosition = SavedStore.getInt(
                        "PREFS_SETTING_CHANGE_LIVE_PERIOD",
                        TimeChangePeriod.NO_PERIOD.ordinal
                    )
                    val isChangedPosition = existingPosition != position
                    SavedStore.saveInt("PREFS_SETTING_CHANGE_LIVE_PERIOD", position)
                    if (isChangedPosition) {
                        SettingLiveManager.applySettingChanges()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }
}
