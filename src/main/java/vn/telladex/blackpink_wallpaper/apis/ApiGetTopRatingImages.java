/*
 * Defines the top-rated images call. When a connection is found, execution is left to the base
 * class. Offline, ids stored under PREFS_IMAGE_RATING are turned back into full MImage records and
 * published through publishSubject tagged LOCAL_CACHE. Lists from either source keep the order
 * they arrive in, since sort changes nothing.
 */
package vn.telladex.blackpink_wallpaper.apis;

import android.util.Pair;

import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.base.apis.encrypt.BaseApiEncryptCalling;
import com.example.basemodule.utils.SingleDisposableObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.apis.base.ApiService;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.RImage;
import vn.telladex.blackpink_wallpaper.others.OfflineManager;
import vn.telladex.blackpink_wallpaper.utils.Utils;

public class ApiGetTopRatingImages extends BaseApiEncryptCalling<Integer, MImage> {
    @Override
    public List<MImage> sort(List<MImage> data) {
        // Returning the list untouched keeps the ranking order the server sent.
        return data;
    }

    @Override
    public Class<MImage> defineDataClass() {
        return MImage.class;
    }

    @Override
    public <T extends BaseResponse<MImage>> Class<T> defineResponseClass() {
        return (Class<T>) (Class) RImage.class;
    }

    @Override
    public Observable<String> defineAPI(Integer param) {
        return ApiService.textAPIs().getTopRatingImages(4, 2);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }

    @Override
    public IRealmCondition<MImage> defineCondition(Integer param) {
        // No local query is given; offline reads go through getDataFromCache below.
        return null;
    }

    @Override
    public void execute(Integer param) {
        // A failed connection check skips the server call entirely and serves only cached data.
        if (Utils.checkInternetConnection(MainApplication.application())) {
            super.execute(param);
        } else {
            getDataFromCache(param);
        }
    }

    @Override
    public void getDataFromCache(Integer param) {
        compositeDisposable.add(OfflineManager.getImages("PREFS_IMAGE_RATING")
            .map(cachedImages -> {
                List<Integer> ids = new ArrayList<>();
                for (MImage cache : cachedImages) {
                    // Only the id of each cached entry is kept, and the full record is reloaded
                    // by findImagesSync.
                    ids.add(cache.getId());
                }
                List<MImage> images = MImage.findImagesSync(ids);
                // A null lookup is turned into an empty list, because RxJava 2 forbids null from
                // map. handleData then always receives a list.
                return images == null ? new ArrayList<MImage>() : images;
            })
            // Emitted from the io thread, as the base class's cache answer is: a second hop through
            // the main thread let a quick server answer arrive first and be replaced by the cache.
            .subscribeOn(Schedulers.io())
            .subscribeWith(new SingleDisposableObserver<List<MImage>>() {
                @Override
                protected void handleData(List<MImage> mImages) {
                    // Emitted without sort, which here would leave the list as it is.
                    publishSubject.onNext(new Pair<>(ApiFrom.LOCAL_CACHE, mImages));
                }
            }));
    }
}
