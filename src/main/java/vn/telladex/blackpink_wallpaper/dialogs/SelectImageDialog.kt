/*
 * Fragment hosting SelectImageVM for picking images. newInstance stores the caller's listener and
 * the already-chosen list on the fragment. createViewModel copies both into the view model, so
 * they must be set before it runs. The "vm" binding adapters lay out the grid and size the content
 * panel.
 */
package vn.telladex.blackpink_wallpaper.dialogs

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.utils.DeviceUtils
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.models.MImage

class SelectImageDialog : BaseBindingFragment<SelectImageVM>() {

    var listener: OnSelectImageListener? = null
    var currentList: List<MImage>? = null

    override fun initViews(rootView: View) {
    }

    override fun createViewModel(): SelectImageVM {
        val vm = SelectImageVM()
        vm.listener = listener
        vm.currentList = currentList
        return vm
    }

    companion object {
        fun newInstance(listener: OnSelectImageListener, currentList: List<MImage>?): SelectImageDialog {
            val frag = SelectImageDialog()
            frag.listener = listener
            frag.currentList = currentList
            return frag
        }
    }
}

@BindingAdapter("vm")
fun RecyclerView.setVM(vm: SelectImageVM) {
    // Three columns scrolling vertically, with the item animator removed.
    this.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
    this.setHasFixedSize(true)
    this.itemAnimator = null
    this.adapter = vm.adapter
}

@BindingAdapter("vm")
fun View.setVM(vm: SelectImageVM) {
    when (this.id) {
        R.id.layoutContent -> {
            // Only the view with id layoutContent is resized, to four fifths of the screen height;
            // for example, 2000 px gives 1600.
            this.layoutParams.height = (DeviceUtils.getScreenSize().y * 4f / 5f).toInt()
        }
    }
}
