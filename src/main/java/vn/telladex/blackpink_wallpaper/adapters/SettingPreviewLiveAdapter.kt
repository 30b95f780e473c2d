/*
 * Grid adapter of live wallpapers for a settings preview. Each row is inflated from the preview
 * layout into a SettingPreviewLiveHolder, and binding is left to the base adapter. Tapping a row
 * passes the holder and the item at that position to goLiveToDetails.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.ViewGroup
import com.example.basemodule.base.adapters.BaseAdapter
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.adapters.goLiveToDetails
import com.example.livewallpaper.models.MLiveWallpaper
import vn.telladex.blackpink_wallpaper.R

class SettingPreviewLiveAdapter(items: List<MLiveWallpaper>) : BaseAdapter<MLiveWallpaper, SettingPreviewLiveHolder>(items) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingPreviewLiveHolder {
        return SettingPreviewLiveHolder(ViewUtils.inflate(R.layout.item_setting_preview_live, parent, false))
    }

    override fun onBindViewHolder(holder: SettingPreviewLiveHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        
        holder.itemView.setOnClickListener {
            goLiveToDetails(holder, this.getItem(position))
        }
    }
}
