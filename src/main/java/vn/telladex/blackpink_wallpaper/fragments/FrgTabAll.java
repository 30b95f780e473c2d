/*
 * Shows a grid tab of all images. The view model subscribes to the API's output stream and then
 * starts the request. Each emitted pair of source and image list adjusts the progress bar, stops
 * the swipe spinner and replaces the adapter data. A pull-to-refresh goes straight to the server.
 * Unlike the other tabs in these files, this one writes nothing through OfflineManager.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.util.Pair;
import android.view.View;

import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

import vn.telladex.blackpink_wallpaper.apis.ApiGetAllImages;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.utils.Utils;
import vn.telladex.blackpink_wallpaper.vm.BaseTabVM;

public class FrgTabAll extends BaseBindingFragment<FrgTabAll.TabAllVM> {

    @Override
    protected TabAllVM createViewModel() {
        return new TabAllVM();
    }

    @Override
    protected void initViews(View view) {

    }

    public static class TabAllVM extends BaseTabVM {

        private ApiGetAllImages apiGetAllImages = new ApiGetAllImages();

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            // Subscribing before execute means the consumer is attached when results start to
            // flow.
            apiGetAllImages.getOutput()
                    .compose(Utils.applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MImage>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MImage>> pair) throws Exception {
                            // A cached result keeps the progress bar visible only if its list is
                            // empty, meaning the tab is still waiting on the server; a server
                            // result always hides it. Example: an empty cache leaves the bar
                            // shown, and then a server list of 20 hides it.
                            if (pair.first == ApiFrom.LOCAL_CACHE) {
                                setProgressBarVisible(Utils.empty(pair.second));
                            } else {
                                setProgressBarVisible(false);
                            }
                            setSwipeRefreshing(false);
                            setAdapterData(pair.second);
                        }
                    });
            apiGetAllImages.execute(null);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Releases the API object once the view model is destroyed.
            apiGetAllImages.release();
        }

        @Override
        protected void onSwipeRefresh() {
            // Skips the cache; the swipe spinner is cleared by the consumer when the next result
            // arrives.
            apiGetAllImages.getDataFromServer(null);
        }
    }
}
