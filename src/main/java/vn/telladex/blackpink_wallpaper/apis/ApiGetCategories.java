/*
 * Defines the category call: categories come from the server and, under the BOTH strategy, from
 * stored MCategory rows, which the local condition orders by cId, highest first. sort puts a list
 * in the same cId order and then marks the leading entries as new by renaming them.
 */
package vn.telladex.blackpink_wallpaper.apis;

import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.base.apis.encrypt.BaseApiEncryptCalling;

import io.reactivex.Observable;
import io.realm.Sort;

import java.util.Collections;
import java.util.List;

import vn.telladex.blackpink_wallpaper.apis.base.ApiService;
import vn.telladex.blackpink_wallpaper.models.MCategory;
import vn.telladex.blackpink_wallpaper.models.RCategory;
import vn.telladex.blackpink_wallpaper.utils.Utils;

public class ApiGetCategories extends BaseApiEncryptCalling<Integer, MCategory> {
    @Override
    public List<MCategory> sort(List<MCategory> data) {
        // Descending cId order, so of cIds 3, 8 and 5 the list becomes 8, 5, 3.
        Collections.sort(data, (o1, o2) -> o2.getcId() - o1.getcId());
        // Names are tagged only when there are more than ten categories. With 11, the first 10 get
        // the suffix; with exactly 10, none do. The contains check stops a name that already holds
        // NEW from being suffixed twice if sort runs again on the same objects.
        if (Utils.notEmpty(data) && data.size() > 10) {
            for (int i = 0; i < 10; i++) {
                MCategory newCate = data.get(i);
                if (!newCate.getName().contains("NEW")) {
                    newCate.setName(String.format("%s - NEW", newCate.getName()));
                }
            }
        }
        return data;
    }

    @Override
    public Class<MCategory> defineDataClass() {
        return MCategory.class;
    }

    @Override
    public <T extends BaseResponse<MCategory>> Class<T> defineResponseClass() {
        return (Class<T>) (Class) RCategory.class;
    }

    @Override
    public Observable<String> defineAPI(Integer param) {
        return ApiService.textAPIs().getCategories(2, 2);
    }

    @Override
    public IRealmCondition<MCategory> defineCondition(Integer param) {
        return query -> query.findAll().sort("cId", Sort.DESCENDING).where();
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }
}
