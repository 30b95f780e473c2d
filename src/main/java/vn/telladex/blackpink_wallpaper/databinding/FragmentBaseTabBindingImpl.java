/*
 * Connects a BaseTabVM to a tab screen. An EmptyView follows the vm's emptyVisible and emptyMode
 * values. A progress bar follows progressBarVisible. A SwipeRefreshLayout follows swipeRefreshing
 * and receives the vm. A RecyclerView gets the vm's grid adapter and span refresh flag through
 * BindingAdapters. Six property notifications each set one dirty bit. executeBindings reads only
 * the properties whose bit, or the vm or invalidate bit, is set, and writes only the matching
 * views.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

public class FragmentBaseTabBindingImpl extends FragmentBaseTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The same EmptyView receives both a visibility and a mode.
     */
    @NonNull
    private final com.example.basemodule.views.EmptyView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentBaseTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBaseTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.EmptyView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate bit. Every mask below includes it, so the first pass runs
                // every block.
                mDirtyFlags = 0x40L;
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
            setVm((vn.telladex.blackpink_wallpaper.vm.BaseTabVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.vm.BaseTabVM Vm) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.vm.BaseTabVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps ids to bits: _all 0x1, emptyVisible 0x2, emptyMode 0x4, progressBarVisible 0x8,
     * swipeRefreshing 0x10, shouldRefreshSpan 0x20. Any other id returns false.
     */
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.vm.BaseTabVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.emptyVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.emptyMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.progressBarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.swipeRefreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.shouldRefreshSpan) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps changes that arrive during this pass for the next one.
            mDirtyFlags = 0;
        }
        int vmEmptyMode = 0;
        boolean vmEmptyVisible = false;
        int vmProgressBarVisibleViewVISIBLEViewGONE = 0;
        boolean vmProgressBarVisible = false;
        vn.telladex.blackpink_wallpaper.vm.BaseTabVM vm = mVm;
        vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter vmGridAdapter = null;
        boolean vmSwipeRefreshing = false;
        boolean vmShouldRefreshSpan = false;
        int vmEmptyVisibleViewVISIBLEViewGONE = 0;

        // 0x7f covers all seven field bits.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x45 is vm, emptyMode (0x4) and invalidate combined. A null vm gives mode 0.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (vm != null) {
                        // read vm.emptyMode
                        vmEmptyMode = vm.getEmptyMode();
                    }
            }
            // 0x43 is vm, emptyVisible (0x2) and invalidate combined. A null vm hides the
            // EmptyView.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (vm != null) {
                        // read vm.emptyVisible
                        vmEmptyVisible = vm.isEmptyVisible();
                    }
                if((dirtyFlags & 0x43L) != 0) {
                    // Records the chosen arm in the local copy: 0x400 for VISIBLE, 0x200 for GONE.
                    if(vmEmptyVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read vm.emptyVisible ? View.VISIBLE : View.GONE
                    vmEmptyVisibleViewVISIBLEViewGONE = ((vmEmptyVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x49 is vm, progressBarVisible (0x8) and invalidate. A null vm leaves the progress
            // bar GONE.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (vm != null) {
                        // read vm.progressBarVisible
                        vmProgressBarVisible = vm.isProgressBarVisible();
                    }
                if((dirtyFlags & 0x49L) != 0) {
                    if(vmProgressBarVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read vm.progressBarVisible ? View.VISIBLE : View.GONE
                    vmProgressBarVisibleViewVISIBLEViewGONE = ((vmProgressBarVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x51 is vm, swipeRefreshing (0x10) and invalidate combined.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.swipeRefreshing
                        vmSwipeRefreshing = vm.isSwipeRefreshing();
                    }
            }
            // 0x41 has no property bit. The adapter is read only when a vm is set, BR._all
            // arrives, or everything is invalidated. No single property notification reads it
            // again.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (vm != null) {
                        // read vm.gridAdapter
                        vmGridAdapter = vm.getGridAdapter();
                    }
            }
            // 0x61 is vm, shouldRefreshSpan (0x20) and invalidate. Example: a shouldRefreshSpan
            // notification sets 0x20. Only 0x20 & 0x61 is nonzero, so only refreshGridViewSpan
            // runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.shouldRefreshSpan
                        vmShouldRefreshSpan = vm.isShouldRefreshSpan();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

            // When both the visibility and mode blocks run, visibility is set before the mode is
            // applied.
            this.mboundView1.setVisibility(vmEmptyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            com.example.basemodule.views.EmptyView.applyMode(this.mboundView1, vmEmptyMode);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView2.setVisibility(vmProgressBarVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // When both blocks run, the refreshing state is set before setVM hands the vm to the
            // same layout.
            com.example.basemodule.BindingAdapters.setSwipeRefreshing(this.mboundView3, vmSwipeRefreshing);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // setVM receives the vm even when it is null. setUpGridView then gets a null adapter.
            vn.telladex.blackpink_wallpaper.vm.BaseTabVM.setVM(this.mboundView3, vm);
            com.example.basemodule.BindingAdapters.setUpGridView(this.mboundView4, vmGridAdapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // After an invalidation or a new vm, setUpGridView has already run above, so the
            // adapter is in place before this call.
            com.example.basemodule.BindingAdapters.refreshGridViewSpan(this.mboundView4, vmShouldRefreshSpan);
        }
    }
}
