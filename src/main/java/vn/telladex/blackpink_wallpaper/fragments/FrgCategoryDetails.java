/*
 * Shows the images of one category in a grid, entered and left with a circular reveal, and lets
 * the user download every listed image to a default or chosen folder. The fragment receives its
 * category and reveal setting through newInstance and hands the category to CategoryDetailsVM.
 * That view model's onCreate subscribes to ApiGetImagesByCateId output and builds the folder
 * picker, and its onActivityCreated starts the request. A download goes from onDownloadClicked to
 * a yes/no dialog, then a save-as list, then startDownloadCategory. That method keeps only
 * destinations that resolve inside the chosen folder and passes them to ProgressDownloader.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.app.AlertDialog;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;

import com.example.basemodule.BR;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.dialogs.YesNoQuestionDialog;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.utils.AnimationUtils;
import com.example.basemodule.utils.DownloadItem;
import com.example.basemodule.utils.ProgressDownloader;
import com.example.basemodule.utils.ViewUtils;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.apis.ApiGetImagesByCateId;
import vn.telladex.blackpink_wallpaper.models.MCategory;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.utils.Constant;
import vn.telladex.blackpink_wallpaper.utils.Utils;
import vn.telladex.blackpink_wallpaper.vm.BaseTabVM;

public class FrgCategoryDetails extends BaseBindingFragment<FrgCategoryDetails.CategoryDetailsVM> {

    private MCategory category;

    /**
     * The category is stored in a plain field, not in fragment arguments, and createViewModel
     * reads it when the view model is built. revealAnimationSetting is later reused by dismiss for
     * the exit animation.
     */
    public static FrgCategoryDetails newInstance(MCategory category, AnimationUtils.RevealAnimationSetting revealAnimationSetting) {
        FrgCategoryDetails frgCategoryDetails = new FrgCategoryDetails();
        frgCategoryDetails.category = category;
        frgCategoryDetails.revealAnimationSetting = revealAnimationSetting;
        return frgCategoryDetails;
    }

    /**
     * Each time the views are set up, an event asking for ads based on the number of actions is
     * posted on the default EventBus.
     */
    @Override
    protected void initViews(View view) {
        EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS));
    }

    /**
     * The exit animation reverses the reveal using the setting given to newInstance, and the
     * fragment is popped only after that animation reports it is dismissed.
     */
    @Override
    public void dismiss() {
        AnimationUtils.startCircularExitAnimation(getContext(), getView(), revealAnimationSetting
                , ViewUtils.getColor(R.color.colorPrimaryDark)
                , ViewUtils.getColor(R.color.colorPrimaryDark),
                new AnimationUtils.Dismissible.OnDismissedListener() {

                    @Override
                    public void onDismissed() {
                        MainApplication.activity().popFragment();
                    }
                });
    }

    /**
     * Dismisses whatever fragment is current when the navigation button is pressed, not
     * necessarily this one. The vm argument is never read.
     */
    @BindingAdapter("cd_vm")
    public static void setVM(Toolbar toolbar, final CategoryDetailsVM vm) {
        toolbar.setNavigationOnClickListener(view -> {
            Fragment fragment = MainApplication.activity().getCurrentFragment();
            if (fragment instanceof BaseBindingFragment) {
                BaseBindingFragment current = (BaseBindingFragment) fragment;
                current.dismiss();
            }
        });
    }

    @Override
    protected CategoryDetailsVM createViewModel() {
        return new CategoryDetailsVM(category);
    }

    public static class CategoryDetailsVM extends BaseTabVM {

        private String title;

        private ApiGetImagesByCateId apiGetImagesByCateId = new ApiGetImagesByCateId();
        private MCategory category;

        private FilePickerDialog filePickerDialog;

        public CategoryDetailsVM(MCategory category) {
            this.category = category;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // The progress bar stays visible whenever the emitted list is empty, whether that list
            // came from the cache or the server.
            apiGetImagesByCateId.getOutput().compose(Utils.<Pair<ApiFrom, List<MImage>>>applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MImage>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MImage>> pair) throws Exception {
                            setProgressBarVisible(!Utils.notEmpty(pair.second));
                            setSwipeRefreshing(false);
                            getGridAdapter().setItems(pair.second);

                        }
                    });
            // A null category gives an empty title, and executeRequest and onSwipeRefresh make no
            // request in that case.
            setTitle(category != null ? category.getName() : "");
            initFilePicker();
        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            executeRequest();
        }

        /**
         * The picker is built only while the activity is alive, so filePickerDialog can stay null,
         * which is why showSaveAsDialog checks it. Only the first selected path is used for the
         * download.
         */
        private void initFilePicker() {
            if (MainApplication.activity() != null && MainApplication.activity().isAlive()) {
                DialogProperties properties = new DialogProperties();
                // single selection of a directory
                properties.selection_mode = DialogConfigs.SINGLE_MODE;
                properties.selection_type = DialogConfigs.DIR_SELECT;
                // Browsing starts at the root of external storage.
                properties.root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                properties.error_dir = new File(DialogConfigs.DEFAULT_DIR);
                properties.offset = new File(DialogConfigs.DEFAULT_DIR);
                properties.extensions = null;

                filePickerDialog = new FilePickerDialog(MainApplication.activity(), properties);
                filePickerDialog.setTitle("Select a Folder");
                filePickerDialog.setDialogSelectionListener(new DialogSelectionListener() {
                    @Override
                    public void onSelectedFilePaths(String[] files) {
                        Log.d(TAG, "onSelectedFilePaths() called with: files = [" + Arrays.toString(files) + "]");
                        if (Utils.notEmpty(files)) {
                            String dir = files[0];
                            startDownloadCategory(dir);
                        }
                    }
                });
            }
        }

        private void executeRequest() {
            if (category == null) {
                return;
            }
            apiGetImagesByCateId.execute(category.getcId());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            apiGetImagesByCateId.release();
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_category_details;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        @Bindable
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(BR.title);
        }

        @Override
        protected void onSwipeRefresh() {
            // Like executeRequest, a null category makes no request; the spinner is stopped.
            if (category == null) {
                setSwipeRefreshing(false);
                return;
            }
            apiGetImagesByCateId.getDataFromServer(category.getcId());
        }

        /**
         * Disabling the view for 500 ms absorbs repeated taps before the confirmation dialog
         * appears.
         */
        public void onDownloadClicked(View view) {
            ViewUtils.disableViewWithTransparentTemporarily(view, 500L);
            new YesNoQuestionDialog()
                    .setMessage("Do you want to download all items in this category?")
                    .setYesClickListener((dialog, which) -> showSaveAsDialog()).show(MainApplication.activity());


        }

        /**
         * Builds one DownloadItem per image currently in the adapter, with each file named after
         * the image. A name such as "../x.jpg" that would resolve outside path is skipped. An
         * empty adapter still yields an empty list, which is handed to ProgressDownloader.
         */
        private void startDownloadCategory(String path) {
            List<DownloadItem> downloadItems = new ArrayList<>();
            for (MImage image : getGridAdapter().getItems()) {
                String url = image.getFullImageUrl();
                File dest = new File(path, image.getName());
                if (!isInsideFolder(new File(path), dest)) {
                    continue;
                }
                downloadItems.add(new DownloadItem(url, dest));
            }

            ProgressDownloader progressDownloader = new ProgressDownloader(downloadItems);
            progressDownloader.startDownload();
        }

        /**
         * Compares canonical paths, which resolve ".." and symbolic links. A trailing separator is
         * added so folder /a/pics does not accept /a/pics2/x.jpg. Any IOException counts as
         * outside the folder.
         */
        private static boolean isInsideFolder(File folder, File file) {
            try {
                String base = folder.getCanonicalPath();
                String prefix = base.endsWith(File.separator) ? base : base + File.separator;
                return file.getCanonicalPath().startsWith(prefix);
            } catch (IOException e) {
                return false;
            }
        }


        /**
         * Item 0 downloads to Constant.DEFAULT_DOWNLOAD_FOLDER. Item 1 opens the folder picker,
         * whose selection then reaches startDownloadCategory. Any other index of the save_as array
         * does nothing.
         */
        private void showSaveAsDialog() {
            new AlertDialog.Builder(MainApplication.activity()).setTitle("Save As")
                    .setItems(R.array.save_as, (dialog, which) -> {
                        switch (which) {
                            case 0:
                                startDownloadCategory(Constant.DEFAULT_DOWNLOAD_FOLDER);
                                break;
                            case 1:
                                if (filePickerDialog != null) {
                                    filePickerDialog.show();
                                }
                                break;
                        }
                    })
                    .create().show();
        }

    }
}
