/*
 * Callbacks for per-wallpaper progress during the initial data download, and for failure.
 */
package com.example.livewallpaper

import com.example.livewallpaper.models.MLiveWallpaper

interface OnInitDataListener {
    fun onInitDataDone(wallpaper: MLiveWallpaper, progress: Float)
    fun onInitDataFailed()
}
