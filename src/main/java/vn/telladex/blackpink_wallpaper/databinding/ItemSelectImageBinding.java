package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.item_select_image. The layout has no variables.
 */
public abstract class ItemSelectImageBinding extends ViewDataBinding {

    protected ItemSelectImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
