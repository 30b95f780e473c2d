/*
 * Drives the Favorites screen, which pages between a live tab and an image tab from
 * FavoritePagerAdapter and repeats each selection action on both tabs' view models. Its title
 * shows the favorite total, made by counting the stored MImageFavorite and MLiveFavorite records
 * through the two Realm helpers whenever RELOAD_FAVORITE is handled. Deleting removes each tab's
 * selected records, leaves selection mode, reloads both tabs and posts the ads event. Select-all,
 * the selected-count title and the bottom tool bar all use sums over both grids.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.view.View

import androidx.databinding.Bindable
import androidx.fragment.app.FragmentManager

import com.example.basemodule.BR
import com.example.basemodule.dialogs.YesNoQuestionDialog
import com.example.basemodule.events.EventType
import com.example.basemodule.events.MessageEvent
import com.example.basemodule.utils.RealmUtils
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.models.MLiveFavorite
import com.example.livewallpaper.utils.LiveRealmUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.adapters.FavoritePagerAdapter
import vn.telladex.blackpink_wallpaper.models.MImageFavorite
import vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM

class FavoriteParentVM(fragmentManager: FragmentManager) : BaseSelectionVM() {
    val adapter = FavoritePagerAdapter(fragmentManager)

    override fun loadData() {
        adapter.frgLiveFavorites.vm?.loadData()
        adapter.frgImageFavorites.vm?.loadData()
        // Calls the handler directly instead of posting, so the count title is rebuilt right after
        // both tabs reload.
        onMessageEvent(
            MessageEvent(
                EventType.RELOAD_FAVORITE
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        onMessageEvent(
            MessageEvent(
                EventType.RELOAD_FAVORITE
            )
        )
    }

    override fun onSwipeRefresh() {
        //NO SWIPE REFRESH ON FAVORITES
    }

    override fun onDeleteClicked(view: View) {
        ViewUtils.disableViewWithTransparentTemporarily(view, 500L)
        // Only the yes listener acts, so dismissing the dialog leaves the selection unchanged.
        YesNoQuestionDialog()
            .setMessage(ViewUtils.getString(R.string.message_delete_item))
            .setYesClickListener { _, _ ->
                val imageFavorites = adapter.frgImageFavorites.vm?.selectedImages
                val liveFavorites = adapter.frgLiveFavorites.vm?.selectedImages
                MImageFavorite.delete(imageFavorites)
                MLiveFavorite.delete(liveFavorites)

                isSelecting = false
                // Reloading after the records are deleted lets both tabs and the count title
                // reflect the removal.
                loadData()
                EventBus.getDefault().post(MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS))
            }.show(view.context)
    }

    /** Save: only the image tab saves its selection to disk (the live tab's save does nothing). */
    override fun onShareClicked(view: View) {
        adapter.frgImageFavorites.vm?.onShareClicked(view)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: MessageEvent) {
        if (event.eventType == EventType.RELOAD_FAVORITE) {
            // Counts come straight from the two Realm stores. For example, 4 image favorites and 2
            // live favorites give a title ending in "(6)".
            val imageFavoriteCount = RealmUtils.count(MImageFavorite::class.java, null)
            val liveWallpaperFavoriteCount = LiveRealmUtils.count(MLiveFavorite::class.java, null)
            val count = imageFavoriteCount + liveWallpaperFavoriteCount
            title = "${ViewUtils.getString(R.string.my_favorites)} ($count)"
        }
        else if (event.eventType == EventType.RELOAD_FAVORITE_SELECTION) {
            // Another component can post RELOAD_FAVORITE_SELECTION to switch this screen into the
            // base class's edit mode.
            goToEditMode()
        }
    }

    override fun setSelecting(selecting: Boolean) {
        // Pushes the flag to both tabs before the base setter runs.
        adapter.frgImageFavorites.vm?.isSelecting = selecting
        adapter.frgLiveFavorites.vm?.isSelecting = selecting
        super.setSelecting(selecting)
    }

    override fun onCheckAllClicked(view: View?) {
        if (view == null) return
        // Flips the button's state and selects or clears every item in both grids to match.
        view.isActivated = !view.isActivated
        adapter.frgImageFavorites.vm?.gridAdapter?.setAllSelectedImages(view.isActivated)
        adapter.frgLiveFavorites.vm?.gridAdapter?.setAllSelectedImages(view.isActivated)
        updateTitle()
    }

    @Bindable
    override fun isSelectedAll(): Boolean {
        val selectedCount = (adapter.frgImageFavorites.vm?.gridAdapter?.selectedImages?.size ?: 0 ) +
                (adapter.frgLiveFavorites.vm?.gridAdapter?.selectedImages?.size ?: 0)
        val allCount = (adapter.frgImageFavorites.vm?.gridAdapter?.itemCount ?: 0) +
                (adapter.frgLiveFavorites.vm?.gridAdapter?.itemCount ?: 0)
        // When both grids are empty, the check is 0 == 0, so this reports true.
        return selectedCount == allCount
    }

    override fun updateTitle() {
        if (isSelecting) {
            val selectedCount = (adapter.frgImageFavorites.vm?.gridAdapter?.selectedImages?.size ?: 0 ) +
                    (adapter.frgLiveFavorites.vm?.gridAdapter?.selectedImages?.size ?: 0)
            title = ViewUtils.getQuantityString(
                R.plurals.selected_items,
                selectedCount,
                selectedCount
            )
            // Makes the binding read isSelectedAll again now that the counts have changed.
            notifyPropertyChanged(BR.selectedAll)
            if (selectedCount > 0) {
                // bottomToolVisible is a nullable Boolean. It becomes true when it is null or
                // false, and becomes false only when it is currently true. Example: 2 selected
                // shows the bar, and 0 selected hides it.
                if (bottomToolVisible == null || !bottomToolVisible!!) {
                    bottomToolVisible = true
                }
            } else if (bottomToolVisible != null) {
                if (bottomToolVisible!!) {
                    bottomToolVisible = false
                }
            }
        } else {
            // Leaving selection mode reloads both tabs, which also restores the count title.
            loadData()
            if (bottomToolVisible != null) {
                if (bottomToolVisible!!) {
                    bottomToolVisible = false
                }
            }
        }
    }

    override fun getVariableId() = BR.vm

    override fun getLayoutResId() = R.layout.fragment_favorite_parent
}
