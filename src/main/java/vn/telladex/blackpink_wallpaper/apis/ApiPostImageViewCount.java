/*
 * Defines a server-only call that reports a view of one image by forwarding the Integer argument
 * to postViewCount. No local query is given, and sort returns the answer as received.
 */
package vn.telladex.blackpink_wallpaper.apis;

import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.base.apis.encrypt.BaseApiEncryptCalling;

import io.reactivex.Observable;

import java.util.List;

import vn.telladex.blackpink_wallpaper.apis.base.ApiService;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.RImage;

public class ApiPostImageViewCount extends BaseApiEncryptCalling<Integer, MImage> {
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
        // The cast through the raw Class is unchecked, so the compiler does not confirm that
        // RImage matches T.
        return (Class<T>) (Class) RImage.class;
    }

    @Override
    public Observable<String> defineAPI(Integer param) {
        return ApiService.textAPIs().postViewCount(param);
    }

    @Override
    public ApiStrategy defineStrategy() {
        return ApiStrategy.ONLY_SERVER;
    }

    @Override
    public IRealmCondition<MImage> defineCondition(Integer param) {
        return null;
    }
}
