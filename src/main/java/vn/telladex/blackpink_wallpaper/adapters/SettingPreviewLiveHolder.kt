/*
 * Holder for one preview row. It hands the wallpaper's thumbName, the row's GIF image view and
 * progress bar, and a dark placeholder drawable to ViewUtils.loadImageUrl. A null item passes a
 * null URL.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.View
import android.widget.ProgressBar
import com.example.basemodule.base.adapters.BaseHolder
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.models.MLiveWallpaper
import pl.droidsonroids.gif.GifImageView
import vn.telladex.blackpink_wallpaper.R

class SettingPreviewLiveHolder(itemView: View) : BaseHolder<MLiveWallpaper>(itemView) {
    override fun bindData(item: MLiveWallpaper?, position: Int) {
        ViewUtils.loadImageUrl(item?.thumbName, itemView.findViewById<GifImageView>(R.id.iv_photo), itemView.findViewById<ProgressBar>(R.id.progressBar), R.drawable.ic_thumb_placeholder_dark_noicon)
    }
}
