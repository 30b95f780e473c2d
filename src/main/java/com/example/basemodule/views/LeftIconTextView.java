/*
 * Text view that keeps its compound drawables from the layout and offers static setters to tint
 * them and to set the text and its color.
 */
package com.example.basemodule.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.widget.TextViewCompat;

/**
 * Text with an icon on its left (the layout's drawableLeft/drawableStart); the icon can be tinted.
 */
public class LeftIconTextView extends MyTextView {
    public LeftIconTextView(Context context) {
        super(context);
    }

    public LeftIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void setIconColor(LeftIconTextView view, int color) {
        // The tint applies to every compound drawable, not only the left one, and gives it the
        // same color in every state.
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color));
    }

    public static void setText(LeftIconTextView view, String text) {
        view.setText(text);
    }

    public static void setTextColor(LeftIconTextView view, int color) {
        // One plain color replaces any color state list, so pressed or disabled states lose their
        // own colors.
        view.setTextColor(color);
    }
}
