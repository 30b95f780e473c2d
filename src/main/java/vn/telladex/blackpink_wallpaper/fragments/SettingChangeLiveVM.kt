/*
 * A settings view model loads the saved live wallpapers through SettingLiveManager into a
 * reorderable adapter. It lets the user add lives from a picker dialog and toggle editing, and it
 * writes the adapter's current order back when Done is clicked. Nothing is saved before Done. Drag
 * requests from the adapter reach itemTouchHelper through onStartDrag, so dragging does nothing
 * until itemTouchHelper is assigned.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.example.basemodule.BR
import com.example.basemodule.disableViewWithTransparentTemporarily
import com.example.basemodule.base.vms.BaseVM
import com.example.basemodule.utils.CommonUtils
import com.example.basemodule.utils.SingleDisposableObserver
import com.example.basemodule.utils.drag_recycler.OnStartDragListener
import com.example.livewallpaper.models.MLiveWallpaper

import io.reactivex.functions.Consumer

import vn.telladex.blackpink_wallpaper.MainApplication
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.adapters.SettingChangeLiveAdapter
import vn.telladex.blackpink_wallpaper.dialogs.OnSelectLiveListener
import vn.telladex.blackpink_wallpaper.dialogs.SelectLiveDialog
import vn.telladex.blackpink_wallpaper.others.SettingLiveManager

class SettingChangeLiveVM : BaseVM(), OnStartDragListener {

    /**
     * The adapter gets this view model as its OnStartDragListener, so long-press drags come back
     * to onStartDrag.
     */
    var adapter = SettingChangeLiveAdapter(mutableListOf(), this)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_settings_change_live
    }

    override fun getVariableId(): Int {
        return BR.vm
    }

    /**
     * Stays null until it is assigned from outside; while it is null, onStartDrag has no effect.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    override fun onActivityCreated() {
        super.onActivityCreated()
        SettingLiveManager.load().compose(CommonUtils.applySchedulers()).subscribe(object : SingleDisposableObserver<List<MLiveWallpaper>>() {
            override fun handleData(data: List<MLiveWallpaper>?) {
                // A null or empty result leaves the adapter as it is instead of clearing it.
                if (data != null && data.isNotEmpty()) {
                    adapter.setItems(data)
                }
                Toast.makeText(
                    MainApplication.activity(),
                    "Drag & drop to reorder items after long press",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        // This runs right after subscribing, which may be before the load delivers, so it reflects
        // the adapter as created; the item-change subscription keeps the empty state current
        // afterwards.
        isEmptyVisible = adapter.itemCount == 0
        adapter.subscribeItemChange(Consumer {
            isEmptyVisible = it.isNullOrEmpty()
        })
    }

    fun onAddClicked(view: View) {
        view.disableViewWithTransparentTemporarily(500L)
        MainApplication.activity().pushFragmentWithoutHidingCurrent(
            SelectLiveDialog.newInstance(object : OnSelectLiveListener {
                override fun onLiveSelected(lives: List<MLiveWallpaper>) {
                    // Only add lives that are not in the list yet
                    val list = mutableListOf<MLiveWallpaper>()
                    for (item in lives) {
                        // Duplicates are found with contains, which relies on MLiveWallpaper
                        // equality; for example, picking A and B when A is already listed adds
                        // only B.
                        if (!adapter.items.contains(item)) {
                            list.add(item)
                        }
                    }
                    // When every pick was already present, addItems is not called at all.
                    if (list.isNotEmpty()) {
                        adapter.addItems(list)
                    }
                }
            }, adapter.items), true
        )
    }

    fun onEditClicked(view: View) {
        view.disableViewWithTransparentTemporarily(500L)
        // The same button both enters and leaves the adapter's editing mode.
        adapter.selecting = !adapter.selecting
        Toast.makeText(view.context, "Drag & drop to reorder items after long press", Toast.LENGTH_SHORT).show()
    }

    fun onDoneClicked(view: View) {
        view.disableViewWithTransparentTemporarily(500L)
        // Saves the adapter's items in their current order, including any reordering from drags.
        SettingLiveManager.save(adapter.items)
        CommonUtils.showSnackbar(MainApplication.activity(), "The changes have been saved.")
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }
}
