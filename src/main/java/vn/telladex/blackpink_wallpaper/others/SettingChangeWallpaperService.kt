/*
 * Runs a started Android service that changes wallpapers on a schedule set by two switches, image
 * changing and live changing, which it reads from SavedStore. onStartCommand checks the settings
 * through isConditionOK, picks one period and one last-set time, goes foreground, and then sends
 * true signals into a PublishSubject at once, after a delay, or on an interval. Those signals pass
 * through a 30-second debounce into changeWallpapers, which runs either the image path or the live
 * path. The image path sets the home-screen bitmap itself and records the item and the time. The
 * live path downloads the video if needed and posts a notification that opens
 * ChangeLiveWallpaperActivity.
 */
package vn.telladex.blackpink_wallpaper.others

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.example.basemodule.models.WallpaperMode
import com.example.basemodule.utils.BitmapUtils
import com.example.basemodule.utils.CommonUtils
import com.example.basemodule.utils.GsonUtils
import com.example.basemodule.utils.Logger
import com.example.basemodule.utils.SavedStore
import com.example.basemodule.utils.SingleDisposableObserver
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.OnVideoDownloaderListener
import com.example.livewallpaper.VideoDownloader
import com.example.livewallpaper.models.MLiveWallpaper
import com.telladex.adsnetworkmodule.AdsManager
import com.telladex.adsnetworkmodule.AdsWorker

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import vn.telladex.blackpink_wallpaper.MainApplication
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.activities.ChangeLiveWallpaperActivity
import vn.telladex.blackpink_wallpaper.activities.MainActivity
import vn.telladex.blackpink_wallpaper.models.MImage
import vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM

class SettingChangeWallpaperService : Service() {
    /**
     * Created in onCreate and completed in stop and onDestroy. Every timer path calls onNext on it
     * rather than calling changeWallpapers directly, so the debounce below is the only route to a
     * change.
     */
    private var publishSubject: PublishSubject<Boolean>? = null

    override fun onCreate() {
        super.onCreate()
        publishSubject = PublishSubject.create<Boolean>()
        // debounce waits until 30 seconds pass with no new signal, so signals that arrive close
        // together produce only one change. The subscription is not stored, and completing the
        // subject ends it.
        publishSubject?.debounce(30, TimeUnit.SECONDS)?.subscribe(object : Consumer<Boolean?> {
            @Throws(Exception::class)
            override fun accept(aBoolean: Boolean?) {
                changeWallpapers()
            }
        })

        // Skipped when AdsManager reports that it is already initialized. AdsWorker.processWork
        // runs on every creation of the service.
        if (!AdsManager.isInitialized()) {
            AdsManager.initialize(AdHandler.initAdNetworks())
        }
        AdsWorker.processWork(applicationContext)
    }

    /**
     * Runs on each debounced signal and uses the same rule as imageDecides in onStartCommand, so
     * the chosen path matches the period the timer uses. Example: image on with a period and live
     * on runs the image path; image on with NO_PERIOD and live on runs the live path; both off
     * does nothing.
     */
    private fun changeWallpapers() {
        val isContainChangeImage =
            SavedStore.getBoolean(SettingImageManager.PREFS_SETTING_CHANGE_IMAGE_ON_OFF, false)
        val isContainChangeLive =
            SavedStore.getBoolean(SettingLiveManager.PREFS_SETTING_CHANGE_LIVE_ON_OFF, false)
        // Image changing wins over live changing when both are enabled and image has a period.
        when {
            isContainChangeImage && SavedStore.getInt(
                SettingImageManager.PREFS_SETTING_CHANGE_IMAGE_PERIOD,
                TimeChangePeriod.NO_PERIOD.ordinal
            ) != TimeChangePeriod.NO_PERIOD.ordinal ->
                changeImageWallpaper()
            isContainChangeLive -> {
                changeLiveWallpaper()
            }
            else -> {
            }
        }
    }

