/*
 * Binds an ImageDetailsVM to an image pager framed by a top bar and a bottom bar of action
 * buttons. setVm registers the vm and sets bit 0x1, and the vm's fullScreen, title and
 * selectedImage notifications set their own bits through onChangeVm. executeBindings snapshots and
 * clears the bits, re-reads only the affected getters, and updates the matching views. A vm change
 * updates the pager and all click listeners, fullScreen updates the two bars, title updates the
 * counter text, and selectedImage updates the view count, rating, favorite icon and button
 * visibility. Seven reusable listener objects each hold the current vm and forward a click to one
 * of its handler methods.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Binds ImageDetailsVM to the image pager with its top bar (back, n/total, view count, rating,
 * more) and bottom bar (download, favorite, share, editor, wallpaper). Dirty bits: 0x1 is the vm,
 * 0x2 is fieldId 11 (fullScreen), 0x4 is fieldId 10 (title), 0x8 is fieldId 15 (selectedImage),
 * 0x10 is a full rebind.
 */
public class FragmentImageDetailsBindingImpl extends FragmentImageDetailsBinding  {

    /**
     * There are no includes or id-only views; all fourteen views are found by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.viewpager.widget.ViewPager mboundView1;
    /**
     * mboundView2 and mboundView7 are the bars passed, with fullScreen, to setFullScreenTop and
     * setFullScreenBottom.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    // listeners
    private OnClickListenerImpl mVmOnBackClickedAndroidViewViewOnClickListener;
    /**
     * Each listener field is created on first use and then kept, so later passes reuse the object
     * and only change the vm it points to.
     */
    private OnClickListenerImpl1 mVmOnMoreClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmOnDownloadClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mVmOnFavoriteClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mVmOnShareClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mVmOnPhotoEditorClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mVmOnWallpaperSetClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentImageDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, one per bound view from mboundView0 to mboundView13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentImageDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the vm.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.viewpager.widget.ViewPager) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        setRootTag(root);
        // The first pass runs with mVm still null. It clears every click listener, sets the view
        // count, rating and title to null, shows the outlined favorite icon and the more button,
        // and hides the editor and wallpaper buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x1f, 0x11, 0x13, 0x15, 0x19) includes 0x10, so
                // this runs every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // -1L before the constructor's invalidateAll, 0x10 after it, and 0 once a pass has run
            // with no change since.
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
            setVm((vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM) variable);
        }
        else {
            // Any id but BR.vm returns false and leaves the binding untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM Vm) {
        // Moves the property listener from the old vm to the new one; null only stops observing.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 alone re-reads every getter and points every listener at the new vm.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that vm changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM Vm, int fieldId) {
        // A whole-object notification is handled like a new vm, so listeners and all views are
        // refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.fullScreen) {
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
        else if (fieldId == BR.selectedImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids return false, so unrelated changes cause no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock lets a change that arrives mid-pass queue a new
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of mVm, so listeners and views in this pass agree on one vm.
        vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM vm = mVm;
        // These are the null-vm defaults: the bars get false, the title and selected image are
        // null, and no listeners are set.
        boolean vmFullScreen = false;
        java.lang.String vmTitle = null;
        vn.telladex.blackpink_wallpaper.models.MImage vmSelectedImage = null;
        OnClickListenerImpl vmOnBackClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmOnMoreClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 vmOnDownloadClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 vmOnFavoriteClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 vmOnShareClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 vmOnPhotoEditorClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 vmOnWallpaperSetClickedAndroidViewViewOnClickListener = null;

        // 0x1f is every bit; with none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Listeners depend only on which vm is bound, so they are rebuilt on a new vm (0x1) or
            // a full rebind (0x10), not on property changes.
            if ((dirtyFlags & 0x11L) != 0) {
                // With a null vm the listener locals stay null, and the views' click listeners are
                // set to null below.
                if (vm != null) {
                    // read vm::onBackClicked
                    vmOnBackClickedAndroidViewViewOnClickListener = (((mVmOnBackClickedAndroidViewViewOnClickListener == null) ? (mVmOnBackClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnBackClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onMoreClicked
                    vmOnMoreClickedAndroidViewViewOnClickListener = (((mVmOnMoreClickedAndroidViewViewOnClickListener == null) ? (mVmOnMoreClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnMoreClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onDownloadClicked
                    vmOnDownloadClickedAndroidViewViewOnClickListener = (((mVmOnDownloadClickedAndroidViewViewOnClickListener == null) ? (mVmOnDownloadClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOnDownloadClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onFavoriteClicked
                    vmOnFavoriteClickedAndroidViewViewOnClickListener = (((mVmOnFavoriteClickedAndroidViewViewOnClickListener == null) ? (mVmOnFavoriteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mVmOnFavoriteClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onShareClicked
                    vmOnShareClickedAndroidViewViewOnClickListener = (((mVmOnShareClickedAndroidViewViewOnClickListener == null) ? (mVmOnShareClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mVmOnShareClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onPhotoEditorClicked
                    vmOnPhotoEditorClickedAndroidViewViewOnClickListener = (((mVmOnPhotoEditorClickedAndroidViewViewOnClickListener == null) ? (mVmOnPhotoEditorClickedAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mVmOnPhotoEditorClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onWallpaperSetClicked
                    vmOnWallpaperSetClickedAndroidViewViewOnClickListener = (((mVmOnWallpaperSetClickedAndroidViewViewOnClickListener == null) ? (mVmOnWallpaperSetClickedAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mVmOnWallpaperSetClickedAndroidViewViewOnClickListener).setValue(vm));
                }
            }

            // 0x13 = 0x10 | 0x2 | 0x1, so fullScreen is read on its own change, on a new vm, or on
            // a full rebind.
            if ((dirtyFlags & 0x13L) != 0) {
                if (vm != null) {
                    // read vm.isFullScreen()
                    vmFullScreen = vm.isFullScreen();
                }
            }

            // 0x15 adds title's bit 0x4 to the vm and full-rebind bits.
            if ((dirtyFlags & 0x15L) != 0) {
                if (vm != null) {
                    // read vm.getTitle()
                    vmTitle = vm.getTitle();
                }
            }

            // 0x19 adds selectedImage's bit 0x8 to the vm and full-rebind bits.
            if ((dirtyFlags & 0x19L) != 0) {
                if (vm != null) {
                    // read vm.getSelectedImage()
                    vmSelectedImage = vm.getSelectedImage();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // The pager receives the vm itself, possibly null, under the same mask as the
            // listeners.
            vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM.setVM(this.mboundView1, vm);
            // Each button gets its reused listener, now pointing at vm; with a null vm these calls
            // pass null and remove the listener.
            this.mboundView3.setOnClickListener(vmOnBackClickedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(vmOnMoreClickedAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(vmOnDownloadClickedAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(vmOnFavoriteClickedAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(vmOnShareClickedAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(vmOnPhotoEditorClickedAndroidViewViewOnClickListener);
            this.mboundView12.setOnClickListener(vmOnWallpaperSetClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Both bars get the same flag in one pass, so they stay in step.
            vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM.setFullScreenTop(this.mboundView2, vmFullScreen);
            vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM.setFullScreenBottom(this.mboundView7, vmFullScreen);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // A null title, as with no vm, clears the text.
            this.mboundView4.setText(vmTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Personal images get the editor and wallpaper buttons; the others use the more menu.
            boolean personal = vmSelectedImage != null && vmSelectedImage.isMyPersonalImage();
            // A local image or no selected image sets the view count text to null; otherwise the
            // vm's display string is shown.
            this.mboundView5.setText(vmSelectedImage != null && !vmSelectedImage.isLocalImage() ? vmSelectedImage.getDisplayViewCount() : null);
            // The rating follows the same rule as the view count.
            this.mboundView13.setText(vmSelectedImage != null && !vmSelectedImage.isLocalImage() ? vmSelectedImage.getDisplayRate() : null);
            // The more button is the opposite of the editor and wallpaper pair: a personal image
            // hides more and shows the pair, and any other image, or none, does the reverse.
            this.mboundView6.setVisibility(personal ? android.view.View.GONE : android.view.View.VISIBLE);
            // The filled icon appears only when an image is selected and isFavorite() is true;
            // otherwise the outlined icon is shown.
            this.mboundView9.setImageResource(vmSelectedImage != null && vmSelectedImage.isFavorite() ? vn.telladex.blackpink_wallpaper.R.drawable.ic_favorite_white : vn.telladex.blackpink_wallpaper.R.drawable.ic_favorite_border_white);
            this.mboundView11.setVisibility(personal ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView12.setVisibility(personal ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * A reusable click adapter: setValue points it at a vm and returns itself, or null for a null
     * vm, so the result can go straight to setOnClickListener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The vm that receives clicks; it is replaced on each pass that rebuilds listeners.
         */
        private vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value;
        public OnClickListenerImpl setValue(vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value) {
            this.value = value;
            // Returning null for a null vm leaves the view with no listener rather than one whose
            // onClick would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The field is read at click time, so a later setValue redirects clicks without
            // setting the listener on the view again.
            this.value.onBackClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding the clicked view to onMoreClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value;
        public OnClickListenerImpl1 setValue(vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMoreClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onDownloadClicked on the download button.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value;
        public OnClickListenerImpl2 setValue(vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDownloadClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onFavoriteClicked; the icon itself changes only when the vm
     * notifies selectedImage or all properties.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value;
        public OnClickListenerImpl3 setValue(vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFavoriteClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onShareClicked.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value;
        public OnClickListenerImpl4 setValue(vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onPhotoEditorClicked; its button is visible only for personal
     * images.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value;
        public OnClickListenerImpl5 setValue(vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPhotoEditorClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onWallpaperSetClicked; its button is also visible only for
     * personal images.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value;
        public OnClickListenerImpl6 setValue(vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWallpaperSetClicked(arg0); 
        }
    }
}
