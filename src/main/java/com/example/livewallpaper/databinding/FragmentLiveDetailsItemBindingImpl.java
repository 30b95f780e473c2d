/*
 * Binds a two-view layout to a LiveDetailsItemVM: the root layout receives the vm through
 * LiveDetailsItemVM.setVM, and an ExWaveLoadingView is shown or hidden from isProgressBarVisible.
 * Changes set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock and runs each block whose mask they hit.
 */
package com.example.livewallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.views.ExWaveLoadingView;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.vms.LiveDetailsItemVM;

/**
 * Dirty bits: 0x1 vm, 0x2 progressBarVisible, 0x4 full rebind.
 */
public class FragmentLiveDetailsItemBindingImpl extends FragmentLiveDetailsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final ExWaveLoadingView mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentLiveDetailsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root and the wave view, the layout's two bound views, by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentLiveDetailsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ExWaveLoadingView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks, so a full rebind re-runs both blocks.
            mDirtyFlags = 0x4L;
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
            setVm((LiveDetailsItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable LiveDetailsItemVM Vm) {
        // Observes the new vm as local field 0 and sets bit 0x1, which both blocks test.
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
        // Only the vm slot is observed. An all-properties change sets 0x1, and progressBarVisible
        // sets 0x2, which only the wave block tests. Any other property returns false with no bit
        // set.
        if (localFieldId != 0) return false;
        long flag;
        switch (fieldId) {
            case BR._all: flag = 0x1L; break;
            case BR.progressBarVisible: flag = 0x2L; break;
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
            // The snapshot and the clear happen under one lock, so updates made during binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveDetailsItemVM vm = mVm;

        // The root gets the vm only when it is non-null; with a null vm, including the first pass
        // before setVm, nothing is called.
        if ((dirtyFlags & 0x5L) != 0 && vm != null) {
            LiveDetailsItemVM.setVM(this.mboundView0, vm);
        }
        // Mask 0x7 covers the vm, the progress property and a full rebind; a null vm hides the
        // wave.
        if ((dirtyFlags & 0x7L) != 0) {
            // the wave shows the hi-res download until the video plays
            ExWaveLoadingView.showHideWaveLoading(this.mboundView1, vm != null && vm.isProgressBarVisible());
        }
    }
}
