/*
 * Response model whose payload is typed as a String through BaseResponse.
 */
package com.example.livewallpaper.apis.models

import com.example.basemodule.models.BaseResponse

class RLiveSimpleString : BaseResponse<String>()
