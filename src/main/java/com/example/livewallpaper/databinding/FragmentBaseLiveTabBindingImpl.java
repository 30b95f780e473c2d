/*
 * Binds one BaseLiveTabVM to a frame holding a swipe-refresh layout, a grid RecyclerView, an empty
 * view and a progress bar. Setting the vm, or a change in one of its bindable properties, only ORs
 * a bit into mDirtyFlags and asks for a rebind; executeBindings later takes and clears those bits
 * and updates just the views whose mask they hit. The vm bit and the full-rebind bit are in every
 * mask, so a new vm refreshes all views.
 */
package com.example.livewallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.BR;
import com.example.livewallpaper.vms.BaseLiveTabVM;

/**
 * Dirty bits: 0x1 vm, 0x2 emptyVisible, 0x4 emptyMode, 0x8 progressBarVisible, 0x10
 * swipeRefreshing, 0x20 shouldRefreshSpan, 0x40 full rebind.
 */
public class FragmentBaseLiveTabBindingImpl extends FragmentBaseLiveTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final com.example.basemodule.views.EmptyView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentBaseLiveTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five views of the layout into an array, indexes 0 to 4, handed
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentBaseLiveTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the vm, registered as field 0 in setVm.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.example.basemodule.views.EmptyView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones start value with the full-rebind bit, so the first
        // executeBindings updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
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
            setVm((BaseLiveTabVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable BaseLiveTabVM Vm) {
        // Registering the vm as local field 0 makes its property-change notifications reach
        // onFieldChange.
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
            // A change to all properties sets the vm bit, which every mask in executeBindings
            // contains.
            case BR._all: flag = 0x1L; break;
            case BR.emptyVisible: flag = 0x2L; break;
            case BR.emptyMode: flag = 0x4L; break;
            case BR.progressBarVisible: flag = 0x8L; break;
            case BR.swipeRefreshing: flag = 0x10L; break;
            case BR.shouldRefreshSpan: flag = 0x20L; break;
            // Other property ids are ignored and return false, so they schedule no rebind.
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
            // Flags are read and cleared under the lock, so a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseLiveTabVM vm = mVm;

        // Each mask combines the full-rebind bit, the vm bit and one property bit; here 0x40 |
        // 0x10 | 0x1. Example: only emptyMode changing sets 0x4, which matches just the 0x45 test
        // below.
        if ((dirtyFlags & 0x51L) != 0) {
            com.example.basemodule.BindingAdapters.setSwipeRefreshing(this.mboundView1, vm != null && vm.isSwipeRefreshing());
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // swipe listener and grid are set up only when the vm itself changes
            if (vm != null) BaseLiveTabVM.setVM(this.mboundView1, vm);
            // With a null vm the grid gets a null adapter, while the swipe listener keeps whatever
            // was set before.
            com.example.basemodule.BindingAdapters.setUpGridView(this.mboundView2, vm != null ? vm.getGridAdapter() : null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            com.example.basemodule.BindingAdapters.refreshGridViewSpan(this.mboundView2, vm != null && vm.isShouldRefreshSpan());
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.mboundView3.setVisibility(vm != null && vm.isEmptyVisible() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            com.example.basemodule.views.EmptyView.applyMode(this.mboundView3, vm != null ? vm.getEmptyMode() : 0);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.mboundView4.setVisibility(vm != null && vm.isProgressBarVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
