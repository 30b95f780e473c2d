/*
 * Shows one wallpaper within the details view. newInstance stores the wallpaper and an optional
 * click listener, and createViewModel passes both to LiveDetailsItemVM.
 */
package com.example.livewallpaper.fragments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.example.livewallpaper.vms.LiveDetailsItemVM;

public class FrgLiveDetailsItem extends BaseBindingFragment<LiveDetailsItemVM> {
    /**
     * clickListener may be null; it is passed on to the view model unchanged.
     */
    public static FrgLiveDetailsItem newInstance(@NonNull MLiveWallpaper selectedImage, @Nullable View.OnClickListener clickListener){
        FrgLiveDetailsItem frg = new FrgLiveDetailsItem();
        frg.selectedImage = selectedImage;
        frg.imageClickListener = clickListener;
        return frg;
    }

    private MLiveWallpaper selectedImage;
    private View.OnClickListener imageClickListener;
    @Override
    protected LiveDetailsItemVM createViewModel() {
        // This reads the fields set by newInstance, so the fragment must be created through it.
        return new LiveDetailsItemVM(selectedImage, imageClickListener);
    }

    @Override
    protected void initViews(@NonNull View rootView) {

    }
}
