/*
 * Abstract binding for the fragment_downloaded layout that holds a DownloadedVM in mVm. All static
 * inflate and bind methods end in ViewDataBinding.inflateInternal or bind with that layout, and
 * use the default binding component when none is passed. FragmentDownloadedBindingImpl implements
 * setVm and does the view work.
 */
package vn.telladex.blackpink_wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.telladex.blackpink_wallpaper.R;

public abstract class FragmentDownloadedBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected vn.telladex.blackpink_wallpaper.fragments.FrgDownloaded.DownloadedVM mVm;

  /**
   * Exposes no view fields; _localFieldCount is the number of observer slots the subclass uses.
   */
  protected FragmentDownloadedBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the vm in mVm, which getVm returns.
   */
  public abstract void setVm(@Nullable vn.telladex.blackpink_wallpaper.fragments.FrgDownloaded.DownloadedVM Vm);

  @Nullable
  public vn.telladex.blackpink_wallpaper.fragments.FrgDownloaded.DownloadedVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so the caller decides whether the view is
    // attached.
    return ViewDataBinding.<FragmentDownloadedBinding>inflateInternal(inflater, R.layout.fragment_downloaded, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with attachToRoot false, so the view is returned unattached.
    return ViewDataBinding.<FragmentDownloadedBinding>inflateInternal(inflater, R.layout.fragment_downloaded, null, false, component);
  }
  @NonNull
  public static FragmentDownloadedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentDownloadedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been built from fragment_downloaded.
    return (FragmentDownloadedBinding)bind(component, view, R.layout.fragment_downloaded);
  }
}
