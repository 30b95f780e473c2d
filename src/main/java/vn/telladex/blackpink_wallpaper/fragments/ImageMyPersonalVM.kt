/*
 * Keeps the user's own local images in a selectable grid and persists their paths through
 * MyPersonalManager under MyPersonalType.IMAGE. Stored paths are loaded when the activity is
 * created, turned into local MImage items and set on gridAdapter. Adding or removing items changes
 * the adapter first, then saves every url the adapter holds, replacing the stored list. The empty
 * view follows adapter item changes through the subscription made in createAdapter.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.view.View

import com.example.basemodule.BR
import com.example.basemodule.disableViewWithTransparentTemporarily
import com.example.basemodule.others.MyPersonalManager
import com.example.basemodule.others.MyPersonalType
import com.example.basemodule.utils.FileUtils
import com.example.basemodule.utils.SingleDisposableObserver

import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter
import vn.telladex.blackpink_wallpaper.adapters.ImageMyPersonalAdapter
import vn.telladex.blackpink_wallpaper.models.MImage
import vn.telladex.blackpink_wallpaper.utils.Utils
import vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM

class ImageMyPersonalVM : BaseSelectionVM() {
    override fun onSwipeRefresh() {
    }

    override fun getLayoutResId(): Int = R.layout.fragment_image_my_personal
    override fun getVariableId(): Int = BR.vm

    override fun createAdapter(): ImageGridAdapter {
        val adapter = ImageMyPersonalAdapter(mutableListOf())
        // Item changes reported by the adapter re-evaluate the empty view.
        adapter.subscribeItemChange { updateUI() }
        return adapter
    }

    override fun onCreate() {
        super.onCreate()
        gridAdapter.setHideFavoriteIcon(true)
    }

    fun addMoreItems(selectedFiles: List<String>?) {
        // A null list does nothing; invalid paths are dropped, and if none remain nothing is added
        // or saved.
        selectedFiles?.filter {
            FileUtils.isFileValid(it)
        }?.apply {
            if (isNotEmpty()) {
                val items = ArrayList<MImage>()
                forEach {
                    val item = MImage.makeLocalImage(it)
                    items.add(item)
                }

                gridAdapter.addItems(items)
                // The saved list is the adapter's full contents after the add, not just the new
                // paths.
                val savingFiles = mutableListOf<String>()
                gridAdapter.items.forEach {
                    savingFiles.add(it.url)
                }
                MyPersonalManager.save(savingFiles, MyPersonalType.IMAGE)
            }
        }
    }

    fun removeItems(removingItems: List<MImage>?) {
        // Null or empty input leaves both the grid and storage untouched.
        if (!removingItems.isNullOrEmpty()) {
            gridAdapter.deleteItems(removingItems)
            val savingFiles = mutableListOf<String>()
            gridAdapter.items.forEach {
                savingFiles.add(it.url)
            }
            MyPersonalManager.save(savingFiles, MyPersonalType.IMAGE)
        }
    }

    override fun onActivityCreated() {
        super.onActivityCreated()
        loadData()
    }

    private fun updateUI() {
        setEmptyVisible(Utils.empty(gridAdapter.items))
    }

    override fun onDeleteClicked(view: View) {
        // Only briefly disables the clicked view, with 500 as the duration argument; no items are
        // removed here.
        view.disableViewWithTransparentTemporarily(500)
    }
    override fun loadData() {
        MyPersonalManager.load(MyPersonalType.IMAGE)
            .compose(Utils.applySchedulers())
            .subscribe(object : SingleDisposableObserver<MutableList<String>>() {
                override fun handleData(t: MutableList<String>?) {
                    val items = ArrayList<MImage>()
                    // A null result yields an empty list, so setItems then clears the grid.
                    t?.apply {
                        forEach {
                            val item = MImage.makeLocalImage(it)
                            items.add(item)
                        }
                    }

                    gridAdapter.setItems(items)
                }
            })
    }

}
