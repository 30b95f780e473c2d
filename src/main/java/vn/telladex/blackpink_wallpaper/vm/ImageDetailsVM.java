/*
 * Drives an image-details screen: a ViewPager over a list of images, the currently selected image,
 * an "n/total" title and a full-screen toggle, plus click handlers for saving, sharing,
 * favoriting, rating, setting a wallpaper and opening a photo editor. The constructor subscribes
 * to the rating and view-count API outputs, and those subscribers patch the selected image in
 * place when a response matches its id. The page listener installed by setVM moves the selection,
 * rebuilds the title and posts a view count for each page shown. Save and share either copy a
 * local file or download the remote one and record the url-to-path mapping, and most state changes
 * are broadcast through EventBus. The expected sequence is: constructor, then onCreate (file
 * picker and title), then onActivityCreated (hands the list to the adapter), then setVM, which
 * attaches the adapter 100 ms after it is called.
 */
package vn.telladex.blackpink_wallpaper.vm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dorrelin.imageeditor.EditImageActivity;
import com.dorrelin.imageeditor.listeners.OnPhotoEditorActionListener;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.example.basemodule.BR;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.base.vms.BaseVM;
import com.example.basemodule.dialogs.LoadingDialog;
import com.example.basemodule.dialogs.MessageDialog;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.models.Optional;
import com.example.basemodule.models.WallpaperMode;
import com.example.basemodule.utils.BitmapUtils;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.RealmUtils;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.basemodule.utils.ViewUtils;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.adapters.ImageDetailsAdapter;
import vn.telladex.blackpink_wallpaper.apis.ApiPostImageRating;
import vn.telladex.blackpink_wallpaper.apis.ApiPostImageViewCount;
import vn.telladex.blackpink_wallpaper.apis.models.ReqPostRating;
import vn.telladex.blackpink_wallpaper.dialogs.RatingDialog;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.MLocalPath;
import vn.telladex.blackpink_wallpaper.others.download.DownloadManager;
import vn.telladex.blackpink_wallpaper.utils.Constant;
import vn.telladex.blackpink_wallpaper.utils.Utils;

/**
 * View model bound to the image-details layout; every handler below reads and writes the shared
 * selectedImage field.
 */
public class ImageDetailsVM extends BaseVM {

    private static final String TAG = ImageDetailsVM.class.getSimpleName();

    /**
     * Pager adapter, built with an empty list in the constructor, filled in onActivityCreated and
     * attached to the pager inside setVM.
     */
    private ImageDetailsAdapter adapter;
    /**
     * Stays null unless initFilePicker found a live activity, so the "choose folder" save option
     * does nothing in that case.
     */
    private FilePickerDialog filePickerDialog;
    /**
     * Never null once the constructor has run; the position of selectedImage in this list drives
     * both the title and the pager's starting page.
     */
    private List<MImage> images;
    /**
     * Replaced on every page change; the API subscribers in init change its rate and view count in
     * place rather than swapping the object.
     */
    private MImage selectedImage;
    private String title;
    /**
     * Flipped by a tap on any pager page through the click listener given to the adapter.
     */
    private boolean isFullScreen;
    /**
     * Both API instances are subscribed once in init; calling execute later delivers results to
     * those subscribers.
     */
    private ApiPostImageRating apiPostImageRating = new ApiPostImageRating();
    private ApiPostImageViewCount apiPostImageViewCount = new ApiPostImageViewCount();

