/*
 * Abstract parent of ItemSettingPreviewLiveBindingImpl; its constructor passes the binding
 * component, root view and local field count unchanged to ViewDataBinding.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.item_setting_preview_live. The layout has no variables.
 */
public abstract class ItemSettingPreviewLiveBinding extends ViewDataBinding {

    protected ItemSettingPreviewLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
