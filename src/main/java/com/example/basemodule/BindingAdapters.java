/*
 * Static data-binding adapters that let layout attributes configure pagers, tabs, refresh state,
 * listeners, focus, grid layouts and press feedback. Each adapter applies its bound value directly
 * to the view when binding runs. Several adapters set nothing when their value is null or false,
 * so the view keeps its earlier state.
 */
package com.example.basemodule;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.basemodule.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;

public class BindingAdapters {
    @BindingAdapter("app:adapter")
    public static void setAdapter(ViewPager viewPager, PagerAdapter adapter) {
        if (adapter != null) {
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(3);
        }
    }

    @BindingAdapter("app:setupWithViewPager")
    public static void setupWithViewPager(TabLayout tabLayout, ViewPager viewPager) {
        if (viewPager != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @BindingAdapter("setSwipeRefreshing")
    public static void setSwipeRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean swipeRefreshing) {
        swipeRefreshLayout.setRefreshing(swipeRefreshing);
    }

    @BindingAdapter("setActivated")
    public static void setActivated(View view, boolean activated) {
        view.setActivated(activated);
    }

    @BindingAdapter("setOnRatingBarChangeListener")
    public static void setOnRatingBarChangeListener(RatingBar ratingBar,
                                                    RatingBar.OnRatingBarChangeListener listener) {
        ratingBar.setOnRatingBarChangeListener(listener);
    }

    @BindingAdapter("setOnCheckedChangeListener")
    public static void setOnCheckedChangeListener(AppCompatCheckBox view,
                                                  CompoundButton.OnCheckedChangeListener listener) {
        view.setOnCheckedChangeListener(listener);
    }

    @BindingAdapter("requestFocus")
    public static void requestFocus(EditText editText, boolean requestFocus) {
        if (requestFocus) {
            ViewUtils.postDelay(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                    ViewUtils.showKeyboard(editText);
                }
            }, 300L);
        } else {
            editText.clearFocus();
            ViewUtils.hideKeyboard(editText);
        }
    }

    @BindingAdapter("setUpGridView")
    public static void setUpGridView(RecyclerView imageRecyclerView, RecyclerView.Adapter adapter) {
        imageRecyclerView.setLayoutManager(new GridLayoutManager(imageRecyclerView.getContext(),
                ViewUtils.getInteger(R.integer.grid_image_span), RecyclerView.VERTICAL, false));
        imageRecyclerView.setItemAnimator(null);
        imageRecyclerView.setHasFixedSize(true);
        imageRecyclerView.setAdapter(adapter);
    }

    @BindingAdapter("refreshGridViewSpan")
    public static void refreshGridViewSpan(RecyclerView imageRecyclerView, boolean shouldRefreshSpan) {
        if (shouldRefreshSpan) {
            imageRecyclerView.setLayoutManager(new GridLayoutManager(imageRecyclerView.getContext(),
                    ViewUtils.getInteger(R.integer.grid_image_span), RecyclerView.VERTICAL, false));
        }
    }

    @BindingAdapter("refreshGridCategorySpan")
    public static void refreshGridCategorySpan(RecyclerView homeRecyclerView, boolean shouldRefreshSpan) {
        if (shouldRefreshSpan) {
            int spanCount = ViewUtils.getInteger(R.integer.grid_category_span);
            if (spanCount > 1)
                homeRecyclerView.setLayoutManager(new GridLayoutManager(homeRecyclerView.getContext(), spanCount,
                        RecyclerView.VERTICAL, false));
            else
                homeRecyclerView.setLayoutManager(new LinearLayoutManager(homeRecyclerView.getContext(),
                        RecyclerView.VERTICAL, false));
        }
    }

    @BindingAdapter("setAlphaOnClick")
    public static void setAlphaOnClick(View view, boolean setAlpha) {
        if (!setAlpha) {
            view.setOnTouchListener(null);
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1.0f);
                        break;
                }
                // Returning false leaves the event unconsumed, so normal click handling still runs
                // after the alpha change. Down dims the view to half opacity, and up or cancel
                // restores it.
                return false;
            }
        });
    }
}
