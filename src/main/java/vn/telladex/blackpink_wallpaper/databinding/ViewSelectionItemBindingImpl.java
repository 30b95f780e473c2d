/*
 * Wires two TextViews of view_selection_item to click handlers on a BaseSelectionVM. setVm, or
 * setVariable with BR.vm, observes the vm in slot 0, sets bit 0x1 and requests a rebind.
 * invalidateAll sets 0x2 instead. executeBindings takes and clears the bits under the lock and,
 * when either is set, points two reusable listener objects at the current vm. It then installs
 * them on view 1 (onDeleteClicked) and view 2 (onShareClicked); a null vm removes both listeners.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Bottom selection tool shared by the download, favorite and personal parents: delete and save the
 * selected items. Dirty bits: 0x1 is the vm, 0x2 is a full rebind.
 */
public class ViewSelectionItemBindingImpl extends ViewSelectionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private OnClickListenerImpl mVmOnDeleteClickedAndroidViewViewOnClickListener;
    /**
     * Each listener object is created once and then re-pointed by setValue, so swapping the vm
     * allocates no new listeners.
     */
    private OnClickListenerImpl1 mVmOnShareClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ViewSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root LinearLayout at index 0 and the two TextViews at 1 and
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, reserved for observing the vm.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Only 0x2 is set here, but executeBindings tests mask 0x3, so the first pass still sets
        // the click listeners (null while no vm has been given).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops a pending 0x1; nothing is lost because
                // the 0x3 mask treats either bit the same.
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
        // Any other id returns false so the caller learns the layout lacks that variable. The cast
        // is unchecked, so a value of another type throws ClassCastException.
        if (BR.vm == variableId) {
            setVm((vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM Vm) {
        // Moves observer slot 0 to the new vm, so its change events reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // requestRebind schedules executeBindings rather than running it now, so several setVm
        // calls before the next pass cost one rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object; any other id falls through to false.
                return onChangeVm((vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM Vm, int fieldId) {
        // Only a whole-object change (BR._all) marks the vm dirty; single-property notifications
        // are ignored, since the bound expressions read only the vm reference. Returning true lets
        // the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setVm during this pass sets 0x1 again and
            // queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so both listeners are built from the same vm even if setVm runs
        // meanwhile.
        vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM vm = mVm;
        OnClickListenerImpl vmOnDeleteClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmOnShareClickedAndroidViewViewOnClickListener = null;

        // After construction dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so this branch runs; after
        // setVm it is 0x1, and 0x1 & 0x3 = 1, so it runs again.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null vm both locals stay null, so the setOnClickListener calls below clear
            // any earlier listeners.
            if (vm != null) {
                // read vm::onDeleteClicked
                vmOnDeleteClickedAndroidViewViewOnClickListener = (((mVmOnDeleteClickedAndroidViewViewOnClickListener == null) ? (mVmOnDeleteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnDeleteClickedAndroidViewViewOnClickListener).setValue(vm));
                // read vm::onShareClicked
                vmOnShareClickedAndroidViewViewOnClickListener = (((mVmOnShareClickedAndroidViewViewOnClickListener == null) ? (mVmOnShareClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnShareClickedAndroidViewViewOnClickListener).setValue(vm));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(vmOnDeleteClickedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(vmOnShareClickedAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards a click on view 1 to onDeleteClicked. setValue returns null for a null vm, so it is
     * installed only while it holds a vm, and onClick never sees a null value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM value;
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeleteClicked(arg0); 
        }
    }
    /**
     * Same arrangement for view 2, forwarding the click to onShareClicked; executeBindings
     * installs it only after setValue with a non-null vm.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM value;
        public OnClickListenerImpl1 setValue(vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClicked(arg0); 
        }
    }
}
