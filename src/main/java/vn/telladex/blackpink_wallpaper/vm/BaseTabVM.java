/*
 * Base view model for a tab that shows an image grid. It owns one ImageGridAdapter and exposes
 * bindable progress, swipe-refresh and span-refresh flags. It registers on the EventBus in
 * onCreate and unregisters in onDestroy. While registered, rating, view-count and favorite events
 * replace the matching grid item in place. setAdapterData loads items and decides whether the
 * empty view shows, and in which mode.
 */
package vn.telladex.blackpink_wallpaper.vm;

import android.content.res.Configuration;

import androidx.databinding.Bindable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.basemodule.BR;
import com.example.basemodule.base.vms.BaseVM;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.views.EmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.utils.Utils;

public abstract class BaseTabVM extends BaseVM {
    /**
     * Starts true so the spinner covers the first load. setAdapterData relies on it to keep the
     * empty view hidden.
     */
    private boolean progressBarVisible = true;
    private boolean swipeRefreshing;
    private boolean shouldRefreshSpan;
    /**
     * createAdapter runs during field initialization, before any subclass constructor body. An
     * override therefore cannot rely on the subclass's own fields.
     */
    private ImageGridAdapter gridAdapter = createAdapter();

    protected ImageGridAdapter createAdapter() {
        return new ImageGridAdapter(new ArrayList<MImage>());
    }

    @Bindable
    public boolean isProgressBarVisible() {
        return progressBarVisible;
    }

    public void setProgressBarVisible(boolean progressBarVisible) {
        this.progressBarVisible = progressBarVisible;
        notifyPropertyChanged(BR.progressBarVisible);
    }

    @Bindable
    public boolean isSwipeRefreshing() {
        return swipeRefreshing;
    }

    public void setSwipeRefreshing(boolean swipeRefreshing) {
        this.swipeRefreshing = swipeRefreshing;
        notifyPropertyChanged(BR.swipeRefreshing);
    }

    @Bindable
    public boolean isShouldRefreshSpan() {
        return shouldRefreshSpan;
    }

    public void setShouldRefreshSpan(boolean shouldRefreshSpan) {
        this.shouldRefreshSpan = shouldRefreshSpan;
        notifyPropertyChanged(BR.shouldRefreshSpan);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_tab;
    }

    @Override
    public int getVariableId() {
        return BR.vm;
    }

    protected abstract void onSwipeRefresh();

    public ImageGridAdapter getGridAdapter() {
        return gridAdapter;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change raises the bound span flag so the grid can recompute its
        // columns.
        setShouldRefreshSpan(true);
    }

    protected void setAdapterData(List<MImage> data) {
        getGridAdapter().setItems(data);
        // Offline no server answer follows an empty cached list, so the progress bar gives way.
        if (Utils.empty(data) && !Utils.checkInternetConnection(MainApplication.application())) {
            setProgressBarVisible(false);
        }
        // The empty view shows only if the progress bar is already hidden. Online, callers must
        // hide it before passing an empty list, or the empty view never appears.
        setEmptyVisible(Utils.empty(data) && !isProgressBarVisible());
        // The mode is chosen only for an empty list: offline gives MODE_NO_CONNECTION, online
        // gives MODE_NO_DATA.
        if (Utils.empty(data)) {
            if (!Utils.checkInternetConnection(MainApplication.application())) {
                setEmptyMode(EmptyView.MODE_NO_CONNECTION);
            } else {
                setEmptyMode(EmptyView.MODE_NO_DATA);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only these three event types are handled; any other event is ignored.
        if (event.getEventType() == EventType.RELOAD_RATING || event.getEventType() == EventType.RELOAD_VIEW_COUNT || event.getEventType() == EventType.RELOAD_FAVORITE) {
            // The updated image comes in the event tag, and tags of any other type are ignored.
            if (event.getTag() instanceof MImage) {
                if (getGridAdapter() == null) {
                    return;
                }
                int position = getGridAdapter().getPosition((MImage) event.getTag());
                // A negative position means the image is not in this tab's grid, so nothing is
                // replaced.
                if (position >= 0) {
                    getGridAdapter().setItem(position, (MImage) event.getTag());
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops events from reaching a view model that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Static hook that sends pull-to-refresh gestures to the subclass's onSwipeRefresh. It also
     * sets the spinner's four colors.
     */
    public static void setVM(final SwipeRefreshLayout view, final BaseTabVM vm) {
        view.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_red_dark);
        view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                vm.onSwipeRefresh();
            }
        });
    }
}