    /**
     * Runs on each start, including repeated startService calls, and rebuilds the schedule from
     * scratch. It returns START_STICKY on every path, even after stop.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Clearing both last-time keys makes the next start count as due at once, because
        // lastTimeSet then falls back to 0L. Once the subject is completed, later signals to this
        // instance go nowhere.
        val stop: () -> Unit = {
            intervalDisposable?.dispose()
            delayDisposable?.dispose()
            publishSubject?.onComplete()

            SavedStore.clear(SettingImageManager.PREFS_SETTINGS_CHANGE_IMAGE_LAST_TIME_SET)
            SavedStore.clear(SettingLiveManager.PREFS_SETTINGS_CHANGE_LIVE_LAST_TIME_SET)

            stopSelf()
        }

        // The settings are read again on every start. If no switch has a real period, the service
        // stops itself.
        if (!isConditionOK()) {
            stop()
            return START_STICKY
        }

        // Replaces any earlier interval. Observable.interval emits its first tick only after one
        // full periodTime, so each caller sends an immediate signal first. Errors and completion
        // are ignored.
        val scheduleWork = { periodTime: Long ->
            intervalDisposable?.dispose()
            intervalDisposable = Observable.interval(periodTime, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : DisposableObserver<Long>() {
                        override fun onNext(aLong: Long) {
                            publishSubject?.onNext(true)
                        }

                        override fun onError(e: Throwable) {}

                        override fun onComplete() {}
                    })
        }

        val containsChangeImage =
            SavedStore.getBoolean(SettingImageManager.PREFS_SETTING_CHANGE_IMAGE_ON_OFF, false)
        // The stored int is used as an index into values(), so it must be a valid TimeChangePeriod
        // ordinal.
        val imagePeriod =
            TimeChangePeriod.values()[SavedStore.getInt(
                SettingImageManager.PREFS_SETTING_CHANGE_IMAGE_PERIOD,
                TimeChangePeriod.NO_PERIOD.ordinal
            )]
        val lastTimeChangeImage =
            SavedStore.getLong(SettingImageManager.PREFS_SETTINGS_CHANGE_IMAGE_LAST_TIME_SET, 0L)

        val containsChangeLive =
            SavedStore.getBoolean(SettingLiveManager.PREFS_SETTING_CHANGE_LIVE_ON_OFF, false)
        val livePeriod =
            TimeChangePeriod.values()[SavedStore.getInt(
                SettingLiveManager.PREFS_SETTING_CHANGE_LIVE_PERIOD,
                TimeChangePeriod.NO_PERIOD.ordinal
            )]
        val lastTimeChangeLive =
            SavedStore.getLong(SettingLiveManager.PREFS_SETTINGS_CHANGE_LIVE_LAST_TIME_SET, 0L)

        // When both switches are on, the image settings decide both the last time and the period,
        // unless image has no period.
        val imageDecides = containsChangeImage && imagePeriod != TimeChangePeriod.NO_PERIOD
        val lastTimeSet = if (imageDecides) lastTimeChangeImage else lastTimeChangeLive

        val currentTime = System.currentTimeMillis()
        val period: TimeChangePeriod
        if (imageDecides) {
            period = imagePeriod
        } else {
            period = livePeriod
        }
        // period.seconds is turned into milliseconds. Example: 3600 seconds gives 3_600_000 ms.
        val periodTime = period.seconds * 1000L

        // When isConditionOK has passed, this branch is taken. If image decides, its period is not
        // NO_PERIOD; otherwise live must be on with a real period. startForeground runs first
        // because startService launches the service with startForegroundService.
        if (period != TimeChangePeriod.NO_PERIOD) {
            startForeground()

            // Example: after stop has cleared the key, lastTimeSet is 0L, so any real clock time
            // is past 0 + periodTime and the change is signalled at once.
            if ((currentTime) >= (lastTimeSet + periodTime)) {
                publishSubject?.onNext(true)

                scheduleWork(periodTime)
            } else {
                // Wait until the current period has passed
                delayDisposable?.dispose()
                // Example: lastTimeSet 1_000_000, periodTime 3_600_000 and currentTime 2_000_000
                // give a 2_600_000 ms wait. After that wait a signal is sent and the regular
                // interval begins.
                val diffTime = (lastTimeSet + periodTime) - currentTime
                delayDisposable = Observable.just(0).delay(diffTime, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : Consumer<Int> {
                        @Throws(Exception::class)
                        override fun accept(integer: Int?) {
                            publishSubject?.onNext(true)

                            scheduleWork(periodTime)
                        }
                    })
            }
        } else {
            stop()
        }

        return START_STICKY
    }

    /**
     * Disposes of the shared timers so they stop signalling once the service ends. Unlike stop, it
     * keeps the last-time keys.
     */
    override fun onDestroy() {
        super.onDestroy()
        intervalDisposable?.dispose()
        delayDisposable?.dispose()
        publishSubject?.onComplete()
    }

