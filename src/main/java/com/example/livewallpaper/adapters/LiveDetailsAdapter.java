/*
 * Pager adapter that builds a details fragment for each wallpaper in the list, and setImages swaps
 * the list and refreshes the pager.
 */
package com.example.livewallpaper.adapters;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.livewallpaper.fragments.FrgLiveDetailsItem;
import com.example.livewallpaper.models.MLiveWallpaper;

import java.util.List;

/**
 * One details page per live wallpaper; a click on a page goes to imageClickListener.
 */
public class LiveDetailsAdapter extends FragmentStatePagerAdapter {
    private List<MLiveWallpaper> images;
    private final View.OnClickListener imageClickListener;

    public LiveDetailsAdapter(FragmentManager fm, List<MLiveWallpaper> images, View.OnClickListener imageClickListener) {
        // Only the visible page is resumed; the pages beside it stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.images = images;
        this.imageClickListener = imageClickListener;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment per call; FragmentStatePagerAdapter saves and restores the state
        // of pages it has destroyed.
        return FrgLiveDetailsItem.newInstance(images.get(position), imageClickListener);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return images == null ? 0 : images.size();
    }

    public void setImages(List<MLiveWallpaper> images) {
        this.images = images;
        // The list is held as given, so later changes to it show on the next refresh.
        notifyDataSetChanged();
    }
}
