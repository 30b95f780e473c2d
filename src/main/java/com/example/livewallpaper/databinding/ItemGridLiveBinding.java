/*
 * Abstract data binding for an item holding an MLiveWallpaper in the @Bindable field mData. The
 * subclass passes in the favorite ImageView, the GifImageView photo, the bottom LinearLayout and
 * the ProgressBar, which stay public final so callers can reach them directly. The subclass also
 * implements setData.
 */
package com.example.livewallpaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.models.MLiveWallpaper;

import pl.droidsonroids.gif.GifImageView;

public abstract class ItemGridLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final GifImageView ivPhoto;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected MLiveWallpaper mData;

  protected ItemGridLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFavorite, GifImageView ivPhoto, LinearLayout llBottomBar, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavorite = ivFavorite;
    this.ivPhoto = ivPhoto;
    this.llBottomBar = llBottomBar;
    this.progressBar = progressBar;
  }

  public abstract void setData(@Nullable MLiveWallpaper data);
}
