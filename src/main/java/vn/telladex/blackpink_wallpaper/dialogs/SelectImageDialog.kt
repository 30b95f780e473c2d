package vn.telladex.blackpink_wallpaper.dialogs

import android.view.View
import com.example.basemodule.base.framents.BaseBindingFragment
import vn.telladex.blackpink_wallpaper.models.MImage

class SelectImageDialog : BaseBindingFragment<SelectImageVM>() {

    var listener: OnSelectImageListener? = null
    var currentList: List<MImage>? = null

    override fun initViews(rootView: View) {
    }

    /**
     * Copies listener and currentList into the view model, so both must be set before this runs.
     */
    override fun createViewModel(): SelectImageVM {
        val vm = SelectImageVM()
        vm.listener = listener
        vm.currentList = currentList
        return vm
    }

    companion object {
        /**
         * Sets both fields on the new fragment before it creates its view model.
         */
        fun newInstance(listener: OnSelectImageListener, currentList: List<MImage>?): SelectImageDialog {
            val frag = SelectImageDialog()
            frag.listener = listener
            frag.currentList = currentList
            return frag
        }
    }
}
