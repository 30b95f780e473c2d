/*
 * Fragment hosting SelectLiveVM for picking live wallpapers. The listener and already-chosen list
 * set by newInstance are read only in createViewModel, which copies them into the view model, so
 * changing the fragment's fields afterwards does not reach it. The "vm" binding adapters configure
 * the grid and the content panel.
 */
package vn.telladex.blackpink_wallpaper.dialogs

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.utils.DeviceUtils
import com.example.livewallpaper.models.MLiveWallpaper
import vn.telladex.blackpink_wallpaper.R

class SelectLiveDialog : BaseBindingFragment<SelectLiveVM>() {

    var listener: OnSelectLiveListener? = null
    var currentList: List<MLiveWallpaper>? = null

    override fun initViews(rootView: View) {
    }

    override fun createViewModel(): SelectLiveVM {
        val vm = SelectLiveVM()
        vm.listener = listener
        vm.currentList = currentList
        return vm
    }

    companion object {
        fun newInstance(listener: OnSelectLiveListener, currentList: List<MLiveWallpaper>?): SelectLiveDialog {
            val frag = SelectLiveDialog()
            frag.listener = listener
            frag.currentList = currentList
            return frag
        }
    }
}

@BindingAdapter("vm")
fun RecyclerView.setVM(vm: SelectLiveVM) {
    // Three-column vertical grid with fixed size and no item animator.
    this.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
    this.setHasFixedSize(true)
    this.itemAnimator = null
    this.adapter = vm.adapter
}

@BindingAdapter("vm")
fun View.setVM(vm: SelectLiveVM) {
    when (this.id) {
        R.id.layoutContent -> {
            // Only layoutContent is resized, to four fifths of the screen height; for example,
            // 1920 px gives 1536.
            this.layoutParams.height = (DeviceUtils.getScreenSize().y * 4f / 5f).toInt()
        }
    }
}
