/*
 * Reports one view of a wallpaper to the server. defineAPI sends the given image id to the
 * view-count endpoint, and the inherited encrypted call parses the reply as RLiveWallpaper under
 * the ONLY_SERVER strategy.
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

public class ApiLivePostImageViewCount extends BaseLiveApiEncryptCalling<Integer, MLiveWallpaper> {
    @Override
    public Class<MLiveWallpaper> defineDataClass() {
        return MLiveWallpaper.class;
    }

    @Override
    public <T extends BaseResponse<MLiveWallpaper>> Class<T> defineResponseClass() {
        // Class<RLiveWallpaper> only becomes Class<T> through the raw type, so the cast is
        // unchecked.
        return (Class<T>) (Class) RLiveWallpaper.class;
    }

    @Override
    public Observable<String> defineAPI(Integer imageId) {
        // The boxed imageId goes to the endpoint exactly as given; this class applies no null or
        // range check.
        return ApiService.INSTANCE.textAPIs().postViewCount(imageId);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.ONLY_SERVER;
    }

    @Override
    public IRealmCondition<MLiveWallpaper> defineCondition(Integer imageId) {
        return null;
    }

    @Override
    public List<MLiveWallpaper> sort(List<MLiveWallpaper> list) {
        // Identity sort: any items keep the order the reply gave them.
        return list;
    }
}
