package com.example.basemodule.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.example.basemodule.models.Optional;
import com.example.basemodule.models.WallpaperMode;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class BitmapUtils {
    private static final String TAG = BitmapUtils.class.getSimpleName();

    /**
     * Sets the image file as wallpaper; an unreadable file changes nothing.
     */
    public static void setAsWallpaper(Context context, String filePath, WallpaperMode mode) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            Log.e(TAG, "setAsWallpaper: cannot decode " + filePath);
            return;
        }
        setAsWallpaper(context, bitmap, mode);
    }

    /**
     * The lock screen can be chosen from Android 7.0; older versions always set the home screen.
     */
    public static void setAsWallpaper(Context context, Bitmap bitmap, WallpaperMode mode) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(bitmap, null, true, flagsOf(mode));
            } else {
                wallpaperManager.setBitmap(bitmap);
            }
        } catch (IOException e) {
            Log.e(TAG, "setAsWallpaper: ", e);
        }
    }

    private static int flagsOf(WallpaperMode mode) {
        switch (mode) {
            case LOCK_SCREEN:
                return WallpaperManager.FLAG_LOCK;
            case BOTH:
                return WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
            case HOME_SCREEN:
            default:
                return WallpaperManager.FLAG_SYSTEM;
        }
    }

    /**
     * Decodes the file on the io scheduler; a missing or unreadable file emits an invalid
     * Optional.
     */
    public static Observable<Optional<Bitmap>> getBitmapFromLocalAsync(String path, Context context) {
        return ViewUtils.getBitmapFromLocal(path).subscribeOn(Schedulers.io());
    }
}
