/*
 * Callback that receives the live wallpapers chosen in the picker.
 */
package vn.telladex.blackpink_wallpaper.dialogs

import com.example.livewallpaper.models.MLiveWallpaper

interface OnSelectLiveListener {
    fun onLiveSelected(lives: List<MLiveWallpaper>)
}
