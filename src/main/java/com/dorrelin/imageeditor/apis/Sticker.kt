/*
 * Pairs an id with a file name inside StickerUtils.STICKER_FOLDER and loads that file as a bitmap
 * asynchronously.
 */
package com.dorrelin.imageeditor.apis

import android.graphics.Bitmap
import com.example.basemodule.base.BaseApplication
import com.example.basemodule.models.Optional
import com.example.basemodule.utils.BitmapUtils
import io.reactivex.Observable
import java.io.File

data class Sticker(val id: Int = 0, val name: String? = null) {

    fun getFile(): File {
        // Name must be non-null, since File(parent, null) throws NullPointerException.
        return File(StickerUtils.STICKER_FOLDER, name);
    }

    fun  getBitmap(): Observable<Optional<Bitmap>>{
        return BitmapUtils.getBitmapFromLocalAsync(getFile().absolutePath, BaseApplication.application)
    }
}
