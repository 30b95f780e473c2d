/*
 * Grid variant for downloaded images. It reuses ImageGridAdapter's layout, tap, selection and
 * favourite handling, and changes only how thumbnails load: from a local path instead of a URL.
 * The holder finds the path through a one-item Rx stream and stores the result on the MImage, so
 * later binds of the same image load straight from the cached path.
 */
package vn.telladex.blackpink_wallpaper.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.example.basemodule.BR;
import com.example.basemodule.models.Optional;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.basemodule.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.MLocalPath;
import vn.telladex.blackpink_wallpaper.utils.BindingAdapters;
import vn.telladex.blackpink_wallpaper.utils.Utils;

public class ImageDownloadedAdapter extends ImageGridAdapter {

    public ImageDownloadedAdapter(List<MImage> items) {
        super(items);
    }

    @Override
    public ImageGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = ViewUtils.inflate(R.layout.item_grid_image, parent, false);
        return new ImageDownloadedHolder(itemView);
    }

    public static class ImageDownloadedHolder extends ImageGridHolder {
        /**
         * Holds only the latest lookup started by this holder, so the next bind can cancel it.
         */
        private Disposable pathLookup;

        public ImageDownloadedHolder(View itemView) {
            super(itemView);
        }

        /**
         * A local path already cached on the item is used directly. Otherwise it is looked up once
         * through getLocalPathModel. A lookup still running for the row's previous image is
         * cancelled.
         */
        @Override protected void bindData(final MImage item, int position) {
            // Without this, a late result for the row's previous image would call handleData and
            // overwrite the thumbnail of the image now bound here.
            if (pathLookup != null) pathLookup.dispose();
            dataBinding.setVariable(BR.data, item);
            dataBinding.executePendingBindings();
            // If the path is already cached, the Rx lookup is skipped completely.
            if (item.getLocalPathObj() != null) {
                BindingAdapters.loadThumbFromLocal(ivPhoto, progressBar, item.getLocalPathObj());
            } else {
                // The result is wrapped in Optional because RxJava 2 rejects a null from map.
                // Anything isValid rejects is filtered out, so handleData runs only with an
                // accepted path and otherwise nothing is loaded. Threading is whatever
                // Utils.applySchedulers sets.
                pathLookup = Observable.just(item)
                        .map(image -> new Optional<>(image.getLocalPathModel()))
                        .filter(Optional::isValid)
                        .compose(Utils.applySchedulers())
                        .subscribeWith(new SingleDisposableObserver<Optional<MLocalPath>>() {
                            @Override protected void handleData(Optional<MLocalPath> localPath) {
                                // Caching the path on the item makes the next bind of this image
                                // take the direct branch above.
                                item.setLocalPathObj(localPath.getValue());
                                BindingAdapters.loadThumbFromLocal(ivPhoto, progressBar, localPath.getValue());
                            }
                        });
            }

        }
    }
}
