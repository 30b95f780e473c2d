/*
 * Both the cached and the server lists pass through sort() before the base class emits them, so
 * each reaches the caller in id-descending order.
 */
package com.example.livewallpaper.apis.apis;

import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.IRealmCondition;
import com.example.livewallpaper.Constant;
import com.example.livewallpaper.apis.ApiService;
import com.example.livewallpaper.apis.BaseLiveApiEncryptCalling;
import com.example.livewallpaper.apis.models.RLiveWallpaper;
import com.example.livewallpaper.models.MLiveWallpaper;

import io.reactivex.Observable;
import io.realm.Sort;

import java.util.Collections;
import java.util.List;

/**
 * Live wallpapers of one category: param is the cId, matched locally and sent to getImages.
 */
public class ApiLiveGetImagesByCateId extends BaseLiveApiEncryptCalling<Integer, MLiveWallpaper> {
    /**
     * A positive comparator result puts o2 first: ids 3, 9, 5 come out 9, 5, 3.
     */
    @Override
    public List<MLiveWallpaper> sort(List<MLiveWallpaper> data) {
        // Highest id first.
        Collections.sort(data, (o1, o2) -> o2.getId() - o1.getId());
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
        // The request carries param itself rather than the app id.
        return ApiService.INSTANCE.textAPIs().getImages(Constant.ImageApiType.GET_IMAGES, param);
    }

    @Override
    public IRealmCondition<MLiveWallpaper> defineCondition(Integer param) {
        // The query orders matches by timestamp, but the base class passes the cached list through
        // sort() afterwards, which reorders it by id.
        return query -> query
            .equalTo("cId", param).findAll()
            .sort("timestamp", Sort.DESCENDING).where();
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }
}
