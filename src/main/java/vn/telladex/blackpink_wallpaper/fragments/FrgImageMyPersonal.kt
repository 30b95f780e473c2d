/*
 * Shows the personal-images screen with ImageMyPersonalVM, where selection mode takes priority
 * over leaving: back handling and dismiss return to normal mode while isSelecting is true, and the
 * toolbar's navigation button clears the flag or else opens the left menu.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import com.example.basemodule.base.framents.BaseBindingFragment
import vn.telladex.blackpink_wallpaper.MainApplication

class FrgImageMyPersonal : BaseBindingFragment<ImageMyPersonalVM>() {

    override fun forceHandleBackPress(): Boolean {
        // A null view model counts as not selecting.
        return vm?.isSelecting ?: false
    }

    override fun dismiss() {
        if (vm?.isSelecting == true) {
            vm?.goToNormalMode()
        } else
            super.dismiss()
    }

    override fun createViewModel(): ImageMyPersonalVM {
        return ImageMyPersonalVM()
    }

    override fun initViews(rootView: View) {

    }

}

@BindingAdapter(value = ["vm"])
fun setVM(toolbar: Toolbar, vm: ImageMyPersonalVM) {
    toolbar.setNavigationOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            if (vm.isSelecting) {
                // Clears the flag directly, where dismiss calls goToNormalMode instead.
                vm.isSelecting = false
            } else {
                MainApplication.activity().openLeftMenu()
            }
        }
    })
}
