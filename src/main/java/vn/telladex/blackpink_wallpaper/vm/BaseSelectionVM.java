/*
 * Adds a multi-select mode to the tab's image grid. Clicking an image enters edit mode and posts a
 * favorite-selection reload event. setSelecting passes the mode to the adapter, then updateTitle
 * works out the "N selected" title and the bottom toolbar flag from the adapter's selection.
 * Leaving selection mode makes updateTitle call loadData, which subclasses supply. The static
 * setBottomToolVisible slides a toolbar view in or out whenever it receives a non-null flag.
 */
package vn.telladex.blackpink_wallpaper.vm;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;

import com.example.basemodule.BR;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.utils.ViewUtils;
import com.example.livewallpaper.listeners.SimpleAnimationListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.others.listeners.OnImageSelectionListener;

public abstract class BaseSelectionVM extends BaseTabVM {
    private boolean selecting;
    private String title;
    private Boolean bottomToolVisible;

    /**
     * Called from updateTitle whenever selection mode is off, so goToNormalMode also reloads
     * through it.
     */
    public abstract void loadData();

    @Override
    public void onCreate() {
        super.onCreate();

        // Selection must be enabled on the adapter for the listener below to receive picks.
        getGridAdapter().setSelectionEnabled(true);
        getGridAdapter().setImageSelectionListener(new OnImageSelectionListener() {
            @Override
            public void onImageSelected(MImage image) {
                goToEditMode();

                EventBus.getDefault().post(new MessageEvent(EventType.RELOAD_FAVORITE_SELECTION));
            }
        });
    }

    public void goToEditMode() {
        if (!isSelecting()) {
            setSelecting(true);
        }
        // When selection mode is already on, setSelecting is skipped, so this call is what
        // refreshes the count after another pick.
        updateTitle();
    }

    public void goToNormalMode() {
        setSelecting(false);
    }

    public void onCheckAllClicked(View view) {
        // The activated state acts as the select-all toggle: the first click selects every image,
        // the next click clears them all.
        view.setActivated(!view.isActivated());
        getGridAdapter().setAllSelectedImages(view.isActivated());
        getGridAdapter().notifyDataSetChanged();
        updateTitle();
    }

    public void onDeleteClicked(View view) {
    }

    public void onShareClicked(View view) {
    }

    public void updateTitle() {
        if (isSelecting()) {
            int size = getGridAdapter().getSelectedImages().size();
            setTitle(ViewUtils.getQuantityString(R.plurals.selected_items, size, size));
            // selectedAll is computed from the adapter's counts rather than stored in a field, so
            // it must be re-announced each time the selection changes.
            notifyPropertyChanged(BR.selectedAll);

            if (size > 0) {
                // null means the flag was never set, and the static binder ignores null, so
                // nothing animates at start. The flag changes only on a real transition: going
                // from 0 to 1 selected slides the toolbar up, but going from 1 to 2 leaves it
                // alone and does not replay the animation.
                if (getBottomToolVisible() == null || !getBottomToolVisible()) {
                    setBottomToolVisible(true);
                }
            } else {
                if (getBottomToolVisible() != null && getBottomToolVisible()) {
                    setBottomToolVisible(false);
                }
            }
        } else {
            // Leaving selection mode reloads the tab's data before the toolbar is hidden.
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
        // With an empty grid, 0 selected equals 0 items, so this reports true.
        return getGridAdapter().getSelectedImages().size() == getGridAdapter().getItemCount();
    }

    public List<MImage> getSelectedImages() {
        return getGridAdapter().getSelectedImages();
    }

    public void onEditClicked(View view) {
        // Blocks repeated taps for 500 ms so edit mode is not entered twice in a row.
        ViewUtils.disableViewTemporarily(view, 500);
        goToEditMode();
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public Boolean getBottomToolVisible() {
        return bottomToolVisible;
    }

    public void setBottomToolVisible(Boolean visible) {
        this.bottomToolVisible = visible;
        notifyPropertyChanged(BR.bottomToolVisible);
    }

    /**
     * The view is made visible before either animation so that slide-up is seen. Only slide-down
     * sets GONE, once its animation ends. Both animations are loaded on each call, although only
     * one of them runs.
     */
    public static void setBottomToolVisible(final FrameLayout bottomToolView, final Boolean visible) {
        if (visible == null) {
            return;
        }

        final Animation slide_up = AnimationUtils.loadAnimation(bottomToolView.getContext(), R.anim.slide_up_bottom_tool);
        final Animation slide_down = AnimationUtils.loadAnimation(bottomToolView.getContext(), R.anim.slide_down_bottom_tool);
        bottomToolView.setVisibility(View.VISIBLE);

        if (visible) {
            slide_up.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            bottomToolView.startAnimation(slide_up);
        } else {
            slide_down.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomToolView.setVisibility(View.GONE);
                }
            });
            bottomToolView.startAnimation(slide_down);
        }
    }
}
