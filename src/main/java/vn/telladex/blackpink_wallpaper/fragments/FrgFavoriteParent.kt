/*
 * Hosts FavoriteParentVM and gives it the child fragment manager for its tab pager. While items
 * are selected, a back press or a navigation tap leaves selection mode instead of closing the
 * screen or opening the menu.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.view.View

import androidx.databinding.BindingAdapter

import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.views.ExToolbar

import vn.telladex.blackpink_wallpaper.MainApplication

class FrgFavoriteParent : BaseBindingFragment<FavoriteParentVM>() {
    override fun initViews(rootView: View) {
    }

    override fun createViewModel() = FavoriteParentVM(childFragmentManager)

    override fun forceHandleBackPress(): Boolean {
        // Returns true only in selection mode. dismiss then calls goToNormalMode and returns
        // early.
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
 * This has the same name as the downloads setVM in this package. Kotlin tells the two apart by the
 * vm parameter's type.
 */
@BindingAdapter(value = ["vm"])
fun setVM(toolbar: ExToolbar, vm: FavoriteParentVM) {
    toolbar.setNavigationOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            // A tap only cancels the selection while selecting. Otherwise it opens the left menu.
            if (vm.isSelecting) {
                vm.isSelecting = false
            } else {
                MainApplication.activity().openLeftMenu()
            }
        }
    })
}
