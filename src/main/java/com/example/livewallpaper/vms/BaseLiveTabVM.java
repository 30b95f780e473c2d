/*
 * Base view model for a live-wallpaper grid tab. It owns the LiveGridAdapter and exposes bindable
 * flags for the progress bar, swipe refresh and span recalculation. While the view model is
 * between onCreate and onDestroy, it listens on the EventBus for rating, view-count and favourite
 * changes and replaces the matching grid item. setAdapterData loads items and picks the empty
 * view's state. Subclasses supply onSwipeRefresh, and the "vm" binding adapter wires it to the
 * layout's SwipeRefreshLayout.
 */
package com.example.livewallpaper.vms;

import android.content.res.Configuration;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.vms.BaseVM;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.DeviceUtils;
import com.example.basemodule.views.EmptyView;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.R;
import com.example.livewallpaper.adapters.LiveGridAdapter;
import com.example.livewallpaper.models.MLiveWallpaper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLiveTabVM extends BaseVM{

    /**
     * Starts true, so an empty first result does not show the empty view until the progress bar is
     * hidden.
     */
    private boolean progressBarVisible = true;
    private boolean swipeRefreshing;
    private boolean shouldRefreshSpan;

    private LiveGridAdapter gridAdapter;

    /**
     * Called from the base constructor, so an override runs before the subclass's own field
     * initialisers.
     */
    protected LiveGridAdapter createAdapter(){
        return new LiveGridAdapter(new ArrayList<>());
    }

    public BaseLiveTabVM(){
        gridAdapter = createAdapter();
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

    public LiveGridAdapter getGridAdapter() {
        return gridAdapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_live_tab;
    }

    @Override
    public int getVariableId() {
        return BR.vm;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Set on every configuration change and not cleared in this class, so the binding side
        // must react to the true value.
        setShouldRefreshSpan(true);
    }

    protected void setAdapterData(List<MLiveWallpaper> images) {
        getGridAdapter().setItems(images);
        // The empty view is shown only when there are no items and loading has finished.
        setEmptyVisible(CommonUtils.empty(images) && !isProgressBarVisible());

        if (CommonUtils.empty(images)){
            // With no items, the empty view's mode depends on connectivity: no connection if the
            // device is offline, otherwise no data.
            if (!DeviceUtils.checkInternetConnection(BaseApplication.application))
                setEmptyMode(EmptyView.MODE_NO_CONNECTION);
            else
                setEmptyMode(EmptyView.MODE_NO_DATA);
        }
    }

    /**
     * Delivered on the main thread, because replacing an adapter item touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == EventType.RELOAD_RATING || event.getEventType() == EventType.RELOAD_VIEW_COUNT
                || event.getEventType() == EventType.RELOAD_FAVORITE) {

            // Only these three event types are handled, and only when the tag is an
            // MLiveWallpaper; the grid item at the tag's position is replaced with the tag object.
            if (!(event.getTag() instanceof MLiveWallpaper)) return;

            if (getGridAdapter() == null) return;

            int index = getGridAdapter().getPosition((MLiveWallpaper) event.getTag());
            if (index >= 0) {
                getGridAdapter().setItem(index, (MLiveWallpaper) event.getTag());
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
        // Unregistered before the base teardown, pairing with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract void onSwipeRefresh();

    @BindingAdapter("vm")
    public static void setVM(SwipeRefreshLayout swipeRefreshLayout, BaseLiveTabVM vm) {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_red_dark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                vm.onSwipeRefresh();
            }
        });
    }
}
