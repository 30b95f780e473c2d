/*
 * Gives an image grid cell a typed data slot; the subclass's setData stores an MImage and
 * schedules the cell to refresh.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.item_grid_image. It holds the data variable.
 */
public abstract class ItemGridImageBinding extends ViewDataBinding {
    @Bindable
    protected vn.telladex.blackpink_wallpaper.models.MImage mData;

    protected ItemGridImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable vn.telladex.blackpink_wallpaper.models.MImage Data);
}
