/*
 * An open text view that sets its typeface from the fontPath XML attribute, loaded from assets,
 * and otherwise uses a default typeface shared by the app's custom views. The companion object
 * loads that default lazily on first use and caches it.
 */
package com.example.basemodule.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.example.basemodule.R
import com.example.basemodule.base.BaseApplication
import com.example.basemodule.getString
import io.github.inflationx.calligraphy3.TypefaceUtils

open class MyTextView : AppCompatTextView {
    /**
     * Unlike the other constructors, this one skips init, so the typeface stays unchanged.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    protected fun init(attrs: AttributeSet?) {
        attrs?.also {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.MyTextView, 0, 0)

            styledAttributes.getString(R.styleable.MyTextView_fontPath)?.also { fontPath ->
                typeface = fontPath.takeIf { it.isNotEmpty() }?.let { path ->
                    TypefaceUtils.load(context.assets, path)
                } ?: defaultTypeface
            } ?: kotlin.run {
                typeface = defaultTypeface
            }
            styledAttributes.recycle()
        }
    }

    companion object {
        private var cachedTypeface: Typeface? = null
        val defaultTypeface: Typeface?
            get() {
                // A null result from loading leaves the cache empty, so the load is tried again on
                // the next access.
                if (cachedTypeface == null) {
                    // BaseApplication.application must be set before the first access.
                    val application = BaseApplication.application
                    cachedTypeface = TypefaceUtils.load(application.assets, getString(R.string.font_gravity_regular))
                }
                return cachedTypeface
            }
    }
}
