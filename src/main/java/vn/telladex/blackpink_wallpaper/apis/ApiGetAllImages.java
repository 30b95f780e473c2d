/*
 * Defines the call that loads every image, asking the server for its image listing and, under the
 * BOTH strategy, also supplying a local query over stored MImage rows. Server lists come back in
 * the order received, because sort hands the list back unchanged.
 */
package vn.telladex.blackpink_wallpaper.apis;

import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.base.apis.encrypt.BaseApiEncryptCalling;

import io.reactivex.Observable;
import io.realm.Sort;

import java.util.List;

import vn.telladex.blackpink_wallpaper.apis.base.ApiService;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.RImage;

public class ApiGetAllImages extends BaseApiEncryptCalling<Integer, MImage> {
    @Override
    public IRealmCondition<MImage> defineCondition(Integer param) {
        // Locally, rows whose cId is -1 are left out and the rest are ordered by id, highest
        // first. where() turns the sorted results back into a query for the caller.
        return query -> query
            .notEqualTo("cId", -1).findAll()
            .sort("id", Sort.DESCENDING).where();
    }

    @Override
    public Class<MImage> defineDataClass() {
        return MImage.class;
    }

    @Override
    public <T extends BaseResponse<MImage>> Class<T> defineResponseClass() {
        // The cast through the raw Class is unchecked, so the compiler does not confirm that
        // RImage matches the caller's T.
        return (Class<T>) (Class) RImage.class;
    }

    @Override
    public Observable<String> defineAPI(Integer param) {
        return ApiService.textAPIs().getAllImages(6, 2);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }

    @Override
    public List<MImage> sort(List<MImage> data) {
        return data;
    }
}
