/*
 * Binds a cell for a wallpaper stored as a file on the device: it sets the binding variable, hides
 * the bottom bar and uses Glide to load the file at getFullName(), replacing the parent's
 * thumbnail loading.
 */
package com.example.livewallpaper.adapters

import android.net.Uri
import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.example.livewallpaper.BR
import com.example.livewallpaper.R
import com.example.livewallpaper.models.MLiveWallpaper

import java.io.File

import pl.droidsonroids.gif.GifImageView

class LiveMyPersonalHolder(itemView: View) :
    LiveGridAdapter.LiveGridHolder(itemView) {

    override fun bindData(item: MLiveWallpaper, position: Int) {
        dataBinding.setVariable(BR.data, item)
        val llBottomBar: LinearLayout =
            itemView.findViewById(R.id.llBottomBar)
        llBottomBar.visibility = View.GONE
        Glide.with(itemView.context).load(Uri.fromFile(File(item.getFullName())))
            .into(itemView.findViewById<GifImageView>(R.id.iv_photo))
    }

}
