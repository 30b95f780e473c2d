/*
 * Abstract binding for the fragment_favorite_parent layout. It holds a FavoriteParentVM in mVm and
 * exposes the tab strip, toolbar and view pager as public final fields, each set once by the
 * constructor. All static inflate and bind methods end in ViewDataBinding.inflateInternal or bind
 * with that layout, and use the default binding component when none is passed. Setting the vm is
 * left to a subclass.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.telladex.blackpink_wallpaper.R;

public abstract class FragmentFavoriteParentBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected vn.telladex.blackpink_wallpaper.fragments.FavoriteParentVM mVm;
  // views
  @NonNull
  public final com.google.android.material.tabs.TabLayout slidingTabs;
  @NonNull
  public final com.example.basemodule.views.ExToolbar toolbar;
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;

  /**
   * The subclass passes in views it has already located; _localFieldCount is the number of
   * observer slots it uses.
   */
  protected FragmentFavoriteParentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.material.tabs.TabLayout slidingTabs,
      com.example.basemodule.views.ExToolbar toolbar, androidx.viewpager.widget.ViewPager viewpager
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * getVm returns mVm as last stored; storing it is left to the implementation.
   */
  public abstract void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.FavoriteParentVM Vm);

  @Nullable
  public vn.telladex.blackpink_wallpaper.fragments.FavoriteParentVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFavoriteParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentFavoriteParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged.
    return ViewDataBinding.<FragmentFavoriteParentBinding>inflateInternal(inflater, R.layout.fragment_favorite_parent, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentFavoriteParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentFavoriteParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with attachToRoot false, so the view is returned unattached.
    return ViewDataBinding.<FragmentFavoriteParentBinding>inflateInternal(inflater, R.layout.fragment_favorite_parent, null, false, component);
  }
  @NonNull
  public static FragmentFavoriteParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentFavoriteParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been built from fragment_favorite_parent.
    return (FragmentFavoriteParentBinding)bind(component, view, R.layout.fragment_favorite_parent);
  }
}
