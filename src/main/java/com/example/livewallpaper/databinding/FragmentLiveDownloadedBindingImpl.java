/*
 * Binds a grid list, an empty-state view and a progress bar to a LiveDownloadedVM. Each of four
 * observed properties has its own dirty bit, and executeBindings re-runs only the blocks whose
 * mask that bit hits. A new vm (0x1) or invalidateAll (0x20) hits them all. With a null vm the
 * grid gets a null adapter and the empty view gets mode 0, while the empty view and progress bar
 * are hidden.
 */
package com.example.livewallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.BR;
import com.example.livewallpaper.fragments.FrgLiveDownloaded;

/**
 * Dirty bits: 0x1 vm, 0x2 emptyVisible, 0x4 emptyMode, 0x8 progressBarVisible, 0x10 shouldRefreshSpan, 0x20 full rebind.
 */
public class FragmentLiveDownloadedBindingImpl extends FragmentLiveDownloadedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final com.example.basemodule.views.EmptyView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentLiveDownloadedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views, the root and its three bound children, by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentLiveDownloadedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.example.basemodule.views.EmptyView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 lies in all five masks below, so one full rebind refreshes every view.
            mDirtyFlags = 0x20L;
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
            setVm((FrgLiveDownloaded.LiveDownloadedVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable FrgLiveDownloaded.LiveDownloadedVM Vm) {
        // Points the listener at the new vm as local field 0, then sets 0x1 so each block runs on
        // the next pass.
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
        // Maps each observed property to its bit; an all-properties change sets 0x1, and an
        // unknown id returns false with no bit set.
        if (localFieldId != 0) return false;
        long flag;
        switch (fieldId) {
            case BR._all: flag = 0x1L; break;
            case BR.emptyVisible: flag = 0x2L; break;
            case BR.emptyMode: flag = 0x4L; break;
            case BR.progressBarVisible: flag = 0x8L; break;
            case BR.shouldRefreshSpan: flag = 0x10L; break;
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
            // Taking and clearing the flags in one locked step keeps changes that arrive mid-bind
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FrgLiveDownloaded.LiveDownloadedVM vm = mVm;

        // This block comes before the span refresh, so after a vm change the span refresh is
        // called on a grid that already has the new adapter.
        if ((dirtyFlags & 0x21L) != 0) {
            com.example.basemodule.BindingAdapters.setUpGridView(this.mboundView1, vm != null ? vm.getGridAdapter() : null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.example.basemodule.BindingAdapters.refreshGridViewSpan(this.mboundView1, vm != null && vm.isShouldRefreshSpan());
        }
        // Visibility and mode of the empty view are separate blocks, so a change to emptyMode
        // alone does not touch visibility, and the other way round.
        if ((dirtyFlags & 0x23L) != 0) {
            this.mboundView2.setVisibility(vm != null && vm.isEmptyVisible() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            com.example.basemodule.views.EmptyView.applyMode(this.mboundView2, vm != null ? vm.getEmptyMode() : 0);
        }
        // Mask 0x29 is the progressBarVisible bit plus vm and full rebind; a null vm hides the
        // bar.
        if ((dirtyFlags & 0x29L) != 0) {
            this.mboundView3.setVisibility(vm != null && vm.isProgressBarVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
