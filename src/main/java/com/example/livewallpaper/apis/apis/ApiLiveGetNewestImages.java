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
import java.util.Collections;
import java.util.List;

/**
 * Fetches the newest live wallpapers. When the device is offline it falls back to the list stored
 * on the device.
 */
public class ApiLiveGetNewestImages extends BaseLiveApiEncryptCalling<Integer, MLiveWallpaper> {
    @Override
    public List<MLiveWallpaper> sort(List<MLiveWallpaper> data) {
        // Newest timestamp first (compared as fixed-width strings); equal timestamps put the
        // higher id first.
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
    public Class<MLiveWallpaper> defineDataClass() {
        return MLiveWallpaper.class;
    }

    @Override
    public <T extends BaseResponse<MLiveWallpaper>> Class<T> defineResponseClass() {
        return (Class<T>) (Class) RLiveWallpaper.class;
    }

    @Override
    public Observable<String> defineAPI(Integer param) {
        return ApiService.INSTANCE.textAPIs().getNewestImages(Constant.ImageApiType.GET_NEWEST, Constant.APP_ID);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }

    @Override
    public IRealmCondition<MLiveWallpaper> defineCondition(Integer param) {
        return null;
    }

    @Override
    public void execute(Integer param) {
        if (DeviceUtils.checkInternetConnection(BaseApplication.application)) {
            super.execute(param);
        } else {
            getDataFromCache(param);
        }
    }

    @Override
    public void getDataFromCache(Integer param) {
        // Only the ids are taken from the stored list; full records are looked up again by id.
        compositeDisposable.add(LiveOfflineManager.getImages(LiveOfflineManager.PREFS_LIVE_IMAGE_NEW).map(models -> {
                    List<Integer> ids = new ArrayList<>();
                    for (MLiveWallpaper model : models) {
                        ids.add(model.getId());
                    }
                    List<MLiveWallpaper> results = MLiveWallpaper.findImagesSync(ids);
                    if (results == null) return new ArrayList<MLiveWallpaper>();
                    return results;
                }).subscribeOn(Schedulers.io())
                // Emitted from the io thread like the server's list: relayed through a busy main
                // thread first, the cached list could arrive after the server's and replace it.
                .subscribeWith(new SingleDisposableObserver<List<MLiveWallpaper>>() {
                    @Override
                    protected void handleData(List<MLiveWallpaper> data) {
                        publishSubject.onNext(new Pair<>(ApiFrom.LOCAL_CACHE, sort(data)));
                    }
                }));
    }
}
