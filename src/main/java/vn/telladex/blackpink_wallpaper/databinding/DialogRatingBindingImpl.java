/*
 * Binds the rating dialog layout to a RatingDialog.RatingVM. The click handlers of the view model
 * go onto the root frame, the image and the text view, and its rating listener goes onto the
 * rating bar. The linear layout receives the view model itself through RatingVM.setVM. Setting the
 * view model, or a whole-object change notification from it, raises a dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the lock and pushes the values to
 * the views, reusing three listener holders that always point at the current view model.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.basemodule.BR;

public class DialogRatingBindingImpl extends DialogRatingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.RatingBar mboundView4;
    // listeners
    private OnClickListenerImpl mVmOnBackgroundCLickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmOnSubmitClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmOnCloseClickedAndroidViewViewOnClickListener;

    public DialogRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views carry binding tags, at indices 0 to 4, and there are no includes or id-only
        // views, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which setVm fills with the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RatingBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every view even before a view model is set, so the views
        // start with null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the view model changed.
                // Assigning 0x2 is enough because the 0x3 mask in executeBindings covers both
                // bits.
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

    /**
     * Only BR.vm is accepted, and any other id returns false and changes nothing. A non-null value
     * of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM Vm) {
        // Moves the slot 0 observation to the new view model so that its notifications reach
        // onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // Schedules a pass of executeBindings instead of binding at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM Vm, int fieldId) {
        // field id 0 means the whole object changed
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
        // Takes the bits and resets them in one locked step. A change that arrives during this
        // pass sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM vm = mVm;
        android.view.View.OnClickListener vmOnBackgroundCLickedAndroidViewViewOnClickListener = null;
        android.widget.RatingBar.OnRatingBarChangeListener vmRatingBarChangeListener = null;
        android.view.View.OnClickListener vmOnSubmitClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmOnCloseClickedAndroidViewViewOnClickListener = null;

        // 0x3 is the view-model bit or the rebind-all bit. For example, after setVm the flags are
        // 0x1, so all four values are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With vm null every listener stays null, which removes the listeners from the
                // views. Otherwise each holder is created on first use and then reused, and
                // setValue points it at the current vm and returns it.
                if (vm != null) {
                    // read vm.onBackgroundCLicked(View)
                    vmOnBackgroundCLickedAndroidViewViewOnClickListener = (((mVmOnBackgroundCLickedAndroidViewViewOnClickListener == null) ? (mVmOnBackgroundCLickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnBackgroundCLickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm.onSubmitClicked(View)
                    vmOnSubmitClickedAndroidViewViewOnClickListener = (((mVmOnSubmitClickedAndroidViewViewOnClickListener == null) ? (mVmOnSubmitClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnSubmitClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm.ratingBarChangeListener
                    vmRatingBarChangeListener = vm.ratingBarChangeListener;
                    // read vm.onCloseClicked(View)
                    vmOnCloseClickedAndroidViewViewOnClickListener = (((mVmOnCloseClickedAndroidViewViewOnClickListener == null) ? (mVmOnCloseClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOnCloseClickedAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(vmOnBackgroundCLickedAndroidViewViewOnClickListener);
            // The static adapter receives the view model even when it is null.
            vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM.setVM(this.mboundView1, vm);
            this.mboundView2.setOnClickListener(vmOnCloseClickedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(vmOnSubmitClickedAndroidViewViewOnClickListener);
            com.example.basemodule.BindingAdapters.setOnRatingBarChangeListener(this.mboundView4, vmRatingBarChangeListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that the click forwards to. setValue returns null for a null model, so a
         * view is given no listener at all rather than one holding null.
         */
        private vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM value;
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Dereferences value without a check; it relies on the holder being installed only after
         * setValue received a non-null model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackgroundCLicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM value;
        public OnClickListenerImpl1 setValue(vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM value;
        public OnClickListenerImpl2 setValue(vn.telladex.blackpink_wallpaper.dialogs.RatingDialog.RatingVM value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
