/*
 * Runs a live wallpaper detail screen: it holds the list of wallpapers a ViewPager pages through
 * and the one now selected, and exposes that selection, a title, share visibility and a
 * full-screen flag to data binding. The static binding adapters wire the ViewPager, so each page
 * change replaces the selection and posts a view count request, while rating and view count
 * replies come back through Rx subscriptions made in the constructor and update the selection and
 * broadcast EventBus messages. Saving goes through VideoDownloader: a cached video is copied at
 * once to a quick-save or picked folder, and otherwise the download is started and
 * onDownloadMessageEvent completes the copy when its DownloadEvent arrives. The calls come in
 * order: the constructor subscribes, onCreate builds the folder picker and registers on EventBus,
 * onActivityCreated gives the adapter its images, and onDestroy unregisters.
 */
package com.example.livewallpaper.vms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.example.basemodule.MyKotlinExtensionKt;
import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.activities.BaseActivity;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.base.vms.BaseVM;
import com.example.basemodule.dialogs.MessageDialog;
import com.example.basemodule.events.DownloadEvent;
import com.example.basemodule.events.DownloadStatus;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.models.WallpaperMode;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.DeviceUtils;
import com.example.basemodule.utils.FileUtils;
import com.example.basemodule.utils.Logger;
import com.example.basemodule.utils.SavedStore;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.basemodule.utils.ViewUtils;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.Constant;
import com.example.livewallpaper.R;
import com.example.livewallpaper.VideoDownloader;
import com.example.livewallpaper.adapters.LiveDetailsAdapter;
import com.example.livewallpaper.apis.apis.ApiLivePostImageRating;
import com.example.livewallpaper.apis.apis.ApiLivePostImageViewCount;
import com.example.livewallpaper.apis.models.ReqPostRating;
import com.example.livewallpaper.dialogs.LiveRatingDialog;
import com.example.livewallpaper.models.MLiveDownload;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.example.livewallpaper.services.LiveWallpaperService;
import com.example.livewallpaper.utils.LiveRealmUtils;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseVM for the compositeDisposable that holds the API subscriptions and for the
 * notifyPropertyChanged calls that drive the bindable getters below.
 */
public class LiveDetailsVM extends BaseVM {

    private static final String TAG = LiveDetailsVM.class.getSimpleName();

    /**
     * Built in the constructor with an empty list; it only receives the wallpapers in
     * onActivityCreated.
     */
    private LiveDetailsAdapter adapter;

    /**
     * The wallpaper on the current page, replaced by onPageSelected; the API subscriptions compare
     * reply ids against it, so replies for a page the user has left are dropped.
     */
    private MLiveWallpaper selectedImage;
    /**
     * Never null after the constructor; an empty list makes setVM leave the ViewPager without an
     * adapter.
     */
    private List<MLiveWallpaper> images;

    // api
    private ApiLivePostImageRating apiPostImageRating = new ApiLivePostImageRating();
    private ApiLivePostImageViewCount apiPostImageViewCount = new ApiLivePostImageViewCount();

    private String title;
    private boolean isShareVisible;

    /**
     * Stays null when no live activity exists at onCreate, which is why the Save As option checks
     * it before showing.
     */
    private FilePickerDialog filePickerDialog;

    public enum ActionType {
        DOWNLOAD, SHARE, NONE
    }
    /**
     * Set to DOWNLOAD only by downloadFile when the video is not cached yet, and reset to NONE
     * once a success or failure event for the selected wallpaper arrives.
     */
    private ActionType  currentActionType = ActionType.NONE;
    /**
     * Destination kept for a pending download and used only while currentActionType is DOWNLOAD; a
     * second save request overwrites it, so the last chosen folder wins.
     */
    private File pendingDestFile;
    /**
     * Flipped by the adapter's page click listener; through binding it drives the two slide
     * animations at the end of the class.
     */
    private boolean isFullScreen;

