/*
 * Feeds live categories to the base class's BOTH strategy: the Realm cache and the getCategories
 * endpoint each give a list, and sort() reorders and labels that list before it is emitted. The
 * param is never read.
 */
package com.example.livewallpaper.apis.apis;

import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.utils.CommonUtils;
import com.example.livewallpaper.Constant;
import com.example.livewallpaper.apis.ApiService;
import com.example.livewallpaper.apis.BaseLiveApiEncryptCalling;
import com.example.livewallpaper.apis.models.RLiveCategory;
import com.example.livewallpaper.models.MLiveCategory;

import io.reactivex.Observable;
import io.realm.Sort;

import java.util.Collections;
import java.util.List;

public class ApiLiveGetCategories extends BaseLiveApiEncryptCalling<Integer, MLiveCategory> {
    @Override
    public List<MLiveCategory> sort(List<MLiveCategory> data) {
        // Highest cId first; when there are more than ten, the first ten are marked " - NEW"
        // (once: a marked name is not marked again).
        Collections.sort(data, (o1, o2) -> o2.getcId() - o1.getcId());
        // A list of exactly ten gets no labels. Example: twelve categories with cIds 12 down to 1
        // are labeled on cIds 12 through 3, the first ten after sorting.
        if (CommonUtils.notEmpty(data) && data.size() > 10) {
            for (int i = 0; i < 10; i++) {
                MLiveCategory newCate = data.get(i);
                if (!newCate.getName().contains("NEW")) {
                    // Renamed in place, so on the server path the labeled names are what the base
                    // class saves to Realm; the contains check stops a reloaded name from being
                    // labeled twice.
                    newCate.setName(String.format("%s - NEW", newCate.getName()));
                }
            }
        }
        return data;
    }

    @Override
    public Class<MLiveCategory> defineDataClass() {
        return MLiveCategory.class;
    }

    @Override
    public <T extends BaseResponse<MLiveCategory>> Class<T> defineResponseClass() {
        return (Class<T>) (Class) RLiveCategory.class;
    }

    @Override
    public Observable<String> defineAPI(Integer param) {
        return ApiService.INSTANCE.textAPIs().getCategories(Constant.CategoryApiType.GET_CATEGORY, Constant.APP_ID);
    }

    @Override
    public IRealmCondition<MLiveCategory> defineCondition(Integer param) {
        return query -> query.findAll().sort("cId", Sort.DESCENDING).where();
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }
}
