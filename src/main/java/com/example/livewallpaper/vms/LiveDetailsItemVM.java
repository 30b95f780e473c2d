/*
 * View model for one page of a live wallpaper detail screen, bound to a layout holding a video
 * view, a GIF image view and a wave loading view. setVM hands those views to the model and picks
 * what to show: a personal local file, an already downloaded video, or a cached GIF or thumbnail
 * while a download is requested. EventBus download events reach onDownloadMessageEvent, which
 * updates the loading percentage and switches to the video when this item's file is ready.
 * onCreate registers with the bus and onDestroy unregisters, stops playback and clears progress
 * state; waveLoadingView is assigned only in setVM.
 */
package com.example.livewallpaper.vms;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.databinding.Bindable;

import com.example.basemodule.base.vms.BaseVM;
import com.example.basemodule.events.DownloadEvent;
import com.example.basemodule.events.DownloadStatus;
import com.example.basemodule.models.Optional;
import com.example.basemodule.utils.Logger;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.basemodule.utils.ViewUtils;
import com.example.basemodule.views.ExWaveLoadingView;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.R;
import com.example.livewallpaper.VideoDownloader;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.squareup.picasso.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LiveDetailsItemVM extends BaseVM implements Callback {

    private VideoView videoView;
    private GifImageView imageView;
    /**
     * Starts true so the loading indicator shows until a video is prepared or an image load
     * reports success.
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

    /**
     * Last percentage shown per video URL, so repeated progress events with the same value skip
     * the title update; cleared in onDestroy.
     */
    private Map<String,Integer>  downloadProgressMap = new HashMap<>();

    @Bindable
    public MLiveWallpaper getSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(MLiveWallpaper selectedImage) {
        this.selectedImage = selectedImage;
        notifyPropertyChanged(BR.selectedImage);
    }

    private MLiveWallpaper selectedImage;

    private ExWaveLoadingView waveLoadingView;

    public LiveDetailsItemVM(MLiveWallpaper selectedImage, View.OnClickListener imageClickListener) {
        this.selectedImage = selectedImage;
        this.imageClickListener = imageClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_details_item;
    }

    @Override
    public int getVariableId() {
        return BR.vm;
    }

    /**
     * Picasso image-load callback; hiding the bar here means a loaded thumbnail also ends the
     * loading state.
     */
    @Override
    public void onSuccess() {
        setProgressBarVisible(false);
    }

    /**
     * A failed image load leaves the progress bar visible.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Unregistering first makes a repeated onCreate harmless, since EventBus throws when an
        // already registered subscriber registers again.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Stops the decoder and drops the video URI and drawable, releasing this page's media
        // along with its subscription.
        if(videoView != null) {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }
        if(imageView != null) {
            imageView.setImageDrawable(null);
        }
        EventBus.getDefault().unregister(this);
        downloadProgressMap.clear();
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadMessageEvent(DownloadEvent downloadEvent) {
        Logger.logD(TAG, "onDownloadMessageEvent: "+downloadEvent);
        // Only events whose video URL equals this item's full name are handled; events for other
        // pages sharing the bus are ignored.
        if(TextUtils.isEmpty(downloadEvent.getVideoUrl()) || selectedImage == null ||
                !downloadEvent.getVideoUrl().equals(selectedImage.getFullName()))
            return;

        // Playback of the downloaded file starts through the prepared listener set in setVM, which
        // also hides the progress bar.
        if(downloadEvent.getDownloadStatus() == DownloadStatus.DOWNLOAD_SUCCESS) {
            if(imageView!= null)
                imageView.setVisibility(View.GONE);
            if(videoView!= null) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoPath(downloadEvent.getDownloadedFilePath());
            }
        }
        else if(downloadEvent.getDownloadStatus() == DownloadStatus.DOWNLOAD_PROGRESS) {
            Integer previousProgress = downloadProgressMap.get(downloadEvent.getVideoUrl());
            if(previousProgress == null) {
                previousProgress = 0;
            }
            int progress  = downloadEvent.getProgress();
            // Values above 100 are clamped, so a reported 103 shows as 100 percent.
            if(progress > 100) {
                progress  = 100;
            }
            // Because both values are ints this is true for any change; previous 42 and new 42
            // skips the update, new 43 stores and displays 43.
            if(Math.abs(progress - previousProgress) >= 1) {
                downloadProgressMap.put(downloadEvent.getVideoUrl(), progress);
                waveLoadingView.setCenterTitle(ViewUtils.getString(R.string.loading_hi_res_live_percent,progress));
            }
        }
    }

    /**
     * Binds the model to an inflated item layout; it must run before any progress event for this
     * item, which uses waveLoadingView.
     */
    public static void setVM(final FrameLayout frameLayout, LiveDetailsItemVM vm) {
        final VideoView videoView = frameLayout.findViewById(R.id.videoView);
        final GifImageView imageView = frameLayout.findViewById(R.id.imageView);
        vm.videoView = videoView;
        vm.imageView = imageView;
        vm.waveLoadingView = frameLayout.findViewById(R.id.exWaveLoadingView);
        vm.waveLoadingView.setCenterTitle(ViewUtils.getString(R.string.loading_hi_res_live));
        // Clicks anywhere on the page go to the listener given in the constructor, if one was
        // supplied.
        frameLayout.setOnClickListener(v -> {
            if (vm.imageClickListener != null) vm.imageClickListener.onClick(v);
        });
        final MLiveWallpaper image = vm.selectedImage;
        // Without a wallpaper the views stay wired but no source or playback listeners are set.
        if(image == null)
            return;
        videoView.setOnPreparedListener(mp -> {
            videoView.start();
            vm.setProgressBarVisible(false);
        });
        // Restarting on completion loops the video.
        videoView.setOnCompletionListener(mp -> videoView.start());
        String thumbUrl =  image.getThumbName();
        String videoUrl = image.getFullName();

        String originalVideoUrl = image.getOriginalFullName();
        String originalGifUrl = image.getOriginalGifName();
        // Shows the indicator again before choosing a source, since this model may be rebound.
        vm.setProgressBarVisible(true);

        // A personal live wallpaper plays from its local path directly, with no cache check or
        // download.
        if(image.isMyPersonalLive()) {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(image.getMyPersonalFilePath());
            return;
        }

        // The cache is checked by the original full name, while progress events are matched
        // against the full name.
        if(VideoDownloader.INSTANCE.isVideoDownloaded(originalVideoUrl)) {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(VideoDownloader.INSTANCE.getLocalVideo(originalVideoUrl).getAbsolutePath());
        } else {
            // Show the cached GIF preview (or the thumbnail) while the full video downloads
            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            // The cached GIF is decoded on the io scheduler and delivered on the main thread; the
            // subscription is kept in compositeDisposable.
            if(VideoDownloader.INSTANCE.isVideoDownloaded(originalGifUrl)) {
                vm.compositeDisposable.add(VideoDownloader.INSTANCE.getLocalVideoGifDrawable(originalGifUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            // On a decode error it falls back to the thumbnail and requests the
                            // download only if one is not already running for this URL.
                            throwable.printStackTrace();
                            ViewUtils.loadImageUrl(thumbUrl, imageView);
                            if(!VideoDownloader.INSTANCE.isVideoDownloading(videoUrl)) {
                                VideoDownloader.INSTANCE.downloadVideo(videoUrl, originalVideoUrl);
                            }
                        })
                        .subscribeWith(
                                new SingleDisposableObserver<Optional<GifDrawable>>() {

                                    @Override
                                    protected void handleData(Optional<GifDrawable> gifDrawableOptional) {
                                        // An invalid Optional means no drawable came back, so the
                                        // thumbnail is loaded instead.
                                        if(gifDrawableOptional.isValid()) {
                                            imageView.setImageDrawable(gifDrawableOptional.getValue());
                                        } else {
                                            ViewUtils.loadImageUrl(thumbUrl, imageView);
                                        }
                                        if(!VideoDownloader.INSTANCE.isVideoDownloading(videoUrl)) {
                                            VideoDownloader.INSTANCE.downloadVideo(videoUrl, originalVideoUrl);
                                        }
                                    }

                                }
                        ));
            } else {
                // With no cached GIF the thumbnail is shown while the full video is requested.
                ViewUtils.loadImageUrl(thumbUrl, imageView);
                if(!VideoDownloader.INSTANCE.isVideoDownloading(videoUrl)) {
                    VideoDownloader.INSTANCE.downloadVideo(videoUrl, originalVideoUrl);
                }
            }

        }
    }
}
