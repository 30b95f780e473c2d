/*
 * Response type for the type=3 call, with a String BaseResponse payload.
 */
package com.dorrelin.imageeditor.apis

import com.example.basemodule.models.BaseResponse

class StickerZipResponse : BaseResponse<String>()
