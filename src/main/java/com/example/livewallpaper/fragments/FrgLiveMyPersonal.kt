/*
 * Fragment for LiveMyPersonalVM in which back press and dismiss, while items are being selected,
 * only return to normal mode; forceHandleBackPress reports that state.
 */
package com.example.livewallpaper.fragments

import android.view.View

import com.example.basemodule.base.framents.BaseBindingFragment

class FrgLiveMyPersonal : BaseBindingFragment<LiveMyPersonalVM>() {
    override fun createViewModel(): LiveMyPersonalVM = LiveMyPersonalVM()

    override fun initViews(rootView: View) {
    }

    override fun dismiss() {
        if (vm != null && vm!!.isSelecting) vm!!.goToNormalMode()
        else super.dismiss()
    }

    override fun forceHandleBackPress(): Boolean {
        return vm != null && vm!!.isSelecting
    }
}
