/*
 * Fills in the base class's hooks with the BOTH strategy, so the Realm cache and the getAllImages
 * endpoint each deliver one list; the Integer param is never read.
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

import java.util.List;

/**
 * Loads every live wallpaper whose cId is not -1 (the local ones). sort() leaves the list in the
 * order it arrives.
 */
public class ApiLiveGetAllImages extends BaseLiveApiEncryptCalling<Integer, MLiveWallpaper> {
    @Override
    public IRealmCondition<MLiveWallpaper> defineCondition(Integer param) {
        // Cached results come out id-descending: the matches are sorted, then where() turns them
        // back into a query. Server results keep the server's order, as sort() does not reorder
        // them.
        return query -> query
            .notEqualTo("cId", -1).findAll()
            .sort("id", Sort.DESCENDING).where();
    }

    @Override
    public Class<MLiveWallpaper> defineDataClass() {
        return MLiveWallpaper.class;
    }

    @Override
    public <T extends BaseResponse<MLiveWallpaper>> Class<T> defineResponseClass() {
        // The raw double cast returns the response model under the method's type parameter; the
        // base class has Gson parse into it.
        return (Class<T>) (Class) RLiveWallpaper.class;
    }

    @Override
    public Observable<String> defineAPI(Integer param) {
        return ApiService.INSTANCE.textAPIs().getAllImages(Constant.ImageApiType.GET_ALL, Constant.APP_ID);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }

    @Override
    public List<MLiveWallpaper> sort(List<MLiveWallpaper> data) {
        return data;
    }
}
