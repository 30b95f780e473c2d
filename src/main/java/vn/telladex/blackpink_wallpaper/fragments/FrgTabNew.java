/*
 * Shows the newest images in a grid tab. The API's output is subscribed to before the request
 * starts, and each source/list pair adjusts the progress bar, stops the swipe spinner and replaces
 * the adapter data. When the list came from the server, it is also stored through OfflineManager
 * under the "PREFS_IMAGE_NEW" key. Pull-to-refresh asks the server directly, and onDestroy
 * releases the API object.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.util.Pair;
import android.view.View;

import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import vn.telladex.blackpink_wallpaper.apis.ApiGetNewestImages;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.others.OfflineManager;
import vn.telladex.blackpink_wallpaper.utils.Utils;
import vn.telladex.blackpink_wallpaper.vm.BaseTabVM;

public class FrgTabNew extends BaseBindingFragment<FrgTabNew.TabNewVM> {

    @Override
    protected TabNewVM createViewModel() {
        return new TabNewVM();
    }

    @Override
    protected void initViews(View view) {

    }

    public static class TabNewVM extends BaseTabVM {

        private ApiGetNewestImages apiGetNewestImages = new ApiGetNewestImages();

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            apiGetNewestImages.getOutput()
                    .compose(Utils.applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MImage>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MImage>> pair) throws Exception {
                            // An empty cached list leaves the spinner up while the server request
                            // is pending; any server result hides it.
                            if (pair.first == ApiFrom.LOCAL_CACHE) {
                                setProgressBarVisible(Utils.empty(pair.second));
                            } else {
                                setProgressBarVisible(false);
                            }
                            setSwipeRefreshing(false);
                            setAdapterData(pair.second);
                            // Only server data is stored, so cached data is never written back
                            // over itself.
                            if (pair.first == ApiFrom.SERVER) {
                                // The save runs on the io scheduler as a fire-and-forget call, so
                                // the callback returns without waiting for it.
                                OfflineManager.saveImages("PREFS_IMAGE_NEW", pair.second)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe();
                            }
                        }
                    });
            apiGetNewestImages.execute(null);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            apiGetNewestImages.release();
        }

        @Override
        protected void onSwipeRefresh() {
            // Refreshing bypasses the cache. When the server answers, the consumer both updates
            // the grid and saves the new list.
            apiGetNewestImages.getDataFromServer(null);
        }
    }
}
