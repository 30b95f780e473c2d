/*
 * Builds its two text views in code rather than inflating a layout. The title is a bold 14sp line
 * above a normal 16sp value, both in the app's default typeface, with 16dp side padding and 12dp
 * vertical padding. The static setText2 is the same call with the view passed first.
 */
package vn.telladex.blackpink_wallpaper.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.basemodule.utils.ViewUtils;
import com.example.basemodule.views.MyTextView;

import vn.telladex.blackpink_wallpaper.R;

/**
 * One line of the About screen: a title (attribute aboutTitle) over its value (setText2).
 */
public class AboutItemView extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvText2;

    public AboutItemView(Context context) {
        this(context, null);
    }

    public AboutItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = ViewUtils.dp2px(16);
        setPadding(padding, ViewUtils.dp2px(12), padding, ViewUtils.dp2px(12));

        tvTitle = makeText(context, 14, Typeface.BOLD);
        tvText2 = makeText(context, 16, Typeface.NORMAL);
        addView(tvTitle);
        addView(tvText2);

        // attrs is null from the one-argument constructor; the title then stays empty, as no title
        // setter exists.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AboutItemView);
            tvTitle.setText(a.getString(R.styleable.AboutItemView_aboutTitle));
            // Recycled only after the title is read, since a recycled TypedArray must not be read
            // again.
            a.recycle();
        }
    }

    /**
     * style is applied on top of the shared default typeface, so title and value differ only in
     * weight and size.
     */
    private static TextView makeText(Context context, int sizeSp, int style) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        Typeface typeface = MyTextView.Companion.getDefaultTypeface();
        textView.setTypeface(typeface, style);
        return textView;
    }

    public void setText2(String text) {
        tvText2.setText(text);
    }

    public static void setText2(AboutItemView view, String text) {
        view.setText2(text);
    }
}
