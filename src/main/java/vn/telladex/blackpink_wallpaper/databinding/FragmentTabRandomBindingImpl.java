package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_tab_random, whose views and variable are those of fragment_base_tab.
 */
public class FragmentTabRandomBindingImpl extends FragmentBaseTabBindingImpl {

    public FragmentTabRandomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
