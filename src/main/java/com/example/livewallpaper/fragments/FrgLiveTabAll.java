/*
 * Shows a grid tab of all live wallpapers from ApiLiveGetAllImages. onActivityCreated subscribes
 * to the API output and then executes it. Each emission is tagged LOCAL_CACHE or another source:
 * an empty cache result keeps the progress bar on, and anything else turns it off. Every emission
 * ends pull-to-refresh and replaces the grid data. Swipe refresh asks the server directly, and
 * destroy releases the API.
 */
package com.example.livewallpaper.fragments;

import android.util.Pair;
import android.view.View;

import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.utils.CommonUtils;
import com.example.livewallpaper.apis.apis.ApiLiveGetAllImages;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.example.livewallpaper.vms.BaseLiveTabVM;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FrgLiveTabAll extends BaseBindingFragment<FrgLiveTabAll.TabAllVM> {

    public static class TabAllVM extends BaseLiveTabVM {
        private ApiLiveGetAllImages apiGetAllImages;

        public TabAllVM() {
            apiGetAllImages = new ApiLiveGetAllImages();
        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();

            // The subscription is set up before execute below is called.
            apiGetAllImages.getOutput()
                    .compose(CommonUtils.<Pair<ApiFrom, List<MLiveWallpaper>>>applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MLiveWallpaper>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MLiveWallpaper>> pair) throws Exception {
                            // An empty cached list keeps the spinner showing. A non-empty cache or
                            // any other source hides it.
                            if (pair.first == ApiFrom.LOCAL_CACHE) {
                                setProgressBarVisible(CommonUtils.empty(pair.second));
                            } else {
                                setProgressBarVisible(false);

                            }
                            // Stops the pull-to-refresh indicator on every emission, cached or
                            // not.
                            setSwipeRefreshing(false);
                            setAdapterData(pair.second);
                        }
                    });
            // This request takes no parameter.
            apiGetAllImages.execute(null);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Released after the base class's own teardown.
            apiGetAllImages.release();
        }

        @Override
        protected void onSwipeRefresh() {
            // Skips the cache and fetches from the server only.
            apiGetAllImages.getDataFromServer(null);
        }
    }

    @Override
    protected void initViews(View v) {

    }

    @Override
    protected TabAllVM createViewModel() {
        return new TabAllVM();
    }
}
