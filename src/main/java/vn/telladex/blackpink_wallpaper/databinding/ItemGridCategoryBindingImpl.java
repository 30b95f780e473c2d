/*
 * Shows an MCategory's name in the row's text view. setData stores the model, marks bit 0x1 and
 * requests a rebind, and executeBindings then reads getName and sets the text. The model is not
 * observed, so a later name change shows only after setData or invalidateAll runs again.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.BR;

/**
 * Binds an MCategory to a category row; the holder loads the picture itself. Dirty bits: 0x1 is the
 * data, 0x2 is a full rebind.
 */
public class ItemGridCategoryBindingImpl extends ItemGridCategoryBinding  {

    /**
     * The layout has no included layouts and no id-mapped views; the two views are found by
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemGridCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The two tagged views are the root at index 0 and the name text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGridCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots because nothing in the model is registered, matching
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test in executeBindings, so the first pass sets the
                // text.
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
        // Only BR.data is recognised; other ids return false.
        if (BR.data == variableId) {
            setData((vn.telladex.blackpink_wallpaper.models.MCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable vn.telladex.blackpink_wallpaper.models.MCategory Data) {
        // There is no updateRegistration call, so the MCategory is held but not listened to.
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
            // Clearing under the lock lets a setData that arrives mid-bind schedule a fresh pass.
            mDirtyFlags = 0;
        }
        vn.telladex.blackpink_wallpaper.models.MCategory data = mData;
        java.lang.String dataName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.getName()
                dataName = data.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null data or a null name passes null to setText, which shows empty text.
            this.mboundView1.setText(dataName);
        }
    }
}
