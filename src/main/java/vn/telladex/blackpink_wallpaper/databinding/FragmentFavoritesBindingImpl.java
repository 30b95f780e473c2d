/*
 * Keeps the favorites page's empty view, progress bar and image grid in step with a FavoriteVM.
 * setVm, or a property notification from the registered vm, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock,
 * reads from the vm only the getters whose bits are set, and pushes each value to its view.
 * invalidateAll, which the constructor calls, sets the full-rebind bit so that the first pass
 * updates every view. Every read and write of mDirtyFlags after construction happens inside
 * synchronized(this).
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Binds FrgFavorites.FavoriteVM to the favorite images page. Dirty bits: 0x1 is the vm, 0x2 is
 * fieldId 1 (emptyVisible), 0x4 is fieldId 3 (emptyMode), 0x8 is fieldId 8 (progressBarVisible),
 * 0x10 is fieldId 9 (shouldRefreshSpan), 0x20 is a full rebind.
 */
public class FragmentFavoritesBindingImpl extends FragmentFavoritesBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings collects just the four
     * tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.example.basemodule.views.EmptyView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentFavoritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 4 slots, one per tagged view, which the
        // private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: slot 0 lets updateRegistration(0, Vm) observe the vm.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.EmptyView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so the library can look it up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, and 0x20 alone is enough because every mask
                // tested in executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction (-1L) until a pass clears the flags, and again after
            // any setVm or field change.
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
            setVm((vn.telladex.blackpink_wallpaper.fragments.FrgFavorites.FavoriteVM) variable);
        }
        else {
            // Any id other than BR.vm returns false, so a generic caller learns the variable is
            // not in this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.FrgFavorites.FavoriteVM Vm) {
        // Moves the property listener in slot 0 from the previous vm to this one, so a replaced vm
        // no longer reaches onFieldChange; a null Vm only unregisters.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read every getter, since a new vm may differ in all
            // of them.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding learn that vm changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one in use; any other slot returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.fragments.FrgFavorites.FavoriteVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.fragments.FrgFavorites.FavoriteVM Vm, int fieldId) {
        // A whole-object notification is treated like a new vm (0x1), so everything is re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.emptyVisible) {
            // Each named property sets only its own bit; for example, an emptyVisible change (0x2)
            // makes the next pass touch only the empty view's visibility.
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
        else if (fieldId == BR.shouldRefreshSpan) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Returning false for ids this layout does not use means those changes cause no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a change arriving mid-pass sets fresh
            // bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so all views in this pass get values from the same vm even if setVm
        // runs meanwhile.
        vn.telladex.blackpink_wallpaper.fragments.FrgFavorites.FavoriteVM vm = mVm;
        // These defaults are what the views get when vm is null: the empty view and progress bar
        // are GONE, the mode is 0, the span refresh flag is false and the adapter is null.
        boolean vmEmptyVisible = false;
        int vmEmptyMode = 0;
        boolean vmProgressBarVisible = false;
        boolean vmShouldRefreshSpan = false;
        vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter vmGridAdapter = null;

        // 0x3f is every bit; with none set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Each mask is the property's own bit plus 0x1 and 0x20. For example, 0x23 = 0x20 |
            // 0x2 | 0x1, so emptyVisible is read on its own change, on a vm swap, or on
            // invalidateAll.
            if ((dirtyFlags & 0x23L) != 0) {
                if (vm != null) {
                    // read vm.isEmptyVisible()
                    vmEmptyVisible = vm.isEmptyVisible();
                }
            }

            if ((dirtyFlags & 0x25L) != 0) {
                if (vm != null) {
                    // read vm.getEmptyMode()
                    vmEmptyMode = vm.getEmptyMode();
                }
            }

            if ((dirtyFlags & 0x29L) != 0) {
                if (vm != null) {
                    // read vm.isProgressBarVisible()
                    vmProgressBarVisible = vm.isProgressBarVisible();
                }
            }

            if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    // read vm.isShouldRefreshSpan()
                    vmShouldRefreshSpan = vm.isShouldRefreshSpan();
                }
            }

            // The adapter has no bit of its own, so it is re-read only on a new vm or a full
            // rebind (0x21), or after a BR._all notification.
            if ((dirtyFlags & 0x21L) != 0) {
                if (vm != null) {
                    // read vm.getGridAdapter()
                    vmGridAdapter = vm.getGridAdapter();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            // GONE rather than INVISIBLE, so a hidden empty view takes no layout space.
            this.mboundView1.setVisibility(vmEmptyVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Receives the raw int from getEmptyMode(), or 0 when vm is null.
            com.example.basemodule.views.EmptyView.applyMode(this.mboundView1, vmEmptyMode);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView2.setVisibility(vmProgressBarVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Passes a null adapter when vm is null.
            com.example.basemodule.BindingAdapters.setUpGridView(this.mboundView3, vmGridAdapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // When both are dirty, this runs after setUpGridView; with flags 0x10 alone, only this
            // call runs.
            com.example.basemodule.BindingAdapters.refreshGridViewSpan(this.mboundView3, vmShouldRefreshSpan);
        }
    }
}
