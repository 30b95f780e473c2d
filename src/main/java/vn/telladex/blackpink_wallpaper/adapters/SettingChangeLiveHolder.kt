/*
 * Binds a live wallpaper row by loading its thumbName into a GIF-capable view, with a progress bar
 * and a dark placeholder. The row is highlighted while the touch helper drags it.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import com.example.basemodule.base.adapters.BaseHolder
import com.example.basemodule.utils.ViewUtils
import com.example.basemodule.utils.drag_recycler.ItemTouchHelperViewHolder
import com.example.livewallpaper.models.MLiveWallpaper
import pl.droidsonroids.gif.GifImageView
import vn.telladex.blackpink_wallpaper.R

class SettingChangeLiveHolder (itemView: View) : BaseHolder<MLiveWallpaper>(itemView),
    ItemTouchHelperViewHolder {

    /**
     * The drag highlight is light grey. onItemClear makes it transparent again.
     */
    override fun onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY)
    }

    override fun onItemClear() {
        itemView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun bindData(item: MLiveWallpaper?, position: Int) {
        // A null item passes a null thumbName, and the loader is left to handle it.
        ViewUtils.loadImageUrl(item?.thumbName, itemView.findViewById<GifImageView>(R.id.iv_photo), itemView.findViewById<ProgressBar>(R.id.progressBar), R.drawable.ic_thumb_placeholder_dark_noicon)
    }

    /**
     * Back reference set by SettingChangeLiveAdapter when it creates the holder.
     */
    var adapter: SettingChangeLiveAdapter? = null

}
