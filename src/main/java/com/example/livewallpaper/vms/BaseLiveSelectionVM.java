/*
 * Adds a selection mode to the live-wallpaper grid tab. Picking an image switches the tab into
 * selection mode and posts a RELOAD_FAVORITE_SELECTION event. setSelecting pushes the flag to the
 * adapter and then calls updateTitle. updateTitle either shows the selected-item count and shows
 * or hides the bottom tool, or, outside selection mode, reloads data through the subclass's
 * loadData. The static binding adapter slides the bottom tool's FrameLayout in or out whenever
 * bottomToolVisible changes.
 */
package com.example.livewallpaper.vms;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.utils.ViewUtils;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.R;
import com.example.livewallpaper.listeners.OnLiveSelectionListener;
import com.example.livewallpaper.listeners.SimpleAnimationListener;
import com.example.livewallpaper.models.MLiveWallpaper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLiveSelectionVM extends BaseLiveTabVM {

    private String title;
    /**
     * Boxed so that null can mean "not set yet"; the binding adapter ignores null, so no slide
     * runs before the first real value.
     */
    private Boolean bottomToolVisible;
    private boolean selecting;

    @Override
    public void onCreate() {
        super.onCreate();

        getGridAdapter().setSelectionEnabled(true);
        getGridAdapter().setLiveSelectionListener(new OnLiveSelectionListener() {
            @Override
            public void onImageSelected(MLiveWallpaper image) {
                goToEditMode();
                EventBus.getDefault().post(new MessageEvent(EventType.RELOAD_FAVORITE_SELECTION));
            }
        });
    }

    /**
     * setSelecting already calls updateTitle, but the explicit call here refreshes the count when
     * the tab was already in selection mode.
     */
    public void goToEditMode() {
        if (!isSelecting()) {
            setSelecting(true);
        }
        updateTitle();
    }

    /**
     * Leaving selection mode goes through updateTitle's non-selecting branch, so it reloads data
     * and hides the bottom tool.
     */
    public void goToNormalMode() {
        setSelecting(false);
    }

    abstract public void loadData();

    /**
     * The view's activated state is the select-all toggle: each click flips it, and the new state
     * tells the adapter whether to select or clear every image.
     */
    public void onCheckAllClicked(View view) {
        view.setActivated(!view.isActivated());
        getGridAdapter().setAllSelectedImages(view.isActivated());
        getGridAdapter().notifyDataSetChanged();
        updateTitle();
    }

    public void updateTitle() {
        if (isSelecting()) {
            // For example, 3 selected images give the plural string for 3, and the bottom tool
            // slides up; when the count drops to 0, it slides down.
            int count = getGridAdapter().getSelectedImages().size();
            setTitle(ViewUtils.getQuantityString(R.plurals.selected_items, count, count));

            // The title change can also change whether all items are selected, so the select-all
            // binding is refreshed here.
            notifyPropertyChanged(BR.selectedAll);

            if (count > 0) {
                // The setter is called only on an actual change, because each notify starts a
                // slide animation in the binding adapter.
                if (getBottomToolVisible() == null || !getBottomToolVisible()) {
                    setBottomToolVisible(true);
                }
            } else {
                if (getBottomToolVisible() != null && getBottomToolVisible()) {
                    setBottomToolVisible(false);
                }
            }
        } else {
            loadData();

            if (getBottomToolVisible() != null && getBottomToolVisible()) {
                setBottomToolVisible(false);
            }
        }
    }

    @Bindable
    public boolean isSelecting() {
        return selecting;
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        notifyPropertyChanged(BR.selecting);
        getGridAdapter().setSelecting(selecting);
        updateTitle();
    }

    @Bindable
    public boolean isSelectedAll() {
        // Compares counts only, so an empty grid with nothing selected reports all selected.
        return getGridAdapter().getSelectedImages().size() == getGridAdapter().getItemCount();
    }

    public List<MLiveWallpaper> getSelectedImages() {
        return getGridAdapter().getSelectedImages();
    }

    public void onDeleteClicked(View view) {}
    public void onShareClicked(View view) {}

    public void onEditClicked(View view) {
        ViewUtils.disableViewTemporarily(view, 500L);
        goToEditMode();
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public Boolean getBottomToolVisible() {
        return bottomToolVisible;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public void setBottomToolVisible(Boolean bottomToolVisible) {
        this.bottomToolVisible = bottomToolVisible;
        notifyPropertyChanged(BR.bottomToolVisible);
    }

    /**
     * @param bottomToolVisible true: slide up frame layout and show bottom tool
     *                          false: slide down frame layout and hide bottom tool
     */
    @BindingAdapter("bottomToolVisible")
    public static void setBottomToolVisible(FrameLayout frameLayout, Boolean bottomToolVisible) {
        // Null is the state before anything is set, so no animation runs.
        if (bottomToolVisible == null) return;

        Animation slideUp = AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.slide_up_bottom_tool);
        Animation slideDown = AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.slide_down_bottom_tool);
        // Made visible before either slide so that a GONE layout can slide up; the slide-down
        // listener hides it again when the animation ends.
        frameLayout.setVisibility(View.VISIBLE);
        if (bottomToolVisible) {
            slideUp.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            frameLayout.startAnimation(slideUp);
        } else {
            slideDown.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    frameLayout.setVisibility(View.GONE);
                }
            });
            frameLayout.startAnimation(slideDown);
        }

    }
}
