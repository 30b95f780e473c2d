/*
 * Base binding type for the select-live dialog layout, shaped like the select-image one but typed
 * to SelectLiveVM and tied to dialog_select_live. It exposes layoutContent, tvTitle and vLine as
 * public fields, keeps the view model in mVm, and leaves setVm to a concrete subclass. The inflate
 * and bind overloads without a component delegate to the deprecated ones with DataBindingUtil's
 * default component.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM;

public abstract class DialogSelectLiveBinding extends androidx.databinding.ViewDataBinding {

    // bindable
    @Bindable
    protected SelectLiveVM mVm;


    // Variable Getters

    public vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM getVm() {
        return mVm;
    }


    // views
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View vLine;
    /**
     * The subclass passes how many observables it tracks, along with the three views it has
     * already located.
     */
    protected DialogSelectLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutContent
        , android.widget.TextView tvTitle
        , android.view.View vLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContent = layoutContent;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }
    // Methods for setters
    public abstract void setVm(@Nullable vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM Vm);

    @NonNull
    public static DialogSelectLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSelectLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_select_live under root, attaches it only when attachToRoot is true, and
        // returns the binding cast to this type.
        return androidx.databinding.ViewDataBinding.<DialogSelectLiveBinding>inflateInternal(inflater, R.layout.dialog_select_live, root, attachToRoot, component);
    }
    @NonNull
    public static DialogSelectLiveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSelectLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller places the root view.
        return androidx.databinding.ViewDataBinding.<DialogSelectLiveBinding>inflateInternal(inflater, R.layout.dialog_select_live, null, false, component);
    }
    public static DialogSelectLiveBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSelectLiveBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from dialog_select_live.
        return (DialogSelectLiveBinding)bind(component, view, R.layout.dialog_select_live);
    }
}
