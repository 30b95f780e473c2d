/*
 * Declares the typed vm slot and abstract setVm through which a MyPersonalParentVM reaches this
 * layout; the subclass observes it and updates the views.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.fragment_my_personal_parent. It holds the vm variable.
 */
public abstract class FragmentMyPersonalParentBinding extends ViewDataBinding {
    @Bindable
    protected vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM mVm;

    protected FragmentMyPersonalParentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM Vm);
}
