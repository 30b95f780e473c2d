/*
 * Drives the Downloads screen, which pages between an image tab and a live tab held by
 * DownloadPagerAdapter, and repeats each selection action on both tabs' view models. Outside
 * selection mode the title shows the download count, read from the left menu's view model whenever
 * RELOAD_DOWNLOADED arrives over EventBus or is passed in directly by onCreate and loadData. In
 * selection mode, updateTitle sums the selected items across both grids, shows that sum as a
 * plural string and toggles the bottom tool bar.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentManager

import com.example.basemodule.BR
import com.example.basemodule.events.EventType
import com.example.basemodule.events.MessageEvent
import com.example.basemodule.utils.ViewUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import vn.telladex.blackpink_wallpaper.MainApplication
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.adapters.DownloadPagerAdapter
import vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM

class DownloadParentVM(fragmentManager: FragmentManager) : BaseSelectionVM() {
    /**
     * Each tab's vm may still be null, so every access below uses safe calls and skips a tab that
     * is not ready.
     */
    val adapter = DownloadPagerAdapter(fragmentManager)

    override fun loadData() {
        adapter.frgImageDownloaded.vm?.loadData()
        adapter.frgLiveDownloaded.vm?.loadData()
        // Calls the handler directly instead of posting, so the title refreshes at once without
        // going through EventBus.
        onMessageEvent(
            MessageEvent(
                EventType.RELOAD_DOWNLOADED
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        onMessageEvent(
            MessageEvent(
                EventType.RELOAD_DOWNLOADED
            )
        )
    }

    override fun onSwipeRefresh() {
        //NO SWIPE REFRESH ON DOWNLOADED
    }

    override fun onDeleteClicked(view: View) {
        // Disables the tapped view for 500 ms so that a quick double tap does not open two
        // dialogs.
        ViewUtils.disableViewWithTransparentTemporarily(view, 500L)
        val builder = AlertDialog.Builder(view.context)
        builder.setTitle("Delete?")
            .setItems(R.array.delete_file_options) { _, which ->
                adapter.frgImageDownloaded.vm?.deleteItems(which == 1)
                adapter.frgLiveDownloaded.vm?.deleteItems(which == 1)
                isSelecting = false
                EventBus.getDefault().post(MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS))
            }
        val dialog = builder.create()
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: MessageEvent) {
        if (event.eventType == EventType.RELOAD_DOWNLOADED) {
            // The count comes from the left menu's view model, so this needs
            // MainApplication.activity() to be available.
            val count = MainApplication.activity().frgLeftMenu.vm.downloadCount
            title = "${ViewUtils.getString(R.string.downloads)} ($count)"
        }
        else if (event.eventType == EventType.RELOAD_FAVORITE_SELECTION) {
            goToEditMode()
        }
    }

    override fun setSelecting(selecting: Boolean) {
        adapter.frgImageDownloaded.vm?.isSelecting = selecting
        adapter.frgLiveDownloaded.vm?.isSelecting = selecting
        super.setSelecting(selecting)
    }

    override fun onCheckAllClicked(view: View?) {
        if (view == null) return
        // Flips the button's state and applies the new state to both grids. For example, inactive
        // becomes active, which selects everything in both tabs.
        view.isActivated = !view.isActivated
        adapter.frgImageDownloaded.vm?.gridAdapter?.setAllSelectedImages(view.isActivated)
        adapter.frgLiveDownloaded.vm?.gridAdapter?.setAllSelectedImages(view.isActivated)
        updateTitle()
    }

    @Bindable
    override fun isSelectedAll(): Boolean {
        val selectedCount = (adapter.frgImageDownloaded.vm?.gridAdapter?.selectedImages?.size ?: 0 ) +
                (adapter.frgLiveDownloaded.vm?.gridAdapter?.selectedImages?.size ?: 0)
        val allCount = (adapter.frgImageDownloaded.vm?.gridAdapter?.itemCount ?: 0) +
                (adapter.frgLiveDownloaded.vm?.gridAdapter?.itemCount ?: 0)
        // With both grids empty, the check is 0 == 0, so this reports true.
        return selectedCount == allCount
    }

    override fun updateTitle() {
        if (isSelecting) {
            val selectedCount = (adapter.frgImageDownloaded.vm?.gridAdapter?.selectedImages?.size ?: 0 ) +
                    (adapter.frgLiveDownloaded.vm?.gridAdapter?.selectedImages?.size ?: 0)
            title = ViewUtils.getQuantityString(
                R.plurals.selected_items,
                selectedCount,
                selectedCount
            )
            notifyPropertyChanged(BR.selectedAll)
            if (selectedCount > 0) {
                // bottomToolVisible is a nullable Boolean. It becomes true when it is null or
                // false, and becomes false only when it is currently true, so null stays null.
                // Example: 3 selected gives true, then 0 selected gives false.
                if (bottomToolVisible == null || !bottomToolVisible!!) {
                    bottomToolVisible = true
                }
            } else if (bottomToolVisible != null) {
                if (bottomToolVisible!!) {
                    bottomToolVisible = false
                }
            }
        } else {
            // Leaving selection mode reloads both tabs and restores the count title.
            loadData()
            if (bottomToolVisible != null) {
                if (bottomToolVisible!!) {
                    bottomToolVisible = false
                }
            }
        }
    }

    override fun getVariableId() = BR.vm

    override fun getLayoutResId() = R.layout.fragment_download_parent
}
