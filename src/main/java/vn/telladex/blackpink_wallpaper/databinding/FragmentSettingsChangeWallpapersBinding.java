/*
 * Gives code that holds this binding a typed vm slot; the subclass's setVm stores a
 * SettingChangeWallpaperVM and schedules the views to refresh from it.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.fragment_settings_change_wallpapers. It holds the vm variable.
 */
public abstract class FragmentSettingsChangeWallpapersBinding extends ViewDataBinding {
    @Bindable
    protected vn.telladex.blackpink_wallpaper.fragments.SettingChangeWallpaperVM mVm;

    protected FragmentSettingsChangeWallpapersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.SettingChangeWallpaperVM Vm);
}
