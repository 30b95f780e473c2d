/*
 * Binds one selectable image cell. Personal images load from their local file path at 400 x 400,
 * and other images load through BindingAdapters.loadThumbsURL. The outline and check mark both
 * follow isSelected.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.View
import android.widget.ImageView

import com.example.basemodule.base.adapters.BaseHolder
import com.example.basemodule.utils.ViewUtils

import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.models.MImage
import vn.telladex.blackpink_wallpaper.utils.BindingAdapters

class SelectImageHolder(itemView: View) : BaseHolder<MImage>(itemView) {
    override fun bindData(item: MImage?, position: Int) {

        // A null item leaves the cell as it was, so it keeps showing whatever was bound before.
        item?.apply {
            if (item.isMyPersonalImage) {
                val imagePath = item.myPersonalFilePath
                ViewUtils.loadImageFromLocal(imagePath, itemView.findViewById<ImageView>(R.id.iv_photo), R.drawable.ic_thumb_placeholder, 400, 400)
            } else
                BindingAdapters.loadThumbsURL(itemView.findViewById<ImageView>(R.id.iv_photo), item)

            // Set on every bind because cells are recycled, otherwise a reused cell could keep
            // another item's selection look.
            itemView.findViewById<View>(R.id.vOutline).visibility = if (item.isSelected) View.VISIBLE else View.GONE

            // The check icon's activated state follows isSelected, so its appearance can change
            // with selection.
            itemView.findViewById<ImageView>(R.id.ivCheck).isActivated = item.isSelected
        }
    }
}
