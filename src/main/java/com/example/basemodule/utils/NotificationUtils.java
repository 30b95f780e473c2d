/*
 * Posts a notification for a downloaded file on a download channel created on demand. Tapping it
 * sends a view intent whose content URI and MIME type come from CommonUtils, with read permission
 * granted to the receiving app.
 */
package com.example.basemodule.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.example.basemodule.R;
import com.example.basemodule.base.BaseApplication;

import java.io.File;

public class NotificationUtils {
    private static final String DOWNLOAD_CHANNEL_ID = "download";

    /**
     * Tapping the notification opens the file in an app that can view it.
     */
    public static void showDownloadNotification(String title, File file) {
        Context context = BaseApplication.application;
        // Called before every post: re-creating a channel with the same values changes nothing,
        // and from Android 8.0 a notification needs its channel.
        createDownloadChannel(context);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(CommonUtils.getUriForFile(context, file), CommonUtils.getMimeType(file));
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists only from Android 6.0, hence the version check.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The path's hash serves as both request code and notification ID, so downloading the same
        // path again replaces its earlier notification and pending intent instead of adding
        // another.
        int notificationId = file.getAbsolutePath().hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DOWNLOAD_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_file_download_white)
                .setContentTitle(title)
                .setContentText(file.getName())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }

    private static void createDownloadChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(DOWNLOAD_CHANNEL_ID,
                    context.getString(R.string.downloads), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
