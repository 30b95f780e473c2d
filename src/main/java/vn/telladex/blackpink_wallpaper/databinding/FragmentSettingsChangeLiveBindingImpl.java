/*
 * Keeps a toolbar, three clickable controls, a list and an empty view in step with a
 * SettingChangeLiveVM. setVm and property changes from the observed vm only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under a lock
 * and pushes values to the views. A vm swap or full rebind refreshes the click listeners and both
 * FrgSettingChangeLiveKt.setVM calls, while an emptyVisible change refreshes only the empty view.
 * The three cached listener objects forward clicks to the vm they last received.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Binds SettingChangeLiveVM to the reorderable list of live wallpapers used by the periodic change.
 * Dirty bits: 0x1 is the vm, 0x2 is fieldId 1 (emptyVisible), 0x4 is a full rebind.
 */
public class FragmentSettingsChangeLiveBindingImpl extends FragmentSettingsChangeLiveBinding  {

    /**
     * Both are null because the layout has no included layouts and no views mapped by id, so
     * mapBindings finds the seven views through their binding tags.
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
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    @NonNull
    private final com.example.basemodule.views.EmptyView mboundView6;
    // listeners
    private OnClickListenerImpl mVmOnAddClickedAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first bind with a non-null vm and then reused, with setValue
     * swapping in the current vm.
     */
    private OnClickListenerImpl1 mVmOnEditClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmOnDoneClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings returns the 7 tagged views at indexes 0 to 6, and the private constructor casts
     * them in that order.
     */
    public FragmentSettingsChangeLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsChangeLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot, id 0, holds the vm registered in setVm.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.ExToolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.example.basemodule.views.EmptyView) bindings[6];
        this.mboundView6.setTag(null);
        // setRootTag attaches this binding to the root view. invalidateAll then marks a full
        // rebind so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone passes every test in
                // executeBindings. It also replaces the initial -1, which marked everything dirty
                // until construction ended.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x2 from an emptyVisible change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and other ids return false. A value that is not a
        // SettingChangeLiveVM throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((vn.telladex.blackpink_wallpaper.fragments.SettingChangeLiveVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.SettingChangeLiveVM Vm) {
        // Registering before storing moves observation at slot 0 from the old vm to the new one. A
        // null vm just drops the old registration.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running the bindings inside this
        // call.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.fragments.SettingChangeLiveVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.fragments.SettingChangeLiveVM Vm, int fieldId) {
        // BR._all means the whole vm changed and is treated like a new setVm (0x1). Any property
        // other than emptyVisible returns false and causes no rebind.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a change that arrives
            // mid-bind sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vn.telladex.blackpink_wallpaper.fragments.SettingChangeLiveVM vm = mVm;
        // With a null vm these defaults stand: all three click listeners become null, which
        // removes click handling, and the empty view is GONE.
        boolean vmEmptyVisible = false;
        OnClickListenerImpl vmOnAddClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmOnEditClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 vmOnDoneClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Example: setVm gives 0x1, and 0x1 & 0x5 is nonzero, so the listeners are rebuilt. An
            // emptyVisible change gives 0x2, and 0x2 & 0x5 is 0, so only the 0x7 branches run.
            if ((dirtyFlags & 0x5L) != 0) {
                if (vm != null) {
                    // read vm::onAddClicked
                    vmOnAddClickedAndroidViewViewOnClickListener = (((mVmOnAddClickedAndroidViewViewOnClickListener == null) ? (mVmOnAddClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnAddClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onEditClicked
                    vmOnEditClickedAndroidViewViewOnClickListener = (((mVmOnEditClickedAndroidViewViewOnClickListener == null) ? (mVmOnEditClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnEditClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onDoneClicked
                    vmOnDoneClickedAndroidViewViewOnClickListener = (((mVmOnDoneClickedAndroidViewViewOnClickListener == null) ? (mVmOnDoneClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOnDoneClickedAndroidViewViewOnClickListener).setValue(vm));
                }
            }

            // This repeats the outer 0x7 test, so isEmptyVisible is re-read on every pass that has
            // any bit set.
            if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.isEmptyVisible()
                    vmEmptyVisible = vm.isEmptyVisible();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The toolbar and list receive the vm, possibly null, through static
            // FrgSettingChangeLiveKt helpers. These calls rerun only on a vm swap or full rebind.
            vn.telladex.blackpink_wallpaper.fragments.FrgSettingChangeLiveKt.setVM(this.mboundView1, vm);
            this.mboundView2.setOnClickListener(vmOnAddClickedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(vmOnEditClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(vmOnDoneClickedAndroidViewViewOnClickListener);
            vn.telladex.blackpink_wallpaper.fragments.FrgSettingChangeLiveKt.setVM(this.mboundView5, vm);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: isEmptyVisible true gives VISIBLE; false, or no vm, gives GONE, so the view
            // takes no space.
            this.mboundView6.setVisibility(vmEmptyVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * Forwards a click to onAddClicked. setValue returns this only for a non-null vm, so a null vm
     * leaves the view with no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.SettingChangeLiveVM value;
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.fragments.SettingChangeLiveVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddClicked(arg0); 
        }
    }
    /**
     * Same scheme, forwarding clicks to onEditClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.SettingChangeLiveVM value;
        public OnClickListenerImpl1 setValue(vn.telladex.blackpink_wallpaper.fragments.SettingChangeLiveVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditClicked(arg0); 
        }
    }
    /**
     * Same scheme, forwarding clicks to onDoneClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.SettingChangeLiveVM value;
        public OnClickListenerImpl2 setValue(vn.telladex.blackpink_wallpaper.fragments.SettingChangeLiveVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDoneClicked(arg0); 
        }
    }
}
