/*
 * View model of the live wallpaper picker. It loads all stored live wallpapers on the io
 * scheduler, hides those already in currentList, and shows the rest in a selectable grid on the
 * main thread. Done passes the adapter's selected lives to listener, if one is set, then pops the
 * fragment. A background tap just pops it.
 */
package vn.telladex.blackpink_wallpaper.dialogs

import android.view.View
import com.example.basemodule.BR
import com.example.basemodule.base.vms.BaseVM
import com.example.basemodule.disableViewWithTransparentTemporarily
import com.example.basemodule.utils.SingleDisposableObserver
import com.example.livewallpaper.models.MLiveWallpaper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.telladex.blackpink_wallpaper.MainApplication
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.adapters.SelectLiveAdapter

class SelectLiveVM : BaseVM() {

    var currentList: List<MLiveWallpaper>? = null
    var adapter = SelectLiveAdapter(ArrayList())
    var listener: OnSelectLiveListener? = null

    override fun onActivityCreated() {
        super.onActivityCreated()

        setLoadingVisible(true)
        setEmptyVisible(false)
        MLiveWallpaper.findAllAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleDisposableObserver<List<MLiveWallpaper>>() {
                override fun handleData(t: List<MLiveWallpaper>?) {
                    val lives = t?.takeIf { it.isNotEmpty() } ?: return
                    // Filtering uses equality against currentList; for example, loaded [L1, L2,
                    // L3] with currentList [L2] shows [L1, L3]. A null currentList shows all of
                    // them.
                    val list = lives.filter { currentList?.contains(it) != true }
                    adapter.setItems(list)
                    setLoadingVisible(false)
                    // The empty state shows only when every loaded wallpaper was already chosen.
                    setEmptyVisible(list.isEmpty())
                }
            })
    }

    override fun getLayoutResId() = R.layout.dialog_select_live

    override fun getVariableId() = BR.vm

    fun onBackgroundClicked(view: View) {
        MainApplication.activity().popFragment()
    }

    fun onDoneClicked(view: View) {
        view.disableViewWithTransparentTemporarily(500)
        listener?.onLiveSelected(adapter.getSelectedLives())
        MainApplication.activity().popFragment()
    }
}
