/*
 * Binds thirteen views of one layout to a LiveDetailsVM: a pager, six click targets, a title, two
 * stat labels and two bar containers that move for full-screen mode. setVm and onFieldChange only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and re-runs only the blocks whose mask they hit. Bit 0x1 (a new vm or an
 * all-properties change) and bit 0x20 (invalidateAll) are in every mask, so either one refreshes
 * every view.
 */
package com.example.livewallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.views.LeftIconTextView;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.R;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.example.livewallpaper.vms.LiveDetailsVM;

/**
 * Dirty bits: 0x1 vm, 0x2 fullScreen, 0x4 title, 0x8 selectedImage, 0x10 shareVisible, 0x20 full
 * rebind.
 */
public class FragmentLiveDetailsBindingImpl extends FragmentLiveDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.viewpager.widget.ViewPager mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final LeftIconTextView mboundView5;
    @NonNull
    private final LeftIconTextView mboundView6;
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
    /**
     * fullScreenTop/Bottom move the bars relative to where they are, so they run only when the
     * value differs from the one last applied (the bars start shown).
     */
    private boolean mAppliedFullScreen;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentLiveDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the 13 views of the inflated layout and puts them in an array indexed like
        // mboundView0 to mboundView12; with sIncludes and sViewsWithIds null, no included layouts
        // or id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentLiveDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, number 0, is reserved for observing the vm; updateRegistration(0,
        // ...) and onFieldChange both use that index.
        super(bindingComponent, root, 1);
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
        this.mboundView5 = (LeftIconTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LeftIconTextView) bindings[6];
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
        setRootTag(root);
        // A full rebind is pending from the start, so the first pass binds every view even before
        // setVm, with vm still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing, because 0x20 lies in every mask tested in
            // executeBindings and any bits it replaces would add nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the vm variable is known; any other id returns false and leaves the binding
        // unchanged.
        if (BR.vm == variableId) {
            setVm((LiveDetailsVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable LiveDetailsVM Vm) {
        // Moves the change listener to the new vm, so its property notifications reach
        // onFieldChange as local field 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in every executeBindings mask, so a new vm refreshes all views on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the vm, is observed. Each known property maps to its own bit, and an
        // all-properties change sets 0x1 and so refreshes everything. Returning true marks the
        // change as handled; an unknown property returns false and sets no bit.
        if (localFieldId != 0) return false;
        long flag;
        switch (fieldId) {
            case BR._all: flag = 0x1L; break;
            case BR.fullScreen: flag = 0x2L; break;
            case BR.title: flag = 0x4L; break;
            case BR.selectedImage: flag = 0x8L; break;
            case BR.shareVisible: flag = 0x10L; break;
            default: return false;
        }
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a change that arrives while
        // views are being bound sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveDetailsVM vm = mVm;

        // On a new vm or a full rebind the click listeners are replaced, or cleared when vm is
        // null; the pager's setVM runs only for a non-null vm, so a null vm leaves the pager
        // untouched.
        if ((dirtyFlags & 0x21L) != 0) {
            if (vm != null) LiveDetailsVM.setVM(this.mboundView1, vm);
            this.mboundView3.setOnClickListener(vm != null ? vm::onBackClicked : null);
            this.mboundView8.setOnClickListener(vm != null ? vm::onDownloadClicked : null);
            this.mboundView9.setOnClickListener(vm != null ? vm::onFavoriteClicked : null);
            this.mboundView10.setOnClickListener(vm != null ? vm::onWallpaperClicked : null);
            this.mboundView11.setOnClickListener(vm != null ? vm::onRateClicked : null);
            this.mboundView12.setOnClickListener(vm != null ? vm::onShareClicked : null);
        }
        // Example: with mAppliedFullScreen false, a first pass where isFullScreen is false calls
        // nothing. A change to true calls both bar methods with true and records it, and a
        // repeated true notification then calls nothing.
        if ((dirtyFlags & 0x23L) != 0) {
            boolean fullScreen = vm != null && vm.isFullScreen();
            if (fullScreen != mAppliedFullScreen) {
                mAppliedFullScreen = fullScreen;
                LiveDetailsVM.setFullScreenTop(this.mboundView2, fullScreen);
                LiveDetailsVM.setFullScreenBottom(this.mboundView7, fullScreen);
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.mboundView4.setText(vm != null ? vm.getTitle() : null);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // A null vm gives a null image, which hides both stat views and picks the border icon.
            MLiveWallpaper image = vm != null ? vm.getSelectedImage() : null;
            // view count and rating are shown for server wallpapers only
            int statsVisibility = image != null && !image.isLocalImage() ? View.VISIBLE : View.GONE;
            this.mboundView5.setVisibility(statsVisibility);
            this.mboundView6.setVisibility(statsVisibility);
            // Colors and texts are refreshed only for a non-null image; otherwise the hidden stat
            // views keep their last values.
            if (image != null) {
                LeftIconTextView.setIconColor(this.mboundView5, image.getDisplayViewCountIconColor());
                LeftIconTextView.setText(this.mboundView5, image.getDisplayViewCount());
                LeftIconTextView.setTextColor(this.mboundView5, image.getDisplayViewCountIconColor());
                LeftIconTextView.setIconColor(this.mboundView6, image.getDisplayRateIconColor());
                LeftIconTextView.setText(this.mboundView6, image.getDisplayRate());
                LeftIconTextView.setTextColor(this.mboundView6, image.getDisplayRateIconColor());
            }
            // The filled icon is chosen only for a favorite image; a null or non-favorite image
            // gets the border icon.
            this.mboundView9.setImageDrawable(getDrawableFromResource(this.mboundView9,
                    image != null && image.isFavorite() ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_border_white));
        }
        // Mask 0x31 is the shareVisible bit plus vm and full rebind; a null vm hides the share
        // button.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView12.setVisibility(vm != null && vm.isShareVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
