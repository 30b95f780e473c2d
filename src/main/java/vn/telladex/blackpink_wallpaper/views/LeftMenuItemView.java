/*
 * Builds a horizontal row in code: a 24dp icon, a title that takes the remaining width, and a
 * pill-shaped accent badge at the end. The row is clickable. setActivated swaps the row tint and
 * the title weight, and setNumber fills the badge and toggles its visibility. Static versions of
 * both take the view first.
 */
package vn.telladex.blackpink_wallpaper.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.example.basemodule.utils.ViewUtils;
import com.example.basemodule.views.MyTextView;

import vn.telladex.blackpink_wallpaper.R;

/**
 * One entry of the left menu: icon (attribute leftMenuIcon), title (leftMenuTitle) and a number
 * badge that shows only when the number is above 0. The active entry is highlighted.
 */
public class LeftMenuItemView extends LinearLayout {
    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvNumber;
    /**
     * Kept so setActivated can reapply it to the title with a bold or normal style.
     */
    private final Typeface typeface;

    public LeftMenuItemView(Context context) {
        this(context, null);
    }

    public LeftMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int padding = ViewUtils.dp2px(16);
        setPadding(padding, ViewUtils.dp2px(12), padding, ViewUtils.dp2px(12));
        typeface = MyTextView.Companion.getDefaultTypeface();

        ivIcon = new ImageView(context);
        int iconSize = ViewUtils.dp2px(24);
        addView(ivIcon, new LayoutParams(iconSize, iconSize));

        // The title is child index 1, after the icon and before the badge; the tests find menu
        // entries by reading getChildAt(1), so adding a child ahead of it breaks them.
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTypeface(typeface);
        // Width 0 with weight 1 lets the title fill the space between icon and badge.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titleParams.leftMargin = padding;
        addView(tvTitle, titleParams);

        tvNumber = new TextView(context);
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvNumber.setTypeface(typeface);
        tvNumber.setTextColor(Color.WHITE);
        tvNumber.setGravity(Gravity.CENTER);
        // A minimum width keeps a one-digit badge from being narrower than it is round.
        tvNumber.setMinWidth(ViewUtils.dp2px(24));
        tvNumber.setPadding(ViewUtils.dp2px(6), ViewUtils.dp2px(2), ViewUtils.dp2px(6), ViewUtils.dp2px(2));
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(ViewUtils.getColor(R.color.colorAccent));
        // Radius 12dp rounds the badge's ends into a pill.
        badge.setCornerRadius(ViewUtils.dp2px(12));
        tvNumber.setBackground(badge);
        // Hidden from the start, so a row whose number is never set shows no badge.
        tvNumber.setVisibility(GONE);
        addView(tvNumber);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeftMenuItemView);
            ivIcon.setImageDrawable(a.getDrawable(R.styleable.LeftMenuItemView_leftMenuIcon));
            tvTitle.setText(a.getString(R.styleable.LeftMenuItemView_leftMenuTitle));
            a.recycle();
        }
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Alpha 0x33 is 51 of 255, about 20% accent; an inactive row is set to transparent,
        // replacing any background set before.
        setBackgroundColor(activated ? ColorUtils.setAlphaComponent(ViewUtils.getColor(R.color.colorAccent), 0x33) : Color.TRANSPARENT);
        tvTitle.setTypeface(typeface, activated ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setNumber(int number) {
        // The text is set even when hidden: setNumber(0) leaves "0" in a GONE badge.
        tvNumber.setText(String.valueOf(number));
        tvNumber.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public static void setActivated(LeftMenuItemView view, boolean activated) {
        view.setActivated(activated);
    }

    public static void setNumber(LeftMenuItemView view, int number) {
        view.setNumber(number);
    }
}
