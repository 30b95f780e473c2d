/*
 * Shows a grid tab of the newest live wallpapers from ApiLiveGetNewestImages. onActivityCreated
 * subscribes to the output and then executes it. Each emission updates the progress bar, the
 * refresh indicator and the grid data. Results tagged SERVER are also written through
 * LiveOfflineManager under PREFS_LIVE_IMAGE_NEW. Swipe refresh goes straight to the server, and
 * onDestroy releases the API.
 */
package com.example.livewallpaper.fragments;

import android.util.Pair;
import android.view.View;

import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.utils.CommonUtils;
import com.example.livewallpaper.LiveOfflineManager;
import com.example.livewallpaper.apis.apis.ApiLiveGetNewestImages;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.example.livewallpaper.vms.BaseLiveTabVM;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FrgLiveTabNew extends BaseBindingFragment<FrgLiveTabNew.TabNewVM> {

    public static class TabNewVM extends BaseLiveTabVM {
        private ApiLiveGetNewestImages apiGetNewestImages;

        public TabNewVM() {
            apiGetNewestImages = new ApiLiveGetNewestImages();
        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            
            // Subscribed before the execute call at the end of this method.
            apiGetNewestImages.getOutput()
                    .compose(CommonUtils.<Pair<ApiFrom, List<MLiveWallpaper>>>applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MLiveWallpaper>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MLiveWallpaper>> pair) throws Exception {
                            // Only an empty cached list keeps the spinner on. Every other result
                            // hides it.
                            if (pair.first == ApiFrom.LOCAL_CACHE) {
                                setProgressBarVisible(CommonUtils.empty(pair.second));
                            } else {
                                setProgressBarVisible(false);
                            }
                            // Each emission ends pull-to-refresh and replaces the grid data.
                            setSwipeRefreshing(false);
                            setAdapterData(pair.second);

                            // Only server results are stored offline, so cached data is never
                            // written back to the cache.
                            if (pair.first == ApiFrom.SERVER) {
                                // Runs on the io scheduler and is subscribed with no handlers, so
                                // the save neither blocks nor reports to this screen.
                                LiveOfflineManager.saveImages(LiveOfflineManager.PREFS_LIVE_IMAGE_NEW, pair.second)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe();
                            }
                        }
                    });
            // No parameter is needed for this request.
            apiGetNewestImages.execute(null);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Releases the API after the base teardown.
            apiGetNewestImages.release();
        }

        @Override
        protected void onSwipeRefresh() {
            // Bypasses the cache for a fresh server list.
            apiGetNewestImages.getDataFromServer(null);
        }
    }

    @Override
    protected TabNewVM createViewModel() {
        return new TabNewVM();
    }

    @Override
    protected void initViews(View v) {

    }
}
