/*
 * Keeps all of the grid adapter's behaviour and its cell layout, but creates LiveMyPersonalHolder
 * cells, so images load from local files instead of thumbnail URLs.
 */
package com.example.livewallpaper.adapters

import android.view.ViewGroup

import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.R
import com.example.livewallpaper.models.MLiveWallpaper

class LiveMyPersonalAdapter(items: List<MLiveWallpaper>) :
    LiveGridAdapter(items) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveGridHolder {
        val view = ViewUtils.inflate(R.layout.item_grid_live, parent, false)
        return LiveMyPersonalHolder(view)
    }
}
