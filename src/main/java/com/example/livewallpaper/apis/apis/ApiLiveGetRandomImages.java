/*
 * Requests a list of random live wallpapers and, when the device is offline, serves a cached copy
 * instead. execute reads connectivity once per call: online, it hands off to the inherited
 * encrypted call, which sends the request from defineAPI and parses the reply as RLiveWallpaper;
 * offline, it runs getDataFromCache. The cache path reads the stored random list, reloads the full
 * records by id on the io scheduler, and pushes them into the inherited publishSubject tagged
 * LOCAL_CACHE. The subscription is held in the inherited compositeDisposable.
 */
package com.example.livewallpaper.apis.apis;

import android.util.Pair;

import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.utils.DeviceUtils;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.livewallpaper.Constant;
import com.example.livewallpaper.LiveOfflineManager;
import com.example.livewallpaper.apis.ApiService;
import com.example.livewallpaper.apis.BaseLiveApiEncryptCalling;
import com.example.livewallpaper.apis.models.RLiveWallpaper;
import com.example.livewallpaper.models.MLiveWallpaper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ApiLiveGetRandomImages extends BaseLiveApiEncryptCalling<Integer, MLiveWallpaper> {
    @Override
    public Class<MLiveWallpaper> defineDataClass() {
        return MLiveWallpaper.class;
    }

    @Override
    public <T extends BaseResponse<MLiveWallpaper>> Class<T> defineResponseClass() {
        // The cast goes through raw Class because Class<RLiveWallpaper> cannot be cast straight to
        // Class<T>; the cast is unchecked, so callers must use RLiveWallpaper for T.
        return (Class<T>) (Class) RLiveWallpaper.class;
    }

    @Override
    public Observable<String> defineAPI(Integer integer) {
        // Both query values are constants, so each call sends the same request type and app id.
        return ApiService.INSTANCE.textAPIs().getRandomImages(Constant.ImageApiType.GET_RANDOM, Constant.APP_ID);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }

    @Override
    public IRealmCondition<MLiveWallpaper> defineCondition(Integer integer) {
        return null;
    }

    @Override
    public void execute(Integer integer) {
        boolean isNetworkConnected = DeviceUtils.checkInternetConnection(BaseApplication.application);
        if (isNetworkConnected) {
            super.execute(integer);
        } else {
            getDataFromCache(integer);
        }
    }

    @Override
    public void getDataFromCache(Integer integer) {
        // The cached entries only supply their ids; for example, cached ids [7, 3] become a
        // findImagesSync([7, 3]) lookup, and that lookup's list is what subscribers receive.
        compositeDisposable.add(LiveOfflineManager.getImages(LiveOfflineManager.PREFS_LIVE_IMAGE_RANDOM).map(models -> {
                    List<Integer> ids = new ArrayList<>();
                    for (MLiveWallpaper model : models) {
                        ids.add(model.getId());
                    }
                    List<MLiveWallpaper> results = MLiveWallpaper.findImagesSync(ids);
                    // RxJava 2 map may not return null, so a null lookup becomes an empty list and
                    // subscribers get an empty result instead of an error.
                    if (results == null) return new ArrayList<MLiveWallpaper>();
                    return results;
                }).subscribeOn(Schedulers.io())
                // Emitted from the io thread like the server's list: relayed through a busy main
                // thread first, the cached list could arrive after the server's and replace it.
                .subscribeWith(new SingleDisposableObserver<List<MLiveWallpaper>>() {
                    @Override
                    protected void handleData(List<MLiveWallpaper> data) {
                        publishSubject.onNext(new Pair<>(ApiFrom.LOCAL_CACHE, data));
                    }
                }));
    }

    @Override
    public List<MLiveWallpaper> sort(List<MLiveWallpaper> list) {
        // Returns the same list unchanged, so items keep the order they arrived in.
        return list;
    }
}
