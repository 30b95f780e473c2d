/*
 * Callback contract that hands a chosen MLiveWallpaper to its registered listener.
 */
package com.example.livewallpaper.listeners;

import com.example.livewallpaper.models.MLiveWallpaper;

public interface OnLiveSelectionListener {
    void onImageSelected(MLiveWallpaper live);
}
