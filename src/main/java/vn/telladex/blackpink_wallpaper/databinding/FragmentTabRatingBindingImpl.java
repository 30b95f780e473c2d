package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a BaseTabVM to fragment_tab_rating, which has the same views as fragment_base_tab. Dirty
 * bits: 0x1 is the vm, 0x2 is fieldId 1 (emptyVisible), 0x4 is fieldId 3 (emptyMode), 0x8 is
 * fieldId 8 (progressBarVisible), 0x10 is fieldId 18 (swipeRefreshing), 0x20 is fieldId 9
 * (shouldRefreshSpan), 0x40 is a full rebind.
 */
public class FragmentTabRatingBindingImpl extends FragmentTabRatingBinding  {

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
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentTabRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTabRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        if (14 == variableId) {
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
        notifyPropertyChanged(14);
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
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.vm.BaseTabVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 9) {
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
            mDirtyFlags = 0;
        }
        vn.telladex.blackpink_wallpaper.vm.BaseTabVM vm = mVm;
        boolean vmEmptyVisible = false;
        int vmEmptyMode = 0;
        boolean vmProgressBarVisible = false;
        boolean vmSwipeRefreshing = false;
        boolean vmShouldRefreshSpan = false;
        vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter vmGridAdapter = null;

        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x43L) != 0) {
                if (vm != null) {
                    // read vm.isEmptyVisible()
                    vmEmptyVisible = vm.isEmptyVisible();
                }
            }

            if ((dirtyFlags & 0x45L) != 0) {
                if (vm != null) {
                    // read vm.getEmptyMode()
                    vmEmptyMode = vm.getEmptyMode();
                }
            }

            if ((dirtyFlags & 0x49L) != 0) {
                if (vm != null) {
                    // read vm.isProgressBarVisible()
                    vmProgressBarVisible = vm.isProgressBarVisible();
                }
            }

            if ((dirtyFlags & 0x51L) != 0) {
                if (vm != null) {
                    // read vm.isSwipeRefreshing()
                    vmSwipeRefreshing = vm.isSwipeRefreshing();
                }
            }

            if ((dirtyFlags & 0x61L) != 0) {
                if (vm != null) {
                    // read vm.isShouldRefreshSpan()
                    vmShouldRefreshSpan = vm.isShouldRefreshSpan();
                }
            }

            if ((dirtyFlags & 0x41L) != 0) {
                if (vm != null) {
                    // read vm.getGridAdapter()
                    vmGridAdapter = vm.getGridAdapter();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView1.setVisibility(vmEmptyVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            com.example.basemodule.views.EmptyView.applyMode(this.mboundView1, vmEmptyMode);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView2.setVisibility(vmProgressBarVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            com.example.basemodule.BindingAdapters.setSwipeRefreshing(this.mboundView3, vmSwipeRefreshing);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            vn.telladex.blackpink_wallpaper.vm.BaseTabVM.setVM(this.mboundView3, vm);
            com.example.basemodule.BindingAdapters.setUpGridView(this.mboundView4, vmGridAdapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.example.basemodule.BindingAdapters.refreshGridViewSpan(this.mboundView4, vmShouldRefreshSpan);
        }
    }
}
