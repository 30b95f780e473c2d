/*
 * Makes a LinearLayout whose measured height never exceeds maxHeight, whatever height the parent
 * allows. maxHeight comes from the maxHeight attribute in the two-argument constructor, or stays 0
 * under the other constructors until a setter assigns it and requests a new layout.
 */
package com.example.basemodule.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.basemodule.MyKotlinExtensionKt;
import com.example.basemodule.R;
import com.example.basemodule.utils.ViewUtils;

public class MaxHeightLinearLayout extends LinearLayout {

    private int maxHeight;

    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout, 0, 0);
        try {
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightLinearLayout_maxHeight, 0);
        } finally {
            a.recycle();
        }
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent's height spec is replaced, even an EXACTLY one. With maxHeight 300 px the height
     * ends between 0 and 300. With maxHeight 0 the layout measures to zero height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset height mode
        heightMeasureSpec =
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeightDp(int dp) {
        maxHeight = ViewUtils.dp2px(dp);
        requestLayout();
    }

    public void setMaxHeightResId(int resid) {
        maxHeight = MyKotlinExtensionKt.getDimen(resid);
        requestLayout();
    }
}
