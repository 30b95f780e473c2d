/*
 * Manages the stickers folder under the app's filesDir, which is created the first time the object
 * is used, and a saved flag recording whether stickers were downloaded. getStickerFiles keeps only
 * png, jpg and jpeg files, and both the file count and the Sticker list come from it. The list is
 * built inside fromCallable, so the folder is only scanned when someone subscribes.
 */
package com.dorrelin.imageeditor.apis

import com.example.basemodule.base.BaseApplication
import com.example.basemodule.utils.FileUtils
import com.example.basemodule.utils.SavedStore
import io.reactivex.Observable
import java.io.File
import java.util.Random
import org.apache.commons.io.FilenameUtils

object StickerUtils {
    val STICKER_FOLDER: File

    init {
        STICKER_FOLDER = File(BaseApplication.application.filesDir, "stickers");
        if (!FileUtils.isFileValid(STICKER_FOLDER)) {
            STICKER_FOLDER.mkdirs();
        }
    }

    fun clearStickerFolder() {
        val stickerFiles = STICKER_FOLDER.listFiles()
        // Only direct entries are deleted, so a subfolder that still holds files stays.
        stickerFiles.forEach {
            it.delete()
        }
    }

    private const val PREF_STICKERS_DOWNLOADED = "PREF_STICKERS_DOWNLOADED";

    fun setPrefsDownloaded(done: Boolean): Boolean {
        return SavedStore.saveBoolean(PREF_STICKERS_DOWNLOADED, done);
    }

    fun getPrefsDownloaded(): Boolean {
        return SavedStore.getBoolean(PREF_STICKERS_DOWNLOADED, false);
    }

    fun getStickerFiles(): MutableList<File> {
        val files = STICKER_FOLDER.listFiles()
        val imageFiles = mutableListOf<File>();
        files.forEach {
            val imageExtensions = arrayOf("png", "jpg", "jpeg");
            // The match is case sensitive, so photo.PNG is skipped.
            if (imageExtensions.contains(FilenameUtils.getExtension(it.name))) {
                imageFiles.add(it)
            }
        }
        return imageFiles;
    }

    fun getStickerFileCount(): Int {
        return getStickerFiles().size;
    }

    fun getStickers(): Observable<MutableList<Sticker>> {
        return Observable.fromCallable {
            val stickerFiles = getStickerFiles();
            val stickers = mutableListOf<Sticker>();
            stickerFiles.forEach {
                // Ids come from a new Random on each call, so the same file gets a different id
                // every time.
                stickers.add(Sticker(Random().nextInt(), it.name))
            }
            return@fromCallable stickers
        }
    }
}
