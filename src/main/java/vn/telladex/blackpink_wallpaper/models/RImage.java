/*
 * Same pattern as RCategory for MImage items, with fromJson building a new RImage from JSON
 * through the shared Gson instance.
 */
package vn.telladex.blackpink_wallpaper.models;

import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.utils.GsonUtils;

public class RImage extends BaseResponse<MImage> {
    @Override
    public RImage fromJson(String json) {
        return GsonUtils.getInstance().fromJson(json, RImage.class);
    }
}
