/*
 * Keeps the category-details screen in step with its view model. Either setVm or a property-change
 * callback from the vm ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits, reads only the vm getters whose masks match, and pushes the
 * values into the toolbar, download button, swipe layout, grid, empty view and progress bar. Every
 * mask includes 0x1 and 0x80, so a new vm or a full rebind refreshes all views, while a single
 * property change refreshes only its own views. The download button's click handler is one reused
 * listener object pointed at the current vm.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Binds FrgCategoryDetails.CategoryDetailsVM to the image grid of one category. Dirty bits: 0x1 is
 * the vm, 0x2 is fieldId 10 (title), 0x4 is fieldId 1 (emptyVisible), 0x8 is fieldId 3 (emptyMode),
 * 0x10 is fieldId 8 (progressBarVisible), 0x20 is fieldId 18 (swipeRefreshing), 0x40 is fieldId 9
 * (shouldRefreshSpan), 0x80 is a full rebind.
 */
public class FragmentCategoryDetailsBindingImpl extends FragmentCategoryDetailsBinding  {

    /**
     * Both tables are null, so mapBindings fills its seven slots from the layout's tagged views
     * alone, with no included bindings or id-only views.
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
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final com.example.basemodule.views.EmptyView mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    // listeners
    private OnClickListenerImpl mVmOnDownloadClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Maps the seven views of the inflated layout, slots 0 to 6, into an array and hands it to the
     * private constructor, which casts each slot to its view type.
     */
    public FragmentCategoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved: local field 0, where setVm registers the vm so that its
        // property changes arrive in onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.ExToolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.example.basemodule.views.EmptyView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        // The root view gets a tag pointing back to this binding.
        setRootTag(root);
        // mDirtyFlags starts at -1, which is all bits, and invalidateAll narrows it to 0x80. The
        // first executeBindings pass therefore pushes every value, using defaults while no vm is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough for a full pass because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed. Reading under the lock matches the writers,
        // which change the flags only while holding this object's monitor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the vm id is recognized. Any other id leaves the binding untouched and returns
        // false, so the caller knows the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((vn.telladex.blackpink_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM Vm) {
        // Registering at local slot 0 stops listening to the previous vm and starts listening to
        // this one, so only the current vm's property changes mark bits here.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 forces every view to be refreshed from the new vm, since each read mask
            // includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field and is registered by setVm; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM Vm, int fieldId) {
        // Each recognized field id sets its own bit and returns true so that a rebind is
        // scheduled; an unlisted id returns false and nothing is refreshed. For example, a title
        // change sets 0x2, and only the 0x83 blocks in executeBindings run.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.emptyVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.emptyMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.progressBarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.swipeRefreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.shouldRefreshSpan) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and earns its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The vm is read once into a local so that every view in this pass comes from the same
        // object. With a null vm each local keeps its default, so the empty view and progress bar
        // go GONE, refreshing is false, and the title, grid adapter and click listener are all
        // passed as null.
        vn.telladex.blackpink_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM vm = mVm;
        java.lang.String vmTitle = null;
        boolean vmEmptyVisible = false;
        int vmEmptyMode = 0;
        boolean vmProgressBarVisible = false;
        boolean vmSwipeRefreshing = false;
        boolean vmShouldRefreshSpan = false;
        vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter vmGridAdapter = null;
        OnClickListenerImpl vmOnDownloadClickedAndroidViewViewOnClickListener = null;

        // 0xff covers every bit, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {

            // The listener and grid adapter are re-read only when the vm itself changed or on a
            // full rebind; no single property bit affects them.
            if ((dirtyFlags & 0x81L) != 0) {
                // The listener is created once and reused. setValue repoints it at the vm and
                // returns it, and the result is non-null here because vm was checked first.
                if (vm != null) {
                    // read vm::onDownloadClicked
                    vmOnDownloadClickedAndroidViewViewOnClickListener = (((mVmOnDownloadClickedAndroidViewViewOnClickListener == null) ? (mVmOnDownloadClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnDownloadClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm.getGridAdapter()
                    vmGridAdapter = vm.getGridAdapter();
                }
            }

            if ((dirtyFlags & 0x83L) != 0) {
                if (vm != null) {
                    // read vm.getTitle()
                    vmTitle = vm.getTitle();
                }
            }

            if ((dirtyFlags & 0x85L) != 0) {
                if (vm != null) {
                    // read vm.isEmptyVisible()
                    vmEmptyVisible = vm.isEmptyVisible();
                }
            }

            if ((dirtyFlags & 0x89L) != 0) {
                if (vm != null) {
                    // read vm.getEmptyMode()
                    vmEmptyMode = vm.getEmptyMode();
                }
            }

            if ((dirtyFlags & 0x91L) != 0) {
                if (vm != null) {
                    // read vm.isProgressBarVisible()
                    vmProgressBarVisible = vm.isProgressBarVisible();
                }
            }

            if ((dirtyFlags & 0xa1L) != 0) {
                if (vm != null) {
                    // read vm.isSwipeRefreshing()
                    vmSwipeRefreshing = vm.isSwipeRefreshing();
                }
            }

            // Worked case: a shouldRefreshSpan change gives dirtyFlags 0x40. 0x40 & 0xc1 is
            // nonzero, while 0x40 & 0x81, 0x83, 0x85, 0x89, 0x91 and 0xa1 are all zero. So only
            // this getter is read, and only refreshGridViewSpan runs below.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (vm != null) {
                    // read vm.isShouldRefreshSpan()
                    vmShouldRefreshSpan = vm.isShouldRefreshSpan();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x81L) != 0) {

            // The toolbar and the download button are rebound together when the vm is swapped;
            // with a null vm the button gets a null listener.
            vn.telladex.blackpink_wallpaper.fragments.FrgCategoryDetails.setVM(this.mboundView1, vm);
            this.mboundView2.setOnClickListener(vmOnDownloadClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The empty view is shown or taken out of layout with GONE, not INVISIBLE. Its mode is
            // applied in a separate block, so a mode-only change does not touch visibility.
            this.mboundView5.setVisibility(vmEmptyVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            com.example.basemodule.views.EmptyView.applyMode(this.mboundView5, vmEmptyMode);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mboundView6.setVisibility(vmProgressBarVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Refresh state is pushed on its own bit, so a swipeRefreshing change does not re-run
            // the grid setup.
            com.example.basemodule.BindingAdapters.setSwipeRefreshing(this.mboundView3, vmSwipeRefreshing);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // When the vm is swapped, the swipe layout is attached to the vm before the grid
            // adapter is installed. If the span bit is dirty in the same pass, the span refresh
            // below runs after that adapter step.
            vn.telladex.blackpink_wallpaper.vm.BaseTabVM.setVM(this.mboundView3, vm);
            com.example.basemodule.BindingAdapters.setUpGridView(this.mboundView4, vmGridAdapter);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.example.basemodule.BindingAdapters.refreshGridViewSpan(this.mboundView4, vmShouldRefreshSpan);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // The title is set last; a title-only change (0x2) reaches just this call.
            this.mboundView1.setTitle(vmTitle);
        }
    }
    /**
     * Forwards a click on the download button to the vm's onDownloadClicked, passing the clicked
     * view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM value;
        /**
         * Returns null for a null vm, which leaves the button with no listener. In this binding
         * setValue is only reached with a non-null vm.
         */
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.fragments.FrgCategoryDetails.CategoryDetailsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the vm last given to setValue. The listener is installed only after that
            // call returned this, so value is set by the time a click arrives.
            this.value.onDownloadClicked(arg0); 
        }
    }
}
