/*
 * Fills in the base class with the ONLY_SERVER strategy, so the base preExecute never reads the
 * cache and the wallpapers come only from the getImagesByIdArr response, which the base class
 * still saves to Realm after emitting.
 */
package com.example.livewallpaper.apis.apis;

import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.IRealmCondition;
import com.example.livewallpaper.apis.ApiService;
import com.example.livewallpaper.apis.BaseLiveApiEncryptCalling;
import com.example.livewallpaper.apis.models.RLiveWallpaper;
import com.example.livewallpaper.models.MLiveWallpaper;

import io.reactivex.Observable;

import java.util.List;

/**
 * Server-only lookup of the live wallpapers whose ids are given, comma separated (e.g. "5,8,13").
 */
public class ApiLiveGetImagesByIdList extends BaseLiveApiEncryptCalling<String, MLiveWallpaper> {

    @Override
    public Class<MLiveWallpaper> defineDataClass() {
        return MLiveWallpaper.class;
    }

    @Override
    public <T extends BaseResponse<MLiveWallpaper>> Class<T> defineResponseClass() {
        return (Class<T>) (Class) RLiveWallpaper.class;
    }

    @Override
    public Observable<String> defineAPI(String param) {
        return ApiService.INSTANCE.textAPIs().getImagesByIdArr(param);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.ONLY_SERVER;
    }

    @Override
    public IRealmCondition<MLiveWallpaper> defineCondition(String param) {
        // No Realm condition is needed: under ONLY_SERVER the base class never calls
        // getDataFromCache, defineCondition's one caller there.
        return null;
    }

    @Override
    public List<MLiveWallpaper> sort(List<MLiveWallpaper> data) {
        return data;
    }
}
