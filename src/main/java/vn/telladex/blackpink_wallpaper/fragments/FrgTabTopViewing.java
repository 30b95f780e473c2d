/*
 * Shows the most-viewed images in a grid tab and, like the rating tab, turns on rating display for
 * the grid adapter. The API's output is subscribed to before execute starts the request. Each
 * source/list pair adjusts the progress bar, stops the swipe spinner and replaces the adapter
 * data. Server lists are also saved through OfflineManager under the "PREFS_IMAGE_TOP_VIEWING"
 * key. Pull-to-refresh asks the server again, and onDestroy releases the API object.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.util.Pair;
import android.view.View;

import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import vn.telladex.blackpink_wallpaper.apis.ApiGetTopViewingImages;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.others.OfflineManager;
import vn.telladex.blackpink_wallpaper.utils.Utils;
import vn.telladex.blackpink_wallpaper.vm.BaseTabVM;

public class FrgTabTopViewing extends BaseBindingFragment<FrgTabTopViewing.TabTopViewingVM> {

    @Override
    protected TabTopViewingVM createViewModel() {
        return new TabTopViewingVM();
    }

    @Override
    protected void initViews(View view) {

    }

    public static class TabTopViewingVM extends BaseTabVM {

        private ApiGetTopViewingImages apiGetTopViewingImages = new ApiGetTopViewingImages();

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            // Rating display is enabled before the first emission, so even cached items show
            // ratings.
            getGridAdapter().setShowRating(true);
            apiGetTopViewingImages.getOutput()
                    .compose(Utils.applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MImage>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MImage>> pair) throws Exception {
                            // An empty cached list keeps the progress bar up while the server is
                            // pending; a server emission always clears it.
                            if (pair.first == ApiFrom.LOCAL_CACHE) {
                                setProgressBarVisible(Utils.empty(pair.second));
                            } else {
                                setProgressBarVisible(false);
                            }
                            setSwipeRefreshing(false);
                            setAdapterData(pair.second);
                            // Only server lists are written, so an offline start never overwrites
                            // the stored list with itself.
                            if (pair.first == ApiFrom.SERVER) {
                                OfflineManager.saveImages("PREFS_IMAGE_TOP_VIEWING", pair.second)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe();
                            }
                        }
                    });
            apiGetTopViewingImages.execute(null);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            apiGetTopViewingImages.release();
        }

        @Override
        protected void onSwipeRefresh() {
            // Refreshing bypasses the cache; the consumer then refreshes the grid and the stored
            // copy.
            apiGetTopViewingImages.getDataFromServer(null);
        }
    }
}
