/*
 * Declares the base binding type that holds a bindable FrgLiveDownloaded.LiveDownloadedVM in mVm;
 * setVm is abstract, and the subclass implements it by storing and observing the model and then
 * requesting a rebind.
 */
package com.example.livewallpaper.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.fragments.FrgLiveDownloaded;

public abstract class FragmentLiveDownloadedBinding extends ViewDataBinding {
  @Bindable
  protected FrgLiveDownloaded.LiveDownloadedVM mVm;

  protected FragmentLiveDownloadedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable FrgLiveDownloaded.LiveDownloadedVM vm);
}
