// Stand-in for the FreshDownloadView library (com.pitt.library.fresh), which is not served: a plain
// View that draws a download's progress as a ring with the percentage, then a done or failed mark.
package com.pitt.library.fresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a static ring, an arc from the top for the progress and a centred percentage, tick or
 * cross. Unlike the library's view, this stub has no animations, and it reads no custom
 * attributes: the stroke width, sizes and colours are fixed in code.
 */
public class FreshDownloadView extends View {
    private enum State { PREPARE, DOWNLOADING, DONE, ERROR }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private State state = State.PREPARE;
    private float progress;

    public FreshDownloadView(Context context) {
        this(context, null);
    }

    public FreshDownloadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reaches View's constructor; the library's own ring and progress attributes have
     * no effect here.
     */
    public FreshDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.argb(80, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    /** progress runs from 0 to 1. */
    public void upDateProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        state = State.DOWNLOADING;
        invalidate();
    }

    public void showDownloadOk() {
        progress = 1f;
        state = State.DONE;
        invalidate();
    }

    public void showDownloadError() {
        state = State.ERROR;
        invalidate();
    }

    public void reset() {
        progress = 0f;
        state = State.PREPARE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        canvas.drawOval(bounds, ringPaint);
        String label;
        switch (state) {
            case DONE:
                progressPaint.setColor(Color.rgb(76, 175, 80));
                label = "\u2713";
                break;
            case ERROR:
                progressPaint.setColor(Color.rgb(244, 67, 54));
                label = "\u2715";
                break;
            default:
                progressPaint.setColor(Color.rgb(33, 150, 243));
                label = Math.round(progress * 100) + "%";
                break;
        }
        canvas.drawArc(bounds, -90f, state == State.ERROR ? 360f : 360f * progress, false, progressPaint);
        float textY = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(label, bounds.centerX(), textY, textPaint);
    }
}
