/*
 * An edit text that takes its typeface from the fontPath XML attribute, loaded from assets through
 * Calligraphy's TypefaceUtils. It falls back to MyTextView's shared default typeface when the path
 * is absent or empty, or when loading yields null.
 */
package com.example.basemodule.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.example.basemodule.R
import io.github.inflationx.calligraphy3.TypefaceUtils

class MyEditText : AppCompatEditText {

    constructor(context: Context) : super(context) {
        // Passing null skips all styling, so instances built in code keep the inherited typeface.
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        attrs?.also {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.MyEditText, 0, 0)

            styledAttributes.getString(R.styleable.MyEditText_fontPath)?.also { fontPath ->
                typeface = fontPath.takeIf { it.isNotEmpty() }?.let { path ->
                    TypefaceUtils.load(context.assets, path)
                } ?: MyTextView.defaultTypeface
            } ?: kotlin.run {
                typeface = MyTextView.defaultTypeface
            }
            styledAttributes.recycle()
        }
    }
}
