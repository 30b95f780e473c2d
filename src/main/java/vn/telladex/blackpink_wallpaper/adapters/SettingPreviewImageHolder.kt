/*
 * Loads one preview image into a photo view with a progress indicator. A personal image is read
 * from its local file path, and any other image goes through BindingAdapters.loadThumbsURL. The
 * loading is the same as in SettingChangeImageHolder, but without drag highlighting.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.View
import com.example.basemodule.base.adapters.BaseHolder
import com.example.basemodule.utils.ViewUtils
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.models.MImage
import vn.telladex.blackpink_wallpaper.utils.BindingAdapters

class SettingPreviewImageHolder(itemView: View) : BaseHolder<MImage>(itemView) {

    override fun bindData(item: MImage?, position: Int) {

        // A null item loads nothing, so a recycled row keeps its earlier image.
        item?.let {
            if (it.isMyPersonalImage) {
                val personalFilePath = it.myPersonalFilePath
                ViewUtils.loadImageFromLocal(
                    personalFilePath,
                    itemView.findViewById(R.id.iv_photo), itemView.findViewById(R.id.progress_circular),
                    R.drawable.ic_thumb_placeholder_dark_noicon,
                    400, 400
                )
            } else {
                BindingAdapters.loadThumbsURL(
                    itemView.findViewById(R.id.iv_photo),
                    itemView.findViewById(R.id.progress_circular), it
                )
            }
        }
    }
}
