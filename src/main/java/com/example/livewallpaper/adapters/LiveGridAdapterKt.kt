package com.example.livewallpaper.adapters

import com.example.basemodule.base.BaseApplication
import com.example.basemodule.base.activities.BaseStackViewActivity
import com.example.basemodule.base.adapters.BaseHolder
import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.utils.AnimationUtils
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.R
import com.example.livewallpaper.fragments.FrgLiveDetails
import com.example.livewallpaper.models.MLiveWallpaper

/**
 * Does nothing when holder or item is null, or when the current fragment is not a
 * BaseBindingFragment.
 */
fun goLiveToDetails(holder: BaseHolder<*>?, item: MLiveWallpaper?) {
    if (holder == null || item == null) return
    // The cast throws if the current activity is not a BaseStackViewActivity.
    val parentActivity = BaseApplication.activity as BaseStackViewActivity
    val currentFragment = parentActivity.getCurrentFragment()
    if (currentFragment is BaseBindingFragment<*>) {
        val root = currentFragment.dataBinding.root
        val startingLocation = IntArray(2)
        holder.itemView.getLocationOnScreen(startingLocation)
        // The reveal starts at the tapped cell's centre on screen. For example, a 200x300 cell at
        // (100, 400) starts at (200, 550). It spans the current fragment's root size.
        val setting: AnimationUtils.RevealAnimationSetting = AnimationUtils.RevealAnimationSetting.with(
            startingLocation[0] + holder.itemView.width / 2,
            startingLocation[1] + holder.itemView.height / 2,
            root.width,
            root.height,
            ViewUtils.getColor(R.color.colorPrimaryDark),
            ViewUtils.getColor(R.color.colorPrimaryDark)
        )
        // Passes a one-item list, so details shows only this wallpaper. The current fragment stays
        // underneath.
        parentActivity.pushFragmentWithoutHidingCurrent(
            FrgLiveDetails.newInstance(
                listOf(item),
                item,
                setting
            ), true
        )
    }
}