    /**
     * A null list is replaced with an empty one so that indexOf, size and the notEmpty check in
     * setVM can run without a null check.
     */
    public ImageDetailsVM(List<MImage> list, MImage selectedImage, FragmentManager fragmentManager) {
        this.images = list;

        if (this.images == null) {
            this.images = new ArrayList<>();
        }

        this.selectedImage = selectedImage;
        // The adapter starts empty because the real list is only handed over in onActivityCreated.
        this.adapter = new ImageDetailsAdapter(fragmentManager, new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(!isFullScreen);
            }
        });

        // Subscriptions must exist before the first execute call from setVM or the rating dialog,
        // otherwise those results would not be applied.
        init();
    }

    /**
     * Applies a response only if its first image has the same id as the image selected right now.
     * Example: the user rates id 7 and swipes to id 9 before the reply arrives; the reply carries
     * id 7, fails the check, and image 9 is left untouched.
     */
    private void init() {
        Disposable ratingUpdates = apiPostImageRating.getOutput()
                .compose(Utils.applySchedulers())
                .subscribe(new Consumer<Pair<ApiFrom, List<MImage>>>() {
                    @Override
                    public void accept(Pair<ApiFrom, List<MImage>> apiFromListPair) throws Exception {
                        if (Utils.notEmpty(apiFromListPair.second) && selectedImage.getId() == apiFromListPair.second.get(0).getId()) {
                            selectedImage.setRate(apiFromListPair.second.get(0).getRate());
                            // Passing the same object back through the setter is what fires
                            // notifyPropertyChanged, so the bound views redraw the new rate.
                            setSelectedImage(selectedImage);
                            // The event carries the updated image so other screens can reload its
                            // rating.
                            EventBus.getDefault().post(new MessageEvent(EventType.RELOAD_RATING, selectedImage));
                        }
                    }
                });

        Disposable viewCountUpdates = apiPostImageViewCount.getOutput()
                .compose(Utils.applySchedulers())
                .subscribe(new Consumer<Pair<ApiFrom, List<MImage>>>() {
                    @Override
                    public void accept(Pair<ApiFrom, List<MImage>> apiFromListPair) throws Exception {
                        if (Utils.notEmpty(apiFromListPair.second) && selectedImage.getId() == apiFromListPair.second.get(0).getId()
                        ) {
                            selectedImage.setViewCount(apiFromListPair.second.get(0).getViewCount());
                            setSelectedImage(selectedImage);
                            EventBus.getDefault().post(new MessageEvent(EventType.RELOAD_VIEW_COUNT, selectedImage));
                        }
                    }
                });

        // Kept in the base class's composite so both subscriptions share the view model's
        // lifetime.
        compositeDisposable.add(ratingUpdates);
        compositeDisposable.add(viewCountUpdates);
    }

    /**
     * The picker is built here because it needs a live activity; the title is built from the list
     * and the selection passed to the constructor.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initFilePicker();
        updateTitle();
    }

    /**
     * Title is the one-based position over the size. Example: five images with the selection at
     * index 2 gives "3/5"; a selection missing from the list gives indexOf -1, so "0/5"; an empty
     * list gives "0/0".
     */
    private void updateTitle() {
        if (images == null) images = new ArrayList<>();
        setTitle(String.format("%s/%s", images.indexOf(selectedImage) + 1, images.size()));
    }

    /**
     * Builds a single-folder picker rooted at external storage. When no alive activity exists,
     * filePickerDialog stays null.
     */
    private void initFilePicker() {
        if (MainApplication.activity() != null && MainApplication.activity().isAlive()) {
            DialogProperties properties = new DialogProperties();
            properties.selection_mode = DialogConfigs.SINGLE_MODE; // single selection
            properties.selection_type = DialogConfigs.DIR_SELECT; // folders only
            properties.root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            properties.error_dir = new File("/mnt");
            properties.offset = new File("/mnt");
            properties.extensions = null;                       // no extension filter

            filePickerDialog = new FilePickerDialog(MainApplication.activity(), properties);
            filePickerDialog.setTitle("Select a Folder");

            filePickerDialog.setDialogSelectionListener(new DialogSelectionListener() {
                @Override
                public void onSelectedFilePaths(String[] files) {
                    Log.d(TAG, "onSelectedFilePaths() called with: files = [" + Arrays.toString(files) + "]");
                    // Single mode means only files[0] is used. The file name is read from
                    // selectedImage when the user confirms, so it is the page showing at that
                    // moment.
                    if (Utils.notEmpty(files)) {
                        final String fileName = selectedImage.getName();
                        final String folderPath = files[0];
                        final File destinationFile = new File(folderPath, fileName);

                        // A local image is copied straight from its stored path, and no network is
                        // used; any other image is downloaded from its full URL.
                        if (selectedImage.isLocalImage()) {
                            final File srcFile = new File(selectedImage.getLocalPath());

                            try {
                                // An existing file with the same name in the target folder is
                                // overwritten. A failed copy is logged and reported.
                                FileUtils.copyFile(srcFile, destinationFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                                CommonUtils.showSnackbar(MainApplication.activity(), ViewUtils.getString(R.string.download_failed));
                            }
                        } else {
                            final String url = selectedImage.getFullImageUrl();

                            // A download reports its own outcome in downloadFile.
                            downloadFile(url, destinationFile);
                        }
                    }
                }
            });
        }
    }

    /**
     * On success it shows a snackbar, saves an MLocalPath mapping the URL to the new absolute
     * path, and posts the action event used for ad counting. On error only a failure snackbar
     * appears, and no mapping is stored.
     */
    private void downloadFile(final String url, final File destinationFile) {
        DownloadManager.download(url, destinationFile, new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                CommonUtils.showSnackbar(MainApplication.activity(), ViewUtils.getString(R.string.download_successful));
                MLocalPath mLocalPath = new MLocalPath(url, destinationFile.getAbsolutePath());
                mLocalPath.save();

                EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS));
            }

            @Override
            public void onError(com.downloader.Error error) {
                CommonUtils.showSnackbar(MainApplication.activity(), ViewUtils.getString(R.string.download_failed));
            }
        });
    }

    /**
     * The adapter receives the real list here rather than in the constructor.
     */
    @Override
    public void onActivityCreated() {
        super.onActivityCreated();
        adapter.setImages(images);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the rating API when the screen is destroyed.
        apiPostImageRating.release();
        System.gc();
    }

    public ImageDetailsAdapter getAdapter() {
        return adapter;
    }

    /**
     * Closes the current fragment only when it is a BaseBindingFragment; with any other fragment,
     * the tap does nothing.
     */
    public void onBackClicked(View view) {
        Fragment fragment = MainApplication.activity().getCurrentFragment();
        if (fragment instanceof BaseBindingFragment) {
            ((BaseBindingFragment) fragment).dismiss();
        }
    }

    /**
     * The view is disabled for one second to swallow repeated taps. The choice indexes follow
     * R.array.save_as: 0 saves into the default download folder, 1 opens the folder picker.
     */
    public void onDownloadClicked(View view) {
        ViewUtils.disableViewWithTransparentTemporarily(view, 1000L);

        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setTitle("Save As")
                .setItems(R.array.save_as, (saveAsDialog, which) -> {
                    switch (which) {
                        case 0:
                            final String fileName = selectedImage.getName();
                            final File destinationFile = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, fileName);

                            // A successful local copy shows no message; only a failure shows the
                            // download-failed snackbar.
                            if (selectedImage.isLocalImage()) {
                                final File srcFile = new File(selectedImage.getLocalPath());

                                try {
                                    FileUtils.copyFile(srcFile, destinationFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    CommonUtils.showSnackbar(MainApplication.activity(), ViewUtils.getString(R.string.download_failed));
                                }
                            } else {
                                downloadFile(selectedImage.getFullImageUrl(), destinationFile);
                            }
                            break;
                        case 1:
                            // Null when the picker could not be built in onCreate, so the option
                            // is then ignored.
                            if (filePickerDialog != null) {
                                filePickerDialog.show();
                            }
                            break;
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Flips the favorite flag, persists the image through RealmUtils, rebinds it so the icon
     * updates, and posts RELOAD_FAVORITE for other lists.
     */
    public void onFavoriteClicked(View view) {
        if (selectedImage.isFavorite()) {
            selectedImage.removeFavorite();
        } else {
            selectedImage.addFavorite();
        }

        RealmUtils.save(selectedImage);
        setSelectedImage(selectedImage);
        EventBus.getDefault().post(new MessageEvent(EventType.RELOAD_FAVORITE, selectedImage));
    }

    /**
     * Builds a popup from the image_details_more menu resource with MenuPopupHelper so icons can
     * be forced visible; the button is disabled for 500 ms against double taps.
     */
    public void onMoreClicked(View view) {
        ViewUtils.disableViewWithTransparentTemporarily(view, 500L);
        MenuBuilder builder = new MenuBuilder(view.getContext());
        new MenuInflater(view.getContext()).inflate(R.menu.image_details_more, builder);

        MenuPopupHelper helper = new MenuPopupHelper(view.getContext(), builder, view);
        helper.setForceShowIcon(true);
        builder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                Log.d(TAG, "onMenuItemSelected() called with: menu = [" + menu + "], item = [" + item + "]");

                if (item.getItemId() == R.id.menu_rating) {
                    // The rating is posted with the device's unique id; the updated rate comes
                    // back through the rating subscriber set up in init.
                    RatingDialog.show(selectedImage, (image, ratingData) -> {
                        apiPostImageRating.execute(new ReqPostRating(Utils.getUniqueID(), image.getId(), ratingData));
                        EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS));
                    });
                } else if (item.getItemId() == R.id.menu_set_as_wallpaper) {
                    // An image already on disk is used directly, and the personal file path is
                    // preferred over the downloaded local path.
                    if (selectedImage.isMyPersonalImage() || selectedImage.isFileExists()) {
                        String fileName;

                        if (selectedImage.isMyPersonalImage()) {
                            fileName = selectedImage.getMyPersonalFilePath();
                        } else {
                            fileName = selectedImage.getLocalPath();
                        }
                        // On Android 7.0 and above the user chooses among home, lock or both
                        // screens; older versions always set the home screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            showWallpaperSelectionDialog(fileName); // show wallpaper selection dialog for Android 7.0 and above
                        } else {
                            BitmapUtils.setAsWallpaper(MainApplication.activity(), fileName, WallpaperMode.HOME_SCREEN); // set as home wallpaper
                        }
                    } else {
                        // Without a file on disk, the bitmap is decoded off the main thread,
                        // falling back to the URL, and the dialog is shown back on the main
                        // thread.
                        loadBitmap(selectedImage)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleDisposableObserver<Bitmap>() {
                                    @Override
                                    protected void handleData(Bitmap bitmap) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            showWallpaperSelectionDialog(bitmap);
                                        } else {
                                            BitmapUtils.setAsWallpaper(MainApplication.activity(), bitmap, WallpaperMode.HOME_SCREEN);
                                        }
                                    }
                                });
                    }
                } else if (item.getItemId() == R.id.menu_photo_filer) {
                    // The photo filter item always goes through loadBitmap, so it works for
                    // downloaded and remote images alike.
                    loadBitmap(selectedImage)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleDisposableObserver<Bitmap>() {
                                @Override
                                protected void handleData(Bitmap bitmap) {
                                    startPhotoEditor(bitmap);
                                }
                            });
                }
                // Returning true marks every item as handled, including ids matched by no branch.
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
        helper.show();
    }

    /**
     * A null image gives an empty stream, so subscribers receive no data. The bitmap is first read
     * from the personal path or the local path; an invalid result switches to a download from the
     * full URL. A bitmap that fails both ways is filtered out, so nothing is emitted at all. Both
     * stages run on the io scheduler, so callers must observe on the main thread before touching
     * views.
     */
    public static Observable<Bitmap> loadBitmap(MImage selectedImage) {
        if (selectedImage == null) {
            return Observable.empty();
        }

        final String filePath = selectedImage.isMyPersonalImage() ? selectedImage.getMyPersonalFilePath() : selectedImage.getLocalPath();
        return ViewUtils.getBitmapFromLocal(filePath)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<Optional<Bitmap>, Observable<Optional<Bitmap>>>() {
                    @Override
                    public Observable<Optional<Bitmap>> apply(Optional<Bitmap> bitmap) throws Exception {
                        // A valid local decode is passed on as is, so no network request is made.
                        if (bitmap.isValid()) {
                            return Observable.just(bitmap);
                        }

                        String fileUrl = selectedImage.getFullImageUrl();

                        return ViewUtils.getBitmapFromUrl(fileUrl);
                    }
                })
                .filter(new Predicate<Optional<Bitmap>>() {
                    @Override
                    public boolean test(Optional<Bitmap> bitmapOptional) throws Exception {
                        return bitmapOptional.isValid();
                    }
                })
                .map(new Function<Optional<Bitmap>, Bitmap>() {
                    @Override
                    public Bitmap apply(Optional<Bitmap> bitmapOptional) throws Exception {
                        return bitmapOptional.getValue();
                    }
                });
    }

    /**
     * The option indexes follow R.array.set_wallpaper_options: 0 sets the home screen at once,
     * while 1 and 2 first show an explanatory MessageDialog and apply only after the user presses
     * continue.
     */
    private void showWallpaperSelectionDialog(final String fileName) {
        AlertDialog dialog = new AlertDialog.Builder(MainApplication.activity())
                .setItems(R.array.set_wallpaper_options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                BitmapUtils.setAsWallpaper(MainApplication.activity(), fileName, WallpaperMode.HOME_SCREEN);
                                break;
                            case 1:
                            case 2:
                                new MessageDialog()
                                        .setButtonText(R.string.text_continue)
                                        .setMessage(R.string.message_lock_screen_wallpaper)
                                        .setOkClickListener(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                // The outer which is captured here: 1 maps to
                                                // LOCK_SCREEN and 2 maps to BOTH.
                                                BitmapUtils.setAsWallpaper(MainApplication.activity(), fileName, which == 1 ? WallpaperMode.LOCK_SCREEN : WallpaperMode.BOTH);
                                            }
                                        })
                                        .show(MainApplication.activity());

                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Same flow as the path overload, but it works on a bitmap already decoded by loadBitmap.
     */
    private void showWallpaperSelectionDialog(final Bitmap bitmap) {
        AlertDialog dialog = new AlertDialog.Builder(MainApplication.activity())
                .setItems(R.array.set_wallpaper_options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                BitmapUtils.setAsWallpaper(MainApplication.activity(), bitmap, WallpaperMode.HOME_SCREEN);
                                break;
                            case 1:
                            case 2:
                                new MessageDialog()
                                        .setButtonText(R.string.text_continue)
                                        .setMessage(R.string.message_lock_screen_wallpaper)
                                        .setOkClickListener(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                BitmapUtils.setAsWallpaper(MainApplication.activity(), bitmap, which == 1 ? WallpaperMode.LOCK_SCREEN : WallpaperMode.BOTH);
                                            }
                                        })
                                        .show(MainApplication.activity());

                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * The intent carries no extras; the bitmap and the save listener are handed over through
     * static setters, so they must be set before startActivity runs.
     */
    private void startPhotoEditor(Bitmap bitmap) {
        Intent intent = new Intent(MainApplication.activity(), EditImageActivity.class);
        EditImageActivity.setOriginalBitmap(bitmap);
        EditImageActivity.setPhotoEditorActionListener(new OnPhotoEditorActionListener() {
            @Override
            public void onSaveSuccess(String imagePath) {
                // Only a valid saved file is recorded: as a new local MImage, and as an MLocalPath
                // that maps the path to itself.
                if (com.example.basemodule.utils.FileUtils.INSTANCE.isFileValid(imagePath)) {
                    MImage.makeLocalImage(imagePath).save();

                    MLocalPath mLocalPath = new MLocalPath(imagePath, imagePath);
                    mLocalPath.save();
                }
            }
        });
        MainApplication.activity().startActivity(intent);
        // Replaces the default activity transition with a fade.
        MainApplication.activity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Shares the personal file if there is one, otherwise the downloaded file if it still exists;
     * otherwise it downloads into the default folder and then shares.
     */
    public void onShareClicked(View view) {
        ViewUtils.disableViewWithTransparentTemporarily(view, 1000L);

        if (selectedImage.isMyPersonalImage()) {
            Utils.shareImageFile(selectedImage.getMyPersonalFilePath());
        } else {
            if (selectedImage.isFileExists()) {
                Utils.shareImageFile(selectedImage.getLocalPath());
            } else {
                final String folderPath = Constant.DEFAULT_DOWNLOAD_FOLDER;
                final String fileName = selectedImage.getName();
                final File destinationFile = new File(folderPath, fileName);

                final String url = selectedImage.getFullImageUrl();

                LoadingDialog.showLoading();

                // Calls PRDownloader directly rather than downloadFile, so a share download shows
                // no success snackbar and posts no ad event. The loading dialog is dismissed on
                // both outcomes.
                PRDownloader.download(url, destinationFile.getParent(), destinationFile.getName())
                        .build().start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.d("PRDownloader", "onDownloadComplete() called");
                        MLocalPath mLocalPath = new MLocalPath(url, destinationFile.getAbsolutePath());
                        // Recording the mapping lets later share or wallpaper actions find the
                        // file through isFileExists.
                        mLocalPath.save();

                        Utils.shareImageFile(destinationFile.getAbsolutePath());

                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Log.d("PRDownloader", "onError() called with: error = [" + error + "]");

                        LoadingDialog.dismissLoading();

                        CommonUtils.showSnackbar(MainApplication.activity(), ViewUtils.getString(R.string.download_failed));
                    }
                });
            }
        }
    }

    /**
     * Only personal images can be edited from here; a null or non-personal selection shows the
     * "file was deleted" snackbar. An undecodable file does nothing.
     */
    public void onPhotoEditorClicked(View view) {
        ViewUtils.disableViewWithTransparentTemporarily(view, 1000L);

        if (selectedImage != null && selectedImage.isMyPersonalImage()) {
            ViewUtils.getBitmapFromLocal(selectedImage.getMyPersonalFilePath())
                    .compose(CommonUtils.applySchedulers())
                    .subscribe(new SingleDisposableObserver<Optional<Bitmap>>() {
                        @Override
                        protected void handleData(Optional<Bitmap> bitmap) {
                            if (bitmap.isValid()) {
                                startPhotoEditor(bitmap.getValue());
                            }
                        }
                    });
        } else {
            CommonUtils.showSnackbar(MainApplication.activity(), R.string.file_was_deleted);
        }
    }

    /**
     * Same gating as onPhotoEditorClicked; the personal path goes through the version-dependent
     * wallpaper choice.
     */
    public void onWallpaperSetClicked(View view) {
        ViewUtils.disableViewWithTransparentTemporarily(view, 1000L);

        if (selectedImage != null && selectedImage.isMyPersonalImage()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showWallpaperSelectionDialog(selectedImage.getMyPersonalFilePath()); // show set wallpaper selection dialog for Android 7.0 and above
            } else {
                BitmapUtils.setAsWallpaper(MainApplication.activity(), selectedImage.getMyPersonalFilePath(), WallpaperMode.HOME_SCREEN);
            }
        } else {
            CommonUtils.showSnackbar(MainApplication.activity(), R.string.file_was_deleted);
        }
    }

    /**
     * Bindable getters generate the BR ids that the setters below notify.
     */
    @Bindable
    public MImage getSelectedImage() {
        return selectedImage;
    }

    /**
     * Always notifies, even when the same object is passed in; init and onFavoriteClicked rely on
     * this to redraw an image that was changed in place.
     */
    public void setSelectedImage(MImage selectedImage) {
        this.selectedImage = selectedImage;
        notifyPropertyChanged(BR.selectedImage);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * Notifying BR.title refreshes the "n/total" text in the layout.
     */
    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Notifying BR.fullScreen lets the bound views react to the new state.
     */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        notifyPropertyChanged(BR.fullScreen);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_image_details;
    }

    @Override
    public int getVariableId() {
        return BR.vm;
    }

    /**
     * Skipped when there is no selection; the returned count is applied by the view-count
     * subscriber in init.
     */
    private void callPostAPIViewCount() {
        if (selectedImage != null) {
            apiPostImageViewCount.execute(selectedImage.getId());
        }
    }

    /**
     * All setup runs 100 ms later on the pager's message queue and is skipped entirely for an
     * empty list. It posts a view count for the first image, attaches the adapter, jumps to the
     * selected image and keeps three pages on each side alive.
     */
    public static void setVM(ViewPager pager, final ImageDetailsVM vm) {
        pager.postDelayed(() -> {
            if (Utils.notEmpty(vm.images)) {
                vm.callPostAPIViewCount();
                pager.setAdapter(vm.adapter);
                pager.setCurrentItem(vm.images.indexOf(vm.selectedImage));
                pager.setOffscreenPageLimit(3);
                // Each call adds a new listener to the pager.
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.d(TAG, "onPageSelected() called with: position = [" + position + "]");
                        // The page position indexes the same list that was handed to the adapter,
                        // so the selection follows the visible page.
                        vm.setSelectedImage(vm.images.get(position));

                        vm.updateTitle();
                        vm.callPostAPIViewCount();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }, 100);
    }

    /**
     * Moves relative to the current position by the layout's height over 200 ms. Example: with
     * height 120, entering full screen shifts it up by 120 off the top edge, and leaving shifts it
     * back down by 120. Calls must alternate true and false, or the offsets add up.
     */
    public static void setFullScreenTop(LinearLayout layout, boolean fullScreen) {
        int height = layout.getHeight();

        int offset = fullScreen ? -height : height;
        layout.animate().translationYBy(offset).setDuration(200).start();
    }

    /**
     * Mirrors the top bar: entering full screen moves the layout down by its height, and leaving
     * moves it back up by the same amount.
     */
    public static void setFullScreenBottom(LinearLayout layout, boolean fullScreen) {
        int height = layout.getHeight();

        int offset = fullScreen ? height : -height;
        layout.animate().translationYBy(offset).setDuration(200).start();
    }
}
