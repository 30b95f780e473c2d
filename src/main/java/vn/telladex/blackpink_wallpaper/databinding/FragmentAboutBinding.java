/*
 * Subclasses pass the binding component, root view and observed-field count to ViewDataBinding,
 * along with the layout's ExToolbar, which is exposed as the public final field toolbar. setVm,
 * left to subclasses, takes a FrgAbout.AboutVM or null for mVm.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.fragment_about. It holds the vm variable.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
    @Bindable
    protected vn.telladex.blackpink_wallpaper.fragments.FrgAbout.AboutVM mVm;
    public final com.example.basemodule.views.ExToolbar toolbar;

    protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.example.basemodule.views.ExToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.FrgAbout.AboutVM Vm);
}
