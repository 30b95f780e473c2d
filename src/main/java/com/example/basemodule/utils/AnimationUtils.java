package com.example.basemodule.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Circular reveal of a screen from a point (e.g. the tapped item) and its reverse on exit, with
 * the view's background fading between two colours meanwhile.
 */
public class AnimationUtils {

    private static long duration(Context context) {
        return context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    /**
     * Reveals the view from the setting's centre once it is laid out. The centre is in screen
     * coordinates. A background set on the view comes back when the reveal ends; a view without
     * one keeps the end colour as its background.
     */
    public static void registerCircularRevealAnimation(final Context context, final View view, final RevealAnimationSetting setting) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                if (!v.isAttachedToWindow()) {
                    return;
                }
                int[] center = centerInView(v, setting);
                float finalRadius = (float) Math.hypot(setting.getWidth(), setting.getHeight());
                long duration = duration(context);

                Animator reveal = ViewAnimationUtils.createCircularReveal(v, center[0], center[1], 0, finalRadius);
                reveal.setDuration(duration);
                reveal.setInterpolator(new AccelerateDecelerateInterpolator());
                final Drawable originalBackground = v.getBackground();
                ValueAnimator colorAnimator = startColorAnimation(v, setting.getStartColor(), setting.getEndColor(), duration);
                colorAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (originalBackground != null) {
                            view.setBackground(originalBackground);
                        }
                    }
                });
                reveal.start();
            }
        });
    }

    /**
     * Shrinks the view back into the setting's centre, then hides it and calls the listener.
     * Without a setting or an attached view the listener is called at once.
     */
    public static void startCircularExitAnimation(Context context, final View view, RevealAnimationSetting setting,
                                                  int startColor, int endColor,
                                                  final Dismissible.OnDismissedListener listener) {
        if (context == null || view == null || setting == null || !view.isAttachedToWindow()) {
            listener.onDismissed();
            return;
        }
        int[] center = centerInView(view, setting);
        float initialRadius = (float) Math.hypot(setting.getWidth(), setting.getHeight());
        long duration = duration(context);

        Animator exit = ViewAnimationUtils.createCircularReveal(view, center[0], center[1], initialRadius, 0);
        exit.setDuration(duration);
        exit.setInterpolator(new AccelerateDecelerateInterpolator());
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                listener.onDismissed();
            }
        });
        startColorAnimation(view, startColor, endColor, duration);
        exit.start();
    }

    /** The setting's screen point relative to the view. */
    private static int[] centerInView(View view, RevealAnimationSetting setting) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new int[]{setting.getCenterX() - location[0], setting.getCenterY() - location[1]};
    }

    private static ValueAnimator startColorAnimation(final View view, int startColor, int endColor, long duration) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> view.setBackgroundColor((Integer) animation.getAnimatedValue()));
        animator.start();
        return animator;
    }

    public static class RevealAnimationSetting {
        private final int centerX;
        private final int centerY;
        private final int width;
        private final int height;
        private final int startColor;
        private final int endColor;

        private RevealAnimationSetting(int centerX, int centerY, int width, int height, int startColor, int endColor) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.width = width;
            this.height = height;
            this.startColor = startColor;
            this.endColor = endColor;
        }

        /**
         * centerX/centerY: the reveal's centre on screen; width/height: the size of the area to
         * cover.
         */
        public static RevealAnimationSetting with(int centerX, int centerY, int width, int height, int startColor, int endColor) {
            return new RevealAnimationSetting(centerX, centerY, width, height, startColor, endColor);
        }

        public int getCenterX() {
            return centerX;
        }

        public int getCenterY() {
            return centerY;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getStartColor() {
            return startColor;
        }

        public int getEndColor() {
            return endColor;
        }
    }

    /**
     * Something that can be dismissed with an animation.
     */
    public interface Dismissible {
        interface OnDismissedListener {
            void onDismissed();
        }
    }
}
