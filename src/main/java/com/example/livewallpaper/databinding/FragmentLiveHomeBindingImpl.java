/*
 * Binds a toolbar, a menu button, a tab layout and a pager to a HomeVM. Only two dirty bits exist:
 * 0x1 for a new vm or an all-properties change, and 0x2 for invalidateAll. A single block in
 * executeBindings rebinds everything when either bit is set.
 */
package com.example.livewallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.BR;
import com.example.livewallpaper.fragments.FrgLiveHome;

/**
 * Dirty bits: 0x1 vm, 0x2 full rebind.
 */
public class FragmentLiveHomeBindingImpl extends FragmentLiveHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.example.basemodule.views.ExToolbar mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final com.google.android.material.tabs.TabLayout mboundView3;
    @NonNull
    private final androidx.viewpager.widget.ViewPager mboundView4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentLiveHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the five views of the layout by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentLiveHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.ExToolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.tabs.TabLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.viewpager.widget.ViewPager) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only other bit tested by the single block in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((FrgLiveHome.HomeVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable FrgLiveHome.HomeVM Vm) {
        // Observes the new vm as local field 0; setting 0x1 then rebinds every view on the next
        // pass.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only an all-properties change on the vm is accepted; a notification for a single
        // property returns false, sets no bit and leaves the views as they are.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a change made during
            // binding waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FrgLiveHome.HomeVM vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {
            // The toolbar's setVM runs only for a non-null vm, while the menu click listener and
            // the pager adapter are set to null when vm is null.
            if (vm != null) FrgLiveHome.HomeVM.setVM(this.mboundView1, vm);
            this.mboundView2.setOnClickListener(vm != null ? vm::onMenuCategoryClicked : null);
            com.example.basemodule.BindingAdapters.setAdapter(this.mboundView4, vm != null ? vm.getPagerAdapter() : null);
            // This is called after the pager's adapter is set, so the tab layout is linked to a
            // pager that already holds the current adapter, or null.
            com.example.basemodule.BindingAdapters.setupWithViewPager(this.mboundView3, this.mboundView4);
        }
    }
}