    /**
     * The live wallpaper is not applied here. The chosen item is downloaded if it is missing and
     * then offered through a notification. A failed download posts nothing.
     */
    private fun changeLiveWallpaper() {
        Logger.logD(TAG, "changeLiveWallpaper")

        val lastTime = SavedStore.getLong(SettingLiveManager.PREFS_SETTINGS_CHANGE_LIVE_LAST_TIME_SET, 0L)
        val currentTime = System.currentTimeMillis()
        // Adding 180000 ms to now lets a signal that arrives up to that much before the period
        // ends still count as due.
        val delta = 180000L

        val currentTimeWithDelta = currentTime + delta
        val period =
            TimeChangePeriod.values()[SavedStore.getInt(
                SettingLiveManager.PREFS_SETTING_CHANGE_LIVE_PERIOD,
                TimeChangePeriod.NO_PERIOD.ordinal
            )]
        val periodTime = period.seconds * 1000L

        Logger.logD(
            TAG,
            "changeLiveWallpaper: lastTime: $lastTime, currentTime; $currentTimeWithDelta, periodTime: $periodTime, delta: $delta"
        )

        // Example: periodTime 3_600_000 with 3_500_000 ms since lastTime gives 3_680_000, which
        // passes. A lastTime of 0L always passes.
        if ((currentTimeWithDelta - lastTime) < periodTime) {
            return
        }

        // The list loads on the io scheduler. A null or empty list does nothing.
        SettingLiveManager.load().subscribeOn(Schedulers.io())
            .subscribe(object : SingleDisposableObserver<List<MLiveWallpaper?>?>() {
                    override fun handleData(items: List<MLiveWallpaper?>?) {
                        if (items != null && !items.isEmpty()) {
                            val changeTo: (MLiveWallpaper?) -> Unit = { item ->
                                val name = item!!.fullName
                                val originalName = item.originalFullName
                                if (VideoDownloader.isVideoDownloaded(originalName)) {
                                    showNotificationForChangingLive(item)
                                } else {
                                    VideoDownloader.downloadVideo(
                                        name,
                                        originalName,
                                        object : OnVideoDownloaderListener {
                                        override fun onDownloadSuccess(
                                            url: String,
                                            decryptedPath: String
                                        ) {
                                            showNotificationForChangingLive(item)
                                        }

                                        override fun onDownloadFailed(url: String) {

                                        }
                                    })
                                }
                            }

                            val currentItemJsonStr =
                                SavedStore.getString(SettingLiveManager.PREFS_SETTINGS_CHANGE_LIVE_CURRENT_ITEM, "")
                            if (currentItemJsonStr.isNotEmpty()) {
                                val currentItem: MLiveWallpaper? = GsonUtils.getInstance()
                                    .fromJson(currentItemJsonStr, MLiveWallpaper::class.java)

                                // Continue with the item after the one set last time
                                currentItem?.let { image ->
                                    val position = items.indexOf(image)
                                    // Example with 5 items: a saved item at 2 gives 3, an item at
                                    // 4 wraps to 0, and a saved item that is not found (-1) starts
                                    // again at 0. Finding it depends on the model's equals
                                    // matching the copy parsed from JSON.
                                    val nextPosition =
                                        if ((position < 0) || (position >= (items.size - 1))) 0 else position + 1

                                    changeTo(items[if (CommonUtils.isPositionValid(items, nextPosition)) nextPosition else items.size - 1])
                                    // Because let is inline, this return leaves handleData and
                                    // skips items[0] below. items[0] is reached only when nothing
                                    // is saved or the saved JSON parses to null.
                                    return
                                }
                            }

                            changeTo(items[0])
                        }
                    }
                })
    }

