/*
 * Keeps eight views of the category screen in step with a FrgCategories.CategoryVM: a toolbar,
 * search EditText, search button, SwipeRefreshLayout, RecyclerView, EmptyView and ProgressBar
 * under a LinearLayout. setVm registers the vm as observed slot 0. Its property changes come in
 * through onFieldChange and onChangeVm, which only OR a bit into mDirtyFlags and return true so
 * that a rebind is requested. executeBindings then swaps the bits out under the lock, reads just
 * the getters whose mask matches and writes the matching views. A null vm yields false, null or 0
 * for every value.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Binds FrgCategories.CategoryVM to the category list with a search field in the toolbar. Dirty
 * bits: 0x1 is the vm, 0x2 is fieldId 22 (searching), 0x4 is fieldId 10 (title), 0x8 is fieldId 24
 * (searchText), 0x10 is fieldId 1 (emptyVisible), 0x20 is fieldId 3 (emptyMode), 0x40 is fieldId 8
 * (progressBarVisible), 0x80 is fieldId 18 (swipeRefreshing), 0x100 is fieldId 9
 * (shouldRefreshSpan), 0x200 is a full rebind.
 */
public class FragmentCategoriesBindingImpl extends FragmentCategoriesBinding  {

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
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    @NonNull
    private final com.example.basemodule.views.EmptyView mboundView6;
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    // listeners
    private OnClickListenerImpl mVmOnSearchClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array with the eight bound views, indexed 0 to 7. With both static
        // tables null, there are no included layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 1: the vm is the only observed object.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.ExToolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.example.basemodule.views.EmptyView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag attaches this binding to the root, so it can be looked up from the view.
        setRootTag(root);
        // Begins with the full-rebind bit, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: 0x200 is in every mask used by
                // executeBindings, so it already selects all the work.
                mDirtyFlags = 0x200L;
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
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.vm == variableId) {
            setVm((vn.telladex.blackpink_wallpaper.fragments.FrgCategories.CategoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.FrgCategories.CategoryVM Vm) {
        // Moves the property listener from the previous vm to this one; null leaves nothing
        // observed.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // This only schedules executeBindings, so several setter calls in a row end in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration; any other slot returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.fragments.FrgCategories.CategoryVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.fragments.FrgCategories.CategoryVM Vm, int fieldId) {
        // BR._all sets the same bit as a new vm. Since 0x1 is in every mask, every getter is read
        // again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.searching) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.searchText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.emptyVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.emptyMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.progressBarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.swipeRefreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.shouldRefreshSpan) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // An unknown field id is ignored; false means no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a change that arrives mid-pass
            // sets fresh bits for another pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vn.telladex.blackpink_wallpaper.fragments.FrgCategories.CategoryVM vm = mVm;
        // These defaults stand for a null vm: search field gone, search button shown, no title,
        // empty view and progress bar gone, and no click listener.
        boolean vmSearching = false;
        java.lang.String vmTitle = null;
        java.lang.String vmSearchText = null;
        boolean vmEmptyVisible = false;
        int vmEmptyMode = 0;
        boolean vmProgressBarVisible = false;
        boolean vmSwipeRefreshing = false;
        boolean vmShouldRefreshSpan = false;
        OnClickListenerImpl vmOnSearchClickedAndroidViewViewOnClickListener = null;

        // 0x3ff is the union of all ten bits, so no getter is read when none is set.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x201L) != 0) {
                // The listener object is created once and reused; setValue just points it at the
                // current vm.
                if (vm != null) {
                    // read vm::onSearchClicked
                    vmOnSearchClickedAndroidViewViewOnClickListener = (((mVmOnSearchClickedAndroidViewViewOnClickListener == null) ? (mVmOnSearchClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnSearchClickedAndroidViewViewOnClickListener).setValue(vm));
                }
            }

            // Title is read together with searching because the toolbar title depends on both.
            // Example: if only searching changed, the flags are 0x2, which matches 0x207 and 0x203
            // but not 0x209, so the title and search views update while the search text is left
            // alone.
            if ((dirtyFlags & 0x207L) != 0) {
                if (vm != null) {
                    // read vm.isSearching()
                    vmSearching = vm.isSearching();
                    // read vm.getTitle()
                    vmTitle = vm.getTitle();
                }
            }

            if ((dirtyFlags & 0x209L) != 0) {
                if (vm != null) {
                    // read vm.getSearchText()
                    vmSearchText = vm.getSearchText();
                }
            }

            if ((dirtyFlags & 0x211L) != 0) {
                if (vm != null) {
                    // read vm.isEmptyVisible()
                    vmEmptyVisible = vm.isEmptyVisible();
                }
            }

            if ((dirtyFlags & 0x221L) != 0) {
                if (vm != null) {
                    // read vm.getEmptyMode()
                    vmEmptyMode = vm.getEmptyMode();
                }
            }

            if ((dirtyFlags & 0x241L) != 0) {
                if (vm != null) {
                    // read vm.isProgressBarVisible()
                    vmProgressBarVisible = vm.isProgressBarVisible();
                }
            }

            if ((dirtyFlags & 0x281L) != 0) {
                if (vm != null) {
                    // read vm.isSwipeRefreshing()
                    vmSwipeRefreshing = vm.isSwipeRefreshing();
                }
            }

            if ((dirtyFlags & 0x301L) != 0) {
                if (vm != null) {
                    // read vm.isShouldRefreshSpan()
                    vmShouldRefreshSpan = vm.isShouldRefreshSpan();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x201L) != 0) {

            // These adapters get the vm itself, so they run only when the vm is replaced or
            // everything is rebound, not on single property changes.
            vn.telladex.blackpink_wallpaper.fragments.FrgCategories.setVM(this.mboundView1, vm);
            vn.telladex.blackpink_wallpaper.fragments.FrgCategories.setVM(this.mboundView2, vm);
            // A null listener, which comes from a null vm, removes any earlier click handler.
            this.mboundView3.setOnClickListener(vmOnSearchClickedAndroidViewViewOnClickListener);
            vn.telladex.blackpink_wallpaper.vm.BaseTabVM.setVM(this.mboundView4, vm);
            vn.telladex.blackpink_wallpaper.fragments.FrgCategories.setVM(this.mboundView5, vm);
        }
        if ((dirtyFlags & 0x207L) != 0) {

            // The title is cleared while searching, so both the searching bit and the title bit
            // lead here.
            this.mboundView1.setTitle(vmSearching ? null : vmTitle);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // The search field and the search button are always shown opposite to each other,
            // switched by searching alone.
            this.mboundView2.setVisibility(vmSearching ? android.view.View.VISIBLE : android.view.View.GONE);
            // Focus follows searching in the same pass as the visibility change.
            vn.telladex.blackpink_wallpaper.fragments.FrgCategories.setSearchFocus(this.mboundView2, vmSearching);
            this.mboundView3.setVisibility(vmSearching ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // Like TextViewBindingAdapter.setText: an unchanged text is not set again.
            if (!this.mboundView2.getText().toString().equals(vmSearchText == null ? "" : vmSearchText)) {
                this.mboundView2.setText(vmSearchText);
            }
        }
        if ((dirtyFlags & 0x281L) != 0) {

            com.example.basemodule.BindingAdapters.setSwipeRefreshing(this.mboundView4, vmSwipeRefreshing);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.example.basemodule.BindingAdapters.refreshGridCategorySpan(this.mboundView5, vmShouldRefreshSpan);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // Empty view visibility and mode use separate bits, so one can change without redoing
            // the other.
            this.mboundView6.setVisibility(vmEmptyVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            com.example.basemodule.views.EmptyView.applyMode(this.mboundView6, vmEmptyMode);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.mboundView7.setVisibility(vmProgressBarVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * Click target that calls onSearchClicked on whichever vm setValue last stored.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgCategories.CategoryVM value;
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.fragments.FrgCategories.CategoryVM value) {
            this.value = value;
            // Returning null for a null vm lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here: executeBindings calls setValue only with a non-null vm, and
            // otherwise attaches null instead of this listener.
            this.value.onSearchClicked(arg0); 
        }
    }
}
