package com.example.basemodule.utils

import android.os.Environment
import io.reactivex.Observable
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.util.Locale

object FileUtils {
    private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif")
    private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "mkv", "webm", "mov", "avi", "m4v")

    /** The public Pictures folder. */
    fun getGalleryFolder(): File =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    fun isFileValid(path: String?): Boolean = !path.isNullOrEmpty() && isFileValid(File(path))

    /** An existing folder, or an existing file that is not empty. */
    fun isFileValid(file: File?): Boolean =
        file != null && file.exists() && (file.isDirectory || file.length() > 0)

    fun isImageFile(path: String?): Boolean = extensionOf(path) in IMAGE_EXTENSIONS

    fun isVideoFile(path: String?): Boolean = extensionOf(path) in VIDEO_EXTENSIONS

    private fun extensionOf(path: String?): String =
        FilenameUtils.getExtension(path ?: "").lowercase(Locale.US)

    /**
     * Emits true once dest holds a copy of src (its folders are created); a failure goes to
     * onError.
     */
    fun copyFile(src: File, dest: File): Observable<Boolean> = Observable.fromCallable {
        org.apache.commons.io.FileUtils.copyFile(src, dest)
        true
    }

    /** Null paths and missing files are skipped. */
    fun deleteFiles(paths: List<String?>) {
        paths.forEach { path -> path?.let { File(it).delete() } }
    }

    /** Folders are deleted with their contents. */
    fun deleteAllFiles(files: List<File?>) {
        files.forEach { org.apache.commons.io.FileUtils.deleteQuietly(it) }
    }
}