    /**
     * Uses the same due check and next-item choice as the live path, but sets the bitmap as the
     * home-screen wallpaper itself. If the bitmap is null nothing is saved, so the next due signal
     * tries the same next item again.
     */
    private fun changeImageWallpaper() {
        Logger.logD(TAG, "changeImageWallpaper")

        val lastTime =
            SavedStore.getLong(SettingImageManager.PREFS_SETTINGS_CHANGE_IMAGE_LAST_TIME_SET, 0L)
        val currentTime = System.currentTimeMillis()
        val delta = 180000L

        val currentTimeWithDelta = currentTime + delta
        val period =
            TimeChangePeriod.values()[SavedStore.getInt(
                SettingImageManager.PREFS_SETTING_CHANGE_IMAGE_PERIOD,
                TimeChangePeriod.NO_PERIOD.ordinal
            )]
        val periodTime = period.seconds * 1000L

        Logger.logD(
            TAG,
            "lastTime: $lastTime, currentTime; $currentTimeWithDelta, periodTime: $periodTime, delta: $delta"
        )

        if ((currentTimeWithDelta - lastTime) < periodTime) {
            return
        }

        SettingImageManager.load().subscribeOn(Schedulers.io())
            .subscribe(object : SingleDisposableObserver<List<MImage?>?>() {
                    override fun handleData(items: List<MImage?>?) {
                        if (items != null && !items.isEmpty()) {
                            val changeTo: (MImage?) -> Unit = { image ->
                                ImageDetailsVM.loadBitmap(image!!).subscribe(object : SingleDisposableObserver<Bitmap?>() {
                                    override fun handleData(bitmap: Bitmap?) {
                                        bitmap?.let {
                                            Logger.logD(
                                                TAG,
                                                "Set as wallpaper to home screen: ${image.url}"
                                            )
                                            BitmapUtils.setAsWallpaper(
                                                MainApplication.application(),
                                                bitmap,
                                                WallpaperMode.HOME_SCREEN
                                            )
                                            // The item and the time are saved only after
                                            // setAsWallpaper. The next due check and the next-item
                                            // choice therefore start from the wallpaper that was
                                            // actually set.
                                            SavedStore.saveString(
                                                SettingImageManager.PREFS_SETTINGS_CHANGE_IMAGE_CURRENT_ITEM,
                                                GsonUtils.getInstance().toJson(image)
                                            )
                                            SavedStore.saveLong(
                                                SettingImageManager.PREFS_SETTINGS_CHANGE_IMAGE_LAST_TIME_SET,
                                                System.currentTimeMillis()
                                            )
                                        }
                                    }
                                })
                            }

                            val currentItemJsonStr =
                                SavedStore.getString(SettingImageManager.PREFS_SETTINGS_CHANGE_IMAGE_CURRENT_ITEM, "")
                            if (currentItemJsonStr.isNotEmpty()) {
                                val currentItem: MImage? = GsonUtils.getInstance()
                                    .fromJson(currentItemJsonStr, MImage::class.java)

                                // Continue with the item after the one set last time
                                currentItem?.let { image ->
                                    val position = items.indexOf(image)
                                    val nextPosition =
                                        if ((position < 0) || (position >= (items.size - 1))) 0 else position + 1

                                    changeTo(items[if (CommonUtils.isPositionValid(items, nextPosition)) nextPosition else items.size - 1])
                                    return
                                }
                            }

                            changeTo(items[0])
                        }
                    }
                })
    }

    /**
     * Posts a high-importance notification; tapping it opens ChangeLiveWallpaperActivity with the
     * item as an extra. A null item posts nothing.
     */
    fun showNotificationForChangingLive(item: MLiveWallpaper?) {
        if (item == null) return

        val importance = NotificationManager.IMPORTANCE_HIGH
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context: Context? = applicationContext
            if (context != null) {
                val id = context.packageName
                val description = ViewUtils.getString(R.string.app_name)
                // On Android O and later the notification needs this channel. Creating it on each
                // call with the same ID keeps a single channel for it.
                val mChannel = NotificationChannel(CHANNEL_ID_CHANGE_LIVE, id, importance)
                // Configure the notification channel.
                mChannel.description = description
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mChannel.enableVibration(true)
                val notificationManager =
                    context.getSystemService(NotificationManager::class.java)
                notificationManager?.createNotificationChannel(mChannel)
            }
        }

        val notificationBuilder =
            NotificationCompat.Builder(applicationContext, CHANNEL_ID_CHANGE_LIVE)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        val resultIntent = Intent(applicationContext,
            ChangeLiveWallpaperActivity::class.java)

        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.putExtra(ChangeLiveWallpaperActivity.EXTRA_DATA, item)

        // The clock-based request code gives each call its own PendingIntent instead of matching
        // an earlier one. FLAG_ONE_SHOT lets it be sent only once.
        val resultPendingIntent = PendingIntent.getActivity(
            applicationContext, System.currentTimeMillis().toInt(), resultIntent,
            PendingIntent.FLAG_ONE_SHOT
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notificationBuilder.setContentIntent(resultPendingIntent)
            .setContentTitle("It is time to Change Live Wallpaper Periodically")
            .setContentText("Tap to change live wallpaper immediately.")
            .setSound(defaultSoundUri)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)

