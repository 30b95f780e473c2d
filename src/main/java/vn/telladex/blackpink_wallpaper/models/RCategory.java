/*
 * Response wrapper of MCategory items whose fromJson parses the whole JSON text into a new
 * RCategory using the shared Gson instance.
 */
package vn.telladex.blackpink_wallpaper.models;

import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.utils.GsonUtils;

public class RCategory extends BaseResponse<MCategory> {
    @Override
    public RCategory fromJson(String json) {
        return GsonUtils.getInstance().fromJson(json, RCategory.class);
    }
}
