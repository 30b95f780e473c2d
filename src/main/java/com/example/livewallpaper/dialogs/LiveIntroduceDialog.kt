/*
 * Shows an introduction dialog over the current screen until a saved flag records that the user
 * pressed its button. The view model supplies the layout and the closing action.
 */
package com.example.livewallpaper.dialogs

import android.view.View

import com.example.basemodule.base.BaseApplication
import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.utils.SavedStore
import com.example.livewallpaper.Constant

class LiveIntroduceDialog : BaseBindingFragment<LiveIntroduceVM>() {
    companion object {
        fun show() {
            // do not show if user have already pressed the button
            if (!SavedStore.getBoolean(Constant.PREFS_SHOW_LIVE_INTRODUCE, true)) return

            // The stored flag defaults to true, so the dialog appears until LiveIntroduceVM clears
            // it; the current fragment stays shown underneath.
            BaseApplication.stackViewActivity().pushFragmentWithoutHidingCurrent(LiveIntroduceDialog(), true)
        }
    }

    override fun createViewModel(): LiveIntroduceVM = LiveIntroduceVM()

    override fun initViews(rootView: View?) {
    }
}
