/*
 * Declares the base binding type holding a bindable FrgLiveHome.HomeVM in mVm, with setVm
 * abstract; the subclass stores the model, observes it and requests a rebind of its views.
 */
package com.example.livewallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.fragments.FrgLiveHome;

public abstract class FragmentLiveHomeBinding extends ViewDataBinding {
  @Bindable
  protected FrgLiveHome.HomeVM mVm;

  protected FragmentLiveHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable FrgLiveHome.HomeVM vm);
}
