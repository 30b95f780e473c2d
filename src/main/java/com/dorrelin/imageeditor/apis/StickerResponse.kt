/*
 * Response type for the type=1 call, with a Sticker-typed BaseResponse payload.
 */
package com.dorrelin.imageeditor.apis

import com.example.basemodule.models.BaseResponse

class StickerResponse : BaseResponse<Sticker>()
