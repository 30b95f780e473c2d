/*
 * Declares the binding type for the fragment_base_tab layout. It holds the bound BaseTabVM and
 * offers inflate and bind factories that return a concrete binding. setVm is abstract.
 * FragmentBaseTabBindingImpl implements it by storing the value into mVm and scheduling a view
 * update.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.vm.BaseTabVM;

public abstract class FragmentBaseTabBinding extends ViewDataBinding {
    @Bindable
    protected BaseTabVM mVm;

    /**
     * _localFieldCount is the number of observable objects the subclass will register.
     */
    protected FragmentBaseTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setVm(@Nullable BaseTabVM vm);
    @Nullable
    public BaseTabVM getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentBaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentBaseTabBinding>inflateInternal(inflater, R.layout.fragment_base_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBaseTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<FragmentBaseTabBinding>inflateInternal(inflater, R.layout.fragment_base_tab, null, false, bindingComponent);
    }
    public static FragmentBaseTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBaseTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds a binding for a view that is already inflated. The cast holds only if the view
        // came from fragment_base_tab.
        return (FragmentBaseTabBinding)bind(bindingComponent, view, R.layout.fragment_base_tab);
    }
}
