/*
 * Keeps lists of wallpapers as JSON strings in SavedStore, one list per preference key, and reads
 * them back. saveImages serializes on subscription, while getImages reads the stored string at
 * call time and parses it only on subscription. clearOldVersion is gated on one wallpaper's
 * thumbnail name, then starts a separate background check of each of the four cached lists through
 * checkOldVersion.
 */
package com.example.livewallpaper;

import android.text.TextUtils;

import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.GsonUtils;
import com.example.basemodule.utils.SavedStore;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LiveOfflineManager {

    /**
     * These four constants serve as SavedStore keys, and each one holds an independent cached
     * list.
     */
    public static final String PREFS_LIVE_IMAGE_TOP_VIEWING = "PREFS_LIVE_IMAGE_TOP_VIEWING";
    public static final String PREFS_LIVE_IMAGE_RATING = "PREFS_LIVE_IMAGE_RATING";
    public static final String PREFS_LIVE_IMAGE_NEW = "PREFS_LIVE_IMAGE_NEW";
    public static final String PREFS_LIVE_IMAGE_RANDOM = "PREFS_LIVE_IMAGE_RANDOM";

    public static Completable saveImages(final String prefs, final List<MLiveWallpaper> images) {
        // When CommonUtils.notEmpty rejects the list, nothing is written, so whatever list was
        // stored earlier under that key stays in place.
        if (!CommonUtils.notEmpty(images)) {
            return Completable.complete();
        }
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                String json = GsonUtils.getInstance().toJson(images);
                SavedStore.saveString(prefs, json);
            }
        });
    }

    public static Observable<List<MLiveWallpaper>> getImages(final String prefs) {
        // A missing key returns the "" default and yields an empty list instead of a parse. The
        // string is captured now, so a later save does not change what this Observable emits.
        final String json = SavedStore.getString(prefs, "");
        if (TextUtils.isEmpty(json)) {
            return Observable.just(new ArrayList<MLiveWallpaper>());
        }
        return Observable.fromCallable(new Callable<List<MLiveWallpaper>>() {
            @Override
            public List<MLiveWallpaper> call() throws Exception {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MLiveWallpaper objects rather than generic maps.
                final Type type = new TypeToken<List<MLiveWallpaper>>() {
                }.getType();
                return GsonUtils.getInstance().fromJson(json, type);
            }
        });
    }

    // Drops a cached list whose thumbnails still point at the old host.
    private static void checkOldVersion(final String prefs) {
        // The read and any clearing run on the io scheduler, and this method returns at once
        // without waiting for them.
        getImages(prefs)
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleDisposableObserver<List<MLiveWallpaper>>() {
                    @Override
                    protected void handleData(List<MLiveWallpaper> images) {
                        if (CommonUtils.notEmpty(images)) {
                            // The first element alone decides the fate of the whole list.
                            MLiveWallpaper wallpaper = images.get(0);
                            if (wallpaper.getThumbName().contains("old-thumbs.example")) {
                                SavedStore.clear(prefs);
                            }
                        }
                    }
                });
    }

    public static void clearOldVersion(MLiveWallpaper wallpaper) {
        // The four checks below run independently and are not ordered relative to one another.
        if (wallpaper.getThumbName().contains("drive.google")) {
            checkOldVersion(PREFS_LIVE_IMAGE_NEW);
            checkOldVersion(PREFS_LIVE_IMAGE_RANDOM);
            checkOldVersion(PREFS_LIVE_IMAGE_RATING);
            checkOldVersion(PREFS_LIVE_IMAGE_TOP_VIEWING);
        }
    }
}
