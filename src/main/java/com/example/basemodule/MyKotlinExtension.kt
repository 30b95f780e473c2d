package com.example.basemodule

import android.content.Context
import android.media.MediaScannerConnection
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.example.basemodule.base.BaseApplication
import com.example.basemodule.base.activities.BaseStackViewActivity
import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.utils.AnimationUtils
import com.example.basemodule.utils.ViewUtils
import java.io.File

fun getString(@StringRes stringId: Int): String = ViewUtils.getString(stringId)

fun getColor(@ColorRes colorId: Int): Int = ViewUtils.getColor(colorId)

/** The dimension in whole pixels. */
fun getDimen(@DimenRes dimenId: Int): Int =
    BaseApplication.application.resources.getDimensionPixelSize(dimenId)

fun logI(tag: String, msg: String) {
    Log.i(tag, msg)
}

fun loadImageByUrl(imageView: ImageView, url: String?, @DrawableRes placeholder: Int) {
    ViewUtils.loadImageUrl(url, imageView, placeholder)
}

fun View.disableViewTemporarily(duration: Long) {
    ViewUtils.disableViewTemporarily(this, duration)
}

// Same JVM signature as the non-extension form below, which keeps the name for Java callers.
@JvmName("disableViewWithTransparentTemporarilyExt")
fun View.disableViewWithTransparentTemporarily(duration: Long) {
    ViewUtils.disableViewWithTransparentTemporarily(this, duration)
}

fun disableViewWithTransparentTemporarily(view: View, duration: Long) {
    ViewUtils.disableViewWithTransparentTemporarily(view, duration)
}

/**
 * Pushes this fragment over the current one, revealed in a circle from the anchor's centre.
 */
fun BaseBindingFragment<*>.goToThisWithReveal(anchor: View, activity: BaseStackViewActivity) {
    val location = IntArray(2)
    anchor.getLocationOnScreen(location)
    val area = activity.currentFragment?.view ?: activity.window.decorView
    setRevealAnimationSetting(
        AnimationUtils.RevealAnimationSetting.with(
            location[0] + anchor.width / 2,
            location[1] + anchor.height / 2,
            area.width,
            area.height,
            getColor(R.color.colorPrimaryDark),
            getColor(R.color.colorPrimaryDark)
        )
    )
    activity.pushFragmentWithoutHidingCurrent(this, true)
}

/**
 * Pops this fragment after shrinking it back into the point it was revealed from (at once when
 * it was not revealed).
 */
fun BaseBindingFragment<*>.goBackWithReveal(activity: BaseStackViewActivity) {
    val setting = getRevealAnimationSetting()
    AnimationUtils.startCircularExitAnimation(
        context, view, setting,
        setting?.endColor ?: 0, setting?.startColor ?: 0
    ) { activity.popFragment() }
}

/**
 * Lets the media scanner index the file so galleries show it; type is its extension, e.g. "gif".
 */
fun File.insertToMediaStore(context: Context, type: String) {
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.lowercase())
    MediaScannerConnection.scanFile(context, arrayOf(absolutePath), arrayOf(mimeType), null)
}
