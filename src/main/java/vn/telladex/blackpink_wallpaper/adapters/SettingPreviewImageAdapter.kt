/*
 * Shows a read-only preview list of images with no drag or delete. Tapping a row opens
 * FrgImageDetails through the shared goToDetails, which gets the whole list along with the tapped
 * item.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.ViewGroup
import com.example.basemodule.base.adapters.BaseAdapter
import com.example.basemodule.utils.ViewUtils
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.models.MImage

class SettingPreviewImageAdapter(
    items: List<MImage>?
) : BaseAdapter<MImage, SettingPreviewImageHolder>(items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingPreviewImageHolder {
        return SettingPreviewImageHolder(
            ViewUtils.inflate(
                R.layout.item_setting_preview_image, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: SettingPreviewImageHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The item is looked up when the row is tapped, using the position the row was bound at.
        holder.itemView.setOnClickListener {
            goToDetails(
                items,
                getItem(position),
                holder
            )
        }
    }
}
