/*
 * Connects a SelectLiveVM to the select-live dialog layout. Clicks on the root frame and on one
 * text view go to the view model. A progress bar and an EmptyView follow its loading and empty
 * flags. The content layout and the RecyclerView receive the view model through
 * SelectLiveDialogKt.setVM. Setters and change callbacks only set bits in mDirtyFlags under the
 * object lock and then request a rebind. executeBindings later takes and clears those bits in one
 * step and updates only the views whose bits are set.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

import vn.telladex.blackpink_wallpaper.R;

public class DialogSelectLiveBindingImpl extends DialogSelectLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tvTitle and vLine have ids but no bound values. mapBindings puts them in slots 6 and 7,
        // and the constructor passes them on to the base class.
        sViewsWithIds = new SparseIntArray();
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
    private final com.example.basemodule.views.EmptyView mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    // variables
    private OnClickListenerImpl mVmOnBackgroundClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmOnDoneClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogSelectLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are used: 0 to 5 for tagged views and 6 and 7 for the two id-only views
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogSelectLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding watches. The vm is the only one,
        // registered at slot 0 by setVm.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // Each setTag(null) clears the binding tag that mapBindings used to find that view.
        this.layoutContent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.example.basemodule.views.EmptyView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x8 alone is enough, because each mask tested in
                // executeBindings (0xd, 0xb, 0x9) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a setter or change callback has marked work that
            // executeBindings has not yet taken. The field starts at -1, so this is true even
            // before the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted. Any other id returns false, telling the caller this
        // layout does not use it.
        if (BR.vm == variableId) {
            setVm((vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM Vm) {
        // Moves the slot-0 change listener onto this vm, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 makes every block in executeBindings run, because each mask includes it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its vm property changed. The requestRebind that
        // follows schedules executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a vm property id to its dirty bit: _all to 0x1, loadingVisible to 0x2, emptyVisible to
     * 0x4. Returning true lets the caller schedule a rebind. An id this layout does not read
     * returns false and causes no work.
     */
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM Vm, int fieldId) {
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
            // Reading and clearing in one locked step means a change that arrives while views are
            // being updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmEmptyVisibleViewVISIBLEViewGONE = 0;
        int vmLoadingVisibleViewVISIBLEViewGONE = 0;
        boolean vmLoadingVisible = false;
        boolean vmEmptyVisible = false;
        vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM vm = mVm;
        android.view.View.OnClickListener vmOnBackgroundClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmOnDoneClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is vm (0x1), emptyVisible (0x4) and invalidate (0x8) combined. Example: an
            // emptyVisible notification sets only 0x4. 0x4 & 0xd is nonzero, but 0x4 & 0xb and 0x4
            // & 0x9 are zero. So only the EmptyView visibility is recomputed and written.
            if ((dirtyFlags & 0xdL) != 0) {

                    // With a null vm the flag stays false, so the EmptyView is set to GONE.
                    if (vm != null) {
                        // read vm.emptyVisible()
                        vmEmptyVisible = vm.isEmptyVisible();
                    }
                // Records in the local copy which arm of the conditional applies: 0x20 for
                // VISIBLE, 0x10 for GONE.
                if((dirtyFlags & 0xdL) != 0) {
                    if(vmEmptyVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read vm.emptyVisible() ? View.VISIBLE : View.GONE
                    vmEmptyVisibleViewVISIBLEViewGONE = ((vmEmptyVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xb is vm, loadingVisible (0x2) and invalidate combined. A null vm leaves the
            // progress bar GONE.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (vm != null) {
                        // read vm.loadingVisible()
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
                    // read vm.loadingVisible() ? View.VISIBLE : View.GONE
                    vmLoadingVisibleViewVISIBLEViewGONE = ((vmLoadingVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The listeners depend only on which vm is bound. So they are rebuilt on 0x1 or 0x8 and
        // never on a single property change.
        if ((dirtyFlags & 0x9L) != 0) {

                // For a null vm both listeners stay null, and the views below lose their click
                // handlers. Otherwise each listener object is created once and then reused, with
                // only its target vm replaced.
                if (vm != null) {
                    // read (vm::onBackgroundClicked)
                    vmOnBackgroundClickedAndroidViewViewOnClickListener = (((mVmOnBackgroundClickedAndroidViewViewOnClickListener == null) ? (mVmOnBackgroundClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnBackgroundClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read (vm::onDoneClicked)
                    vmOnDoneClickedAndroidViewViewOnClickListener = (((mVmOnDoneClickedAndroidViewViewOnClickListener == null) ? (mVmOnDoneClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnDoneClickedAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Views are written only after every value has been read. With a null vm, null is
            // passed to both setVM calls and both setOnClickListener calls.
            vn.telladex.blackpink_wallpaper.dialogs.SelectLiveDialogKt.setVM(this.layoutContent, vm);
            this.mboundView0.setOnClickListener(vmOnBackgroundClickedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(vmOnDoneClickedAndroidViewViewOnClickListener);
            vn.telladex.blackpink_wallpaper.dialogs.SelectLiveDialogKt.setVM(this.mboundView5, vm);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView3.setVisibility(vmLoadingVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView4.setVisibility(vmEmptyVisibleViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The vm that clicks are sent to. It is replaced each time the listener block runs.
         */
        private vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM value;
        /**
         * Returns null for a null vm, which leaves the view with no listener. Otherwise it returns
         * itself, so the result can go straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is read at click time, so a later setValue redirects a listener that is
            // already installed.
            this.value.onBackgroundClicked(arg0); 
        }
    }
    /**
     * Works like OnClickListenerImpl but forwards to onDoneClicked. Each instance holds its own
     * target.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM value;
        public OnClickListenerImpl1 setValue(vn.telladex.blackpink_wallpaper.dialogs.SelectLiveVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDoneClicked(arg0); 
        }
    }
}
