/*
 * Binds one CategoryDetailsVM to a toolbar with a title, a swipe-refresh layout, a grid
 * RecyclerView, an empty view and a progress bar. setVm and changes to the vm's bindable
 * properties OR bits into mDirtyFlags and request a rebind; executeBindings takes and clears them
 * and updates only views whose mask they hit. The extra title property pushes every other bit one
 * place up from the live tab binding, so the full-rebind bit is 0x80 here.
 */
package com.example.livewallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.BR;
import com.example.livewallpaper.fragments.FrgLiveCategoryDetails;
import com.example.livewallpaper.vms.BaseLiveTabVM;

/**
 * Dirty bits: 0x1 vm, 0x2 title, 0x4 emptyVisible, 0x8 emptyMode, 0x10 progressBarVisible, 0x20
 * swipeRefreshing, 0x40 shouldRefreshSpan, 0x80 full rebind.
 */
public class FragmentLiveCategoryDetailsBindingImpl extends FragmentLiveCategoryDetailsBinding {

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
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final com.example.basemodule.views.EmptyView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentLiveCategoryDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views collected into indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentLiveCategoryDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the vm, registered as field 0 by setVm.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.ExToolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.example.basemodule.views.EmptyView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Narrows the all-ones start value of mDirtyFlags to 0x80, so the first pass updates every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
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
            setVm((FrgLiveCategoryDetails.CategoryDetailsVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable FrgLiveCategoryDetails.CategoryDetailsVM Vm) {
        // Registering as field 0 routes the vm's property changes into onFieldChange.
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
        if (localFieldId != 0) return false;
        long flag;
        switch (fieldId) {
            // An all-properties change sets the vm bit, which every mask below includes.
            case BR._all: flag = 0x1L; break;
            case BR.title: flag = 0x2L; break;
            case BR.emptyVisible: flag = 0x4L; break;
            case BR.emptyMode: flag = 0x8L; break;
            case BR.progressBarVisible: flag = 0x10L; break;
            case BR.swipeRefreshing: flag = 0x20L; break;
            case BR.shouldRefreshSpan: flag = 0x40L; break;
            // Ids not listed return false; no bit is set.
            default: return false;
        }
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and cleared together under the lock, so a change made during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FrgLiveCategoryDetails.CategoryDetailsVM vm = mVm;

        // Vm or full rebind only. The toolbar and swipe listeners are wired only for a non-null
        // vm, but the grid adapter is always reset, to null when the vm is null.
        if ((dirtyFlags & 0x81L) != 0) {
            if (vm != null) {
                FrgLiveCategoryDetails.setVM(this.mboundView1, vm);
                BaseLiveTabVM.setVM(this.mboundView2, vm);
            }
            com.example.basemodule.BindingAdapters.setUpGridView(this.mboundView3, vm != null ? vm.getGridAdapter() : null);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // 0x83 = full | title | vm. Example: a title change sets 0x2, which matches no other
            // mask, so only this setTitle runs. A null vm clears the title.
            this.mboundView1.setTitle(vm != null ? vm.getTitle() : null);
        }
        // 0xa1 = full | swipeRefreshing (0x20) | vm.
        if ((dirtyFlags & 0xa1L) != 0) {
            com.example.basemodule.BindingAdapters.setSwipeRefreshing(this.mboundView2, vm != null && vm.isSwipeRefreshing());
        }
        // 0xc1 = full | shouldRefreshSpan (0x40) | vm.
        if ((dirtyFlags & 0xc1L) != 0) {
            com.example.basemodule.BindingAdapters.refreshGridViewSpan(this.mboundView3, vm != null && vm.isShouldRefreshSpan());
        }
        // 0x85 covers emptyVisible (0x4); with no vm the empty view is GONE.
        if ((dirtyFlags & 0x85L) != 0) {
            this.mboundView4.setVisibility(vm != null && vm.isEmptyVisible() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Mode 0 is applied when there is no vm.
            com.example.basemodule.views.EmptyView.applyMode(this.mboundView4, vm != null ? vm.getEmptyMode() : 0);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // 0x91 = full | progressBarVisible (0x10) | vm; with no vm the bar is hidden.
            this.mboundView5.setVisibility(vm != null && vm.isProgressBarVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
