/*
 * Wraps an inflated WaveLoadingView in a frame and switches it between a shown state (90%
 * progress, visible) and a hidden state (0% progress, blank title, then GONE one second later).
 * Every constructor runs init, which inflates the layout into this frame and applies an optional
 * centerTitle attribute. show and hide share the goneAfterHide runnable: hide posts it with a 1000
 * ms delay, and show removes any pending post. showHideWaveLoading picks one of the two by its
 * boolean.
 */
package com.example.basemodule.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.example.basemodule.R;
import com.example.basemodule.utils.ViewUtils;

import me.itangqi.waveloadingview.WaveLoadingView;

public class ExWaveLoadingView extends FrameLayout {

    WaveLoadingView waveLoadingView;
    /**
     * Held as one instance so that removeCallbacks in show removes the same object that hide
     * posted.
     */
    private final Runnable goneAfterHide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public ExWaveLoadingView(Context context) {
        super(context);
        init(null);
    }

    public ExWaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ExWaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        ViewUtils.bindView(R.layout.view_ex_wave_loading, this, true);
        // The inflated layout must hold a view with this id; a null here makes every later call on
        // waveLoadingView throw.
        waveLoadingView = this.findViewById(R.id.waveLoadingView);

        if(attrs != null) {
            TypedArray a = ViewUtils.getTypedArray(attrs, R.styleable.ExWaveLoadingView);
            String centerTitle = a.getString(R.styleable.ExWaveLoadingView_centerTitle);
            if (!TextUtils.isEmpty(centerTitle)) {
                waveLoadingView.setCenterTitle(centerTitle);
            }
            a.recycle();
        }
    }

    /**
     * Show wave loading view with percentage = 90%;
     */
    public void show() {
        waveLoadingView.setProgressValue(90);

        // hide blanks the title, so the next show puts the default loading text back, while a
        // non-empty title set earlier is kept.
        if(TextUtils.isEmpty(waveLoadingView.getCenterTitle())) {
            waveLoadingView.setCenterTitle(ViewUtils.getString(R.string.loading_hi_res_image));
        }
        // A hide() less than 1000 ms ago must not set the view GONE after this show.
        removeCallbacks(goneAfterHide);
        this.setVisibility(VISIBLE);
    }

    public void setCenterTitle(String title) {
        waveLoadingView.setCenterTitle(title);
    }

    /**
     * Hide wave loading view with percentage = 0% and delay 1s to dismiss the view
     */
    public void hide() {
        waveLoadingView.setProgressValue(0);
        waveLoadingView.setCenterTitle("");
        // With hide at t=0 and show at t=500 ms, show removes this post and the view stays
        // visible.
        this.postDelayed(goneAfterHide, 1000);
    }

    public static void showHideWaveLoading(ExWaveLoadingView waveLoadingView, boolean isShow) {
        if(isShow) {
            waveLoadingView.show();
        }else {
            waveLoadingView.hide();
        }
    }
}