        // Below Android O the builder's priority sets how the notification is shown. From O on,
        // the importance of the channel created above is what the system uses.
        notificationBuilder.priority = if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {//Max priority for < 8.0
            NotificationCompat.PRIORITY_MAX
        } else {
            importance
        }
        if (notificationManager != null) {
            // With a fixed ID, a new notification replaces the previous one, and
            // dismissChangeLiveNotification cancels it by the same ID.
            notificationManager.notify(NOTIFICATION_ID_CHANGE_LIVE /* ID of notification */, notificationBuilder.build())
        }
    }

    /**
     * Shows the ongoing notification that keeps the service in the foreground; tapping it opens
     * MainActivity with SINGLE_TOP. The fixed NOTIFICATION_ID means repeated starts update one
     * notification.
     */
    private fun startForeground() {
        createNotificationChannel()
        val notificationBuilder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)

        val notifyIntent = Intent(applicationContext, MainActivity::class.java)

        notifyIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP
        val notifyPendingIntent = PendingIntent.getActivity(
            applicationContext,
            0, notifyIntent, 0
        )

        notificationBuilder.setContentIntent(notifyPendingIntent)
            .setContentTitle("Periodically Changing Wallpapers is running")
            .setContentText("Tap for more information or to stop it.")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(false)

        startForeground(
            NOTIFICATION_ID,
            notificationBuilder.build()
        )
    }

    /**
     * Only Android O and later has channels. Earlier versions skip this, and the builder's channel
     * ID goes unused.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context: Context? = applicationContext
            if (context != null) {
                val id = context.packageName
                val description = ViewUtils.getString(R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_LOW
                val mChannel = NotificationChannel(CHANNEL_ID, id, importance)
                // Configure the notification channel.
                mChannel.description = description
                val notificationManager =
                    context.getSystemService(NotificationManager::class.java)
                notificationManager?.createNotificationChannel(mChannel)
            }
        }
    }

    /**
     * Binding is not supported, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        val TAG = SettingChangeWallpaperService::class.java.simpleName
        private const val NOTIFICATION_ID:Int = 666
        private const val NOTIFICATION_ID_CHANGE_LIVE:Int = 333

        /**
         * The two channel IDs differ, so the foreground notification and the live-change
         * notification keep separate importance settings.
         */
        private const val CHANNEL_ID = "jYIAqUSPMGATfnS1k8Ue"
        private const val CHANNEL_ID_CHANGE_LIVE = "jYIAqUSPMGAsawS1k8ke"
        /**
         * These live in the companion, so they outlive a single service instance. Each start
         * disposes of and replaces them, and stop or onDestroy disposes of them.
         */
        private var intervalDisposable: Disposable? = null
        private var delayDisposable: Disposable? = null

        /**
         * Cancels the notification posted by showNotificationForChangingLive. It needs no running
         * service instance.
         */
        fun dismissChangeLiveNotification() {
            val notificationManager:NotificationManager? =
                MainApplication.application()?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

            notificationManager?.cancel(NOTIFICATION_ID_CHANGE_LIVE)
        }

        /**
         * Starts the service only when isConditionOK holds and otherwise stops it. On Android O
         * and later, startForegroundService requires the service to call startForeground soon
         * after, and onStartCommand does that in its period branch. Does nothing if the
         * application is null.
         */
        fun startService() {
            val context = MainApplication.application()

            context?.let {
                if (isConditionOK()) {
                    ContextCompat.startForegroundService(
                        it,
                        Intent(it, SettingChangeWallpaperService::class.java)
                    )
                } else {
                    it.stopService(Intent(it, SettingChangeWallpaperService::class.java))
                }
            }
        }

        /**
         * True when at least one switch is on with a real period. Example: image on with NO_PERIOD
         * and live off gives false; live on with any other period gives true.
         */
        fun isConditionOK(): Boolean {
            val containsChangeImage =
                SavedStore.getBoolean(SettingImageManager.PREFS_SETTING_CHANGE_IMAGE_ON_OFF, false)
            val imagePeriod = TimeChangePeriod.values()[SavedStore.getInt(
                SettingImageManager.PREFS_SETTING_CHANGE_IMAGE_PERIOD,
                TimeChangePeriod.NO_PERIOD.ordinal
            )]

            val containsChangeLive =
                SavedStore.getBoolean(SettingLiveManager.PREFS_SETTING_CHANGE_LIVE_ON_OFF, false)
            val livePeriod = TimeChangePeriod.values()[SavedStore.getInt(
                SettingLiveManager.PREFS_SETTING_CHANGE_LIVE_PERIOD,
                TimeChangePeriod.NO_PERIOD.ordinal
            )]

            return ((containsChangeImage && (imagePeriod != TimeChangePeriod.NO_PERIOD))
                    || (containsChangeLive && (livePeriod != TimeChangePeriod.NO_PERIOD)))
        }
    }
}
