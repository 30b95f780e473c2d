package com.example.basemodule.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.basemodule.R;

/**
 * Drawer layout that builds and registers its own BlurActionBarDrawerToggle, but only when
 * inflated with attributes through the two-argument constructor.
 */
public class BlurDrawerLayout extends DrawerLayout {

    private BlurActionBarDrawerToggle blurActionBarDrawerToggle;

    public BlurDrawerLayout(Context context) {
        super(context);
    }

    public BlurDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlurDrawerLayout, 0, 0);
        try {
            int openDescription = a.getResourceId(R.styleable.BlurDrawerLayout_openDescription, 0);
            int closeDescription = a.getResourceId(R.styleable.BlurDrawerLayout_closeDescription, 0);
            // Radius and downscale factor fall back to the toggle's defaults when the attributes
            // are not set in XML.
            int radius = a.getInteger(R.styleable.BlurDrawerLayout_blurRadius, BlurActionBarDrawerToggle.DEFAULT_BLUR_RADIUS);
            float downscaleFactor = a.getFloat(R.styleable.BlurDrawerLayout_downScaleFactor, BlurActionBarDrawerToggle.DEFAULT_DOWNSCALEFACTOR);
            int  toolbarResource = a.getResourceId(R.styleable.BlurDrawerLayout_toolbar, 0);

            // The toggle is built from the message queue, once this layout and its children (the
            // toolbar among them) have been inflated and attached. The context must be an Activity
            // or the cast throws. A missing toolbar attribute gives id 0, so no toolbar is found
            // and the toolbar-less toggle is used.
            this.post(new Runnable() {
                @Override public void run() {
                    Toolbar toolbar = ((Activity)context).findViewById(toolbarResource);
                    if(toolbar != null) {
                        blurActionBarDrawerToggle = new BlurActionBarDrawerToggle(((Activity) context), BlurDrawerLayout.this, toolbar,
                                openDescription, closeDescription);
                    }else {
                        blurActionBarDrawerToggle = new BlurActionBarDrawerToggle(((Activity) context), BlurDrawerLayout.this,
                                openDescription, closeDescription);
                    }

                    blurActionBarDrawerToggle.setRadius(radius);
                    blurActionBarDrawerToggle.setDownScaleFactor(downscaleFactor);
                    setDrawerListener(blurActionBarDrawerToggle);
                    blurActionBarDrawerToggle.syncState();
                }
            });
        } finally {
            a.recycle();
        }
    }

    public BlurDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null when the layout was built with the one- or three-argument constructor, or
     * before the toggle has been built from the message queue.
     */
    public BlurActionBarDrawerToggle getBlurActionBarDrawerToggle() {
        return blurActionBarDrawerToggle;
    }
}
