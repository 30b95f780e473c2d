/*
 * Shows the user's downloaded images in a selectable grid and lets them be deleted. The view model
 * reads local path records and turns them into images off the main thread. It fills the adapter,
 * puts the count in the title, then asks the API for fresh data on the images that are not local.
 * initData merges that response back into the current list by matching each current item. Deleting
 * removes the matching path records, favorite records for local images and, optionally, the files,
 * then reloads. Event bus messages either reload the whole list or replace one item in place.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.example.basemodule.BR;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.FileUtils;
import com.example.basemodule.utils.RealmUtils;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.basemodule.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.adapters.ImageDownloadedAdapter;
import vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter;
import vn.telladex.blackpink_wallpaper.apis.ApiGetImagesByIdList;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.MImageFavorite;
import vn.telladex.blackpink_wallpaper.models.MLocalPath;
import vn.telladex.blackpink_wallpaper.utils.Utils;
import vn.telladex.blackpink_wallpaper.vm.BaseSelectionVM;

/**
 * While the view model is in selection mode, a back press or dismiss only leaves selection mode
 * instead of closing the screen.
 */
public class FrgDownloaded extends BaseBindingFragment<FrgDownloaded.DownloadedVM> {

    /**
     * Owns the API refresh stream and the delete flow; selection state and the grid adapter come
     * from BaseSelectionVM.
     */
    public static class DownloadedVM extends BaseSelectionVM {


        /**
         * Created in initData; callApiGetImagesByIdArr feeds it a comma-separated id string, and
         * its output is merged into the adapter.
         */
        private ApiGetImagesByIdList apiGetImagesByIdList;

        public DownloadedVM() {
            // The API output subscription is set up at construction, ahead of onActivityCreated,
            // which is where loadData and therefore execute first run.
            initData();
        }

        private void initData() {
            apiGetImagesByIdList = new ApiGetImagesByIdList();
            Disposable disposable = apiGetImagesByIdList.getOutput()
                    .map(new Function<Pair<ApiFrom, List<MImage>>, Pair<ApiFrom, List<MImage>>>() {
                        @Override
                        public Pair<ApiFrom, List<MImage>> apply(Pair<ApiFrom, List<MImage>> pair) throws Exception {
                            // Keeps the adapter's order and length: each current item is swapped
                            // for the equal item in the response, or kept when none matches.
                            // Example: current [A, B, C] and response [C', A'], where A equals A'
                            // and C equals C', give [A', B, C'].
                            List<MImage> listNew = new ArrayList<>();
                            List<MImage> images = pair.second;
                            List<MImage> listCurrent = getAdapter().getItems();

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
                            // An empty merged list, as when the adapter holds nothing, leaves the
                            // adapter unchanged.
                            if (Utils.notEmpty(pair.second)) {
                                setAdapterData1(pair.second);
                            }

                        }
                    });
            // Adding the subscription to compositeDisposable ties its lifetime to the view model's
            // disposables.
            compositeDisposable.add(disposable);
        }



        /**
         * Only non-local images are sent. Example: ids 3 (remote), 7 (local) and 9 (remote) build
         * "3,9," and the trailing comma is removed, giving "3,9". When every image is local the
         * builder stays empty and no request is made.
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
        protected ImageGridAdapter createAdapter() {
            // Starts empty, and loadData fills it. getAdapter casts to ImageDownloadedAdapter, so
            // this must keep returning that type.
            return new ImageDownloadedAdapter(new ArrayList<MImage>());
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_downloaded;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            // A plain title is shown until the first load replaces it with the counted one.
            setTitle(ViewUtils.getString(R.string.downloads));
            loadData();
        }

        @Override
        protected void onSwipeRefresh() {

        }

        /**
         * The database load and the API merge both set items through here, so both toggle the
         * empty view and post LEFT_MENU_DOWNLOAD_COUNT.
         */
        void setAdapterData1(List<MImage> list) {
            getAdapter().setItems(list);
            setEmptyVisible(Utils.empty(list));
            EventBus.getDefault().post(new MessageEvent(EventType.LEFT_MENU_DOWNLOAD_COUNT));
        }

