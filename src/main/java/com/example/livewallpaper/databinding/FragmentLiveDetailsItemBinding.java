/*
 * Declares the base binding type holding a bindable LiveDetailsItemVM in mVm, with setVm left
 * abstract; the subclass stores the model, observes it and schedules a rebind.
 */
package com.example.livewallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.vms.LiveDetailsItemVM;

public abstract class FragmentLiveDetailsItemBinding extends ViewDataBinding {
  @Bindable
  protected LiveDetailsItemVM mVm;

  protected FragmentLiveDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable LiveDetailsItemVM vm);
}
