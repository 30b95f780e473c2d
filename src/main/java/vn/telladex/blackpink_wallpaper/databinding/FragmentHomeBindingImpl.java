/*
 * Connects a HomeVM to the home toolbar, tab strip and view pager. setVm registers the vm and sets
 * bit 0x1, and a whole-object (BR._all) notification from the vm sets that bit again; a
 * notification for a single property never triggers a pass. executeBindings hands the vm to the
 * toolbar and the pager adapter to the pager whenever 0x1 or 0x2 is set. It links the tabs to the
 * pager only on a full rebind.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Binds FrgHome.HomeVM to the home toolbar, tabs and pager. Dirty bits: 0x1 is the vm, 0x2 is a
 * full rebind.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * There are no includes or id-only views, so mapBindings finds the four tagged views by tag.
     */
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
    private final com.google.android.material.tabs.TabLayout mboundView2;
    @NonNull
    private final androidx.viewpager.widget.ViewPager mboundView3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, one for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used to observe the vm.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.ExToolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.tabs.TabLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.viewpager.widget.ViewPager) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets 0x2 and schedules the first pass, which is the one that links the tabs to the
        // pager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is in both masks tested in executeBindings (0x3 and 0x2), so a full rebind
                // runs every setter.
                mDirtyFlags = 0x2L;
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
            setVm((vn.telladex.blackpink_wallpaper.fragments.FrgHome.HomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.FrgHome.HomeVM Vm) {
        // Swaps the observed vm in slot 0; passing null only stops observing.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // Schedules executeBindings instead of updating the views here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.fragments.FrgHome.HomeVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.fragments.FrgHome.HomeVM Vm, int fieldId) {
        // Only BR._all is handled, because the layout reads nothing but the vm itself and
        // getPagerAdapter().
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A notification for any single property returns false and causes no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the toolbar and pager get the same vm in this pass.
        vn.telladex.blackpink_wallpaper.fragments.FrgHome.HomeVM vm = mVm;
        vn.telladex.blackpink_wallpaper.adapters.HomePagerAdapter vmPagerAdapter = null;

        // 0x3 is the vm bit plus the full-rebind bit; with a null vm the adapter stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                // read vm.getPagerAdapter()
                vmPagerAdapter = vm.getPagerAdapter();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The vm itself, possibly null, goes to the static HomeVM.setVM together with the
            // toolbar.
            vn.telladex.blackpink_wallpaper.fragments.FrgHome.HomeVM.setVM(this.mboundView1, vm);
            // The pager gets its adapter before the block below, so on a full rebind
            // setupWithViewPager sees a pager that already holds it.
            com.example.basemodule.BindingAdapters.setAdapter(this.mboundView3, vmPagerAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only 0x2, set by invalidateAll, reaches here, so the tabs are linked once per full
            // rebind and not on each setVm; flags 0x1 skip this block.
            com.example.basemodule.BindingAdapters.setupWithViewPager(this.mboundView2, this.mboundView3);
        }
    }
}
