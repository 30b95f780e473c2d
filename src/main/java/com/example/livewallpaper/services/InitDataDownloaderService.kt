/*
 * Downloads a list of live wallpapers through a shared SplashInitDataDownloader and shows its
 * progress in a foreground notification with a progress bar. onCreate attaches a listener to the
 * downloader, and onDestroy removes it. An ACTION_INIT_DATA intent builds the notification, puts
 * the service in the foreground, and then resets, loads and starts the downloader, in that order.
 * The listener's callbacks edit that same builder and post it again under NOTIFICATION_ID. On
 * success or failure the service leaves the foreground but keeps the notification on screen.
 */
package com.example.livewallpaper.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.example.basemodule.base.BaseApplication
import com.example.basemodule.utils.Logger
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.OnInitDataListener
import com.example.livewallpaper.R
import com.example.livewallpaper.SplashInitDataDownloader
import com.example.livewallpaper.models.MLiveWallpaper
import java.util.UUID

class InitDataDownloaderService : Service() {

    private var notificationManager: NotificationManagerCompat? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Turns downloader callbacks into notification updates; these callbacks are the only path that
     * changes the notification after setup.
     */
    private val initDataListener: OnInitDataListener = object : OnInitDataListener {

        override fun onInitDataDone(wallpaper: MLiveWallpaper, progress: Float) {
            updateNotification(progress)
        }

        override fun onInitDataFailed() {
            // The builder is null if setUpNotification never ran, and then nothing is posted.
            notificationBuilder?.let { builder ->
                builder
                    .setContentText(getString(R.string.init_data_source_failed))
                    // Removes the progress bar
                    .setProgress(0, 0, false)
                notificationManager?.notify(NOTIFICATION_ID, builder.build())
            }
            // Passing false leaves the final notification visible after the service leaves the
            // foreground.
            this@InitDataDownloaderService.stopForeground(false)
        }
    }

    companion object {
        private val TAG = InitDataDownloaderService::class.java.simpleName
        const val ACTION_INIT_DATA = "ACTION_INIT_DATA"
        const val EXTRA_INIT_DATA = "EXTRA_INIT_DATA"
        private const val PROGRESS_MAX = 100
        /**
         * This value is computed once when the companion is initialised, so startForeground,
         * notify and cancelNotification all target the same notification within the process.
         */
        private val NOTIFICATION_ID = UUID.randomUUID().hashCode()
        private const val CHANNEL_ID = "jYIAqUSPMGATfnS1k8Ue"
        /**
         * The downloader lives in the companion, so it is shared across service instances;
         * onCreate creates a new one if this has been set to null.
         */
        var downloader: SplashInitDataDownloader? = SplashInitDataDownloader()
        /**
         * Uses the application context, so the notification can be cancelled without a running
         * service instance.
         */
        fun cancelNotification() {
            val notificationManager = NotificationManagerCompat.from(BaseApplication.application)
            notificationManager.cancel(NOTIFICATION_ID)
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (downloader == null) {
            downloader = SplashInitDataDownloader()
        }
        // Each new instance registers its own listener, and onDestroy removes it so that a
        // destroyed service stops receiving callbacks.
        downloader?.addListener(initDataListener)
    }

    override fun onDestroy() {
        downloader?.removeListener(initDataListener)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            Logger.logD(TAG, "onStartCommand: intent= ${intent.action}")
            // A null intent or any other action does nothing; a START_STICKY restart may deliver a
            // null intent.
            if (intent.action == ACTION_INIT_DATA) {
                val wallpapers: List<MLiveWallpaper>? = intent
                    .getParcelableArrayListExtra(EXTRA_INIT_DATA)
                // If the extra is missing, no notification is shown and no download starts.
                wallpapers?.let {
                    // The notification must be set up first so that the builder exists when
                    // callbacks arrive and startForeground runs before the work begins.
                    setUpNotification()
                    // Resetting before setWallpapers makes a repeated request start from a fresh
                    // state.
                    downloader?.reset()
                    downloader?.setWallpapers(wallpapers)
                    downloader?.startDownload()
                }
            }
        }
        return START_STICKY
    }

    private fun updateNotification(progress: Float) {
        // Scales the 0 to 1 fraction to the bar range: 0.37 becomes 37 of 100, and toInt
        // truncates, so 0.999 becomes 99.
        val progressValue = (progress * PROGRESS_MAX).toInt()
        notificationBuilder?.setProgress(PROGRESS_MAX, progressValue, false)
        notificationBuilder?.let { builder ->
            notificationManager?.notify(NOTIFICATION_ID, builder.build())
        }

        // At completion, the bar posted just above is replaced with the success text.
        if (progress >= 1) {
            notificationBuilder?.let { builder ->
                builder
                    .setContentText(getString(R.string.init_data_source_success))
                    // Removes the progress bar
                    .setProgress(0, 0, false)
                notificationManager?.notify(NOTIFICATION_ID, builder.build())
            }
            this@InitDataDownloaderService.stopForeground(false)
        }
    }

    private fun setUpNotification() {
        createNotificationChannel()
        notificationManager = NotificationManagerCompat.from(applicationContext)
        // Each start creates a new builder, which drops any text or progress set on the previous
        // one.
        notificationBuilder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
        notificationBuilder?.let { builder ->
            val intent = Intent(applicationContext, BaseApplication.activity.javaClass)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingIntent = PendingIntent.getActivity(
                applicationContext, 0, intent, 0
            )
            builder
                .setContentIntent(pendingIntent)
                .setContentTitle(ViewUtils.getString(R.string.app_name))
                .setContentText("Initialization in progress")
                .setSmallIcon(R.drawable.ic_file_download_white)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true)

            // Issues the notification
            val progress = 0 * PROGRESS_MAX
            builder.setProgress(PROGRESS_MAX, progress, false)
            // Shows the notification with an empty bar.
            startForeground(NOTIFICATION_ID, builder.build())
        }
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applicationContext?.let { context ->
                val name = context.packageName
                val descriptionText = ViewUtils.getString(R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_LOW
                // The channel's name is the package name and its description is the app name.
                val channel = NotificationChannel(CHANNEL_ID, name, importance)
                channel.description = descriptionText
                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                val notificationManager = context
                    .getSystemService(NotificationManager::class.java)
                notificationManager?.createNotificationChannel(channel)
            }
        }
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
