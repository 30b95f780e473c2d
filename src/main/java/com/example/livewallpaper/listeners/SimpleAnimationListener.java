package com.example.livewallpaper.listeners;

import android.view.animation.Animation;

/**
 * AnimationListener for callers that only care about start and end.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
