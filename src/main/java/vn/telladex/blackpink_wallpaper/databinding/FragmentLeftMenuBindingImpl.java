/*
 * Binds a left-menu layout to a LeftMenuVM, keeping its menu items in step with the view model.
 * The layout is one frame plus eleven LeftMenuItemView items, and the binding keeps each item's
 * activated state, three item counters and each item's click handler current. setVm registers the
 * view model as observed slot 0 and marks it dirty. Later property changes arrive through
 * onFieldChange and onChangeVm, which set one bit per property in mDirtyFlags. executeBindings
 * takes and clears those bits under the lock, reads only the properties whose bits are set, and
 * pushes them into the views through static LeftMenuItemView helpers.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.basemodule.BR;

public class FragmentLeftMenuBindingImpl extends FragmentLeftMenuBinding {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no views known only by
     * id, and each bound view is reached through its slot in the bindings array.
     */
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
    /**
     * Item slots as wired in executeBindings: 1 home, 2 categories, 3 favorites, 4 my personal, 5
     * download, 6 live, 7 settings, 8 rate us, 9 feedback, 10 more app, 11 about. Only slots 3, 4
     * and 5 also receive a number through setNumber.
     */
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.LeftMenuItemView mboundView1;
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.LeftMenuItemView mboundView10;
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.LeftMenuItemView mboundView11;
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.LeftMenuItemView mboundView2;
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.LeftMenuItemView mboundView3;
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.LeftMenuItemView mboundView4;
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.LeftMenuItemView mboundView5;
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.LeftMenuItemView mboundView6;
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.LeftMenuItemView mboundView7;
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.LeftMenuItemView mboundView8;
    @NonNull
    private final vn.telladex.blackpink_wallpaper.views.LeftMenuItemView mboundView9;
    // cached click listeners
    @Nullable
    private OnClickListenerImpl8 mVmOnAboutClickedAndroidViewViewOnClickListener;
    /**
     * These caches are filled lazily on the first pass with a non-null vm and are never reset.
     * When vm later becomes null, the views get null listeners, but each cached object still holds
     * the last non-null view model until a new one is bound.
     */
    @Nullable
    private OnClickListenerImpl3 mVmOnCategoryClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mVmOnDownloadClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mVmOnFavoriteClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl mVmOnFeedbackClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl7 mVmOnHomeClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl6 mVmOnLiveClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl9 mVmOnMoreAppClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl5 mVmOnMyPersonalClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mVmOnRateUsClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl10 mVmOnSettingClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings is asked for 12 views, slots 0 through 11, taken from the inflated root. The
     * resulting array is passed to the private constructor, which casts each slot to its view
     * type.
     */
    public FragmentLeftMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLeftMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local slots; slot 0 is the one that updateRegistration
        // in setVm and the switch in onFieldChange both use.
        super(bindingComponent, root, 1
        );
        // Each slot index must match the layout's own numbering, or the casts below fail with a
        // ClassCastException or bind the wrong item.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (vn.telladex.blackpink_wallpaper.views.LeftMenuItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (vn.telladex.blackpink_wallpaper.views.LeftMenuItemView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (vn.telladex.blackpink_wallpaper.views.LeftMenuItemView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (vn.telladex.blackpink_wallpaper.views.LeftMenuItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (vn.telladex.blackpink_wallpaper.views.LeftMenuItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (vn.telladex.blackpink_wallpaper.views.LeftMenuItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (vn.telladex.blackpink_wallpaper.views.LeftMenuItemView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (vn.telladex.blackpink_wallpaper.views.LeftMenuItemView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (vn.telladex.blackpink_wallpaper.views.LeftMenuItemView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (vn.telladex.blackpink_wallpaper.views.LeftMenuItemView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (vn.telladex.blackpink_wallpaper.views.LeftMenuItemView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag ties this binding to its root view. invalidateAll then queues the first pass,
        // so the items start with defaults (not activated, count 0, no click handler) even before
        // setVm is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, dropping any pending bits. That is harmless because 0x8000
        // is part of every mask in executeBindings, so this bit alone selects every read and every
        // view update.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the lone 0x8000 left by invalidateAll, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is set. Any other id is ignored and reported as not set.
        if (BR.vm == variableId) {
            // A non-null object of another type passed with BR.vm makes this cast throw
            // ClassCastException. A null passes the cast and clears the view model.
            setVm((vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM Vm) {
        // updateRegistration moves observed slot 0 to the new view model and stops listening to
        // the previous one. This way only changes raised by the current vm reach onFieldChange,
        // and a null argument simply ends observation.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in every mask of executeBindings, so a new or null vm makes the next pass
            // re-read all fourteen properties and rewire all eleven click handlers.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding itself that vm changed.
        // requestRebind only schedules executeBindings, so several setter calls before the next
        // pass collapse into one pass.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false, so no bit is set and no
        // rebind follows from it.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM Vm, int fieldId) {
        // BR._all means the whole object reported a change, so it is handled like a new vm: bit
        // 0x1 matches every mask and the next pass re-reads everything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.activeHome) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.activateCategories) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.activateFavorites) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.favoriteCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.activeMyPersonal) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.myPersonalCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.activeDownload) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.downloadCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.activeLive) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.activeSettings) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.activeRateUs) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.activeFeedback) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.activeMoreApp) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.activeAbout) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // An unrecognised field id sets no bit and returns false, so a change to a property this
        // layout does not display requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while the
        // views are being updated sets fresh bits and causes another pass instead of being wiped
        // by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when vm is null: false for every activated
        // state, 0 for each counter and null for each listener.
        boolean vmActiveAbout = false;
        int vmMyPersonalCount = 0;
        int vmFavoriteCount = 0;
        boolean vmActiveSettings = false;
        int vmDownloadCount = 0;
        boolean vmActiveFeedback = false;
        boolean vmActiveRateUs = false;
        boolean vmActiveDownload = false;
        boolean vmActiveHome = false;
        boolean vmActiveMoreApp = false;
        boolean vmActiveMyPersonal = false;
        boolean vmActiveLive = false;
        boolean vmActivateCategories = false;
        boolean vmActivateFavorites = false;
        OnClickListenerImpl vmOnFeedbackClickedListener = null;
        OnClickListenerImpl1 vmOnDownloadClickedListener = null;
        OnClickListenerImpl2 vmOnRateUsClickedListener = null;
        OnClickListenerImpl3 vmOnCategoryClickedListener = null;
        OnClickListenerImpl4 vmOnFavoriteClickedListener = null;
        OnClickListenerImpl5 vmOnMyPersonalClickedListener = null;
        OnClickListenerImpl6 vmOnLiveClickedListener = null;
        OnClickListenerImpl7 vmOnHomeClickedListener = null;
        OnClickListenerImpl8 vmOnAboutClickedListener = null;
        OnClickListenerImpl9 vmOnMoreAppClickedListener = null;
        OnClickListenerImpl10 vmOnSettingClickedListener = null;

        // mVm is read once, so the whole pass uses a single view model even if setVm is called
        // again before the pass ends.
        vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM vm = mVm;

        // 0xffff covers bits 0 through 15, every bit this binding uses, so when no bit is set all
        // reads are skipped; the view updates below are guarded by the same masks.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Each mask is the property's own bit plus 0x1 (new vm) and 0x8000 (full rebind). For
            // example, 0x9001 is 0x8000 + 0x1000 + 0x1, so activeFeedback is re-read only after a
            // feedback change, a new vm or invalidateAll.
            if ((dirtyFlags & 0x9001L) != 0) {

                    if (vm != null) {
                        // read vm::activeFeedback
                        vmActiveFeedback = vm.isActiveFeedback();
                    }
            }
            if ((dirtyFlags & 0x8081L) != 0) {

                    if (vm != null) {
                        // read vm::activeDownload
                        vmActiveDownload = vm.isActiveDownload();
                    }
            }
            if ((dirtyFlags & 0x8009L) != 0) {

                    if (vm != null) {
                        // read vm::activateFavorites
                        vmActivateFavorites = vm.isActivateFavorites();
                    }
            }
            // No property bit appears in this mask, because a property change does not alter which
            // view model the listeners call. Listeners are rebuilt only for a new vm or a full
            // rebind.
            if ((dirtyFlags & 0x8001L) != 0) {

                    if (vm != null) {
                        // click listeners are created once and rebound to the current vm
                        if (mVmOnFeedbackClickedAndroidViewViewOnClickListener == null) {
                            mVmOnFeedbackClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns the listener itself for a non-null vm, so the local
                        // variable here is never null inside this branch.
                        vmOnFeedbackClickedListener = mVmOnFeedbackClickedAndroidViewViewOnClickListener.setValue(vm);
                        if (mVmOnDownloadClickedAndroidViewViewOnClickListener == null) {
                            mVmOnDownloadClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        vmOnDownloadClickedListener = mVmOnDownloadClickedAndroidViewViewOnClickListener.setValue(vm);
                        if (mVmOnRateUsClickedAndroidViewViewOnClickListener == null) {
                            mVmOnRateUsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        vmOnRateUsClickedListener = mVmOnRateUsClickedAndroidViewViewOnClickListener.setValue(vm);
                        if (mVmOnCategoryClickedAndroidViewViewOnClickListener == null) {
                            mVmOnCategoryClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                        }
                        vmOnCategoryClickedListener = mVmOnCategoryClickedAndroidViewViewOnClickListener.setValue(vm);
                        if (mVmOnFavoriteClickedAndroidViewViewOnClickListener == null) {
                            mVmOnFavoriteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                        }
                        vmOnFavoriteClickedListener = mVmOnFavoriteClickedAndroidViewViewOnClickListener.setValue(vm);
                        if (mVmOnMyPersonalClickedAndroidViewViewOnClickListener == null) {
                            mVmOnMyPersonalClickedAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                        }
                        vmOnMyPersonalClickedListener = mVmOnMyPersonalClickedAndroidViewViewOnClickListener.setValue(vm);
                        if (mVmOnLiveClickedAndroidViewViewOnClickListener == null) {
                            mVmOnLiveClickedAndroidViewViewOnClickListener = new OnClickListenerImpl6();
                        }
                        vmOnLiveClickedListener = mVmOnLiveClickedAndroidViewViewOnClickListener.setValue(vm);
                        if (mVmOnHomeClickedAndroidViewViewOnClickListener == null) {
                            mVmOnHomeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl7();
                        }
                        vmOnHomeClickedListener = mVmOnHomeClickedAndroidViewViewOnClickListener.setValue(vm);
                        if (mVmOnAboutClickedAndroidViewViewOnClickListener == null) {
                            mVmOnAboutClickedAndroidViewViewOnClickListener = new OnClickListenerImpl8();
                        }
                        vmOnAboutClickedListener = mVmOnAboutClickedAndroidViewViewOnClickListener.setValue(vm);
                        if (mVmOnMoreAppClickedAndroidViewViewOnClickListener == null) {
                            mVmOnMoreAppClickedAndroidViewViewOnClickListener = new OnClickListenerImpl9();
                        }
                        vmOnMoreAppClickedListener = mVmOnMoreAppClickedAndroidViewViewOnClickListener.setValue(vm);
                        if (mVmOnSettingClickedAndroidViewViewOnClickListener == null) {
                            mVmOnSettingClickedAndroidViewViewOnClickListener = new OnClickListenerImpl10();
                        }
                        vmOnSettingClickedListener = mVmOnSettingClickedAndroidViewViewOnClickListener.setValue(vm);
                    }
            }
            // Each read below is skipped when vm is null, leaving its default from the top of the
            // method in place.
            if ((dirtyFlags & 0x8021L) != 0) {

                    if (vm != null) {
                        // read vm::activeMyPersonal
                        vmActiveMyPersonal = vm.isActiveMyPersonal();
                    }
            }
            if ((dirtyFlags & 0x8005L) != 0) {

                    if (vm != null) {
                        // read vm::activateCategories
                        vmActivateCategories = vm.isActivateCategories();
                    }
            }
            // getMyPersonalCount is stored as an int and later handed to setNumber for
            // mboundView4, independent of the activeMyPersonal state read just above.
            if ((dirtyFlags & 0x8041L) != 0) {

                    if (vm != null) {
                        // read vm::myPersonalCount
                        vmMyPersonalCount = vm.getMyPersonalCount();
                    }
            }
            if ((dirtyFlags & 0x8003L) != 0) {

                    if (vm != null) {
                        // read vm::activeHome
                        vmActiveHome = vm.isActiveHome();
                    }
            }
            if ((dirtyFlags & 0x8401L) != 0) {

                    if (vm != null) {
                        // read vm::activeSettings
                        vmActiveSettings = vm.isActiveSettings();
                    }
            }
            if ((dirtyFlags & 0x8201L) != 0) {

                    if (vm != null) {
                        // read vm::activeLive
                        vmActiveLive = vm.isActiveLive();
                    }
            }
            if ((dirtyFlags & 0x8801L) != 0) {

                    if (vm != null) {
                        // read vm::activeRateUs
                        vmActiveRateUs = vm.isActiveRateUs();
                    }
            }
            if ((dirtyFlags & 0xa001L) != 0) {

                    if (vm != null) {
                        // read vm::activeMoreApp
                        vmActiveMoreApp = vm.isActiveMoreApp();
                    }
            }
            if ((dirtyFlags & 0x8101L) != 0) {

                    if (vm != null) {
                        // read vm::downloadCount
                        vmDownloadCount = vm.getDownloadCount();
                    }
            }
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (vm != null) {
                        // read vm::activeAbout
                        vmActiveAbout = vm.isActiveAbout();
                    }
            }
            if ((dirtyFlags & 0x8011L) != 0) {

                    if (vm != null) {
                        // read vm::favoriteCount
                        vmFavoriteCount = vm.getFavoriteCount();
                    }
            }
        }
        // When vm is null, every listener local is still null here, so this removes the click
        // handler from all eleven items instead of leaving an old one attached.
        if ((dirtyFlags & 0x8001L) != 0) {

                this.mboundView1.setOnClickListener(vmOnHomeClickedListener);
                this.mboundView10.setOnClickListener(vmOnMoreAppClickedListener);
                this.mboundView11.setOnClickListener(vmOnAboutClickedListener);
                this.mboundView2.setOnClickListener(vmOnCategoryClickedListener);
                this.mboundView3.setOnClickListener(vmOnFavoriteClickedListener);
                this.mboundView4.setOnClickListener(vmOnMyPersonalClickedListener);
                this.mboundView5.setOnClickListener(vmOnDownloadClickedListener);
                this.mboundView6.setOnClickListener(vmOnLiveClickedListener);
                this.mboundView7.setOnClickListener(vmOnSettingClickedListener);
                this.mboundView8.setOnClickListener(vmOnRateUsClickedListener);
                this.mboundView9.setOnClickListener(vmOnFeedbackClickedListener);
        }
        // State and counter updates are guarded separately. mboundView3, mboundView4 and
        // mboundView5 each have one block for setActivated and one for setNumber, so a count
        // change does not re-push the activated state.
        if ((dirtyFlags & 0x8003L) != 0) {

                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setActivated(this.mboundView1, vmActiveHome);
        }
        if ((dirtyFlags & 0xa001L) != 0) {

                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setActivated(this.mboundView10, vmActiveMoreApp);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setActivated(this.mboundView11, vmActiveAbout);
        }
        if ((dirtyFlags & 0x8005L) != 0) {

                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setActivated(this.mboundView2, vmActivateCategories);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setActivated(this.mboundView3, vmActivateFavorites);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

                // The favorites item takes its number from favoriteCount under mask 0x8011, apart
                // from its activated state under 0x8009 above.
                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setNumber(this.mboundView3, vmFavoriteCount);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setActivated(this.mboundView4, vmActiveMyPersonal);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

                // The my-personal item's number follows myPersonalCount under mask 0x8041,
                // including the fallback of 0 when vm is null.
                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setNumber(this.mboundView4, vmMyPersonalCount);
        }
        if ((dirtyFlags & 0x8081L) != 0) {

                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setActivated(this.mboundView5, vmActiveDownload);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

                // The download item's number follows downloadCount under mask 0x8101.
                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setNumber(this.mboundView5, vmDownloadCount);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setActivated(this.mboundView6, vmActiveLive);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setActivated(this.mboundView7, vmActiveSettings);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setActivated(this.mboundView8, vmActiveRateUs);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

                // Feedback is the last of the eleven items to receive its activated state; its
                // mask 0x9001 matches the one that guarded the isActiveFeedback read.
                vn.telladex.blackpink_wallpaper.views.LeftMenuItemView.setActivated(this.mboundView9, vmActiveFeedback);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this listener forwards clicks to. It is replaced on each pass that
         * rebinds listeners, and only executeBindings sets it.
         */
        private vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value;
        /**
         * Stores the view model and returns null for a null one, so a caller that attaches the
         * returned value never attaches a listener without a target. executeBindings only calls
         * this with a non-null vm.
         */
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, which is mboundView9 in executeBindings, to
            // onFeedbackClicked on the stored view model.
            this.value.onFeedbackClicked(arg0);
        }
    }
    /**
     * Attached to mboundView5 and forwards its clicks to onDownloadClicked on the stored view
     * model.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value;
        public OnClickListenerImpl1 setValue(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDownloadClicked(arg0);
        }
    }
    /**
     * Attached to mboundView7 and forwards its clicks to onSettingClicked on the stored view
     * model.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value;
        public OnClickListenerImpl10 setValue(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSettingClicked(arg0);
        }
    }
    /**
     * Attached to mboundView8 and forwards its clicks to onRateUsClicked on the stored view model.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value;
        public OnClickListenerImpl2 setValue(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRateUsClicked(arg0);
        }
    }
    /**
     * Attached to mboundView2 and forwards its clicks to onCategoryClicked on the stored view
     * model.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value;
        public OnClickListenerImpl3 setValue(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCategoryClicked(arg0);
        }
    }
    /**
     * Attached to mboundView3 and forwards its clicks to onFavoriteClicked on the stored view
     * model.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value;
        public OnClickListenerImpl4 setValue(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFavoriteClicked(arg0);
        }
    }
    /**
     * Attached to mboundView4 and forwards its clicks to onMyPersonalClicked on the stored view
     * model.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value;
        public OnClickListenerImpl5 setValue(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMyPersonalClicked(arg0);
        }
    }
    /**
     * Attached to mboundView6 and forwards its clicks to onLiveClicked on the stored view model.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value;
        public OnClickListenerImpl6 setValue(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLiveClicked(arg0);
        }
    }
    /**
     * Attached to mboundView1 and forwards its clicks to onHomeClicked on the stored view model.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value;
        public OnClickListenerImpl7 setValue(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHomeClicked(arg0);
        }
    }
    /**
     * Attached to mboundView11 and forwards its clicks to onAboutClicked on the stored view model.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value;
        public OnClickListenerImpl8 setValue(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAboutClicked(arg0);
        }
    }
    /**
     * Attached to mboundView10 and forwards its clicks to onMoreAppClicked on the stored view
     * model.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value;
        public OnClickListenerImpl9 setValue(vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu.LeftMenuVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMoreAppClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.activeHome
        flag 2 (0x4L): vm.activateCategories
        flag 3 (0x8L): vm.activateFavorites
        flag 4 (0x10L): vm.favoriteCount
        flag 5 (0x20L): vm.activeMyPersonal
        flag 6 (0x40L): vm.myPersonalCount
        flag 7 (0x80L): vm.activeDownload
        flag 8 (0x100L): vm.downloadCount
        flag 9 (0x200L): vm.activeLive
        flag 10 (0x400L): vm.activeSettings
        flag 11 (0x800L): vm.activeRateUs
        flag 12 (0x1000L): vm.activeFeedback
        flag 13 (0x2000L): vm.activeMoreApp
        flag 14 (0x4000L): vm.activeAbout
        flag 15 (0x8000L): full rebind requested by invalidateAll
    flag mapping end*/
}
