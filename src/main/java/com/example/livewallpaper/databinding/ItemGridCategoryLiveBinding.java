/*
 * Abstract data binding whose one variable, an MLiveCategory, is kept in the @Bindable field
 * mData. It is set through setData, which a concrete subclass implements.
 */
package com.example.livewallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.models.MLiveCategory;

public abstract class ItemGridCategoryLiveBinding extends ViewDataBinding {
  @Bindable
  protected MLiveCategory mData;

  protected ItemGridCategoryLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable MLiveCategory data);
}
