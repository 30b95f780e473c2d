/*
 * Connects a FrgAbout.AboutVM to the about screen. Three AboutItemViews show the app name, build
 * version and email through AboutItemView.setText2. The email item forwards clicks to the view
 * model, and the toolbar receives the view model through FrgAbout.setVM. Property notifications
 * set dirty bits. executeBindings then reads only the properties whose bits, or the vm and
 * invalidate bits, are set, and writes only those views.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

public class FragmentAboutBindingImpl extends FragmentAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no id-only views, so every slot in bindings is a tagged view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows appName.
     */
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.AboutItemView mboundView2;
    /**
     * Shows buildVersion.
     */
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.AboutItemView mboundView3;
    /**
     * Shows email and also carries the email click listener. The two are refreshed under different
     * masks.
     */
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.AboutItemView mboundView4;
    // variables
    private OnClickListenerImpl mVmOnEmailClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the toolbar at 1, and the three AboutItemViews at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable object, the vm, is watched at slot 0.
        super(bindingComponent, root, 1
            , (com.example.basemodule.views.ExToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (vn.telladex.blackpink_wallpaper.views.AboutItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (vn.telladex.blackpink_wallpaper.views.AboutItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (vn.telladex.blackpink_wallpaper.views.AboutItemView) bindings[4];
        this.mboundView4.setTag(null);
        // The toolbar field belongs to the base class, but its binding tag is cleared here like
        // the others.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit. Every mask in executeBindings includes it, so the
                // first pass sets all three texts, the listener and the toolbar.
                mDirtyFlags = 0x10L;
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
        // Only the vm id is accepted. Other ids return false so the caller knows this layout does
        // not use them.
        if (BR.vm == variableId) {
            setVm((vn.telladex.blackpink_wallpaper.fragments.FrgAbout.AboutVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.FrgAbout.AboutVM Vm) {
        // Registers for change notifications from this vm at slot 0, which onFieldChange then
        // dispatches to onChangeVm.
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
                return onChangeVm((vn.telladex.blackpink_wallpaper.fragments.FrgAbout.AboutVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to bits: _all 0x1, appName 0x2, buildVersion 0x4, email 0x8. Unknown ids
     * return false and schedule nothing.
     */
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.fragments.FrgAbout.AboutVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.appName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.buildVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing together keeps a change made during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vn.telladex.blackpink_wallpaper.fragments.FrgAbout.AboutVM vm = mVm;
        android.view.View.OnClickListener vmOnEmailClickedAndroidViewViewOnClickListener = null;
        java.lang.String vmEmail = null;
        java.lang.String vmBuildVersion = null;
        java.lang.String vmAppName = null;

        // 0x1f covers all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x11 is vm plus invalidate. The listener and the toolbar depend only on which vm is
            // bound.
            if ((dirtyFlags & 0x11L) != 0) {


                if (vm != null) {
                    // read (vm::onEmailClicked)
                    vmOnEmailClickedAndroidViewViewOnClickListener = (((mVmOnEmailClickedAndroidViewViewOnClickListener == null) ? (mVmOnEmailClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnEmailClickedAndroidViewViewOnClickListener).setValue(vm));
                }
            }
            // 0x15 is vm, buildVersion (0x4) and invalidate combined.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.buildVersion
                        vmBuildVersion = vm.getBuildVersion();
                    }
            }
            // 0x19 is vm, email (0x8) and invalidate. Example: an email notification sets 0x8. 0x8
            // & 0x19 is nonzero, but 0x8 & 0x11, 0x8 & 0x13 and 0x8 & 0x15 are zero. So only the
            // email text is read and written.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.email
                        vmEmail = vm.getEmail();
                    }
            }
            // 0x13 is vm, appName (0x2) and invalidate combined.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (vm != null) {
                        // read vm.appName
                        vmAppName = vm.getAppName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {

            // With a null vm the string stays null and setText2 receives null.
            vn.telladex.blackpink_wallpaper.views.AboutItemView.setText2(this.mboundView2, vmAppName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            vn.telladex.blackpink_wallpaper.views.AboutItemView.setText2(this.mboundView3, vmBuildVersion);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView4.setOnClickListener(vmOnEmailClickedAndroidViewViewOnClickListener);
            // Passes the vm, possibly null, to the toolbar in the same block as the click
            // listener.
            vn.telladex.blackpink_wallpaper.fragments.FrgAbout.setVM(this.toolbar, vm);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            vn.telladex.blackpink_wallpaper.views.AboutItemView.setText2(this.mboundView4, vmEmail);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgAbout.AboutVM value;
        /**
         * Returns null for a null vm so the view gets no listener. Otherwise it returns itself for
         * direct use.
         */
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.fragments.FrgAbout.AboutVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is read at click time, so replacing it redirects the installed listener.
            this.value.onEmailClicked(arg0); 
        }
    }
}
