/*
 * Defines a server-only call that submits a rating. The deviceId, imageId and rate fields of the
 * ReqPostRating argument are passed to postRating in that order. No local query is given, and sort
 * leaves the answer as received.
 */
package vn.telladex.blackpink_wallpaper.apis;

import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.base.apis.encrypt.BaseApiEncryptCalling;

import io.reactivex.Observable;

import java.util.List;

import vn.telladex.blackpink_wallpaper.apis.base.ApiService;
import vn.telladex.blackpink_wallpaper.apis.models.ReqPostRating;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.RImage;

public class ApiPostImageRating extends BaseApiEncryptCalling<ReqPostRating, MImage> {
    @Override
    public List<MImage> sort(List<MImage> data) {
        return data;
    }

    @Override
    public Class<MImage> defineDataClass() {
        return MImage.class;
    }

    @Override
    public <T extends BaseResponse<MImage>> Class<T> defineResponseClass() {
        // The raw Class cast is unchecked, so the compiler does not confirm that RImage fits the
        // caller's T.
        return (Class<T>) (Class) RImage.class;
    }

    @Override
    public Observable<String> defineAPI(ReqPostRating param) {
        // The argument must not be null, because its fields are read directly here.
        return ApiService.textAPIs().postRating(param.deviceId, param.imageId, param.rate);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.ONLY_SERVER;
    }

    @Override
    public IRealmCondition<MImage> defineCondition(ReqPostRating param) {
        return null;
    }
}
