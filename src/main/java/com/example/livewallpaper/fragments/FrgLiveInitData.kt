package com.example.livewallpaper.fragments

import android.view.View

import androidx.fragment.app.Fragment

import com.example.basemodule.base.framents.BaseBindingFragment

class FrgLiveInitData : BaseBindingFragment<LiveInitDataVM>() {
    private var menuClickListener: View.OnClickListener? = null

    companion object {
        fun newInstance(menuClickListener: View.OnClickListener): Fragment {
            val frg = FrgLiveInitData()
            frg.menuClickListener = menuClickListener
            return frg
        }
    }


    override fun createViewModel(): LiveInitDataVM = LiveInitDataVM(menuClickListener)

    override fun initViews(rootView: View?) {
    }

}
