/*
 * Shows the settings screen for reordering wallpapers, built the same way as the live-items one:
 * the fragment only creates SettingChangeWallpaperVM, while the "vm" binding adapters make the
 * toolbar pop the fragment and set the RecyclerView up as a three-column vertical grid whose items
 * can be dragged through an ItemTouchHelper.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.utils.drag_recycler.SimpleItemTouchHelperCallback
import com.example.basemodule.views.ExToolbar
import vn.telladex.blackpink_wallpaper.MainApplication

class FrgSettingChangeWallpapers : BaseBindingFragment<SettingChangeWallpaperVM>() {

    override fun createViewModel(): SettingChangeWallpaperVM {
        return SettingChangeWallpaperVM()
    }

    override fun initViews(rootView: View) {

    }
}

@BindingAdapter(value = ["vm"])
fun setVM(toolbar: ExToolbar, vm: SettingChangeWallpaperVM) {
    toolbar.setNavigationOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            MainApplication.activity().popFragment()
        }
    })
}

@BindingAdapter(
    value = ["vm"]
)
fun setVM(recyclerView: RecyclerView, vm: SettingChangeWallpaperVM) {
    recyclerView.layoutManager =
        GridLayoutManager(recyclerView.context, 3, RecyclerView.VERTICAL, false)
    // Fixed size is declared, so changes to the adapter's content do not make the RecyclerView
    // remeasure its own size.
    recyclerView.setHasFixedSize(true)
    recyclerView.itemAnimator = null
    recyclerView.adapter = vm.adapter
    // The adapter receives the drag callbacks.
    val callback =
        SimpleItemTouchHelperCallback(
            vm.adapter
        )
    // Each binding creates a new helper and overwrites the one held by the view model.
    vm.itemTouchHelper = ItemTouchHelper(callback)
    vm.itemTouchHelper?.attachToRecyclerView(recyclerView)
}
