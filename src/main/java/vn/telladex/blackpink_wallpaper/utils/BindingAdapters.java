/*
 * Chooses, per image, where a grid thumbnail comes from and passes the load to ViewUtils with one
 * shared placeholder drawable. Loads from a local file get a fixed target size, while loads by URL
 * get none. Each method exists in a form with a progress bar and, for MImage, one without.
 */
package vn.telladex.blackpink_wallpaper.utils;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.basemodule.utils.ViewUtils;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.MLocalPath;

/**
 * Thumbnail loaders of the app's grids. A local image (one made on the device) has no thumbnail
 * on the server, so its own file is loaded instead.
 */
public class BindingAdapters {
    /**
     * Passed as both width and height to each local-file load here.
     */
    private static final int THUMB_SIZE = 400;

    public static void loadThumbsURL(ImageView imageView, ProgressBar progressBar, MImage image) {
        // For a local image, getUrl() is what is handed to the local loader as its path;
        // getThumbImageUrl() is used only in the server branch.
        if (image.isLocalImage()) {
            ViewUtils.loadImageFromLocal(image.getUrl(), imageView, progressBar, R.drawable.ic_thumb_placeholder, THUMB_SIZE, THUMB_SIZE);
        } else {
            ViewUtils.loadImageUrl(image.getThumbImageUrl(), imageView, progressBar, R.drawable.ic_thumb_placeholder);
        }
    }

    /**
     * Same choice as above, with no progress bar to update.
     */
    public static void loadThumbsURL(ImageView imageView, MImage image) {
        if (image.isLocalImage()) {
            ViewUtils.loadImageFromLocal(image.getUrl(), imageView, R.drawable.ic_thumb_placeholder, THUMB_SIZE, THUMB_SIZE);
        } else {
            ViewUtils.loadImageUrl(image.getThumbImageUrl(), imageView, R.drawable.ic_thumb_placeholder);
        }
    }

    public static void loadCategoryURL(ImageView imageView, ProgressBar progressBar, String url) {
        ViewUtils.loadImageUrl(url, imageView, progressBar, R.drawable.ic_thumb_placeholder);
    }

    /**
     * No local/remote check: the MLocalPath's path is always loaded as a file.
     */
    public static void loadThumbFromLocal(ImageView imageView, ProgressBar progressBar, MLocalPath localPath) {
        ViewUtils.loadImageFromLocal(localPath.getLocalPath(), imageView, progressBar, R.drawable.ic_thumb_placeholder, THUMB_SIZE, THUMB_SIZE);
    }
}
