/*
 * Response wrapper whose payload type is MLiveCategory; fromJson parses a JSON string into this
 * class through the shared Gson instance.
 */
package com.example.livewallpaper.apis.models;

import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.utils.GsonUtils;
import com.example.livewallpaper.models.MLiveCategory;

public class RLiveCategory extends BaseResponse<MLiveCategory> {
  @Override
  public RLiveCategory fromJson(String json) {
    return GsonUtils.getInstance().fromJson(json, RLiveCategory.class);
  }
}
