/*
 * Stores image lists as JSON strings under a caller-given key and reads them back as Rx streams.
 * saveImages and getImages meet only through that key: whatever list was last written under prefs
 * is what a later read parses.
 */
package vn.telladex.blackpink_wallpaper.others;

import android.text.TextUtils;

import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.GsonUtils;
import com.example.basemodule.utils.SavedStore;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.telladex.blackpink_wallpaper.models.MImage;

/**
 * Keeps image lists for offline use as JSON strings in SavedStore, one key per list type
 * (PREFS_IMAGE_NEW, PREFS_IMAGE_RANDOM, PREFS_IMAGE_RATING, PREFS_IMAGE_TOP_VIEWING).
 */
public class OfflineManager {

    public static Completable saveImages(final String prefs, final List<MImage> images) {
        // A list that notEmpty rejects completes without writing, so the list stored earlier under
        // prefs stays in place.
        if (!CommonUtils.notEmpty(images)) {
            return Completable.complete();
        }
        return Completable.fromAction(() -> SavedStore.saveString(prefs, GsonUtils.getInstance().toJson(images)));
    }

    public static Observable<List<MImage>> getImages(final String prefs) {
        // The stored string is read when getImages is called; only the parsing waits for
        // subscription.
        final String json = SavedStore.getString(prefs, "");
        if (TextUtils.isEmpty(json)) {
            return Observable.just(new ArrayList<>());
        }
        return Observable.fromCallable(() -> {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MImage objects rather than generic maps.
            Type type = new TypeToken<List<MImage>>() {
            }.getType();
            return GsonUtils.getInstance().fromJson(json, type);
        });
    }
}
