/*
 * Fetches the server's live wallpaper list, passes it to InitDataDownloaderService as a foreground
 * service, and shows download progress until the package is ready, then replaces the current
 * fragment stack with FrgLiveHome. onActivityCreated reads a saved flag: when it is set the screen
 * goes straight home; otherwise it either reattaches to a downloader that is already running or
 * calls startInitData. Progress comes back through initDataListener on the shared
 * InitDataDownloaderService.downloader; the listener is added in onCreate and removed in
 * onDestroy. A progress of -1 marks failure, which also makes the try-again button visible.
 */
package com.example.livewallpaper.fragments

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import com.example.basemodule.base.BaseApplication
import com.example.basemodule.base.apis.ApiFrom
import com.example.basemodule.base.vms.BaseVM
import com.example.basemodule.disableViewWithTransparentTemporarily
import com.example.basemodule.getString
import com.example.basemodule.utils.CommonUtils
import com.example.basemodule.utils.DeviceUtils
import com.example.basemodule.utils.SavedStore
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.BR
import com.example.livewallpaper.Constant
import com.example.livewallpaper.OnInitDataListener
import com.example.livewallpaper.R
import com.example.livewallpaper.VideoDownloader
import com.example.livewallpaper.apis.apis.ApiLiveGetAllImages
import com.example.livewallpaper.models.MLiveWallpaper
import com.example.livewallpaper.services.InitDataDownloaderService
import com.pitt.library.fresh.FreshDownloadView
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

class LiveInitDataVM (val menuClickListener: View.OnClickListener?) : BaseVM() {

    companion object {
        private val TAG = LiveInitDataVM::class.java.simpleName
    }

    override fun getVariableId(): Int = BR.vm

    override fun getLayoutResId(): Int = R.layout.fragment_live_init_data

    @get:Bindable
    var progress: Float = 0f
        set(value) {
            field = value
            notifyPropertyChanged(BR.progress)
            // isTryAgainVisible is computed from progress, so the binding must be told it may have
            // changed whenever progress does.
            notifyPropertyChanged(BR.tryAgainVisible)
        }

    /**
     * When set, it is reset at the start of each new attempt in startInitData; while null, that
     * reset is skipped.
     */
    var progressView: FreshDownloadView? = null

    @get:Bindable
    var text: String = getString(R.string.download_the_package_data_first)
        set(value) {
            field = value
            notifyPropertyChanged(BR.text)
        }

    override fun onActivityCreated() {
        super.onActivityCreated()
        // When this flag is true, the package is treated as ready and no download or network check
        // happens.
        val hasExtract = SavedStore.getBoolean(Constant.PREFS_INIT_DATA_SOURCE, false)
        if (hasExtract) {
            // Navigation is deferred through ViewUtils.post instead of being done directly inside
            // this lifecycle callback.
            ViewUtils.post({
                BaseApplication.stackViewActivity().clearFragmentsInCurrentStack()
                val frgHome = FrgLiveHome.newInstance(menuClickListener)
                BaseApplication.stackViewActivity().pushFragment(frgHome, true)
            })
        } else {
            val downloader = InitDataDownloaderService.downloader
            if (downloader != null) {
                // Reattaching copies the downloader's current progress, so the bar does not drop
                // back to 0 for a download already under way.
                if (downloader.isDownloading()) {
                    text = getString(R.string.download_the_package_data_first)
                    progress = downloader.getCurrentProgress()
                    val runningDownloader = InitDataDownloaderService.downloader
                    if (runningDownloader != null) {
                        // The listener may already have been added in onCreate, so it is removed
                        // first to avoid holding it twice.
                        runningDownloader.removeListener(initDataListener)
                    }
                    val reportingDownloader = InitDataDownloaderService.downloader
                    if (reportingDownloader != null) {
                        reportingDownloader.addListener(initDataListener)
                        return
                    }
                } else {
                    startInitData()
                    return
                }
            }

            // Reached when no downloader exists, or when the downloader read again above turned
            // out to be null.
            startInitData()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val downloader = InitDataDownloaderService.downloader
        if (downloader != null) {
            downloader.addListener(initDataListener)
        }
    }

    override fun onDestroy() {
        val downloader = InitDataDownloaderService.downloader
        if (downloader != null) {
            downloader.removeListener(initDataListener)
        }
        super.onDestroy()
    }

    private fun startInitData() {
        // Earlier files are deleted before the network check, so even an attempt that fails
        // offline clears them.
        VideoDownloader.deleteAllFiles()
        val context = BaseApplication.application
        val isConnected = DeviceUtils.checkInternetConnection(context)
        if (!isConnected) {
            handleWhenFailed()
            return
        }

        progressView?.reset()
        text = getString(R.string.download_the_package_data_first)
        progress = 0f

        // The package is the server's live list; InitDataDownloaderService downloads its previews.
        val api = ApiLiveGetAllImages()
        // Only the first SERVER emission counts. An error, no emission within 30 seconds, or a
        // null or empty list all lead to handleWhenFailed. A non-empty list is copied into an
        // ArrayList and sent to the service as a parcelable extra.
        compositeDisposable.add(api.output.filter { it.first == ApiFrom.SERVER }.firstOrError()
                .timeout(30, TimeUnit.SECONDS)
                .subscribe({ pair ->
                    if (pair.second.isNullOrEmpty()) handleWhenFailed()
                    else ContextCompat.startForegroundService(context, Intent(context, InitDataDownloaderService::class.java)
                            .setAction(InitDataDownloaderService.ACTION_INIT_DATA)
                            .putParcelableArrayListExtra(InitDataDownloaderService.EXTRA_INIT_DATA, ArrayList(pair.second)))
                }, { handleWhenFailed() }))
        // The subscription above is set up before this request is made.
        api.getDataFromServer(null)
    }

    private fun handleWhenFailed() {
        // Callers include the downloader listener and the Rx callbacks, so state changes are moved
        // onto the main thread.
        CommonUtils.runOnMain(Action {
            // -1 is the failure marker, and it makes isTryAgainVisible true.
            progress = -1f
            text = getString(R.string.init_data_source_failed)
            InitDataDownloaderService.cancelNotification()
        })
    }

    private fun handleWhenSuccess() {
        CommonUtils.runOnMain(Action {
            InitDataDownloaderService.cancelNotification()
            text = getString(R.string.init_data_source_success)
            // The 700 ms delay leaves the success text on screen before the stack is replaced.
            ViewUtils.postDelay({
                BaseApplication.stackViewActivity().clearFragmentsInCurrentStack()
                val frgHome = FrgLiveHome.newInstance(menuClickListener)
                BaseApplication.stackViewActivity().pushFragment(frgHome, true)
            }, 700)
        })
    }

    private val initDataListener = object : OnInitDataListener {

        override fun onInitDataDone(wallpaper: MLiveWallpaper, progress: Float) {
            this@LiveInitDataVM.progress = progress
            // Progress is a fraction. For example, 0.5 only moves the bar, while 1 or more counts
            // as finished and triggers navigation.
            if (progress >= 1) {
                handleWhenSuccess()
            }
        }

        override fun onInitDataFailed() {
            handleWhenFailed()
        }

    }

    fun onTryAgainClicked(view: View) {
        // The button is disabled for 500 ms so that quick repeated taps do not start several
        // attempts.
        disableViewWithTransparentTemporarily(view, 500)
        startInitData()
    }

    @get:Bindable
    val isTryAgainVisible: Boolean
        get() = progress < 0

}
