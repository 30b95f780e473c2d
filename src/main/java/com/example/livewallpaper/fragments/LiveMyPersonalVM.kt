/*
 * Shows a grid of the user's own local live wallpapers, which MyPersonalManager keeps as a list of
 * file paths under MyPersonalType.LIVE. loadData reads the saved paths and fills the adapter.
 * addMoreItems and removeItems change the adapter, then save the adapter's whole list of fullName
 * values, so the stored list follows the grid. The adapter made in createAdapter reports its item
 * changes to updateUI, which shows the empty view when no items remain.
 */
package com.example.livewallpaper.fragments

import android.view.View
import com.example.basemodule.disableViewWithTransparentTemporarily
import com.example.basemodule.others.MyPersonalManager
import com.example.basemodule.others.MyPersonalType
import com.example.basemodule.utils.CommonUtils
import com.example.basemodule.utils.FileUtils
import com.example.basemodule.utils.SingleDisposableObserver
import com.example.livewallpaper.BR
import com.example.livewallpaper.R
import com.example.livewallpaper.adapters.LiveGridAdapter
import com.example.livewallpaper.adapters.LiveMyPersonalAdapter
import com.example.livewallpaper.models.MLiveWallpaper
import com.example.livewallpaper.vms.BaseLiveSelectionVM
import io.reactivex.functions.Consumer

class LiveMyPersonalVM : BaseLiveSelectionVM() {

    override fun onCreate() {
        super.onCreate()
        gridAdapter.hideFavoriteIcon = true
    }

    override fun createAdapter(): LiveGridAdapter {
        val images = ArrayList<MLiveWallpaper>()
        val adapter = LiveMyPersonalAdapter(images)
        // Each item change the adapter reports re-checks whether the empty view should show.
        adapter.subscribeItemChange(
                Consumer<List<MLiveWallpaper?>> {
                    updateUI()
                })
        return adapter
    }

    private fun updateUI() {
        setEmptyVisible(CommonUtils.empty(gridAdapter.items))
    }

    /**
     * Null input, or a list with no valid files, leaves both the adapter and the saved list
     * unchanged. For example, with ["a", "b"] where only b is a valid file, one item is added and
     * then the full list is saved.
     */
    fun addMoreItems(videos: List<String?>?) {
        var finalVideos = videos
        if (videos != null) {
            val validVideos = videos.filter { FileUtils.isFileValid(it) }
            finalVideos = if (validVideos.isEmpty()) null else validVideos
            if (finalVideos != null) {
                val items = ArrayList<MLiveWallpaper>()
                for (video in finalVideos) {
                    val wallpaper = MLiveWallpaper.makeLocalLive(video)
                    items.add(wallpaper)
                }
                gridAdapter.addItems(items)

                // The list is rebuilt from every adapter item, not only the new ones, so the
                // stored order matches the grid.
                val savedItems = ArrayList<String>()
                for (data in gridAdapter.items) {
                    savedItems.add(data.fullName)
                }
                MyPersonalManager.save(savedItems, MyPersonalType.LIVE)
            }
        }
    }

    fun removeItems(removedList: List<MLiveWallpaper>?) {
        // A null or empty list does nothing and saves nothing.
        if (removedList != null && !removedList.isEmpty()) {
            gridAdapter.deleteItems(removedList)
            val savedItems = ArrayList<String>()
            for (data in gridAdapter.items) {
                savedItems.add(data.fullName)
            }
            MyPersonalManager.save(savedItems, MyPersonalType.LIVE)
        }
    }

    public override fun loadData() {
        MyPersonalManager.load(MyPersonalType.LIVE).compose(CommonUtils.applySchedulers())
                .subscribe(object : SingleDisposableObserver<List<String>>() {
                    // Null paths give an empty list, which clears the grid. Loaded paths are not
                    // filtered with isFileValid the way added ones are.
                    override fun handleData(filePaths: List<String>?) {
                        val items = ArrayList<MLiveWallpaper>()
                        if (filePaths != null) {
                            for (filePath in filePaths) {
                                val item = MLiveWallpaper.makeLocalLive(filePath)
                                items.add(item)
                            }
                        }
                        gridAdapter.setItems(items)
                    }
                })
    }

    override fun onActivityCreated() {
        super.onActivityCreated()
        // The saved list is reloaded each time the activity is created, replacing whatever the
        // adapter held.
        loadData()
    }

    override fun onDeleteClicked(view: View) {
        disableViewWithTransparentTemporarily(view, 500)
    }

    override fun onShareClicked(view: View) {}
    override fun onSwipeRefresh() {}
    override fun getLayoutResId(): Int = R.layout.fragment_live_my_personal

    override fun getVariableId(): Int = BR.vm

}
