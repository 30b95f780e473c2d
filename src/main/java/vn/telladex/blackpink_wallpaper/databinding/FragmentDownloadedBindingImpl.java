/*
 * Binds a DownloadedVM to a frame that holds an empty-state view, a progress bar and a grid
 * RecyclerView. It uses the same dirty-bit scheme: setVm sets 0x1, property callbacks set 0x2 for
 * emptyVisible, 0x4 for progressBarVisible and 0x8 for shouldRefreshSpan, and invalidateAll sets
 * 0x10. executeBindings snapshots and clears those bits, reads only the getters they select and
 * updates the matching views. The layout has no included layouts and no views found by id alone.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.basemodule.BR;

public class FragmentDownloadedBindingImpl extends FragmentDownloadedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.example.basemodule.views.EmptyView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1;

    public FragmentDownloadedBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root frame, the empty view, the progress bar and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, for the vm; no views are passed up because the base class declares
        // none.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.EmptyView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first invalidation makes the first pass write all four outputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask, so assigning it alone refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((vn.telladex.blackpink_wallpaper.fragments.FrgDownloaded.DownloadedVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.FrgDownloaded.DownloadedVM Vm) {
        // Moves observer slot 0 to the new vm so that only its property changes reach
        // onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is part of all four masks, so a new vm refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0, the vm, is the only registered slot.
                return onChangeVm((vn.telladex.blackpink_wallpaper.fragments.FrgDownloaded.DownloadedVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.fragments.FrgDownloaded.DownloadedVM Vm, int fieldId) {
        // 0: whole object
        if (fieldId == BR._all) {
            // BR._all is treated like a new vm.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // emptyVisible
        else if (fieldId == BR.emptyVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // progressBarVisible
        else if (fieldId == BR.progressBarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // shouldRefreshSpan
        else if (fieldId == BR.shouldRefreshSpan) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Untracked property ids do not cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass set new bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null vm the defaults hold: both views GONE, a null adapter and span refresh
        // false.
        vn.telladex.blackpink_wallpaper.fragments.FrgDownloaded.DownloadedVM vm = mVm;
        vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter vmGridAdapter = null;
        int vmEmptyVisibleViewVISIBLEViewGONE = 0;
        int vmProgressBarVisibleViewVISIBLEViewGONE = 0;
        boolean vmProgressBarVisible = false;
        boolean vmEmptyVisible = false;
        boolean vmShouldRefreshSpan = false;

        // 0x1f covers every input bit; with none set, all reads are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x15. Example: isProgressBarVisible true gives View.VISIBLE, and false gives
            // View.GONE.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (vm != null) {
                        // read vm.isProgressBarVisible()
                        vmProgressBarVisible = vm.isProgressBarVisible();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(vmProgressBarVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read vm.isProgressBarVisible() ? View.VISIBLE : View.GONE
                    vmProgressBarVisibleViewVISIBLEViewGONE = ((vmProgressBarVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // The grid adapter is re-read only for a new vm or a full invalidation (mask 0x11).
            if ((dirtyFlags & 0x11L) != 0) {
                    if (vm != null) {
                        // read vm.getGridAdapter()
                        vmGridAdapter = vm.getGridAdapter();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        // read vm::isShouldRefreshSpan()
                        vmShouldRefreshSpan = vm.isShouldRefreshSpan();
                    }
            }
            // Mask 0x13 drives the empty view the same way: true gives VISIBLE, false gives GONE.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (vm != null) {
                        // read vm::isEmptyVisible()
                        vmEmptyVisible = vm.isEmptyVisible();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(vmEmptyVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read vm.isEmptyVisible() ? View.VISIBLE : View.GONE
                    vmEmptyVisibleViewVISIBLEViewGONE = ((vmEmptyVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView1.setVisibility(vmEmptyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView2.setVisibility(vmProgressBarVisibleViewVISIBLEViewGONE);
        }
        // When both are due in one pass, the span refresh runs before setUpGridView. Example: a
        // shouldRefreshSpan change alone sets 0x8, so refreshGridViewSpan is the only view call.
        if ((dirtyFlags & 0x19L) != 0) {

            com.example.basemodule.BindingAdapters.refreshGridViewSpan(this.mboundView3, vmShouldRefreshSpan);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.example.basemodule.BindingAdapters.setUpGridView(this.mboundView3, vmGridAdapter);
        }
    }
}
