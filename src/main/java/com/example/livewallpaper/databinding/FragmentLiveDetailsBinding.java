/*
 * Declares the base binding type that holds a bindable LiveDetailsVM in mVm and leaves setVm
 * abstract; the subclass implements it by storing the model, observing it and scheduling the views
 * to be rebound.
 */
package com.example.livewallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.vms.LiveDetailsVM;

public abstract class FragmentLiveDetailsBinding extends ViewDataBinding {
  @Bindable
  protected LiveDetailsVM mVm;

  protected FragmentLiveDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable LiveDetailsVM vm);
}
