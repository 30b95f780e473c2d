package com.telladex.adsnetworkmodule.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * ImageSpan drawn centred on the text line instead of sitting on the baseline.
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val drawableHeight = bounds.height()
            // Grow the line only when the drawable is taller than the text, evenly above and below.
            val centerY = fontMetrics.ascent + fontHeight / 2
            fm.ascent = minOf(fontMetrics.ascent, centerY - drawableHeight / 2)
            fm.descent = maxOf(fontMetrics.descent, centerY + drawableHeight / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        // y is the baseline: centre the drawable on the middle of the text's ascent and descent.
        val centerY = y + (fontMetrics.descent + fontMetrics.ascent) / 2
        canvas.translate(x, (centerY - drawable.bounds.height() / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
