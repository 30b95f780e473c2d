/*
 * Grid row for the user's own images: it hides the bottom bar, binds the item to the layout's data
 * variable, and loads the image from local storage at 400 x 400 with a dark placeholder.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.View
import android.widget.LinearLayout

import com.example.basemodule.BR
import com.example.basemodule.utils.ViewUtils

import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.models.MImage

class ImageMyPersonalHolder(itemView: View) : ImageGridAdapter.ImageGridHolder(itemView) {
    override fun bindData(item: MImage?, position: Int) {
        itemView.findViewById<LinearLayout>(R.id.llBottomBar).visibility = View.GONE
        dataBinding.setVariable(BR.data, item)
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous item.
        dataBinding.executePendingBindings()

        ViewUtils.loadImageFromLocal(item?.url, ivPhoto, progressBar, R.drawable.ic_thumb_placeholder_dark_noicon, 400, 400)
    }
}
