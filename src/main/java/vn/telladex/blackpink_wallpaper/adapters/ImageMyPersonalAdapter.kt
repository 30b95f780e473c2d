/*
 * Keeps ImageGridAdapter's data handling but creates ImageMyPersonalHolder rows, inflated from the
 * same item_grid_image layout without attaching them to the parent.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.ViewGroup

import com.example.basemodule.utils.ViewUtils

import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.models.MImage

class ImageMyPersonalAdapter(items: MutableList<MImage>) : ImageGridAdapter(items) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGridHolder {
        return ImageMyPersonalHolder(ViewUtils.inflate(R.layout.item_grid_image, parent, false))
    }
}
