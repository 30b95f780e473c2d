/*
 * Defines the newest-images call. When a connection is found, execution is left to the base class.
 * When there is none, the images last cached under PREFS_IMAGE_NEW are reloaded as full records by
 * id. They are ordered with sort and pushed into publishSubject tagged LOCAL_CACHE.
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
import java.util.Collections;
import java.util.List;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.apis.base.ApiService;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.RImage;
import vn.telladex.blackpink_wallpaper.others.OfflineManager;
import vn.telladex.blackpink_wallpaper.utils.Utils;

public class ApiGetNewestImages extends BaseApiEncryptCalling<Integer, MImage> {
    @Override
    public List<MImage> sort(List<MImage> data) {
        // Orders by timestamp string, the greater string first, comparing without regard to case.
        // Equal timestamps fall back to id, highest first, so two images sharing a timestamp with
        // ids 5 and 9 come out as 9, then 5.
        Collections.sort(data, (o1, o2) -> {
            if (o1.getTimestamp().equalsIgnoreCase(o2.getTimestamp())) {
                return o2.getId() - o1.getId();
            } else {
                return o2.getTimestamp().compareToIgnoreCase(o1.getTimestamp());
            }
        });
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
        return ApiService.textAPIs().getNewestImages(3, 2);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }

    @Override
    public IRealmCondition<MImage> defineCondition(Integer param) {
        // No local query is given; offline data is read by the getDataFromCache override below.
        return null;
    }

    @Override
    public void execute(Integer param) {
        // The connection is checked once per execute call. Offline, nothing is sent to the server
        // and only the cache is read.
        if (Utils.checkInternetConnection(MainApplication.application())) {
            super.execute(param);
        } else {
            getDataFromCache(param);
        }
    }

    @Override
    public void getDataFromCache(Integer param) {
        // Entries cached under "PREFS_IMAGE_NEW" supply only ids, and full records are reloaded by
        // findImagesSync.
        compositeDisposable.add(OfflineManager.getImages("PREFS_IMAGE_NEW")
            .map(cachedImages -> {
                List<Integer> ids = new ArrayList<>();
                for (MImage cache : cachedImages) {
                    ids.add(cache.getId());
                }
                List<MImage> images = MImage.findImagesSync(ids);
                // A null lookup becomes an empty list, because RxJava 2 does not let map return
                // null. handleData therefore always gets a list to sort.
                return images == null ? new ArrayList<MImage>() : images;
            })
            // Emitted from the io thread, as the base class's cache answer is: a second hop through
            // the main thread let a quick server answer arrive first and be replaced by the cache.
            .subscribeOn(Schedulers.io())
            .subscribeWith(new SingleDisposableObserver<List<MImage>>() {
                @Override
                protected void handleData(List<MImage> mImages) {
                    // Unlike the random, rating and viewing calls, this cached answer is sorted
                    // before it is emitted.
                    publishSubject.onNext(new Pair<>(ApiFrom.LOCAL_CACHE, sort(mImages)));
                }
            }));
    }
}
