@file:JvmName("FrgDownloadParentKt")

package vn.telladex.blackpink_wallpaper.fragments

import androidx.databinding.BindingAdapter

import com.example.basemodule.views.ExToolbar

import vn.telladex.blackpink_wallpaper.MainApplication

/**
 * Binds the toolbar's vm attribute. The navigation icon first leaves selection mode and opens the
 * left menu only when not selecting.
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
