/*
 * Keeps one pager page's image and progress bar in step with an ImageDetailsItemVM. setVm observes
 * the vm in slot 0 and marks it dirty, and later property callbacks arrive through onFieldChange,
 * which sets a narrower bit. Both paths only record bits under the object lock and ask for a
 * rebind. executeBindings then takes and clears the bits and touches only the views whose mask
 * meets them.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Binds ImageDetailsItemVM to one page of the image details pager. Dirty bits: 0x1 is the vm, 0x2
 * is fieldId 8 (progressBarVisible), 0x4 is a full rebind.
 */
public class FragmentImageDetailsItemBindingImpl extends FragmentImageDetailsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentImageDetailsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 3-slot array: index 0 the root FrameLayout, 1
        // the image, 2 the progress bar, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentImageDetailsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-rebind bit 0x4
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setVm((vn.telladex.blackpink_wallpaper.vm.ImageDetailsItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.vm.ImageDetailsItemVM Vm) {
        // Moves the property listener from any previous vm to this one, so notifications from an
        // old vm no longer mark this binding dirty; a null vm just drops the listener.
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
                return onChangeVm((vn.telladex.blackpink_wallpaper.vm.ImageDetailsItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.vm.ImageDetailsItemVM Vm, int fieldId) {
        // A whole-object notification is treated like a new vm (bit 0x1), so it also re-runs setVM
        // on the image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.progressBarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other field ids return false, so they set no bit and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the bits under the lock, so a change flagged while the views are
            // being set is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vn.telladex.blackpink_wallpaper.vm.ImageDetailsItemVM vm = mVm;
        boolean vmProgressBarVisible = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                // read vm.isProgressBarVisible()
                vmProgressBarVisible = vm.isProgressBarVisible();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: a progressBarVisible change sets only 0x2; 0x2 & 0x5 is 0, so the image is
            // not rebound, while 0x2 & 0x7 is nonzero and only the visibility below updates.
            vn.telladex.blackpink_wallpaper.vm.ImageDetailsItemVM.setVM(this.mboundView1, vm);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null vm the flag keeps its default false, so the progress bar is GONE.
            this.mboundView2.setVisibility(vmProgressBarVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
