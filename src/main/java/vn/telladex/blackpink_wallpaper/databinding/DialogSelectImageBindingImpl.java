/*
 * Binds the select-image dialog layout to a SelectImageVM that is observed in slot 0. A
 * whole-object change, loadingVisible and emptyVisible each set their own dirty bit, and
 * executeBindings writes only the views those bits cover. The progress bar follows loadingVisible
 * and the EmptyView follows emptyVisible. The click listeners, and the SelectImageDialogKt.setVM
 * adapters on the content layout and the RecyclerView, follow the view model reference itself. The
 * flags are taken and cleared under the lock at the start of each pass.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.basemodule.BR;
import com.example.basemodule.views.EmptyView;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.dialogs.SelectImageVM;

public class DialogSelectImageBindingImpl extends DialogSelectImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings looks up these two views by id and stores them at 6 and 7, after the six
        // tagged views at 0 to 5. This is why the constructor asks for an array of 8.
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.vLine, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    @NonNull
    private final EmptyView mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    // listeners
    private OnClickListenerImpl mVmOnBackgroundClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmOnDoneClickedAndroidViewViewOnClickListener;

    public DialogSelectImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogSelectImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // layoutContent is tagged view 1, while tvTitle and vLine come from the id table. The base
        // class stores all three.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.layoutContent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EmptyView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-all bit. Every mask in executeBindings includes it, so the
                // first pass writes every view.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((vn.telladex.blackpink_wallpaper.dialogs.SelectImageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.dialogs.SelectImageVM Vm) {
        // Moves the slot 0 observation to the new model so that its property notifications reach
        // onChangeVm.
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
                return onChangeVm((vn.telladex.blackpink_wallpaper.dialogs.SelectImageVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps notifications to bits: the whole object sets 0x1, loadingVisible sets 0x2 and
     * emptyVisible sets 0x4. Any other property returns false and requests no rebind.
     */
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.dialogs.SelectImageVM Vm, int fieldId) {
        // field ids: 0 = whole object, 2 = loadingVisible, 1 = emptyVisible
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.loadingVisible) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and resets them together under the lock. A notification that arrives
            // mid-pass schedules a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmEmptyVisibleViewVISIBLEViewGONE = 0;
        int vmLoadingVisibleViewVISIBLEViewGONE = 0;
        boolean vmEmptyVisible = false;
        vn.telladex.blackpink_wallpaper.dialogs.SelectImageVM vm = mVm;
        android.view.View.OnClickListener vmOnBackgroundClickedAndroidViewViewOnClickListener = null;
        boolean vmLoadingVisible = false;
        android.view.View.OnClickListener vmOnDoneClickedAndroidViewViewOnClickListener = null;

        // 0xf matches any bit, and the inner blocks then pick out the bits each group of views
        // depends on.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the view-model, emptyVisible or rebind-all bit. Example: if only emptyVisible
            // fired, the flags are 0x4, so this block runs while 0x9 and 0xb miss, and only the
            // EmptyView's visibility is written.
            if ((dirtyFlags & 0xdL) != 0) {

                        // With no view model, emptyVisible stays false and the EmptyView is set to
                        // GONE.
                        if (vm != null) {
                            // read vm.emptyVisible
                            vmEmptyVisible = vm.isEmptyVisible();
                        }
                if((dirtyFlags & 0xdL) != 0) {
                    if(vmEmptyVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                        // read vm.emptyVisible ? View.VISIBLE : View.GONE
                        vmEmptyVisibleViewVISIBLEViewGONE = ((vmEmptyVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The listeners depend only on which view model is set, so a visibility change alone
            // does not rebuild them.
            if ((dirtyFlags & 0x9L) != 0) {

                        // The holders are reused across passes. A null model leaves both listeners
                        // null, which clears the click handlers.
                        if (vm != null) {
                            // read vm.onBackgroundClicked(View)
                            vmOnBackgroundClickedAndroidViewViewOnClickListener = (((mVmOnBackgroundClickedAndroidViewViewOnClickListener == null) ? (mVmOnBackgroundClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnBackgroundClickedAndroidViewViewOnClickListener).setValue(vm));
                            // read vm.onDoneClicked(View)
                            vmOnDoneClickedAndroidViewViewOnClickListener = (((mVmOnDoneClickedAndroidViewViewOnClickListener == null) ? (mVmOnDoneClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnDoneClickedAndroidViewViewOnClickListener).setValue(vm));
                        }
            }
            // 0xb is the view-model, loadingVisible or rebind-all bit. A null model leaves
            // loadingVisible false, so the progress bar becomes GONE.
            if ((dirtyFlags & 0xbL) != 0) {

                        if (vm != null) {
                            // read vm.loadingVisible
                            vmLoadingVisible = vm.isLoadingVisible();
                        }
                if((dirtyFlags & 0xbL) != 0) {
                    if(vmLoadingVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                        // read vm.loadingVisible ? View.VISIBLE : View.GONE
                        vmLoadingVisibleViewVISIBLEViewGONE = ((vmLoadingVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Both adapters receive the view model, which may be null.
            vn.telladex.blackpink_wallpaper.dialogs.SelectImageDialogKt.setVM(this.layoutContent, vm);
            this.mboundView0.setOnClickListener(vmOnBackgroundClickedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(vmOnDoneClickedAndroidViewViewOnClickListener);
            vn.telladex.blackpink_wallpaper.dialogs.SelectImageDialogKt.setVM(this.mboundView5, vm);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView3.setVisibility(vmLoadingVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView4.setVisibility(vmEmptyVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SelectImageVM value;
        /**
         * Returns null for a null model so that the view gets no listener. onClick below relies on
         * this and dereferences value unchecked.
         */
        public OnClickListenerImpl setValue(SelectImageVM value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackgroundClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SelectImageVM value;
        public OnClickListenerImpl1 setValue(SelectImageVM value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDoneClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
