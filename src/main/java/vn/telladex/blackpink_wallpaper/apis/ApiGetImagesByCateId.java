/*
 * Defines the call that loads the images of one category. Its Integer parameter is sent to the
 * server as the second argument of getImages and, in local storage, is matched against cId.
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
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.RImage;

public class ApiGetImagesByCateId extends BaseApiEncryptCalling<Integer, MImage> {
    @Override
    public List<MImage> sort(List<MImage> data) {
        // Lists from the server come out by id, highest first. The local condition below orders by
        // timestamp instead, so the two sources may list the same images in different orders.
        Collections.sort(data, (o1, o2) -> o2.getId() - o1.getId());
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
        return ApiService.textAPIs().getImages(2, param);
    }

    @Override
    public IRealmCondition<MImage> defineCondition(Integer param) {
        // Only rows of the requested category are kept, with the greatest timestamp value first.
        return query -> query
            .equalTo("cId", param).findAll()
            .sort("timestamp", Sort.DESCENDING).where();
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.BOTH;
    }
}
