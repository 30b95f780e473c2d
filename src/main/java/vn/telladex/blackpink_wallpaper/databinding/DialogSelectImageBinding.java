/*
 * Base binding type for the select-image dialog layout. It exposes the content layout, title and
 * divider as public fields, keeps the SelectImageVM in mVm, and provides static factories. A
 * concrete subclass implements setVm and passes the found views to the constructor. The inflate
 * and bind overloads without a component delegate to the deprecated ones with DataBindingUtil's
 * default component, and every overload resolves to dialog_select_image.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.dialogs.SelectImageVM;

public abstract class DialogSelectImageBinding extends androidx.databinding.ViewDataBinding {

    // bindable
    @Bindable
    protected SelectImageVM mVm;


    // Variable Getters

    public vn.telladex.blackpink_wallpaper.dialogs.SelectImageVM getVm() {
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
     * _localFieldCount is the number of observable objects the subclass tracks. The three views
     * arrive already located by the subclass.
     */
    protected DialogSelectImageBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public abstract void setVm(@Nullable vn.telladex.blackpink_wallpaper.dialogs.SelectImageVM Vm);

    @NonNull
    public static DialogSelectImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSelectImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaches it only when attachToRoot is
        // true, and returns the binding cast to this type.
        return androidx.databinding.ViewDataBinding.<DialogSelectImageBinding>inflateInternal(inflater, R.layout.dialog_select_image, root, attachToRoot, component);
    }
    @NonNull
    public static DialogSelectImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSelectImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves the view unattached, so the caller must add the root
        // view itself.
        return androidx.databinding.ViewDataBinding.<DialogSelectImageBinding>inflateInternal(inflater, R.layout.dialog_select_image, null, false, component);
    }
    public static DialogSelectImageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSelectImageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast assumes the view came from
        // dialog_select_image.
        return (DialogSelectImageBinding)bind(component, view, R.layout.dialog_select_image);
    }
}
