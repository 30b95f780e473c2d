/*
 * Lets the user edit, reorder and save the image list held by SettingImageManager. When the
 * activity is created, the saved list is loaded into the adapter, and the adapter's change stream
 * keeps the empty view in step. Add opens a selection dialog and appends only images not already
 * present. Done writes the adapter's current items back through SettingImageManager.save. Drag
 * starts requested by the adapter go to itemTouchHelper, so dragging only happens once that field
 * has been assigned.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.example.basemodule.BR
import com.example.basemodule.base.vms.BaseVM
import com.example.basemodule.disableViewWithTransparentTemporarily
import com.example.basemodule.utils.CommonUtils
import com.example.basemodule.utils.SingleDisposableObserver
import com.example.basemodule.utils.drag_recycler.OnStartDragListener

import io.reactivex.functions.Consumer

import vn.telladex.blackpink_wallpaper.MainApplication
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.adapters.SettingChangeImageAdapter
import vn.telladex.blackpink_wallpaper.dialogs.OnSelectImageListener
import vn.telladex.blackpink_wallpaper.dialogs.SelectImageDialog
import vn.telladex.blackpink_wallpaper.models.MImage
import vn.telladex.blackpink_wallpaper.others.SettingImageManager

class SettingChangeWallpaperVM : BaseVM(), OnStartDragListener {

    /**
     * Single source of the edited list: load, add, drag and save all read or write its items.
     */
    lateinit var adapter: SettingChangeImageAdapter
    /**
     * Stays null until assigned from outside; while null, onStartDrag does nothing.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    init {
        // Passes this view model as the OnStartDragListener, so the adapter routes long-press drag
        // requests back to onStartDrag.
        adapter = SettingChangeImageAdapter(ArrayList(), this)
    }

    override fun onActivityCreated() {
        super.onActivityCreated()
        SettingImageManager.load().compose(CommonUtils.applySchedulers()).subscribe(object : SingleDisposableObserver<List<MImage>>() {
            override fun handleData(t: List<MImage>?) {
                // A null or empty result leaves the adapter as it is, but the reorder hint is
                // still shown.
                if (!t.isNullOrEmpty()) {
                    adapter.setItems(t)
                }
                Toast.makeText(
                    MainApplication.activity(),
                    "Drag & drop to reorder items after long press", Toast.LENGTH_SHORT
                ).show()
            }
        })
        // Sets the empty view from the count at this moment; later changes reach it through the
        // item-change subscription below, which reports the new list each time.
        setEmptyVisible(adapter.itemCount == 0)
        adapter.subscribeItemChange(Consumer { setEmptyVisible(it.isNullOrEmpty()) })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_settings_change_wallpapers
    }

    override fun getVariableId(): Int {
        return BR.vm
    }

    fun onEditClicked(target: View) {
        // Blocks repeated taps for 500 ms; the other buttons in both view models do the same.
        target.disableViewWithTransparentTemporarily(500)
        // Toggles the adapter's selection mode, so a second tap switches it back off.
        adapter.selecting = !adapter.selecting
        Toast.makeText(
            target.context,
            "Drag & drop to reorder items after long press", Toast.LENGTH_SHORT
        ).show()
    }

    fun onAddClicked(target: View) {
        target.disableViewWithTransparentTemporarily(500)
        // The current items go to the dialog as its second argument, alongside the listener.
        val frgSelectImageDialog = SelectImageDialog.newInstance(object : OnSelectImageListener {
            override fun onImageSelected(images: List<MImage>) {
                // Only add images not already in the list
                val filteredImages = images.filter { it !in adapter.items }
                // For example, if 3 images are picked and 2 are already listed, only 1 is
                // appended; nothing is added when all are duplicates.
                if (filteredImages.isNotEmpty()) adapter.addItems(filteredImages)
            }
        }, adapter.items)
        // Shown over this screen without hiding it, so the list stays in place under the dialog.
        MainApplication.activity().pushFragmentWithoutHidingCurrent(frgSelectImageDialog, true)
    }

    fun onDoneClicked(target: View) {
        target.disableViewWithTransparentTemporarily(500)
        // Only this button persists the list; adds and reorders exist only in the adapter until
        // then.
        SettingImageManager.save(adapter.items)
        CommonUtils.showSnackbar(MainApplication.activity(), "The changes have been saved.")
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }
}
