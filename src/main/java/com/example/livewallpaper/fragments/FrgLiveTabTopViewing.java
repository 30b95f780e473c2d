/*
 * Shows a grid tab of the most-viewed live wallpapers from ApiLiveGetTopViewingImages, with
 * ratings shown on items. onActivityCreated enables ratings, subscribes to the output and then
 * executes it. Each emission updates the progress bar, the refresh indicator and the grid. SERVER
 * results are saved under PREFS_LIVE_IMAGE_TOP_VIEWING. Swipe refresh goes to the server, and
 * onDestroy releases the API.
 */
package com.example.livewallpaper.fragments;

import android.util.Pair;
import android.view.View;

import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.utils.CommonUtils;
import com.example.livewallpaper.LiveOfflineManager;
import com.example.livewallpaper.apis.apis.ApiLiveGetTopViewingImages;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.example.livewallpaper.vms.BaseLiveTabVM;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FrgLiveTabTopViewing extends BaseBindingFragment<FrgLiveTabTopViewing.TabTopViewingVM> {
    public static class TabTopViewingVM extends BaseLiveTabVM {
        private ApiLiveGetTopViewingImages apiGetTopViewingImages;

        public TabTopViewingVM() {
            apiGetTopViewingImages = new ApiLiveGetTopViewingImages();
        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            // Turned on before the subscription, so the first results already show ratings.
            getGridAdapter().setShowRating(true);
            apiGetTopViewingImages.getOutput()
                    .compose(CommonUtils.<Pair<ApiFrom, List<MLiveWallpaper>>>applySchedulers())
                    .subscribe(pair -> {
                        // An empty cached list keeps the spinner showing. A non-empty cache or a
                        // server result hides it.
                        if (pair.first == ApiFrom.LOCAL_CACHE) {
                            setProgressBarVisible(CommonUtils.empty(pair.second));
                        } else {
                            setProgressBarVisible(false);
                        }
                        // Every emission stops pull-to-refresh and replaces the grid data.
                        setSwipeRefreshing(false);
                        setAdapterData(pair.second);
                        // Only server results are saved offline.
                        if (pair.first == ApiFrom.SERVER) {
                            // Saved on the io scheduler with an empty subscribe, so the save
                            // neither blocks nor reports to this screen.
                            LiveOfflineManager.saveImages(LiveOfflineManager.PREFS_LIVE_IMAGE_TOP_VIEWING, pair.second)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe();
                        }
                    });
            // Executed after the subscription above, with no parameter.
            apiGetTopViewingImages.execute(null);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Releases the API after the base class's teardown.
            apiGetTopViewingImages.release();
        }

        @Override
        protected void onSwipeRefresh() {
            // Skips the cache and fetches from the server only.
            apiGetTopViewingImages.getDataFromServer(null);
        }
    }

    @Override
    protected TabTopViewingVM createViewModel() {
        return new TabTopViewingVM();
    }

    @Override
    protected void initViews(View v) {

    }
}
