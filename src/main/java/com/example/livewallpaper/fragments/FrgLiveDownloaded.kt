/*
 * Lists wallpapers saved as downloads, lets the user select and delete them, and refreshes their
 * details from the server. loadData reads MLiveDownload records on an IO thread, fills the grid
 * and title, then sends the ids of non-local items to ApiLiveGetImagesByIdList. That API's output,
 * subscribed once in init, merges server copies into the grid while keeping the grid order.
 * Event-bus messages either reload the list or replace one item in place. While selecting, back
 * press and dismiss leave selection mode instead of closing.
 */
package com.example.livewallpaper.fragments

import android.util.Pair
import android.view.View

import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.events.EventType
import com.example.basemodule.events.MessageEvent
import com.example.basemodule.utils.CommonUtils
import com.example.basemodule.utils.FileUtils
import com.example.basemodule.utils.Logger
import com.example.basemodule.utils.SingleDisposableObserver
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.BR
import com.example.livewallpaper.R
import com.example.livewallpaper.apis.apis.ApiLiveGetImagesByIdList
import com.example.livewallpaper.models.MLiveDownload
import com.example.livewallpaper.models.MLiveWallpaper
import com.example.livewallpaper.vms.BaseLiveSelectionVM

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FrgLiveDownloaded : BaseBindingFragment<FrgLiveDownloaded.LiveDownloadedVM>() {

    override fun createViewModel(): LiveDownloadedVM = LiveDownloadedVM()

    override fun initViews(rootView: View) {
    }

    /**
     * In selection mode dismissing only returns to normal mode; otherwise the fragment closes.
     */
    override fun dismiss() {
        if (vm != null && vm!!.isSelecting) vm!!.goToNormalMode()
        else super.dismiss()
    }

    /**
     * True exactly while selecting, the same case in which dismiss leaves selection mode rather
     * than closing.
     */
    override fun forceHandleBackPress(): Boolean {
        return vm != null && vm!!.isSelecting
    }

    class LiveDownloadedVM : BaseLiveSelectionVM() {
        override fun getLayoutResId(): Int = R.layout.fragment_live_downloaded

        override fun getVariableId(): Int = BR.vm

        /**
         * Its output stream is subscribed once in initData; callApiGetImagesByIdArr triggers it
         * with a comma-separated id string.
         */
        private var apiGetImagesByIdList: ApiLiveGetImagesByIdList = ApiLiveGetImagesByIdList()

        /**
         * Pull-to-refresh does nothing on this screen.
         */
        override fun onSwipeRefresh() {}

        init {
            // Runs at construction, so the output subscription exists before onActivityCreated
            // calls loadData and the first request can be sent.
            initData()
        }

        private fun initData() {
            val disposable =
                    apiGetImagesByIdList.output
                            .map { input ->
                                val out = ArrayList<MLiveWallpaper>()

                                // The second element of the pair is the server's list of
                                // wallpapers.
                                val fromServer = input.second
                                val fromGridAdapter = gridAdapter.items

                                // keep the grid order, replacing items with their newer server version
                                fromGridAdapter.forEach {
                                    // indexOf uses MLiveWallpaper equality and gives -1 when
                                    // absent. Example: grid [A, B, C] and server [C', A'] (equal
                                    // to C and A) give [A', B, C'].
                                    val inputIndex = fromServer.indexOf(it)
                                    if (CommonUtils.isPositionValid(fromServer, inputIndex)) {
                                        out.add(fromServer[inputIndex])
                                    } else {
                                        out.add(it)
                                    }
                                }

                                // The merged list always has the grid's size; the pair's first
                                // element passes through unchanged.
                                return@map Pair(input.first, out)
                            }
                            .compose(CommonUtils.applySchedulers())
                            .subscribe { pair ->
                                if (CommonUtils.notEmpty(pair.second))
                                    // An empty merged list leaves the grid as loadData set it.
                                    setDownloadedItems(pair.second)
                            }

            compositeDisposable.add(disposable)
        }

        /**
         * Joins the ids of non-local wallpapers with commas. Example: ids 12 (server), 7 (local),
         * 15 (server) become "12,15".
         */
        private fun callApiGetImagesByIdArr(images: List<MLiveWallpaper>) {
            if (CommonUtils.notEmpty(images)) {
                val ids = StringBuilder()
                images.forEach {
                    // only get id of server image
                    if (!it.isLocalImage) {
                        ids.append(it.id).append(",")
                    }
                }
                // An empty builder means every item was local, or none had an id appended, so no
                // request is sent.
                if (ids.isNotEmpty()) {
                    ids.deleteCharAt(ids.length - 1) // remove ',' at last
                    apiGetImagesByIdList.execute(ids.toString())
                }

            }
        }

        override fun onActivityCreated() {
            super.onActivityCreated()
            // This plain title is replaced with a counted one once loadData delivers its results.
            setTitle(ViewUtils.getString(R.string.downloads))

            loadData()
        }

        /**
         * Replaces all grid items and shows the empty view when the list is empty.
         */
        internal fun setDownloadedItems( items: List<MLiveWallpaper>) {
            gridAdapter.items = items
            setEmptyVisible(CommonUtils.empty(items))
        }

        /**
         * Does nothing with no selection. Otherwise it removes the selected download records, and
         * also their files when deleteOnDisk is set, then leaves selection mode and reloads the
         * list.
         */
        fun deleteItems(deleteOnDisk: Boolean) {
            val selectedLives = selectedImages
            if (selectedLives.isNotEmpty()) {
                val ids = ArrayList<Int>()

                selectedLives.forEach {
                    ids.add(it.id)
                }

                if (deleteOnDisk) {
                    // the paths are read before the records go below
                    val filePaths = ArrayList<String?>()

                    MLiveDownload.findAll(ids.toTypedArray())
                            .forEach { filePaths.add(it.filePath) }

                    // File removal runs on a background thread, and the record deletion below does
                    // not wait for it.
                    CommonUtils.runOnBackground(Action {
                        Logger.logD(TAG, "deleteItems: filePaths= $filePaths")

                        FileUtils.deleteFiles(filePaths)
                    })
                }

                // Records go whether or not files were deleted, so the reload below no longer
                // lists them.
                MLiveDownload.delete(ids.toTypedArray())

                isSelecting = false
                loadData()
            }

        }

        /**
         * RELOAD_DOWNLOADED reloads the whole list. Rating and view-count events that carry an
         * MLiveWallpaper replace the matching grid item in place.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        override fun onMessageEvent(event: MessageEvent) {
            super.onMessageEvent(event)

            if (event.eventType == EventType.RELOAD_DOWNLOADED) loadData()
            else if ((event.eventType == EventType.RELOAD_RATING || event.eventType == EventType.RELOAD_VIEW_COUNT)
                    && event.tag is MLiveWallpaper) {
                if (gridAdapter == null) return

                val position = gridAdapter.getPosition(event.tag as MLiveWallpaper)
                // A negative position means the wallpaper is not in this grid, so the event is
                // ignored.
                if (position >= 0) {
                    gridAdapter.setItem(position, event.tag as MLiveWallpaper)
                }
            }
        }

        override fun onDeleteClicked(view: View) {
            // Only disables the button for 500 ms through ViewUtils; no records are removed here.
            ViewUtils.disableViewWithTransparentTemporarily(view, 500)
        }

        /**
         * Reads the records on the IO scheduler and delivers them on the main thread; doFinally
         * hides the progress bar after success or error.
         */
        override fun loadData() {
            MLiveDownload.findAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { setProgressBarVisible(false) }
                    .subscribe(object : SingleDisposableObserver<List<MLiveWallpaper?>>() {
                        override fun handleData(wallpapers: List<MLiveWallpaper?>) {
                            @Suppress("UNCHECKED_CAST")
                            setDownloadedItems( wallpapers as List<MLiveWallpaper>)

                            // Example: five items give the downloads label followed by " (5)".
                            setTitle(String.format("%s (%s)",
                                    ViewUtils.getString(R.string.downloads),
                                    gridAdapter.itemCount))

                            // get data newest from server
                            callApiGetImagesByIdArr(wallpapers)
                        }

                    })
        }

    }
}
