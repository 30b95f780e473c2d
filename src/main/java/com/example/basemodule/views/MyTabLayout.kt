/*
 * A tab layout that, after each layout pass, gives every TextView inside each tab MyTextView's
 * shared default typeface and turns all-caps off. Because this runs on every pass, tabs added
 * later are covered too.
 */
package com.example.basemodule.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class MyTabLayout : TabLayout {
    private val typeface: Typeface? = MyTextView.defaultTypeface

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Assumes the first child is the tab strip and that each of its children is a ViewGroup;
        // the casts throw otherwise.
        val tabs = getChildAt(0) as ViewGroup
        for (j in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(j) as ViewGroup
            for (i in 0 until tab.childCount) {
                val tabViewChild = tab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = typeface
                    tabViewChild.isAllCaps = false
                }
            }
        }
    }
}
