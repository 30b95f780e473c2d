/*
 * Draws one selectable live wallpaper row. The outline view and check icon follow isSelected, and
 * the thumbnail loads from thumbName into a GIF-capable view with a placeholder.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.View
import android.widget.ImageView
import com.example.basemodule.base.adapters.BaseHolder
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.models.MLiveWallpaper
import pl.droidsonroids.gif.GifImageView
import vn.telladex.blackpink_wallpaper.R

class SelectLiveHolder(itemView: View) : BaseHolder<MLiveWallpaper>(itemView) {
    override fun bindData(item: MLiveWallpaper?, position: Int) {
        // A null item counts as not selected, so the outline is hidden and the check is left
        // inactive.
        itemView.findViewById<View>(R.id.vOutline).visibility =
            if (item?.isSelected == true) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.ivCheck).isActivated =
            item?.isSelected == true
        ViewUtils.loadImageUrl(
            item?.thumbName,
            itemView.findViewById<GifImageView>(R.id.ivPhoto),
            R.drawable.ic_thumb_placeholder
        )
    }
}
