/*
 * Binds one MLiveWallpaper to a grid item: view count and rating go into two icon text views, the
 * bottom bar is hidden for local images, and a frame is shown while the item is selected. The
 * constructor maps eight views into slots 0–7, then asks for a first binding pass. setData sets
 * bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags. executeBindings takes and clears those
 * flags under a lock, and when either bit is set it reads every property of the data and pushes
 * all of them to the views.
 */
package com.example.livewallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.BR;
import com.example.livewallpaper.R;

public class ItemGridLiveBindingImpl extends ItemGridLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The views with ids take slots 5–7 of the bindings array, and the tagged views in the
        // layout fill slots 0–4. The casts in the private constructor depend on this exact slot
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.ivFavorite, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.example.basemodule.views.LeftIconTextView mboundView2;
    @NonNull
    private final com.example.basemodule.views.LeftIconTextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    public ItemGridLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must cover the highest slot used, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemGridLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (pl.droidsonroids.gif.GifImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            );
        // The tags that data binding placed in the layout are cleared once each view has been
        // captured.
        this.llBottomBar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.example.basemodule.views.LeftIconTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.example.basemodule.views.LeftIconTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        // invalidateAll runs last so that the first pass sees every view already assigned, even
        // when mData is still null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x2 alone is enough to pass the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true at construction, because the field starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; returning false tells the caller the variable is not part of
        // this layout. An object of the wrong type throws ClassCastException in the cast.
        if (BR.data == variableId) {
            setData((com.example.livewallpaper.models.MLiveWallpaper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.example.livewallpaper.models.MLiveWallpaper Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings, which will see bit 0x1.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setData that lands during the pass
        // sets a new bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataDisplayViewCount = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataSelectedViewGONEViewVISIBLE = 0;
        int dataIsLocalImageViewGONEViewVISIBLE = 0;
        boolean dataIsSelected = false;
        com.example.livewallpaper.models.MLiveWallpaper data = mData;
        int dataDisplayViewCountIconColor = 0;
        java.lang.String dataDisplayRate = null;
        boolean dataIsLocalImage = false;
        int dataDisplayRateIconColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the defaults stay: null texts, colour 0, and not selected and not
                // local. So the frame is GONE and the bottom bar is VISIBLE.
                if (data != null) {
                    // read data.displayViewCountIconColor
                    dataDisplayViewCountIconColor = data.getDisplayViewCountIconColor();
                    // read data.displayViewCount
                    dataDisplayViewCount = data.getDisplayViewCount();
                    // read data.displayRate
                    dataDisplayRate = data.getDisplayRate();
                    // read data.isSelected
                    dataIsSelected = data.isSelected();
                    // read data.displayRateIconColor
                    dataDisplayRateIconColor = data.getDisplayRateIconColor();
                    // read data.isLocalImage
                    dataIsLocalImage = data.isLocalImage();
                }
            // The branch taken is recorded only in the local copy of the flags: 0x8 for selected
            // and 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // In the same way, 0x20 means a local image and 0x10 means a remote one.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsLocalImage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read data.isSelected ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxDataSelectedViewGONEViewVISIBLE = ((dataIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isLocalImage ? View.GONE : View.VISIBLE
                dataIsLocalImageViewGONEViewVISIBLE = ((dataIsLocalImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: setData with a selected local image sets 0x1. The bottom bar becomes GONE and
        // mboundView4 becomes VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llBottomBar.setVisibility(dataIsLocalImageViewGONEViewVISIBLE);
            // Each text view uses a single colour value for both its icon and its text.
            com.example.basemodule.views.LeftIconTextView.setIconColor(this.mboundView2, dataDisplayViewCountIconColor);
            com.example.basemodule.views.LeftIconTextView.setText(this.mboundView2, dataDisplayViewCount);
            com.example.basemodule.views.LeftIconTextView.setTextColor(this.mboundView2, dataDisplayViewCountIconColor);
            com.example.basemodule.views.LeftIconTextView.setIconColor(this.mboundView3, dataDisplayRateIconColor);
            com.example.basemodule.views.LeftIconTextView.setText(this.mboundView3, dataDisplayRate);
            com.example.basemodule.views.LeftIconTextView.setTextColor(this.mboundView3, dataDisplayRateIconColor);
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataSelectedViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
