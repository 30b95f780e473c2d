/*
 * Declares three GET calls on the same sticker script, told apart only by the type query value,
 * each emitting the parsed response body.
 */
package com.dorrelin.imageeditor.apis

import io.reactivex.Observable
import retrofit2.http.GET

interface PhotoEditorApis {

    @GET("APIStickers.php?type=1")
    fun getAllStickers(): Observable<StickerResponse>

    @GET("APIStickers.php?type=3")
    fun getStickerZip(): Observable<StickerZipResponse>

    @GET("APIStickers.php?type=4")
    fun getStickerFileCount(): Observable<StickerFileCountResponse>

}
