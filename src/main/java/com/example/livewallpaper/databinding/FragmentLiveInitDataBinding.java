/*
 * Declares the base binding type holding a bindable LiveInitDataVM in mVm and leaves setVm
 * abstract; the subclass stores the model, observes it and schedules a rebind.
 */
package com.example.livewallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.fragments.LiveInitDataVM;

public abstract class FragmentLiveInitDataBinding extends ViewDataBinding {
  @Bindable
  protected LiveInitDataVM mVm;

  protected FragmentLiveInitDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable LiveInitDataVM vm);
}
