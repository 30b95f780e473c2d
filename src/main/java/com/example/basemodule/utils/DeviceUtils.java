/*
 * Device facts: whether a network is connected, the system-assigned device ID and the display
 * size. The last two read the static BaseApplication.application, which must be set before they
 * are called.
 */
package com.example.basemodule.utils;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.example.basemodule.base.BaseApplication;

public class DeviceUtils {
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only checks that the active network reports itself connected, not that any server is
        // reachable.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static String getDeviceID() {
        return Settings.Secure.getString(BaseApplication.application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Size in pixels of the display area the app draws in.
     */
    public static Point getScreenSize() {
        DisplayMetrics metrics = BaseApplication.application.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
