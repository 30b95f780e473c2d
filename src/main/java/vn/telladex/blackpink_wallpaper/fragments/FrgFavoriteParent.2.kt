package vn.telladex.blackpink_wallpaper.fragments

import android.view.View
import androidx.databinding.BindingAdapter
import com.example.basemodule.views.ExToolbar
import vn.telladex.blackpink_wallpaper.MainApplication

/**
 * While selecting, the navigation button only leaves selection mode; otherwise it opens the left
 * menu.
 */
@BindingAdapter(value = ["vm"])
fun setVM(toolbar: ExToolbar, vm: FavoriteParentVM) {
    toolbar.setNavigationOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            if (vm.isSelecting) {
                vm.isSelecting = false
            } else {
                MainApplication.activity().openLeftMenu()
            }
        }
    })
}