        /**
         * needDeleteFiles comes from the dialog choice. The sets collect URLs and file paths from
         * each selected image's path record, and the ids of local images; duplicates collapse.
         */
        public void deleteItems(boolean needDeleteFiles) {
            List<MImage> list = getSelectedImages();
            if (Utils.notEmpty(list)) {
                final Set<String> urls = new HashSet<>();
                final Set<String> localPaths = new HashSet<>();
                final Set<Integer> localImageIds = new HashSet<>();

                for (MImage item : list) {
                    MLocalPath localPath = item.getLocalPathObj();
                    if (localPath != null) {
                        urls.add(localPath.getUrl());
                        localPaths.add(localPath.getLocalPath());
                    }
                    if (item.isLocalImage()) {
                        localImageIds.add(item.getId());
                    }
                }

                // Path records are matched by url. loadData builds the list from these records, so
                // the reload at the end no longer shows the deleted items.
                RealmUtils.delete(MLocalPath.class, new IRealmCondition<MLocalPath>() {
                    @Override
                    public RealmQuery<MLocalPath> makeCondition(RealmQuery<MLocalPath> realmQuery) {
                        return realmQuery.in("url", urls.toArray(new String[urls.size()]));
                    }
                });

                // Favorite records are removed only for local images, and only when there is at
                // least one.
                if (Utils.notEmpty(localImageIds)) {
                    RealmUtils.delete(MImageFavorite.class, new IRealmCondition<MImageFavorite>() {
                        @Override
                        public RealmQuery<MImageFavorite> makeCondition(RealmQuery<MImageFavorite> realmQuery) {
                            return realmQuery.in("imageId", localImageIds.toArray(new Integer[localImageIds.size()]));
                        }
                    });
                }

                // Files are deleted on a background thread, so the reload below does not wait for
                // them to go.
                if (needDeleteFiles) {
                    Utils.runOnBackground(new Action() {
                        @Override
                        public void run() throws Exception {
                            FileUtils.INSTANCE.deleteFiles(new ArrayList<>(localPaths));
                        }
                    });
                }
                // Selection mode ends before the reload, so the refreshed grid appears in normal
                // mode.
                setSelecting(false);
                loadData();
            }
        }

        /**
         * RELOAD_DOWNLOADED reloads the whole list. Rating, view-count and favorite changes that
         * carry an MImage replace only that item, and only when the adapter holds it; a negative
         * position means it is absent.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onMessageEvent(MessageEvent event) {
            if (event.getEventType() == EventType.RELOAD_DOWNLOADED) {
                loadData();
            } else if (event.getEventType() == EventType.RELOAD_RATING
                    || event.getEventType() == EventType.RELOAD_VIEW_COUNT
                    || event.getEventType() == EventType.RELOAD_FAVORITE) {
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
        public void onDeleteClicked(final View v) {
            // The button is disabled for 500 ms against repeated taps while the dialog opens.
            ViewUtils.disableViewWithTransparentTemporarily(v, 500);
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(v.getContext());
            builderSingle.setTitle("Delete?");
            builderSingle.setItems(R.array.delete_file_options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Choosing the option at index 1 of delete_file_options also deletes the
                    // files; any other choice deletes only the records.
                    deleteItems(which == 1);
                }
            });
            builderSingle.create().show();
        }

        @Override
        public void loadData() {

            // Path records are read and mapped to images on the io scheduler, and the result is
            // delivered on the main thread. doFinally hides the spinner whether the load completes
            // or fails.
            MLocalPath.findAllValidPaths()
                    .flatMap(new Function<List<MLocalPath>, Observable<List<MImage>>>() {
                        @Override
                        public Observable<List<MImage>> apply(List<MLocalPath> localPaths) throws Exception {
                            return MImage.findAllAsync(localPaths);
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            setProgressBarVisible(false);
                        }
                    }).subscribe(new SingleDisposableObserver<List<MImage>>() {
                @Override
                protected void handleData(List<MImage> list) {
                    setAdapterData1(list);

                    String title = ViewUtils.getString(R.string.downloads);
                    // The count is read from the adapter after setAdapterData1. Example: 12 items
                    // give "<downloads label> (12)".
                    setTitle(String.format("%s (%s)", title, getAdapter().getItemCount()));
                    // The refresh request runs after the list is already shown; initData merges
                    // its response.
                    callApiGetImagesByIdArr(list);
                }
            });
        }

        public ImageDownloadedAdapter getAdapter() {
            // The cast holds because createAdapter returns an ImageDownloadedAdapter.
            return (ImageDownloadedAdapter) getGridAdapter();
        }

        /**
         * The navigation icon leaves selection mode while selecting; otherwise it opens the left
         * menu.
         */
        public static void setVM(final Toolbar toolBar, final DownloadedVM vm) {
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

    


    @Override
    protected DownloadedVM createViewModel() {
        return new DownloadedVM();
    }

    @Override
    public void dismiss() {
        // With no view model yet, or outside selection mode, the fragment closes normally.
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
        // Reports the back press as handled here only while selecting; returns false before the
        // view model exists.
        if (vm != null) {
            return vm.isSelecting();
        }
        return false;
    }
    @Override
    protected void initViews(View view) {

    }
}
