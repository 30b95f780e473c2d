/*
 * Binding type for the category details layout: keeps the CategoryDetailsVM in the bindable mVm
 * field, and FragmentLiveCategoryDetailsBindingImpl supplies setVm, which stores that vm and
 * schedules a rebind.
 */
package com.example.livewallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.fragments.FrgLiveCategoryDetails;

public abstract class FragmentLiveCategoryDetailsBinding extends ViewDataBinding {
  @Bindable
  protected FrgLiveCategoryDetails.CategoryDetailsVM mVm;

  protected FragmentLiveCategoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable FrgLiveCategoryDetails.CategoryDetailsVM vm);
}
