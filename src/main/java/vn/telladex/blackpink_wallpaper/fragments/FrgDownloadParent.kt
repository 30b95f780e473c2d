/*
 * Hosts DownloadParentVM and gives it the child fragment manager for its tab pager. A back press
 * or a tap on the toolbar's navigation button first leaves selection mode, if it is active, before
 * doing anything else.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.view.View

import androidx.databinding.BindingAdapter

import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.views.ExToolbar

import vn.telladex.blackpink_wallpaper.MainApplication

class FrgDownloadParent : BaseBindingFragment<DownloadParentVM>() {
    override fun initViews(rootView: View) {
    }

    override fun createViewModel() = DownloadParentVM(childFragmentManager)

    override fun forceHandleBackPress(): Boolean {
        // Reports true only while selecting. In that case dismiss below leaves selection mode
        // instead of closing.
        if (vm?.isSelecting == true) {
            return true
        }
        return false
    }

    override fun dismiss() {
        if (vm?.isSelecting == true) {
            vm?.goToNormalMode()
            return
        }
        super.dismiss()
    }
}

/**
 * While selecting, a navigation tap cancels the selection. Otherwise it opens the left menu.
 */
@BindingAdapter("vm")
fun setVM(toolbar: ExToolbar, vm : DownloadParentVM) {
    toolbar.setNavigationOnClickListener {
        if (vm.isSelecting) {
            vm.isSelecting = false
        } else {
            MainApplication.activity().openLeftMenu()
        }
    }
}
