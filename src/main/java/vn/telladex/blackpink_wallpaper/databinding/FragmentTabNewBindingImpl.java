package vn.telladex.blackpink_wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_tab_new, whose views and variable are those of fragment_base_tab.
 */
public class FragmentTabNewBindingImpl extends FragmentBaseTabBindingImpl {

    public FragmentTabNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
