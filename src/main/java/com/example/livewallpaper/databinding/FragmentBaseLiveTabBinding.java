/*
 * Abstract binding for the fragment_base_live_tab layout, holding a BaseLiveTabVM in the bindable
 * mVm field. Its static factories inflate that layout or attach to an inflated view, while a
 * concrete subclass implements setVm and the actual view updates.
 */
package com.example.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.R;
import com.example.livewallpaper.vms.BaseLiveTabVM;

public abstract class FragmentBaseLiveTabBinding extends ViewDataBinding {
  @Bindable
  protected BaseLiveTabVM mVm;

  protected FragmentBaseLiveTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable BaseLiveTabVM vm);

  @Nullable
  public BaseLiveTabVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentBaseLiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads fill in DataBindingUtil's default component and defer to the
    // deprecated ones, which call ViewDataBinding with this layout's resource id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseLiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseLiveTabBinding>inflateInternal(inflater, R.layout.fragment_base_live_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseLiveTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseLiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root view comes back unattached.
    return ViewDataBinding.<FragmentBaseLiveTabBinding>inflateInternal(inflater, R.layout.fragment_base_live_tab, null, false, component);
  }

  @NonNull
  public static FragmentBaseLiveTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseLiveTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against this layout's id and casts the resulting binding to this
    // type.
    return (FragmentBaseLiveTabBinding)bind(component, view, R.layout.fragment_base_live_tab);
  }
}
