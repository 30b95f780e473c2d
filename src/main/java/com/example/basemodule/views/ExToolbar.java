/*
 * Toolbar subclass that adds nothing; its constructors pass straight through, so it behaves
 * exactly like Toolbar.
 */
package com.example.basemodule.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar type in layouts and binding adapters.
 */
public class ExToolbar extends Toolbar {
    public ExToolbar(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public ExToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
