/*
 * Response type whose BaseResponse payload is an Int file count.
 */
package com.dorrelin.imageeditor.apis

import com.example.basemodule.models.BaseResponse

class StickerFileCountResponse: BaseResponse<Int>()
