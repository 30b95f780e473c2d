/*
 * Extends ActionBarDrawerToggle with a blur radius and a downscale factor that start at the
 * defaults and change only through the two setters. Each constructor just hands its arguments to
 * the platform toggle.
 */
package com.example.basemodule.views;

import android.app.Activity;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer toggle that carries the blur settings of BlurDrawerLayout (radius in px, downscale
 * factor of the blurred copy). The drawer itself is drawn without a blur.
 */
public class BlurActionBarDrawerToggle extends ActionBarDrawerToggle {
    /**
     * Radius in pixels.
     */
    public static final int DEFAULT_BLUR_RADIUS = 5;
    /**
     * For example, a 1080-pixel-wide screen gives a blurred copy 216 pixels wide.
     */
    public static final float DEFAULT_DOWNSCALEFACTOR = 5.0f;

    private int radius = DEFAULT_BLUR_RADIUS;
    private float downScaleFactor = DEFAULT_DOWNSCALEFACTOR;

    public BlurActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                     @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
        // With a toolbar the toggle drives that toolbar's navigation button; without one it uses
        // the activity's action bar.
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    public BlurActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                                     @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    /**
     * Stores the value with no range check.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setDownScaleFactor(float downScaleFactor) {
        this.downScaleFactor = downScaleFactor;
    }
}
