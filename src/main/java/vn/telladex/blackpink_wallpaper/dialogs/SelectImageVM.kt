/*
 * View model of the image picker. It loads stored images and the user's personal image files
 * together, drops any already in currentList, and shows the rest in a selectable grid. The load
 * runs on the io scheduler, and results are handled on the main thread. Done hands the adapter's
 * selected images to listener and pops the fragment; tapping the background pops it without
 * calling the listener.
 */
package vn.telladex.blackpink_wallpaper.dialogs

import android.view.View
import com.example.basemodule.BR
import com.example.basemodule.base.vms.BaseVM
import com.example.basemodule.disableViewWithTransparentTemporarily
import com.example.basemodule.others.MyPersonalManager
import com.example.basemodule.others.MyPersonalType
import com.example.basemodule.utils.FileUtils
import com.example.basemodule.utils.SingleDisposableObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import vn.telladex.blackpink_wallpaper.MainApplication
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.adapters.SelectImageAdapter
import vn.telladex.blackpink_wallpaper.models.MImage

class SelectImageVM : BaseVM() {

    var currentList: List<MImage>? = null
    var adapter = SelectImageAdapter(ArrayList())
    var listener: OnSelectImageListener? = null

    override fun onActivityCreated() {
        super.onActivityCreated()


        setLoadingVisible(true)
        setEmptyVisible(false)
        // zip waits for both sources and puts personal images first; for example, personal [P] and
        // stored [A, B] give [P, A, B].
        Observable.zip(MImage.findAllAsync(), myPersonalObservable(), BiFunction { stored, personal ->
            val all = mutableListOf<MImage>()
            all.addAll(personal)
            all.addAll(stored)
            return@BiFunction all
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleDisposableObserver<List<MImage>>() {
                override fun handleData(t: List<MImage>?) {
                    val images = t?.takeIf { it.isNotEmpty() } ?: return
                    // Items equal to one in currentList are removed, so with currentList [A], [P,
                    // A, B] becomes [P, B]. A null currentList keeps everything.
                    val list = images.filter { currentList?.contains(it) != true }
                    adapter.setItems(list)
                    setLoadingVisible(false)
                    setEmptyVisible(list.isEmpty())
                }
            })
    }

    private fun myPersonalObservable() =
        MyPersonalManager.load(MyPersonalType.IMAGE).map { paths ->
            val result = mutableListOf<MImage>()
            // Paths that fail FileUtils.isFileValid are skipped before being wrapped as local
            // images.
            paths.filter { FileUtils.isFileValid(it) }
                .forEach {
                    val image = MImage.makeLocalImage(it)
                    result.add(image)
                }
            return@map result
        }

    override fun getLayoutResId() = R.layout.dialog_select_image

    override fun getVariableId() = BR.vm

    fun onBackgroundClicked(view: View) {
        MainApplication.activity().popFragment()
    }

    fun onDoneClicked(view: View) {
        view.disableViewWithTransparentTemporarily(500)
        listener?.onImageSelected(adapter.getSelectedImages())
        MainApplication.activity().popFragment()
    }
}
