/*
 * A view model for a two-page personal collection screen coordinates an image page and a live page
 * held by its pager adapter. It sends selection, select-all, delete and reload actions out to both
 * child view models. The title shows the total from MyPersonalManager.countAll while not
 * selecting, and the number of selected items while selecting. Adding content goes through two
 * nested list dialogs that call the parent fragment's easyImage to open the camera or gallery.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentManager

import com.example.basemodule.BR
import com.example.basemodule.disableViewWithTransparentTemporarily
import com.example.basemodule.dialogs.YesNoQuestionDialog
import com.example.basemodule.events.EventType
import com.example.basemodule.events.MessageEvent
import com.example.basemodule.others.MyPersonalManager
import com.example.basemodule.utils.CommonUtils
import com.example.basemodule.utils.ViewUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.adapters.MyPersonalPagerAdapter
import vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM

class MyPersonalParentVM(fragmentManager: FragmentManager) : BaseSelectionVM() {

    /**
     * Holds the current count subscription so a later reload or onDestroy can cancel it; it is
     * null until the first reload.
     */
    var countDisposable: Disposable? = null
    val adapter = MyPersonalPagerAdapter(fragmentManager)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_personal_parent
    }

    override fun getVariableId(): Int {
        return BR.vm
    }

    override fun onActivityCreated() {
        super.onActivityCreated()
        // Calls the reload branch directly instead of posting on the bus, so the title gets its
        // count as soon as the view exists.
        onMessageEvent(MessageEvent(EventType.RELOAD_MY_PERSONAL))
    }

    override fun onDestroy() {
        super.onDestroy()
        countDisposable?.dispose()
    }

    override fun onSwipeRefresh() {

    }

    /**
     * Both child pages reload and then the count title is refreshed; a child whose vm is still
     * null is skipped by the safe calls.
     */
    override fun loadData() {
        adapter.frgLiveMyPersonal.vm?.loadData()
        adapter.frgImageMyPersonal.vm?.loadData()
        onMessageEvent(MessageEvent(EventType.RELOAD_MY_PERSONAL))
    }

    override fun onDeleteClicked(view: View) {
        ViewUtils.disableViewWithTransparentTemporarily(view, 500L)
        YesNoQuestionDialog()
            .setMessage(ViewUtils.getString(R.string.message_delete_item))
            .setYesClickListener { _, _ ->
                val imageItems = adapter.frgImageMyPersonal.vm?.selectedImages
                val liveItems = adapter.frgLiveMyPersonal.vm?.selectedImages
                adapter.frgImageMyPersonal.vm?.removeItems(imageItems)
                adapter.frgLiveMyPersonal.vm?.removeItems(liveItems)
                // Setting this goes through the setSelecting override, which turns selection off
                // in both children; loadData then refreshes both pages and the count.
                isSelecting = false
                loadData()
                // Counts the delete as one user action for whatever listens for this event on the
                // bus.
                EventBus.getDefault().post(MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS))
            }
            .show(view.context)
    }

    fun onAddClicked(view: View) {
        view.disableViewWithTransparentTemporarily(500L)
        // The cast throws if this view model sits under any other parent fragment type.
        val parent = parentFragment as FrgMyPersonalParent
        AlertDialog.Builder(view.context)
            .setItems(R.array.my_personal_add_options) { dialog, which ->
                when (which) {
                    // Index 0 of my_personal_add_options leads to image sources and index 1 to
                    // video sources; any other index only closes the dialog.
                    0 -> {
                        AlertDialog.Builder(view.context)
                            .setTitle("Add Image")
                            .setItems(R.array.add_image_options) { sourceDialog, source ->
                                when (source) {
                                    // Source 0 opens the camera and 1 the gallery, with the parent
                                    // fragment passed as the host of the request.
                                    0 -> parent.easyImage?.openCameraForImage(parent)
                                    1 -> parent.easyImage?.openGallery(parent)
                                    else -> sourceDialog.dismiss()
                                }
                            }
                            .create()
                            .show()
                    }
                    1 -> {
                        AlertDialog.Builder(view.context)
                            .setTitle("Add Video")
                            .setItems(R.array.add_video_options) { sourceDialog, source ->
                                when (source) {
                                    0 -> parent.easyImage?.openCameraForVideo(parent)
                                    1 -> parent.easyImage?.openGalleryForVideo(parent)
                                    else -> sourceDialog.dismiss()
                                }
                            }
                            .create()
                            .show()
                    }
                    else -> dialog.dismiss()
                }
            }
            .create()
            .show()
    }

    /**
     * MAIN mode delivers bus events on the UI thread, where the bound title and editing state are
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: MessageEvent) {
        when {
            event.eventType == EventType.RELOAD_MY_PERSONAL -> {
                // Disposing first keeps a single count query alive, so an older result cannot
                // overwrite a newer title.
                countDisposable?.dispose()
                countDisposable = MyPersonalManager.countAll()
                    .compose(CommonUtils.applySchedulers())
                    .subscribe(Consumer {
                        // For example, a count of 12 gives the personal collection string followed
                        // by "(12)".
                        title = "${ViewUtils.getString(R.string.personal_collection)} ($it)"
                    })
            }
            event.eventType == EventType.RELOAD_FAVORITE_SELECTION -> {
                goToEditMode()
            }
        }
    }

    /**
     * The flag is pushed down to both pages before the base setter runs, so both grids switch mode
     * together.
     */
    override fun setSelecting(value: Boolean) {
        adapter.frgImageMyPersonal.vm?.isSelecting = value
        adapter.frgLiveMyPersonal.vm?.isSelecting = value
        super.setSelecting(value)
    }

    override fun onCheckAllClicked(view: View?) {
        if (view == null) {
            return
        }
        // The toggled activated state is the single value used to select or clear every item in
        // both grids.
        view.isActivated = !view.isActivated

        adapter.frgImageMyPersonal.vm?.gridAdapter?.setAllSelectedImages(view.isActivated)
        adapter.frgLiveMyPersonal.vm?.gridAdapter?.setAllSelectedImages(view.isActivated)
        updateTitle()
    }

    @Bindable
    override fun isSelectedAll(): Boolean {
        val selectedImages =
            adapter.frgImageMyPersonal.vm?.gridAdapter?.selectedImages
        val selectedLives =
            adapter.frgLiveMyPersonal.vm?.gridAdapter?.selectedImages
        val imageSize =
            adapter.frgImageMyPersonal.vm?.gridAdapter?.itemCount ?: 0
        val liveSize =
            adapter.frgLiveMyPersonal.vm?.gridAdapter?.itemCount ?: 0
        // Compares the selected count with the total item count across both grids; for example, 3
        // of 3 images plus 2 of 2 lives gives 5 == 5. With both grids empty or not created, 0 == 0
        // also returns true.
        return (selectedImages?.size ?: 0) + (selectedLives?.size ?: 0) == (imageSize + liveSize)
    }

    override fun updateTitle() {
        if (isSelecting) {
            val selectedImages =
                adapter.frgImageMyPersonal.vm?.gridAdapter?.selectedImages
            val selectedLives =
                adapter.frgLiveMyPersonal.vm?.gridAdapter?.selectedImages

            val size = (selectedImages?.size ?: 0) + (selectedLives?.size ?: 0)
            this.title = ViewUtils.getQuantityString(R.plurals.selected_items, size, size)
            // selectedAll is computed rather than stored, so its binding must be told to read it
            // again after the selection changes.
            notifyPropertyChanged(BR.selectedAll)
            if (size > 0) {
                // The bottom tools show only while at least one item is selected; `!= true` also
                // treats a null value as hidden.
                if (bottomToolVisible != true) {
                    bottomToolVisible = true
                }
            } else {
                if (bottomToolVisible == true) {
                    bottomToolVisible = false
                }
            }
        } else {
            // Leaving selection mode reloads the pages and puts back the count title in place of
            // the selected-items title.
            loadData()
            if (bottomToolVisible == true) {
                bottomToolVisible = false
            }
        }
    }

}
