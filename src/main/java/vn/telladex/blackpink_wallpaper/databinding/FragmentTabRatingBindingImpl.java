package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_tab_rating, whose views and variable are those of fragment_base_tab.
 */
public class FragmentTabRatingBindingImpl extends FragmentBaseTabBindingImpl {

    public FragmentTabRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
