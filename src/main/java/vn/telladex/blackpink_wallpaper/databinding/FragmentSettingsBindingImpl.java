/*
 * Connects a SettingsVM to the settings screen using only two dirty bits. setVm observes the vm in
 * slot 0, but onFieldChange reacts only to BR._all, so single property notifications do not mark
 * these views dirty. A new vm, a whole-object notification or invalidateAll does. Each pass gives
 * the vm to the root, the toolbar and both lists through FrgSettingsKt methods, and sets three
 * click listeners that call back into the vm.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Binds SettingsVM to the settings screen: the root sets up switches and spinners, the two lists
 * show the chosen images and live wallpapers. Dirty bits: 0x1 is the vm, 0x2 is a full rebind.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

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
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private OnClickListenerImpl mVmOnChooseWallpaperAndroidViewViewOnClickListener;
    /**
     * Each listener holder field is created on the first pass with a non-null vm, then reused with
     * setValue pointing it at the current vm.
     */
    private OnClickListenerImpl1 mVmOnChooseLiveAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmOnRemoveClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root LinearLayout, the toolbar, then text views and lists in turn,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.ExToolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit 0x2 before
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setVm((vn.telladex.blackpink_wallpaper.fragments.SettingsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.SettingsVM Vm) {
        // Moves the property listener to the new vm; null only unregisters, and the views are
        // still rebound with null.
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
                return onChangeVm((vn.telladex.blackpink_wallpaper.fragments.SettingsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.fragments.SettingsVM Vm, int fieldId) {
        // A whole-object notification sets 0x1, which both tests in executeBindings accept, so the
        // whole screen is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Single properties are dropped here, so refreshing this screen takes BR._all, a new setVm
        // call or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock so bits set during the view updates survive for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vn.telladex.blackpink_wallpaper.fragments.SettingsVM vm = mVm;
        OnClickListenerImpl vmOnChooseWallpaperAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmOnChooseLiveAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 vmOnRemoveClickedAndroidViewViewOnClickListener = null;

        // 0x3 covers both bits, so a new vm and a full rebind take the same path.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null vm all three listeners stay null, and the setOnClickListener calls below
            // clear the previous handlers.
            if (vm != null) {
                // read vm::onChooseWallpaper
                vmOnChooseWallpaperAndroidViewViewOnClickListener = (((mVmOnChooseWallpaperAndroidViewViewOnClickListener == null) ? (mVmOnChooseWallpaperAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnChooseWallpaperAndroidViewViewOnClickListener).setValue(vm));
                // read vm::onChooseLive
                vmOnChooseLiveAndroidViewViewOnClickListener = (((mVmOnChooseLiveAndroidViewViewOnClickListener == null) ? (mVmOnChooseLiveAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnChooseLiveAndroidViewViewOnClickListener).setValue(vm));
                // read vm::onRemoveClicked
                vmOnRemoveClickedAndroidViewViewOnClickListener = (((mVmOnRemoveClickedAndroidViewViewOnClickListener == null) ? (mVmOnRemoveClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOnRemoveClickedAndroidViewViewOnClickListener).setValue(vm));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Each FrgSettingsKt method receives the vm as it is, null included.
            vn.telladex.blackpink_wallpaper.fragments.FrgSettingsKt.setUpRootView(this.mboundView0, vm);
            vn.telladex.blackpink_wallpaper.fragments.FrgSettingsKt.setVM(this.mboundView1, vm);
            this.mboundView2.setOnClickListener(vmOnChooseWallpaperAndroidViewViewOnClickListener);
            vn.telladex.blackpink_wallpaper.fragments.FrgSettingsKt.setVM(this.mboundView3, vm);
            this.mboundView4.setOnClickListener(vmOnChooseLiveAndroidViewViewOnClickListener);
            vn.telladex.blackpink_wallpaper.fragments.FrgSettingsKt.setVM(this.mboundView5, vm);
            this.mboundView6.setOnClickListener(vmOnRemoveClickedAndroidViewViewOnClickListener);
        }
    }
    /**
     * Holder that forwards clicks to onChooseWallpaper. setValue returns null for a null vm, so no
     * listener without a target is installed.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.SettingsVM value;
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.fragments.SettingsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * value is non-null here, because the holder is installed only after setValue with a
         * non-null vm.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChooseWallpaper(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks to onChooseLive.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.SettingsVM value;
        public OnClickListenerImpl1 setValue(vn.telladex.blackpink_wallpaper.fragments.SettingsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChooseLive(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks to onRemoveClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.SettingsVM value;
        public OnClickListenerImpl2 setValue(vn.telladex.blackpink_wallpaper.fragments.SettingsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRemoveClicked(arg0); 
        }
    }
}
