/*
 * Binds one row of the reorderable image list. A personal image loads from its local file path,
 * and any other image loads through BindingAdapters.loadThumbsURL; both go into the same photo
 * view with a progress indicator. The touch helper calls onItemSelected and onItemClear around a
 * drag.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.graphics.Color
import android.view.View
import com.example.basemodule.base.adapters.BaseHolder
import com.example.basemodule.utils.ViewUtils
import com.example.basemodule.utils.drag_recycler.ItemTouchHelperViewHolder
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.models.MImage
import vn.telladex.blackpink_wallpaper.utils.BindingAdapters

class SettingChangeImageHolder(itemView: View) : BaseHolder<MImage>(itemView),
    ItemTouchHelperViewHolder {

    /**
     * Light grey marks the row while it is dragged. onItemClear makes it transparent again.
     */
    override fun onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY)
    }

    override fun onItemClear() {
        itemView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun bindData(item: MImage?, position: Int) {
        // A null item loads nothing, so the row keeps whatever image it showed before.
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
                BindingAdapters.loadThumbsURL(itemView.findViewById(R.id.iv_photo), itemView.findViewById(R.id.progress_circular), it)
            }
        }
    }

    /**
     * Set by SettingChangeImageAdapter when it creates the holder.
     */
    var adapter: SettingChangeImageAdapter? = null

}
