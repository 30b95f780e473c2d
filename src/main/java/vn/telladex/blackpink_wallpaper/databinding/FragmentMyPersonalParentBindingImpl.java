/*
 * Binds a MyPersonalParentVM to a toolbar screen whose controls switch on the selecting flag, with
 * tabs over a pager and a bottom panel holding an included selection binding. setVm observes the
 * vm in slot 0, and onFieldChange maps each listed property to its bit. executeBindings applies
 * the changed values, gives the same vm to the included binding, then flushes that binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the include so the two
 * bindings stay in step.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Binds MyPersonalParentVM to the personal collection parent: toolbar with add, check-all and edit,
 * tabs, pager and the bottom selection tool. Dirty bits: 0x1 is the vm, 0x2 is fieldId 19
 * (selecting), 0x4 is fieldId 10 (title), 0x8 is fieldId 5 (selectedAll), 0x10 is fieldId 12
 * (bottomToolVisible), 0x20 is a full rebind.
 */
public class FragmentMyPersonalParentBindingImpl extends FragmentMyPersonalParentBinding  {

    /**
     * Sized 9 to match the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The included view_selection_item binding takes slot 7, inside the view at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(6, 
            new String[] {"view_selection_item"},
            new int[] {7},
            new int[] {vn.telladex.blackpink_wallpaper.R.layout.view_selection_item});
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.example.basemodule.views.ExToolbar mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.google.android.material.tabs.TabLayout mboundView4;
    @NonNull
    private final androidx.viewpager.widget.ViewPager mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Binding object of the included selection layout, taken from slot 7; it is a child binding
     * rather than a view, and it receives the same vm in executeBindings.
     */
    @Nullable
    private final vn.telladex.blackpink_wallpaper.databinding.ViewSelectionItemBinding mboundView61;
    // listeners
    private OnClickListenerImpl mVmOnEditClickedAndroidViewViewOnClickListener;
    /**
     * Each listener holder field is created on the first pass with a non-null vm and then reused,
     * with setValue pointing it at the current vm.
     */
    private OnClickListenerImpl1 mVmOnCheckAllClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmOnAddClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentMyPersonalParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: views at 0 to 6 and at 8, plus the included binding at 7 as laid out in
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMyPersonalParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.ExToolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.tabs.TabLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.viewpager.widget.ViewPager) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView61 = (vn.telladex.blackpink_wallpaper.databinding.ViewSelectionItemBinding) bindings[7];
        // Marks the include as contained, so its rebind requests go through this binding instead
        // of being scheduled on their own.
        setContainedBinding(this.mboundView61);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit 0x20 and
        // also invalidates the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The include is invalidated too, because its pending work runs from this binding's
        // executeBindings.
        mboundView61.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own bits can be clear while the include still has work, so both are
        // checked.
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM Vm) {
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView61.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM Vm, int fieldId) {
        // A whole-object notification sets 0x1, which every mask below includes except the
        // 0x20-only tab setup, so everything but setupWithViewPager is reapplied.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selecting) {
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
        else if (fieldId == BR.selectedAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.bottomToolVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unlisted field ids return false, so they set no bit and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock, so a change flagged during the view updates is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM vm = mVm;
        boolean vmSelecting = false;
        java.lang.String vmTitle = null;
        boolean vmSelectedAll = false;
        // Boxed, so a null vm passes null rather than false to setBottomToolVisible.
        java.lang.Boolean vmBottomToolVisible = null;
        vn.telladex.blackpink_wallpaper.adapters.MyPersonalPagerAdapter vmAdapter = null;
        OnClickListenerImpl vmOnEditClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmOnCheckAllClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 vmOnAddClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Listeners, adapter and the vm given to the include change only with the vm or a full
            // rebind; a lone selecting or title change leaves them untouched.
            if ((dirtyFlags & 0x21L) != 0) {
                // A null vm skips this block, leaving all three listeners null, so the
                // setOnClickListener calls below clear the handlers instead of leaving them
                // pointed at an old vm.
                if (vm != null) {
                    // read vm::onEditClicked
                    vmOnEditClickedAndroidViewViewOnClickListener = (((mVmOnEditClickedAndroidViewViewOnClickListener == null) ? (mVmOnEditClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnEditClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onCheckAllClicked
                    vmOnCheckAllClickedAndroidViewViewOnClickListener = (((mVmOnCheckAllClickedAndroidViewViewOnClickListener == null) ? (mVmOnCheckAllClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnCheckAllClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onAddClicked
                    vmOnAddClickedAndroidViewViewOnClickListener = (((mVmOnAddClickedAndroidViewViewOnClickListener == null) ? (mVmOnAddClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOnAddClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm.getAdapter()
                    vmAdapter = vm.getAdapter();
                }
            }

            if ((dirtyFlags & 0x23L) != 0) {
                if (vm != null) {
                    // read vm.isSelecting()
                    vmSelecting = vm.isSelecting();
                }
            }

            if ((dirtyFlags & 0x25L) != 0) {
                if (vm != null) {
                    // read vm.getTitle()
                    vmTitle = vm.getTitle();
                }
            }

            if ((dirtyFlags & 0x29L) != 0) {
                if (vm != null) {
                    // read vm.isSelectedAll()
                    vmSelectedAll = vm.isSelectedAll();
                }
            }

            if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    // read vm.getBottomToolVisible()
                    vmBottomToolVisible = vm.getBottomToolVisible();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView2.setOnClickListener(vmOnCheckAllClickedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(vmOnEditClickedAndroidViewViewOnClickListener);
            // The include gets the vm here, and its own views update when executeBindingsOn runs
            // at the end of this method.
            this.mboundView61.setVm(vm);
            vn.telladex.blackpink_wallpaper.fragments.FrgMyPersonalParentKt.setVM(this.mboundView1, vm);
            com.example.basemodule.BindingAdapters.setAdapter(this.mboundView5, vmAdapter);
            this.mboundView8.setOnClickListener(vmOnAddClickedAndroidViewViewOnClickListener);
        }
        // selecting swaps the controls: true shows the check-all view and the exit icon and hides
        // edit and add; false does the reverse and shows the menu icon.
        if ((dirtyFlags & 0x23L) != 0) {

            this.mboundView2.setVisibility(vmSelecting ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView3.setVisibility(vmSelecting ? android.view.View.GONE : android.view.View.VISIBLE);
            this.mboundView1.setNavigationIcon(getDrawableFromResource(this.mboundView1, vmSelecting ? vn.telladex.blackpink_wallpaper.R.drawable.ic_exit_white : vn.telladex.blackpink_wallpaper.R.drawable.ic_menu_color));
            this.mboundView8.setVisibility(vmSelecting ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The activated state tracks selectedAll and falls back to false for a null vm.
            com.example.basemodule.BindingAdapters.setActivated(this.mboundView2, vmSelectedAll);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM.setBottomToolVisible(this.mboundView6, vmBottomToolVisible);
        }
        // Only the full-rebind bit reaches this, so replacing the vm (0x1) does not call
        // setupWithViewPager again; on that full pass the pager's adapter has already been set
        // above.
        if ((dirtyFlags & 0x20L) != 0) {

            com.example.basemodule.BindingAdapters.setupWithViewPager(this.mboundView4, this.mboundView5);
        }
        // Trace: a title change sets 0x4; 0x4 & 0x25 is nonzero, so only setTitle runs, since 0x4
        // misses 0x21, 0x23, 0x29, 0x31 and 0x20.
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView1.setTitle(vmTitle);
        }
        // Runs the include's pending bindings in the same pass, after its vm was set above.
        executeBindingsOn(mboundView61);
    }
    /**
     * Holder that forwards clicks to onEditClicked. setValue returns null for a null vm, so the
     * caller gets null to install instead of a listener with no target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM value;
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * value is non-null whenever this holder is installed, because setValue hands the holder
         * out only for a non-null vm.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditClicked(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks to onCheckAllClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM value;
        public OnClickListenerImpl1 setValue(vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCheckAllClicked(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks to onAddClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM value;
        public OnClickListenerImpl2 setValue(vn.telladex.blackpink_wallpaper.fragments.MyPersonalParentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddClicked(arg0); 
        }
    }
}
