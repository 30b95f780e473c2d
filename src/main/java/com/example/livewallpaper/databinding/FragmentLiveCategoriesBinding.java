/*
 * Binding type for the live categories layout: holds the CategoryVM in the bindable mVm field, and
 * FragmentLiveCategoriesBindingImpl supplies setVm, which stores the vm and schedules a rebind.
 */
package com.example.livewallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.fragments.FrgLiveCategories;

public abstract class FragmentLiveCategoriesBinding extends ViewDataBinding {
  @Bindable
  protected FrgLiveCategories.CategoryVM mVm;

  protected FragmentLiveCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable FrgLiveCategories.CategoryVM vm);
}
