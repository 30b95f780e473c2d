/*
 * Shows a centred message that starts as "no data" and is switched through applyMode.
 */
package com.example.basemodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.example.basemodule.R;

/**
 * Centred text shown in place of an empty list: "no data" (mode 1) or "no connection" (mode 2).
 */
public class EmptyView extends MyTextView {
    public static final int MODE_NO_DATA = 1;
    public static final int MODE_NO_CONNECTION = 2;

    public EmptyView(Context context) {
        super(context);
        // setUp runs after super, so it overrides any gravity or text set in the layout.
        setUp();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    private void setUp() {
        setGravity(Gravity.CENTER);
        applyMode(this, MODE_NO_DATA);
    }

    public static void applyMode(EmptyView view, int mode) {
        // Only mode 2 shows "no connection"; every other value, such as 0 or 3, shows "no data".
        view.setText(mode == MODE_NO_CONNECTION ? R.string.empty_no_connection : R.string.empty_no_data);
    }
}
