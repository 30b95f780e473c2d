/*
 * Same response shape as the category wrapper, but carrying MLiveWallpaper. fromJson turns the
 * whole JSON string into an RLiveWallpaper using the shared Gson instance.
 */
package com.example.livewallpaper.apis.models;

import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.utils.GsonUtils;
import com.example.livewallpaper.models.MLiveWallpaper;

public class RLiveWallpaper extends BaseResponse<MLiveWallpaper> {


  @Override
  public RLiveWallpaper fromJson(String json) {
    return GsonUtils.getInstance().fromJson(json, RLiveWallpaper.class);
  }

}
