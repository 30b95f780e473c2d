/*
 * Stand-in for the WaveLoadingView library (me.itangqi.waveloadingview), which is not served:
 * a round view filled up to its progress level, with a title in its centre. No wave motion.
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    private int progressValue;
    private String centerTitle;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private StaticLayout titleLayout;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Border, fill and title colours, border width and title size are fixed here, and the
        // layout's attributes reach only the base View, unlike the library, which reads its own
        // layout attributes for these.
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        fillPaint.setColor(Color.argb(160, 255, 255, 255));
        titlePaint.setColor(Color.WHITE);
        titlePaint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
        titlePaint.setTextSize(14 * density);
    }

    /**
     * 0 to 100; values outside are clamped.
     */
    public void setProgressValue(int progress) {
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        layoutTitle();
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        if (radius <= 0) return;

        circle.reset();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        float level = cy + radius - 2 * radius * progressValue / 100f;
        canvas.drawRect(0, level, getWidth(), getHeight(), fillPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);

        if (titleLayout != null) {
            canvas.save();
            canvas.translate(cx - titleLayout.getWidth() / 2f, cy - titleLayout.getHeight() / 2f);
            titleLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutTitle();
    }

    /**
     * Wraps the title in the square inside the circle, smaller until each word and all lines fit;
     * redone only when the title or the size changes.
     */
    private void layoutTitle() {
        float radius = Math.min(getWidth(), getHeight()) / 2f - borderPaint.getStrokeWidth();
        titleLayout = null;
        if (centerTitle == null || centerTitle.isEmpty() || radius <= 0) return;
        int box = (int) (radius * 1.4f);
        String[] words = centerTitle.split("\\s+");
        titlePaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        while (true) {
            titleLayout = StaticLayout.Builder.obtain(centerTitle, 0, centerTitle.length(), titlePaint, box)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            float widest = 0;
            for (String word : words) widest = Math.max(widest, titlePaint.measureText(word));
            if ((titleLayout.getHeight() <= box && widest <= box) || titlePaint.getTextSize() < 6) break;
            titlePaint.setTextSize(titlePaint.getTextSize() * 0.9f);
        }
    }
}
