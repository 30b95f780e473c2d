/*
 * Abstract binding for the dialog_live_rating layout. It keeps a LiveRatingDialog.RatingVM in the
 * bindable mVm field, and its static inflate and bind factories all resolve to this layout id. The
 * concrete subclass implements setVm and applies the vm to the views.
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
import com.example.livewallpaper.dialogs.LiveRatingDialog;

public abstract class DialogLiveRatingBinding extends ViewDataBinding {
  @Bindable
  protected LiveRatingDialog.RatingVM mVm;

  protected DialogLiveRatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable LiveRatingDialog.RatingVM vm);

  @Nullable
  public LiveRatingDialog.RatingVM getVm() {
    return mVm;
  }

  @NonNull
  public static DialogLiveRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component delegate using DataBindingUtil's default component. The
    // deprecated ones pass a caller-given component straight to ViewDataBinding.inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveRatingBinding>inflateInternal(inflater, R.layout.dialog_live_rating, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the root view
    // itself.
    return ViewDataBinding.<DialogLiveRatingBinding>inflateInternal(inflater, R.layout.dialog_live_rating, null, false, component);
  }

  @NonNull
  public static DialogLiveRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout, casting the binding that bind returns.
    return (DialogLiveRatingBinding)bind(component, view, R.layout.dialog_live_rating);
  }
}
