/*
 * Abstract parent of ItemSettingChangeLiveBindingImpl, holding nothing itself; the constructor
 * forwards component, root and local field count to ViewDataBinding.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.item_setting_change_live. The layout has no variables.
 */
public abstract class ItemSettingChangeLiveBinding extends ViewDataBinding {

    protected ItemSettingChangeLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
