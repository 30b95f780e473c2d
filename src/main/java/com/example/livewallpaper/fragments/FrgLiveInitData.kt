/*
 * Fragment whose view model receives a menu click listener passed in through newInstance, plus
 * data-binding adapters. On an ExToolbar, "vm" forwards navigation clicks to that listener; on a
 * FreshDownloadView it hands the view to the view model. "progress" maps a float to an error, done
 * or partial-progress display.
 */
package com.example.livewallpaper.fragments

import android.view.View

import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment

import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.views.ExToolbar
import com.pitt.library.fresh.FreshDownloadView

class FrgLiveInitData : BaseBindingFragment<LiveInitDataVM>() {
    private var menuClickListener: View.OnClickListener? = null

    companion object {
        fun newInstance(menuClickListener: View.OnClickListener): Fragment {
            val frg = FrgLiveInitData()
            // createViewModel reads this field, so a fragment made by its constructor alone gets a
            // null listener.
            frg.menuClickListener = menuClickListener
            return frg
        }
    }


    override fun createViewModel(): LiveInitDataVM = LiveInitDataVM(menuClickListener)

    override fun initViews(rootView: View?) {
    }

}

@BindingAdapter("vm")
fun setVM(toolbar: ExToolbar, vm: LiveInitDataVM) {
    toolbar.setNavigationOnClickListener { v ->
        vm.menuClickListener?.onClick(v)
    }
}

@BindingAdapter("vm")
fun setVM(progressView: FreshDownloadView, vm : LiveInitDataVM) {
    vm.progressView = progressView
}

@BindingAdapter("progress")
fun setProgress(view: FreshDownloadView, progress: Float) {
    // Example: -0.1 shows the error state, 0.4 shows partial progress, and 1.0 or more shows done.
    when {
        progress < 0 -> {
            view.showDownloadError()
        }
        progress >= 1 -> {
            view.showDownloadOk()
        }
        else -> {
            view.upDateProgress(progress)
        }
    }
}