    public LiveDetailsVM(List<MLiveWallpaper> images, MLiveWallpaper selectedImage, FragmentManager fragmentManager) {
        this.images = images;

        // A null list becomes empty so later notEmpty and indexOf calls need no null checks.
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        this.selectedImage = selectedImage;
        // A tap on any page toggles full screen, which hides or shows the top and bottom bars
        // through the fullScreenTop and fullScreenBottom binding adapters.
        adapter = new LiveDetailsAdapter(fragmentManager, new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(!isFullScreen);
            }
        });

        init();
    }

    /**
     * Subscribes once to the output streams of both API objects, so every later execute call on
     * them reports back here on the scheduler CommonUtils.applySchedulers chooses.
     */
    private void init() {
        // listener to rating API call completed
        Disposable ratingDisposable = apiPostImageRating.getOutput()
                .compose(CommonUtils.applySchedulers())
                .subscribe(new Consumer<Pair<ApiFrom, List<MLiveWallpaper>>>() {
                    @Override
                    public void accept(Pair<ApiFrom, List<MLiveWallpaper>> apiFromListPair) {
                        // A reply counts only if it has at least one item whose id matches the
                        // current selection; for example, rating wallpaper 7 and then swiping to 9
                        // leaves 9 untouched when the reply for 7 arrives.
                        if (CommonUtils.notEmpty(apiFromListPair.second) && selectedImage.getId() == apiFromListPair.second.get(0).getId()) {
                            selectedImage.setRate(apiFromListPair.second.get(0).getRate());
                            // The same object is passed back in only to fire
                            // notifyPropertyChanged, so bound views redraw the new rate.
                            setSelectedImage(selectedImage);

                            // Other screens holding the same wallpaper learn the new rating
                            // through this event.
                            EventBus.getDefault().post(new MessageEvent(EventType.RELOAD_RATING, selectedImage));
                        }
                    }
                });

        // listener to view count API call completed
        Disposable viewCountDisposable = apiPostImageViewCount.getOutput()
                .compose(CommonUtils.applySchedulers())
                .subscribe(new Consumer<Pair<ApiFrom, List<MLiveWallpaper>>>() {
                    @Override
                    public void accept(Pair<ApiFrom, List<MLiveWallpaper>> apiFromListPair) {
                        if (CommonUtils.notEmpty(apiFromListPair.second) && selectedImage.getId() == apiFromListPair.second.get(0).getId()) {
                            selectedImage.setViewCount(apiFromListPair.second.get(0).getViewCount());
                            setSelectedImage(selectedImage);

                            EventBus.getDefault().post(new MessageEvent(EventType.RELOAD_VIEW_COUNT, selectedImage));
                        }
                    }
                });
        // Keeping both subscriptions in the inherited compositeDisposable ties their lifetime to
        // it rather than leaving them unreferenced.
        compositeDisposable.add(ratingDisposable);
        compositeDisposable.add(viewCountDisposable);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initFilePicker();
        updateTitle();

        // Unregistering first keeps a repeated onCreate from registering twice, which EventBus
        // refuses with an exception.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        // The share button shows only when the video for the original gif name is already cached;
        // with no selection an empty name is checked.
        setShareVisible(VideoDownloader.INSTANCE.isVideoDownloaded(selectedImage != null ? selectedImage.getOriginalGifName() : ""));
    }

    private void initFilePicker() {
        // The picker needs a live activity as its context; without one it is not built and Save As
        // does nothing.
        if (BaseApplication.activity == null) {
            return;
        }
        if (BaseApplication.activity instanceof BaseActivity && !((BaseActivity) BaseApplication.activity).isAlive()) {
            return;
        }
        DialogProperties properties = new DialogProperties();
        // Picks exactly one directory, browsing from the external storage root, with /mnt as
        // offset and error directory and no extension filter.
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.DIR_SELECT;
        properties.root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = null;

        filePickerDialog = new FilePickerDialog(BaseApplication.activity, properties);
        filePickerDialog.setTitle("Select a Folder");
        filePickerDialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                Log.d(TAG, "onSelectedFilePaths() called with: files = [" + Arrays.toString(files) + "]");
                if (CommonUtils.notEmpty(files)) {
                    // Only the last path part of the original gif name is kept, so
                    // "videos/clip.mp4" becomes "clip.mp4" inside the chosen folder; only the
                    // first selected path is used.
                    String destFileName = FilenameUtils.getName(selectedImage.getOriginalGifName());
                    String destDirectoryPath = files[0];
                    File destFile = new File(destDirectoryPath, destFileName);
                    LiveDetailsVM.this.downloadFile(destFile);
                }
            }
        });
    }

    @Override
    public void onActivityCreated() {
        super.onActivityCreated();

        // The adapter gets the real list here, after the activity exists, not in the constructor.
        adapter.setImages(images);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the base teardown stops download events from reaching this view
        // model while it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        apiPostImageRating.release();

        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the live wallpaper request shows the confirmation.
        if (requestCode == LiveWallpaperService.REQUEST_SET_LIVE_WALLPAPER && resultCode == Activity.RESULT_OK) {
            CommonUtils.showSnackbar(BaseApplication.activity, R.string.set_wallpaper_success);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadMessageEvent(DownloadEvent event) {
        Logger.logD(TAG, "onDownloadMessageEvent: " + event);
        DownloadStatus downloadStatus = event.getDownloadStatus();
        // Progress and other statuses are ignored; only a finished download, good or bad, is
        // handled.
        if (downloadStatus == DownloadStatus.DOWNLOAD_SUCCESS || downloadStatus == DownloadStatus.DOWNLOAD_FAILED) {
            // Events are matched on getGifName, the name the download was started with, while
            // cache lookups use getOriginalGifName; an event for another wallpaper leaves the
            // pending state untouched.
            if (!TextUtils.isEmpty(event.getVideoUrl()) && selectedImage != null && event.getVideoUrl().equals(selectedImage.getGifName())) {
                // Share visibility is refreshed on failure as well, since the cache state decides
                // it either way.
                setShareVisible(VideoDownloader.INSTANCE.isVideoDownloaded(selectedImage.getOriginalGifName()));

                // A snackbar appears only when downloadFile started this download: on success the
                // file is then copied to the folder chosen, which shows it. Any other action type
                // stays silent.
                switch (currentActionType){
                    case DOWNLOAD:
                        if (downloadStatus == DownloadStatus.DOWNLOAD_SUCCESS) downloadFile(pendingDestFile);
                        else CommonUtils.showSnackbar(BaseApplication.activity, R.string.download_failed);
                        break;
                    default:
                        // do nothing
                        break;
                }
                // Resetting after handling keeps a later event for the same wallpaper from copying
                // again to an old pendingDestFile.
                currentActionType = ActionType.NONE;
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_details;
    }

    @Override
    public int getVariableId() {
        return BR.vm;
    }

    public LiveDetailsAdapter getAdapter() {
        return adapter;
    }

    /**
     * Closes the screen only when the top fragment is a BaseBindingFragment; otherwise the tap
     * does nothing.
     */
    public void onBackClicked(View view) {
        Fragment currentFragment = BaseApplication.stackViewActivity().getCurrentFragment();
        if (currentFragment instanceof BaseBindingFragment) {
            ((BaseBindingFragment) currentFragment).dismiss();
        }
    }

    /**
     * If the video is already cached, it is copied to destFile. Otherwise the download is started
     * and marked as pending with destFile, and onDownloadMessageEvent copies it there once it ends
     * well, or reports the failure.
     */
    private void downloadFile(File destFile) {
        if (VideoDownloader.INSTANCE.isVideoDownloaded(selectedImage.getOriginalGifName())) {
            File sourceFile = VideoDownloader.INSTANCE.getLocalVideo(selectedImage.getOriginalGifName());

            // copy file to a new folder
            FileUtils.INSTANCE.copyFile(sourceFile, destFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> {
                        e.printStackTrace();

                        CommonUtils.showSnackbar(BaseApplication.activity, R.string.download_failed);
                    })
                    .subscribe(new SingleDisposableObserver<Boolean>() {

                        @Override
                        protected void handleData(Boolean result) {
                            // The snackbar text follows the Boolean the copy returned.
                            CommonUtils.showSnackbar(BaseApplication.activity, result ? R.string.download_successful : R.string.download_failed);

                            // update to System
                            MyKotlinExtensionKt.insertToMediaStore(destFile, BaseApplication.application, "gif");

                            // add to download database
                            MLiveDownload.Companion.insert(selectedImage.getId(), destFile.getAbsolutePath());

                            EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS));
                        }
                    });
        } else {
            currentActionType = ActionType.DOWNLOAD;
            pendingDestFile = destFile;

            // A download already running for this name is not started twice; the pending
            // destination above is still updated, so its completion copies to the newest choice.
            if (!VideoDownloader.INSTANCE.isVideoDownloading(selectedImage.getGifName())) {
                VideoDownloader.INSTANCE.downloadVideo(selectedImage.getGifName(), selectedImage.getOriginalGifName(), true);
            }
        }

    }

    // button Download
    public void onDownloadClicked(View view) {
        // The button is disabled for 1000 ms to absorb repeated taps.
        ViewUtils.disableViewWithTransparentTemporarily(view, 1000);

        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setTitle("Save As")
                .setItems(R.array.save_as, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes follow the order of R.array.save_as: 0 saves straight to the
                        // default download folder, 1 opens the folder picker, whose listener calls
                        // downloadFile once a folder is chosen.
                        switch (which) {
                            case 0: // Quick Save
                                String destFileName = FilenameUtils.getName(selectedImage.getOriginalGifName());
                                File destFile = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, destFileName);
                                LiveDetailsVM.this.downloadFile(destFile);
                                break;

                            case 1: // Save As
                                if (filePickerDialog != null) {
                                    filePickerDialog.show();
                                }
                                break;
                        }
                    }
                })
                .setCancelable(true)
                .create();
        dialog.show();
    }

    public void onFavoriteClicked(View view) {
        // Toggles the flag, saves it through LiveRealmUtils, then refreshes bindings and tells
        // other screens through RELOAD_FAVORITE.
        if (selectedImage.isFavorite()) {
            selectedImage.removeFavorite();
        } else {
            selectedImage.addFavorite();
        }
        LiveRealmUtils.save(selectedImage);

        setSelectedImage(selectedImage);

        EventBus.getDefault().post(new MessageEvent(EventType.RELOAD_FAVORITE, selectedImage));
    }

    public void onWallpaperClicked(View view) {
        ViewUtils.disableViewWithTransparentTemporarily(view, 1000);

        // Going on needs either the full video cached under the original full name or a personal
        // live, which uses its own file path instead of the cache.
        if (VideoDownloader.INSTANCE.isVideoDownloaded(selectedImage.getOriginalFullName()) || selectedImage.isMyPersonalLive()) {
            File videoFile = VideoDownloader.INSTANCE.getLocalVideo(selectedImage.getOriginalFullName());
            String localPath = videoFile.getAbsolutePath();
            // store wallpaper
            SavedStore.saveString(Constant.PREFS_WALLPAPER_PATH, selectedImage.isMyPersonalLive() ? selectedImage.getMyPersonalFilePath() : localPath);

            // show alert to choose wallpaper location
            AlertDialog dialog = new AlertDialog.Builder(BaseApplication.activity)
                    .setItems(R.array.live_wallpaper_options, (optionsDialog, which) -> {
                        // Any index other than 0 first shows a confirmation dialog and then sets
                        // the wallpaper for both home and lock screen.
                        if (which == 0) { // Home Screen Only
                            // Set Live wallpaper
                            LiveWallpaperService.Companion.setToWallPaper(BaseApplication.activity, WallpaperMode.HOME_SCREEN);

                            // show ads
                            EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_NOW));
                        } else {
                            new MessageDialog()
                                    .setButtonText(R.string.text_continue)
                                    .setMessage(R.string.message_lock_screen_wallpaper)
                                    .setOkClickListener((messageDialog, button) -> {
                                // Set Live wallpaper
                                LiveWallpaperService.Companion.setToWallPaper(BaseApplication.activity, WallpaperMode.BOTH);

                                // show ads
                                EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_NOW));
                            }).show(BaseApplication.activity);
                        }
                    }).create();
            dialog.show();
        } else {
            CommonUtils.showSnackbar(BaseApplication.activity, "High resolution is loading. Please wait until completed.");
        }
    }

    public void onRateClicked(View view) {
        ViewUtils.disableViewWithTransparentTemporarily(view, 1000);

        // The dialog hands back the chosen rating, sent with the device id and wallpaper id; the
        // updated rate arrives through the rating subscription in init.
        LiveRatingDialog.show(selectedImage, (image, newRating) -> {
            apiPostImageRating.execute(new ReqPostRating(DeviceUtils.getDeviceID(), image.getId(), newRating));
            EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS));
        });
    }

    public void onShareClicked(View view) {
        ViewUtils.disableViewWithTransparentTemporarily(view, 1000);

        // Personal lives are shared as video from their own path, other wallpapers as a gif from
        // the cache; with neither, an error snackbar appears.
        if (selectedImage != null && selectedImage.isMyPersonalLive()) {
            CommonUtils.shareVideo(BaseApplication.activity, selectedImage.getMyPersonalFilePath());

            // show ads
            EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS));
        } else if (VideoDownloader.INSTANCE.isVideoDownloaded(selectedImage.getOriginalGifName())) {
            CommonUtils.shareGif(BaseApplication.activity, VideoDownloader.INSTANCE.getLocalVideo(selectedImage.getOriginalGifName()).getAbsolutePath());

            // show ads
            EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS));
        } else {
            CommonUtils.showSnackbar(BaseApplication.activity, R.string.something_went_wrong);
        }
    }

    @Bindable
    public MLiveWallpaper getSelectedImage() {
        return selectedImage;
    }

    /**
     * Also called with the current object just to fire a change notification, as the API callbacks
     * and onFavoriteClicked do.
     */
    public void setSelectedImage(MLiveWallpaper selectedImage) {
        this.selectedImage = selectedImage;

        notifyPropertyChanged(BR.selectedImage);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public boolean isShareVisible() {
        return isShareVisible;
    }

    public void setShareVisible(boolean shareVisible) {
        isShareVisible = shareVisible;
        notifyPropertyChanged(BR.shareVisible);
    }

    @Bindable
    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        notifyPropertyChanged(BR.fullScreen);
    }

    /**
     * Posts a view count for the current selection; the reply is matched by id in init.
     */
    private void callPostAPIViewCount() {
        if (selectedImage != null) {
            apiPostImageViewCount.execute(selectedImage.getId());
        }
    }

    // BIND functions
    @BindingAdapter(value = {"vm"}, requireAll = false)
    public static void setVM(ViewPager viewPager, LiveDetailsVM vm) {
        // Runs when the layout binds the vm attribute; with no wallpapers the ViewPager gets no
        // adapter and no page listener.
        if (CommonUtils.notEmpty(vm.images)) {
            // call view count
            vm.callPostAPIViewCount();

            // set Adapter
            viewPager.setAdapter(vm.adapter);
            // The start page comes from indexOf, which uses MLiveWallpaper's equals and gives -1
            // when the selection is not in the list.
            viewPager.setCurrentItem(vm.images.indexOf(vm.selectedImage));
            // Keeps three pages on each side of the current one alive so nearby videos need no
            // reload while swiping.
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Log.d(TAG, "onPageSelected() called with: position = [" + position + "]");

                    // Every page change replaces the selection, so later button taps and API
                    // replies apply to the wallpaper now shown.
                    vm.setSelectedImage(vm.images.get(position));
                    vm.updateTitle();

                    // call view count
                    vm.callPostAPIViewCount();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @BindingAdapter(value = {"fullScreenTop"}, requireAll = false)
    public static void setFullScreenTop(LinearLayout layout, boolean isFullScreen) {
        // translationYBy moves relative to the current offset, so the bars depend on the flag
        // alternating: with height 120, entering full screen moves the top bar by -120 and leaving
        // moves it by +120.
        int height = layout.getHeight();
        int value = isFullScreen ? -height : height;
        layout.animate().translationYBy(value).setDuration(200).start();
    }

    @BindingAdapter(value = {"fullScreenBottom"}, requireAll = false)
    public static void setFullScreenBottom(LinearLayout layout, boolean isFullScreen) {
        int height = layout.getHeight();
        // The mirror of the top bar: with height 120, entering full screen moves the bottom bar by
        // +120 and leaving moves it back by -120.
        int value = !isFullScreen ? -height : height;
        layout.animate().translationYBy(value).setDuration(200).start();
    }

    private void updateTitle() {
    }
}
