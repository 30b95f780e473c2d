/*
 * Abstract binding for the dialog_live_introduce layout. It holds a LiveIntroduceVM in the
 * bindable mVm field and offers static factories that inflate the layout or bind an existing view.
 * A concrete subclass implements setVm and performs the view updates.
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
import com.example.livewallpaper.dialogs.LiveIntroduceVM;

public abstract class DialogLiveIntroduceBinding extends ViewDataBinding {
  @Bindable
  protected LiveIntroduceVM mVm;

  protected DialogLiveIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable LiveIntroduceVM vm);

  @Nullable
  public LiveIntroduceVM getVm() {
    return mVm;
  }

  @NonNull
  public static DialogLiveIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overloads supply DataBindingUtil's default component. The deprecated overloads
    // take an explicit component and hand this layout's resource id to ViewDataBinding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveIntroduceBinding>inflateInternal(inflater, R.layout.dialog_live_introduce, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root is returned detached.
    return ViewDataBinding.<DialogLiveIntroduceBinding>inflateInternal(inflater, R.layout.dialog_live_introduce, null, false, component);
  }

  @NonNull
  public static DialogLiveIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveIntroduceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view using this layout's id and casts the returned binding to this
    // type.
    return (DialogLiveIntroduceBinding)bind(component, view, R.layout.dialog_live_introduce);
  }
}
