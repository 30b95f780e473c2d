/*
 * Declares the base binding type that holds a bindable FrgLiveFavorites.FavoriteVM in mVm, leaving
 * setVm abstract for the subclass, which stores and observes the model and then asks for a rebind.
 */
package com.example.livewallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.fragments.FrgLiveFavorites;

public abstract class FragmentLiveFavoritesBinding extends ViewDataBinding {
  @Bindable
  protected FrgLiveFavorites.FavoriteVM mVm;

  protected FragmentLiveFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable FrgLiveFavorites.FavoriteVM vm);
}
