/*
 * Shows one image on an image-details page, and hides the progress bar once a full-size picture is
 * on screen. setVM picks the source in this order: the user's personal file, then an already
 * downloaded local file, then the network. For local files the view model itself is the loader
 * callback. For the network it chains RxJava lookups kept in compositeDisposable: the cached full
 * image, else the thumbnail followed by the full download. A failed load leaves the progress bar
 * visible.
 */
package vn.telladex.blackpink_wallpaper.vm;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;

import com.example.basemodule.BR;
import com.example.basemodule.base.vms.BaseVM;
import com.example.basemodule.models.Optional;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.basemodule.utils.ViewUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.utils.Utils;

/**
 * Passed as the callback to the local loads in setVM. onSuccess hides the spinner, and onError
 * does nothing, so after a failure the spinner stays up.
 */
public class ImageDetailsItemVM extends BaseVM implements Callback {
    private MImage selectedImage;
    /**
     * Starts true, so the spinner shows until one of the load paths clears it.
     */
    private boolean progressBarVisible = true;
    private View.OnClickListener imageClickListener;

    @Bindable
    public boolean isProgressBarVisible() {
        return progressBarVisible;
    }

    public void setProgressBarVisible(boolean progressBarVisible) {
        this.progressBarVisible = progressBarVisible;
        notifyPropertyChanged(BR.progressBarVisible);
    }

    @Bindable
    public MImage getSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(MImage selectedImage) {
        this.selectedImage = selectedImage;
        notifyPropertyChanged(BR.selectedImage);
    }

    @Override
    public void onSuccess() {
        setProgressBarVisible(false);
    }

    @Override
    public void onError() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_image_details_item;
    }

    @Override
    public int getVariableId() {
        return BR.vm;
    }

    /**
     * Fields are set directly without change notification, since this runs before the view model
     * is bound.
     */
    public ImageDetailsItemVM(MImage image, View.OnClickListener imageClickListener) {
        this.selectedImage = image;
        this.imageClickListener = imageClickListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void setVM(final ImageView view, final ImageDetailsItemVM vm) {
        // Without an image, no listener is attached and nothing loads.
        if (vm.selectedImage == null) {
            return;
        }

        final String fullUrl = vm.selectedImage.getFullImageUrl();
        final String thumbUrl = vm.selectedImage.getThumbImageUrl();
        // Starting frame for the transitions: the current drawable, else the background, else a
        // plain colorPrimaryDark fill. This way the first fade begins from whatever the view
        // already shows.
        Drawable startDrawable = view.getDrawable() == null ? view.getBackground() : view.getDrawable();
        startDrawable = startDrawable == null ? new ColorDrawable(ViewUtils.getColor(R.color.colorPrimaryDark)) : startDrawable;
        final Drawable placeholder = startDrawable;
        // The wrapper reads vm.imageClickListener at click time and does nothing when it is null.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vm.imageClickListener != null) {
                    vm.imageClickListener.onClick(v);
                }
            }
        });

        // A personal image is checked first, even when a downloaded copy might also exist.
        if (vm.selectedImage.isMyPersonalImage()) {
            ViewUtils.loadImageFromLocal(vm.selectedImage.getMyPersonalFilePath(), view, vm, ViewUtils.getTransformation(view));
        } else {
            if (vm.selectedImage.isFileExists()) {
                ViewUtils.loadImageFromLocal(vm.selectedImage.getLocalPath(), view, vm, ViewUtils.getTransformation(view));
            } else {
                // Try the cached full image first; otherwise show the thumbnail while the full image downloads
                vm.compositeDisposable.add(ViewUtils.getBitmapFromUrl(fullUrl, NetworkPolicy.OFFLINE, ViewUtils.getTransformation(view))
                        .compose(Utils.<Optional<Bitmap>>applySchedulers())
                        .subscribeWith(new SingleDisposableObserver<Optional<Bitmap>>() {
                            @Override
                            protected void handleData(Optional<Bitmap> cachedFull) {
                                // A valid cached full image is shown straight away. No thumbnail
                                // or network request follows, and the spinner is hidden.
                                if (cachedFull.isValid()) {
                                    ViewUtils.loadBitmapUsingTransition(view, placeholder, cachedFull.getValue());
                                    vm.setProgressBarVisible(false);
                                } else {
                                    // Reached when nothing is cached. Unlike both full-image
                                    // requests, this thumbnail request passes no transformation.
                                    vm.compositeDisposable.add(ViewUtils.getBitmapFromUrl(thumbUrl)
                                            .compose(Utils.<Optional<Bitmap>>applySchedulers())
                                            .subscribeWith(new SingleDisposableObserver<Optional<Bitmap>>() {
                                                @Override
                                                protected void handleData(final Optional<Bitmap> thumb) {
                                                    // An invalid thumbnail is skipped, but the full
                                                    // download below still starts.
                                                    if (thumb.isValid()) {
                                                        ViewUtils.loadBitmapUsingTransition(view, placeholder, thumb.getValue());
                                                    }

                                                    // The full download is nested in the thumbnail
                                                    // callback, so it starts only after the thumbnail
                                                    // result arrives. The two requests never run side by
                                                    // side.
                                                    vm.compositeDisposable.add(ViewUtils.getBitmapFromUrl(fullUrl, ViewUtils.getTransformation(view))
                                                            .compose(Utils.<Optional<Bitmap>>applySchedulers())
                                                            .subscribeWith(new SingleDisposableObserver<Optional<Bitmap>>() {
                                                                @Override
                                                                protected void handleData(Optional<Bitmap> full) {
                                                                    // If the full image is invalid, the thumbnail (if
                                                                    // any) stays on screen and the spinner remains
                                                                    // visible.
                                                                    if (full.isValid()) {
                                                                        // The fade starts from the thumbnail when one was
                                                                        // shown, otherwise from the original placeholder, so
                                                                        // it begins from what is currently displayed.
                                                                        if (thumb.isValid()) {
                                                                            ViewUtils.loadBitmapUsingTransition(view, thumb.getValue(), full.getValue());
                                                                        } else {
                                                                            ViewUtils.loadBitmapUsingTransition(view, placeholder, full.getValue());
                                                                        }

                                                                        vm.setProgressBarVisible(false);
                                                                    }
                                                                }
                                                            }));
                                                }
                                            }));
                                }
                            }
                        }));
            }
        }
    }
}
