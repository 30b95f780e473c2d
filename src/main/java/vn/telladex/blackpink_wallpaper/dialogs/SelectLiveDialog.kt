package vn.telladex.blackpink_wallpaper.dialogs

import android.view.View
import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.livewallpaper.models.MLiveWallpaper

class SelectLiveDialog : BaseBindingFragment<SelectLiveVM>() {

    var listener: OnSelectLiveListener? = null
    var currentList: List<MLiveWallpaper>? = null

    override fun initViews(rootView: View) {
    }

    /**
     * Copies listener and currentList into the view model, so both must be set before this runs.
     */
    override fun createViewModel(): SelectLiveVM {
        val vm = SelectLiveVM()
        vm.listener = listener
        vm.currentList = currentList
        return vm
    }

    companion object {
        /**
         * Sets both fields on the new fragment before it creates its view model.
         */
        fun newInstance(listener: OnSelectLiveListener, currentList: List<MLiveWallpaper>?): SelectLiveDialog {
            val frag = SelectLiveDialog()
            frag.listener = listener
            frag.currentList = currentList
            return frag
        }
    }
}
