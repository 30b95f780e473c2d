@file:JvmName("SettingChangeImageAdapterKt")

package vn.telladex.blackpink_wallpaper.adapters

import com.example.basemodule.base.adapters.BaseHolder
import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.utils.AnimationUtils
import com.example.basemodule.utils.ViewUtils
import vn.telladex.blackpink_wallpaper.MainApplication
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.fragments.FrgImageDetails
import vn.telladex.blackpink_wallpaper.models.MImage

/**
 * Opens image details over the current screen. Nothing happens when the item or holder is null, or
 * when the current fragment is not a BaseBindingFragment.
 */
fun goToDetails(
    items: List<MImage>?, item: MImage?,
    holder: BaseHolder<*>?
) {
    item?.let {
        (MainApplication.activity().currentFragment as? BaseBindingFragment<*>)?.let { fragment ->
            val root = fragment.dataBinding.root
            // The reveal starts at the row's centre on screen and spans the fragment root. For
            // example, a view at (100, 400) sized 200x300 gives (200, 550).
            val position = IntArray(2)
            holder?.itemView?.apply {
                getLocationOnScreen(position)
                MainApplication.activity()
                    .pushFragmentWithoutHidingCurrent(
                        FrgImageDetails.newInstance(
                            items, item,
                            AnimationUtils.RevealAnimationSetting.with(
                                position[0] + width / 2,
                                position[1] + height / 2,
                                root.width,
                                root.height,
                                ViewUtils.getColor(R.color.colorPrimaryDark),
                                ViewUtils.getColor(R.color.colorPrimaryDark)
                            )
                        ), true
                    )
            }
        }
    }
}
