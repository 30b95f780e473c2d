package vn.telladex.blackpink_wallpaper.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.DeviceUtils;

import java.util.Collection;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Action;

import vn.telladex.blackpink_wallpaper.MainApplication;

/**
 * The app's helpers. The general ones hand on to CommonUtils and DeviceUtils; the intents to other
 * apps are started from the current activity.
 */
public class Utils {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return CommonUtils.applySchedulers();
    }

    public static boolean empty(Collection<?> collection) {
        return CommonUtils.empty(collection);
    }

    public static boolean notEmpty(Collection<?> collection) {
        return CommonUtils.notEmpty(collection);
    }

    public static boolean notEmpty(Object[] array) {
        return CommonUtils.notEmpty(array);
    }

    public static boolean emptyWithTrim(String text) {
        return CommonUtils.isTrimEmpty(text);
    }

    public static String formatInThousand(long number) {
        return CommonUtils.formatInThousand(number);
    }

    public static boolean checkInternetConnection(Context context) {
        return DeviceUtils.checkInternetConnection(context);
    }

    public static void runOnBackground(Action action) {
        CommonUtils.runOnBackground(action);
    }

    /**
     * The id the server keys ratings by: the device id.
     */
    public static String getUniqueID() {
        return DeviceUtils.getDeviceID();
    }

    /**
     * Shares the image file through the app's FileProvider.
     */
    public static void shareImageFile(String path) {
        Activity activity = MainApplication.activity();
        if (activity == null || path == null) {
            return;
        }
        CommonUtils.shareFile(activity, path, "image/*");
    }

    /**
     * Opens an e-mail app (mailto, so only e-mail apps answer) addressed to `to` with the subject.
     */
    public static void openEmailAppWithSubject(String subject, String[] to) {
        Activity activity = MainApplication.activity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            CommonUtils.showSnackbar(activity, "No e-mail app found");
        }
    }

    /**
     * Opens this app's store page, in the store app when there is one, else in the browser.
     */
    public static void openRatingPage() {
        Activity activity = MainApplication.activity();
        if (activity == null) {
            return;
        }
        String packageName = activity.getPackageName();
        openStore(activity, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * Opens the store's list of the publisher's apps.
     */
    public static void openMoreApps(String publisher) {
        Activity activity = MainApplication.activity();
        if (activity == null) {
            return;
        }
        String name = Uri.encode(publisher);
        openStore(activity, "market://search?q=pub:" + name,
                "https://play.google.com/store/apps/developer?id=" + name);
    }

    private static void openStore(Activity activity, String storeUri, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
            } catch (ActivityNotFoundException e1) {
                CommonUtils.showSnackbar(activity, "No app found to open " + webUrl);
            }
        }
    }
}
