/*
 * Fills one grid cell from an MImage. The cell has a row that is hidden for local images, two
 * icon-and-text counters for view count and rating, and a selection overlay. setData stores the
 * model, sets bit 0x1 and requests a rebind. executeBindings reads all six getters together, since
 * any set bit passes its single 0x3 test. The MImage is not observed, so model changes such as
 * selection appear only after setData or invalidateAll is called again.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Binds an MImage to a grid cell: view count and rating, hidden for local images, and the selected
 * overlay. Dirty bits: 0x1 is the data, 0x2 is a full rebind.
 */
public class ItemGridImageBindingImpl extends ItemGridImageBinding  {

    /**
     * The layout has no included layouts and no id-mapped views; the five views come from binding
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.example.basemodule.views.LeftIconTextView mboundView2;
    @NonNull
    private final com.example.basemodule.views.LeftIconTextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemGridImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are the five tagged ones, indexes 0 to 4: the root, the row hidden for local
        // images, the view-count counter, the rating counter and the overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGridImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, so onFieldChange never fires for this binding's model.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.example.basemodule.views.LeftIconTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.example.basemodule.views.LeftIconTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 test, so the first pass writes every view.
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
        if (BR.data == variableId) {
            setData((vn.telladex.blackpink_wallpaper.models.MImage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable vn.telladex.blackpink_wallpaper.models.MImage Data) {
        // The model is held without registration, so property changes on the MImage do not reach
        // this binding.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the lock lets a setData that arrives during binding trigger
            // its own pass.
            mDirtyFlags = 0;
        }
        vn.telladex.blackpink_wallpaper.models.MImage data = mData;
        boolean dataIsLocalImage = false;
        int dataDisplayViewCountIconColor = 0;
        java.lang.String dataDisplayViewCount = null;
        int dataDisplayRateIconColor = 0;
        java.lang.String dataDisplayRate = null;
        // With null data these defaults apply: the row at index 1 is VISIBLE, both counters get
        // colour 0 and null text, and the overlay is GONE.
        boolean dataIsSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.isLocalImage()
                dataIsLocalImage = data.isLocalImage();
                // read data.getDisplayViewCountIconColor()
                dataDisplayViewCountIconColor = data.getDisplayViewCountIconColor();
                // read data.getDisplayViewCount()
                dataDisplayViewCount = data.getDisplayViewCount();
                // read data.getDisplayRateIconColor()
                dataDisplayRateIconColor = data.getDisplayRateIconColor();
                // read data.getDisplayRate()
                dataDisplayRate = data.getDisplayRate();
                // read data.isSelected()
                dataIsSelected = data.isSelected();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(dataIsLocalImage ? android.view.View.GONE : android.view.View.VISIBLE);
            // One int colours both the icon and the text of each counter, so each counter needs
            // only one colour getter.
            com.example.basemodule.views.LeftIconTextView.setIconColor(this.mboundView2, dataDisplayViewCountIconColor);
            com.example.basemodule.views.LeftIconTextView.setText(this.mboundView2, dataDisplayViewCount);
            com.example.basemodule.views.LeftIconTextView.setTextColor(this.mboundView2, dataDisplayViewCountIconColor);
            com.example.basemodule.views.LeftIconTextView.setIconColor(this.mboundView3, dataDisplayRateIconColor);
            com.example.basemodule.views.LeftIconTextView.setText(this.mboundView3, dataDisplayRate);
            com.example.basemodule.views.LeftIconTextView.setTextColor(this.mboundView3, dataDisplayRateIconColor);
            // Example: isSelected true shows the overlay; false hides it with GONE, taking no
            // space.
            this.mboundView4.setVisibility(dataIsSelected ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
