/*
 * Declares the shared base for the download-parent layout binding: the observable vm reference in
 * mVm, public handles to the tab strip, toolbar and pager, and the abstract vm setter.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.fragment_download_parent. It holds the vm variable.
 */
public abstract class FragmentDownloadParentBinding extends ViewDataBinding {
    @Bindable
    protected vn.telladex.blackpink_wallpaper.fragments.DownloadParentVM mVm;
    public final com.google.android.material.tabs.TabLayout slidingTabs;
    public final com.example.basemodule.views.ExToolbar toolbar;
    public final androidx.viewpager.widget.ViewPager viewpager;

    /**
     * Receives the three views already located in the inflated layout and stores them once, so
     * callers can reach them without searching the view tree.
     */
    protected FragmentDownloadParentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout slidingTabs, com.example.basemodule.views.ExToolbar toolbar, androidx.viewpager.widget.ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slidingTabs = slidingTabs;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }

    public abstract void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.DownloadParentVM Vm);
}
