/*
 * Shows the favorite images in a selectable grid with delete and share actions. loadData reads the
 * favorite records as images, fills the adapter, puts the count in the title and posts
 * LEFT_MENU_FAVORITE_COUNT. It then requests fresh data for the non-local images, and initData
 * merges that response into the current list in the same order. Delete removes the selected
 * favorites after a yes/no prompt and reloads. Share downloads each selected image whose file is
 * missing into the default download folder, behind a loading spinner. The downloader is released
 * when the view model is destroyed.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.example.basemodule.BR;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.dialogs.LoadingDialog;
import com.example.basemodule.dialogs.YesNoQuestionDialog;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.basemodule.utils.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.apis.ApiGetImagesByIdList;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.MImageFavorite;
import vn.telladex.blackpink_wallpaper.others.download.DownloadResult;
import vn.telladex.blackpink_wallpaper.others.download.DownloadSingleRequest;
import vn.telladex.blackpink_wallpaper.others.download.MyDownloader;
import vn.telladex.blackpink_wallpaper.utils.Constant;
import vn.telladex.blackpink_wallpaper.utils.Utils;
import vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM;

public class FrgFavorites extends BaseBindingFragment<FrgFavorites.FavoriteVM> {
    @Override
    protected FavoriteVM createViewModel() {
        return new FavoriteVM();
    }

    @Override
    public void dismiss() {
        // Outside selection mode, or before the view model exists, the fragment closes normally;
        // while selecting, closing only returns to normal mode.
        if (vm != null) {
            if (vm.isSelecting()) {
                vm.goToNormalMode();
                return;
            }
        }
        super.dismiss();
    }

    @Override
    public boolean forceHandleBackPress() {
        // Claims the back press only while selecting, so that dismiss above can leave selection
        // mode.
        if (vm != null) {
            return vm.isSelecting();
        }
        return false;
    }


    public static class FavoriteVM extends BaseSelectionVM {
        private ApiGetImagesByIdList apiGetImagesByIdList;

        /**
         * A single downloader serves every share action of this view model and is released in
         * onDestroy.
         */
        private MyDownloader myDownloader = new MyDownloader();

        public FavoriteVM() {
            // The API output is subscribed at construction, before onActivityCreated calls
            // loadData, which sends the first request.
            initData();
        }

        private void initData() {
            apiGetImagesByIdList = new ApiGetImagesByIdList();
            Disposable disposable = apiGetImagesByIdList.getOutput()
                    .map(new Function<Pair<ApiFrom, List<MImage>>, Pair<ApiFrom, List<MImage>>>() {
                        @Override
                        public Pair<ApiFrom, List<MImage>> apply(Pair<ApiFrom, List<MImage>> pair) throws Exception {
                            // Keeps the grid's order: each current item is replaced by the equal
                            // item in the response, or kept when none matches. Example: current
                            // [A, B] and response [B'] give [A, B'].
                            List<MImage> listNew = new ArrayList<>();
                            List<MImage> images = pair.second;
                            List<MImage> listCurrent = getGridAdapter().getItems();

                            for (MImage imageCurrent : listCurrent) {
                                int index = images.indexOf(imageCurrent);
                                if (CommonUtils.isPositionValid(images, index)) {
                                    listNew.add(images.get(index));
                                } else {
                                    listNew.add(imageCurrent);
                                }
                            }
                            return new Pair<>(pair.first, listNew);

                        }
                    })
                    .compose(Utils.applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MImage>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MImage>> pair) throws Exception {
                            // Here the merge only sets items; the title, the empty view and the
                            // menu count stay as loadData left them.
                            if (Utils.notEmpty(pair.second)) {
                                getGridAdapter().setItems(pair.second);
                            }
                        }
                    });
            compositeDisposable.add(disposable);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_favorites;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onMessageEvent(MessageEvent event) {
            // Only RELOAD_FAVORITE reloads the whole list. Rating and view-count changes that
            // carry an MImage replace that one item when the adapter holds it.
            if (event.getEventType() == EventType.RELOAD_FAVORITE) {
                loadData();
            } else if (event.getEventType() == EventType.RELOAD_RATING
                    || event.getEventType() == EventType.RELOAD_VIEW_COUNT) {
                if (event.getTag() instanceof MImage) {
                    if (getGridAdapter() == null) {
                        return;
                    }

                    int position = getGridAdapter().getPosition((MImage) event.getTag());
                    if (position >= 0) {
                        getGridAdapter().setItem(position, (MImage) event.getTag());
                    }
                }
            }
        }


        @Override
        public void onCreate() {
            super.onCreate();
            setTitle(ViewUtils.getString(R.string.my_favorites));
            // The favorite icon is hidden on every tile, set in onCreate before any data arrives.
            getGridAdapter().setHideFavoriteIcon(true);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Releases the downloader that onShareClicked reuses.
            myDownloader.release();
        }

        @Override
        public void loadData() {
            // doFinally hides the spinner whether the load completes or fails.
            MImageFavorite.findAll()
                    .compose(Utils.applySchedulers())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            setProgressBarVisible(false);
                        }
                    }).subscribe(new SingleDisposableObserver<List<MImage>>() {
                @Override
                protected void handleData(List<MImage> list) {
                    getGridAdapter().setItems(list);
                    setEmptyVisible(Utils.empty(list));
                    // The count is taken from list.size(). Example: 5 favorites give "<favorites
                    // label> (5)".
                    setTitle(String.format("%s (%s)", ViewUtils.getString(R.string.my_favorites), list.size()));
                    callApiGetImagesByIdArr(list);
                    // The left-menu count event is posted after every load, including the reload
                    // after a delete.
                    EventBus.getDefault().post(new MessageEvent(EventType.LEFT_MENU_FAVORITE_COUNT));
                }
            });
        }


        /**
         * Sends only the non-local ids, joined by commas without a trailing comma, for example
         * "3,9". When every image is local, no request is made.
         */
        private void callApiGetImagesByIdArr(List<MImage> list) {
            if (Utils.notEmpty(list) ) {
                StringBuilder ids = new StringBuilder();
                for (MImage image : list) {
                    if (!image.isLocalImage()) {
                        ids.append(image.getId());
                        ids.append(",");
                    }
                }
                if (ids.length() > 0) {
                    ids.deleteCharAt(ids.length() - 1);
                    if (apiGetImagesByIdList != null) {
                        apiGetImagesByIdList.execute(ids.toString());
                    }
                }
            }
        }


        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            loadData();
        }

        @Override
        protected void onSwipeRefresh() {

        }

        @Override
        public void onDeleteClicked(final View v) {
            ViewUtils.disableViewWithTransparentTemporarily(v, 500);
            YesNoQuestionDialog dialog = new YesNoQuestionDialog()
                    .setMessage(ViewUtils.getString(R.string.message_delete_item))
                    .setYesClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes the selected favorites, ends selection mode and reloads.
                            // Only the Yes button has an action here.
                            MImageFavorite.delete(getSelectedImages());
                            setSelecting(false);
                            loadData();
                        }
                    });
            dialog.show(v.getContext());
        }

        @Override
        public void onShareClicked(View v) {
            ViewUtils.disableViewWithTransparentTemporarily(v, 500);
            List<MImage> selectedImages = getSelectedImages();
            List<MImage> needSaveImages = new ArrayList<>();
            // Only images whose file is not yet on disk are queued. When every selected file
            // exists, nothing is downloaded and no spinner is shown.
            for (MImage item : selectedImages) {
                if (!item.isFileExists()) {
                    needSaveImages.add(item);
                }
            }
            if (Utils.notEmpty(needSaveImages)) {
                List<DownloadSingleRequest> downloads = new ArrayList<>();
                for (MImage item : needSaveImages) {
                    String url = item.getFullImageUrl();

                    // Each file is saved in the default download folder under the image's name.
                    File outputFile = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, item.getName());
                    DownloadSingleRequest singleRequest = new DownloadSingleRequest(url, outputFile);
                    downloads.add(singleRequest);
                }

                // Resets, then subscribes, then starts the download, so the subscriber is attached
                // before download() runs. The spinner goes once the whole batch has finished (reset
                // first: it ends the previous batch, whose end dismisses the spinner).
                myDownloader.reset();
                LoadingDialog.showLoading();
                // The results are ignored; the subscription matters for its doFinally, which
                // dismisses the spinner when the batch ends.
                myDownloader.subscribe().doFinally(LoadingDialog::dismissLoading).subscribe(
                        new Consumer<DownloadResult>() {
                            @Override
                            public void accept(DownloadResult result) throws Exception {
                            }
                        }
                );
                myDownloader.download(downloads);
            }
        }

    }

    @Override
    protected void initViews(View view) {

    }

    /**
     * The navigation icon first leaves selection mode; outside selection mode it opens the left
     * menu.
     */
    public static void setVM(final Toolbar toolBar, final FrgFavorites.FavoriteVM vm) {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vm.isSelecting()) {
                    vm.setSelecting(false);
                } else {
                    MainApplication.activity().openLeftMenu();
                }
            }
        });
    }
}
