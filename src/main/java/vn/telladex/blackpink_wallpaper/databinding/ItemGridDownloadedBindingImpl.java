package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds item_grid_downloaded, whose views and variable are those of item_grid_image.
 */
public class ItemGridDownloadedBindingImpl extends ItemGridImageBindingImpl {

    public ItemGridDownloadedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
