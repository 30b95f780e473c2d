/*
 * Static helpers shared across the app: an Rx scheduler transformer and fire-and-forget runners,
 * null-tolerant collection and text checks, compact number formatting, snackbars, and file
 * sharing. getUriForFile and getMimeType are package-private because NotificationUtils uses them
 * too, building its view intent from them.
 */
package com.example.basemodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.lang.reflect.Array;
import java.net.URLConnection;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import io.reactivex.Completable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

public class CommonUtils {
    private static final String TAG = CommonUtils.class.getSimpleName();

    /**
     * Work on the io scheduler, results on the main thread. A subject (an API's output) is
     * subscribed to at once: subscribing on the io scheduler could miss an answer sent meanwhile.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // observeOn is applied in both branches, so downstream callbacks always run on the main
        // thread.
        return upstream -> (upstream instanceof Subject ? upstream : upstream.subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
    }

    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean notEmpty(Collection<?> collection) {
        return !empty(collection);
    }

    public static boolean notEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    /**
     * False for a null list and for any index outside 0 to size - 1; e.g. position 3 in a
     * 3-element list is invalid.
     */
    public static boolean isPositionValid(List<?> list, int position) {
        return list != null && position >= 0 && position < list.size();
    }

    /**
     * Whitespace-only text such as "  " counts as empty, like null.
     */
    public static boolean isTrimEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * 999 → "999", 1234 → "1.2K", 1500000 → "1.5M".
     */
    public static String formatInThousand(long number) {
        if (Math.abs(number) < 1000) {
            return String.valueOf(number);
        }
        double value;
        String suffix;
        if (Math.abs(number) < 1_000_000) {
            value = number / 1000d;
            suffix = "K";
        } else if (Math.abs(number) < 1_000_000_000) {
            value = number / 1_000_000d;
            suffix = "M";
        } else {
            value = number / 1_000_000_000d;
            suffix = "B";
        }
        // Math.floor truncates to one decimal instead of rounding: 1999 → 1.999 → floor(19.99) =
        // 19 → "1.9K", and 999999 gives "999.9K", not "1000K". Locale.US keeps a dot as the
        // decimal separator.
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        // A whole value loses its ".0": 1000 → "1.0" → "1K".
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + suffix;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Class<T> clazz, List<T> list) {
        // The array is built by reflection from clazz because Java cannot create a generic T[]
        // directly; a null list yields an empty array, not null.
        T[] array = (T[]) Array.newInstance(clazz, list == null ? 0 : list.size());
        return list == null ? array : list.toArray(array);
    }

    /**
     * Runs the action on the io scheduler; a failure is only logged.
     */
    public static void runOnBackground(Action action) {
        // The subscription is discarded, so the work cannot be cancelled once started.
        Completable.fromAction(action)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, e -> Log.e(TAG, "runOnBackground: ", e));
    }

    /**
     * Runs the action on the main thread (posted, even when called from it); a failure is only
     * logged.
     */
    public static void runOnMain(Action action) {
        Completable.fromAction(action)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, e -> Log.e(TAG, "runOnMain: ", e));
    }

    public static void showSnackbar(Activity activity, @StringRes int messageId) {
        if (activity == null) {
            return;
        }
        showSnackbar(activity, activity.getString(messageId));
    }

    /**
     * Shown over the activity's content view; nothing happens without an activity.
     */
    public static void showSnackbar(Activity activity, String message) {
        if (activity == null) {
            return;
        }
        // android.R.id.content is the root of the activity's own layout, so the snackbar appears
        // over the current screen.
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        Snackbar.make(content, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void shareGif(Activity activity, String path) {
        shareFile(activity, path, "image/gif");
    }

    public static void shareVideo(Activity activity, String path) {
        shareFile(activity, path, "video/*");
    }

    public static void shareFile(Activity activity, String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        // The file is passed as a FileProvider content URI; FileProvider throws if the path lies
        // outside the folders the provider shares.
        intent.putExtra(Intent.EXTRA_STREAM, getUriForFile(activity, new File(path)));
        // Without this grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * content:// URI of the app's FileProvider (authority: package name + ".fileprovider"), as
     * file:// URIs cannot leave the app from Android 7.0.
     */
    static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * MIME type from the file name's extension; the wildcard type when unknown.
     */
    static String getMimeType(File file) {
        // Lowercased so "CLIP.MP4" is looked up as "mp4".
        String extension = FilenameUtils.getExtension(file.getName()).toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            // The JDK's name-based table is a second chance for extensions Android's map does not
            // know.
            mimeType = URLConnection.guessContentTypeFromName(file.getName());
        }
        return mimeType != null ? mimeType : "*/*";
    }
}
