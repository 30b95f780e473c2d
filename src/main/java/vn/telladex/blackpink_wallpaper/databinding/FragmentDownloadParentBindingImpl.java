/*
 * Binds a DownloadParentVM onto the download screen's layout, which holds a toolbar, a tab strip,
 * a view pager, two image buttons and a frame that hosts an included selection-item binding. setVm
 * and the vm's property callbacks only set bits in mDirtyFlags and schedule a rebind.
 * executeBindings later takes and clears those bits under the lock, reads only the vm getters the
 * bits select, and writes the values onto the views. It then runs the included binding in the same
 * pass. Bit 0x1 means a new vm, bits 0x2 to 0x10 each mean one changed property, and 0x20 means a
 * full invalidation, which every mask includes.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.basemodule.BR;

import vn.telladex.blackpink_wallpaper.R;

public class FragmentDownloadParentBindingImpl extends FragmentDownloadParentBinding  {

    /**
     * Layout map for eight bound objects: slot 6, the FrameLayout, hosts the view_selection_item
     * include, and that include's binding is stored in slot 7.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view is looked up by id alone; every view used here comes from the indexed bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(6, 
            new String[] {"view_selection_item"},
            new int[] {7},
            new int[] {R.layout.view_selection_item});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Check-all button. It is shown only while selecting, its click goes to vm.onCheckAllClicked,
     * and its activated state follows isSelectedAll.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Edit button. It is shown only while not selecting, and its click goes to vm.onEditClicked.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Frame hosting the included selection bar; it is passed with vm.getBottomToolVisible() to
     * BaseSelectionVM.setBottomToolVisible.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    /**
     * Included binding. It receives the same vm and lifecycle owner, is invalidated along with
     * this binding, and is executed at the end of every pass.
     */
    @Nullable
    private final vn.telladex.blackpink_wallpaper.databinding.ViewSelectionItemBinding mboundView61;
    // variables
    @Nullable
    private OnClickListenerImpl mVmOnEditClickedAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created once and reused; each rebind only repoints them at the
     * current vm.
     */
    @Nullable
    private OnClickListenerImpl1 mVmOnCheckAllClickedAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x20 before
     * any pass runs.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root view and fills an eight-slot array in index order, which the
     * private constructor unpacks.
     */
    public FragmentDownloadParentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observer slot, used for the vm; slots 4, 1 and
        // 5 become the base class's slidingTabs, toolbar and viewpager.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.example.basemodule.views.ExToolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag each bound view carried for lookup by mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (vn.telladex.blackpink_wallpaper.databinding.ViewSelectionItemBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView61);
        this.slidingTabs.setTag(null);
        this.toolbar.setTag(null);
        this.viewpager.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // The first invalidation sets 0x20, so the first pass writes every view, including the
        // one-time link between tabs and pager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already passes every mask in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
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
        // Pending work in the included binding also counts, since executeBindings runs that
        // binding too.
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted. Any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((vn.telladex.blackpink_wallpaper.fragments.DownloadParentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.DownloadParentVM Vm) {
        // Moves observer slot 0 from the old vm to the new one, so only the current vm's property
        // changes reach onFieldChange; a null vm just drops the observer.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Only bit 0x1 is set, and every mask except the bare 0x20 check contains it, so all
            // vm-derived views refresh but the tabs are not relinked to the pager.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the value returned by getVm has changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        mboundView61.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, the vm; true marks the change as tracked so a rebind
        // follows, and false is returned for untracked ids.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.fragments.DownloadParentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.fragments.DownloadParentVM Vm, int fieldId) {
        // 0: whole object
        if (fieldId == BR._all) {
            // BR._all means every property changed, so it is treated like a new vm and sets bit
            // 0x1.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // selecting
        else if (fieldId == BR.selecting) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // title
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // selectedAll
        else if (fieldId == BR.selectedAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // bottomToolVisible
        else if (fieldId == BR.bottomToolVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids of the vm do not affect any view here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmSelecting = false;
        android.graphics.drawable.Drawable vmSelectingToolbarAndroidDrawableIcExitWhiteToolbarAndroidDrawableIcMenuColor = null;
        // One snapshot of vm serves the whole pass. With a null vm every value keeps its default
        // below: no listeners, a null adapter and title, and selecting false, so the edit button
        // shows, the check-all button hides and the menu icon is used.
        vn.telladex.blackpink_wallpaper.fragments.DownloadParentVM vm = mVm;
        java.lang.String vmTitle = null;
        java.lang.Boolean vmBottomToolVisible = null;
        vn.telladex.blackpink_wallpaper.adapters.DownloadPagerAdapter vmAdapter = null;
        int vmSelectingViewVISIBLEViewGONE = 0;
        OnClickListenerImpl vmOnEditClickedAndroidViewViewOnClickListener = null;
        int vmSelectingViewGONEViewVISIBLE = 0;
        boolean vmSelectedAll = false;
        OnClickListenerImpl1 vmOnCheckAllClickedAndroidViewViewOnClickListener = null;

        // 0x3f covers every input bit. Example: a title change sets 0x4, which passes only masks
        // 0x3f and 0x25, so getTitle is the only read and toolbar.setTitle the only view write.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x21 (new vm or full invalidation): the listeners and the adapter are re-read
            // only when the vm object itself changes.
            if ((dirtyFlags & 0x21L) != 0) {
                    if (vm != null) {
                        // read vm::getOnEditClicked
                        vmOnEditClickedAndroidViewViewOnClickListener = (((mVmOnEditClickedAndroidViewViewOnClickListener == null) ? (mVmOnEditClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnEditClickedAndroidViewViewOnClickListener).setValue(vm));
                    }

                    // setValue returns the cached listener, now pointing at vm, so a view never
                    // gets a listener whose target is null.
                    if (vm != null) {
                        // read vm::getOnCheckAllClicked
                        vmOnCheckAllClickedAndroidViewViewOnClickListener = (((mVmOnCheckAllClickedAndroidViewViewOnClickListener == null) ? (mVmOnCheckAllClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnCheckAllClickedAndroidViewViewOnClickListener).setValue(vm));
                        // read vm.getAdapter()
                        vmAdapter = vm.getAdapter();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (vm != null) {
                        // read vm.getTitle()
                        vmTitle = vm.getTitle();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (vm != null) {
                        // read vm.getBottomToolVisible()
                        vmBottomToolVisible = vm.getBottomToolVisible();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (vm != null) {
                        // read vm.isSelectedAll()
                        vmSelectedAll = vm.isSelectedAll();
                    }
            }
            // One selecting flag drives three outputs. Example: selecting true gives check-all
            // VISIBLE, edit GONE and the ic_exit_white icon; false gives the reverse and
            // ic_menu_color.
            if ((dirtyFlags & 0x23L) != 0) {
                if (vm != null) {
                    // read vm::isSelecting()
                    vmSelecting = vm.isSelecting();
                }
            if((dirtyFlags & 0x23L) != 0) {
                if(vmSelecting) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
                // read vm.isSelecting() ? R.drawable.ic_exit_white : R.drawable.ic_menu_color
                vmSelectingToolbarAndroidDrawableIcExitWhiteToolbarAndroidDrawableIcMenuColor = getDrawableFromResource(toolbar, ((vmSelecting) ? (vn.telladex.blackpink_wallpaper.R.drawable.ic_exit_white) : (vn.telladex.blackpink_wallpaper.R.drawable.ic_menu_color)));
                // read vm.isSelecting() ? View.VISIBLE : View.GONE
                vmSelectingViewVISIBLEViewGONE = ((vmSelecting) ? (View.VISIBLE) : (View.GONE));
                // read vm.isSelecting() ? View.GONE : View.VISIBLE
                vmSelectingViewGONEViewVISIBLE = ((vmSelecting) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // The listeners, the child's vm, the toolbar's setVM call and the pager adapter are
        // applied together, only for a new vm or a full invalidation.
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView2.setOnClickListener(vmOnCheckAllClickedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(vmOnEditClickedAndroidViewViewOnClickListener);
            this.mboundView61.setVm(vm);
            vn.telladex.blackpink_wallpaper.fragments.FrgDownloadParentKt.setVM(this.toolbar, vm);
            com.example.basemodule.BindingAdapters.setAdapter(this.viewpager, vmAdapter);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.mboundView2.setVisibility(vmSelectingViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(vmSelectingViewGONEViewVISIBLE);
            this.toolbar.setNavigationIcon(vmSelectingToolbarAndroidDrawableIcExitWhiteToolbarAndroidDrawableIcMenuColor);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Check-all's activated state mirrors isSelectedAll, which is false when vm is null.
            com.example.basemodule.BindingAdapters.setActivated(this.mboundView2, vmSelectedAll);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM.setBottomToolVisible(this.mboundView6, vmBottomToolVisible);
        }
        // Only a full invalidation links the tabs to the pager; a new vm set through setVm does
        // not relink them.
        if ((dirtyFlags & 0x20L) != 0) {

            com.example.basemodule.BindingAdapters.setupWithViewPager(this.slidingTabs, this.viewpager);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.toolbar.setTitle(vmTitle);
        }
        // Runs the child's pending bindings in this same pass, after it received the vm above.
        executeBindingsOn(mboundView61);
    }
    /**
     * Click forwarder reused across rebinds; setValue returns null for a null vm, so the caller
     * installs no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.DownloadParentVM value;
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.fragments.DownloadParentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Dispatches to the vm stored by the most recent setValue.
            this.value.onEditClicked(arg0); 
        }
    }
    /**
     * Same pattern as the edit forwarder, dispatching clicks to onCheckAllClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.DownloadParentVM value;
        public OnClickListenerImpl1 setValue(vn.telladex.blackpink_wallpaper.fragments.DownloadParentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCheckAllClicked(arg0); 
        }
    }
}
