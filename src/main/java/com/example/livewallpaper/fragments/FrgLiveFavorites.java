/*
 * Lists the user's favorite live wallpapers, loading them first from local storage through
 * MLiveFavorite and then refreshing each one with the server's copy. loadData runs on activity
 * creation, on a RELOAD_FAVORITE event and after a delete. Its result fills the grid, the empty
 * state and a title with a count, and then sends the ids to ApiLiveGetImagesByIdList. The output
 * of that call was subscribed in the constructor, and it is merged into the current grid order
 * before being shown. Rating and view-count events replace just the matching item. While selection
 * mode is on, back leaves that mode instead of closing the screen.
 */
package com.example.livewallpaper.fragments;

import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;

import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.dialogs.YesNoQuestionDialog;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.basemodule.utils.ViewUtils;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.R;
import com.example.livewallpaper.apis.apis.ApiLiveGetImagesByIdList;
import com.example.livewallpaper.models.MLiveFavorite;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.example.livewallpaper.vms.BaseLiveSelectionVM;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrgLiveFavorites extends BaseBindingFragment<FrgLiveFavorites.FavoriteVM> {
    public static class FavoriteVM extends BaseLiveSelectionVM {
        /**
         * Created once in initData. Each execute call pushes its result into the output stream
         * subscribed there, so callApiGetImagesByIdArr only has to execute it.
         */
        private ApiLiveGetImagesByIdList apiGetImagesByIdList;

        public FavoriteVM() {
            // Subscribes to the id-list output when the view model is built, which is before any
            // loadData can call execute.
            initData();
        }

        private void initData() {
            apiGetImagesByIdList = new ApiLiveGetImagesByIdList();
            // The merge reads the grid's items at the moment the server result arrives, not the
            // list that was sent. A reload in between is merged against the newer grid contents.
            Disposable disposable = apiGetImagesByIdList.getOutput()
                    .map(new Function<Pair<ApiFrom, List<MLiveWallpaper>>,
                            Pair<ApiFrom, List<MLiveWallpaper>>>() {
                        @Override
                        public Pair<ApiFrom, List<MLiveWallpaper>> apply(Pair<ApiFrom, List<MLiveWallpaper>> pair)
                                throws Exception {
                            // Keep the current order, swapping in the server's copy of each item when present
                            List<MLiveWallpaper> newData = new ArrayList<>();
                            final List<MLiveWallpaper> serverData = pair.second;
                            // The result follows the grid's order, not the server's, and items the
                            // server did not return keep their local copy. For example, grid [A,
                            // B, C] and server [C', A'] give [A', B, C']. The match uses
                            // MLiveWallpaper.equals (the id).
                            for (MLiveWallpaper old : getGridAdapter().getItems()) {
                                // indexOf gives -1 when the server list lacks this item. The
                                // validity check then chooses between the server copy and the
                                // local one.
                                int position = serverData.indexOf(old);
                                if (CommonUtils.isPositionValid(serverData, position)) {
                                    newData.add(serverData.get(position));
                                } else {
                                    newData.add(old);
                                }
                            }
                            // Keeps the ApiFrom tag from the API result unchanged.
                            return new Pair<>(pair.first, newData);
                        }
                    })
                    .compose(CommonUtils.<Pair<ApiFrom, List<MLiveWallpaper>>>applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MLiveWallpaper>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MLiveWallpaper>> pair) throws Exception {
                            // The merged list is as long as the grid, so an empty grid leaves the
                            // adapter untouched.
                            if (CommonUtils.notEmpty(pair.second)) {
                                getGridAdapter().setItems(pair.second);
                            }
                        }
                    });
            // Held in compositeDisposable with the view model's other subscriptions.
            compositeDisposable.add(disposable);
        }


        /**
         * Delivered on the main thread, so the adapter can be changed directly.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onMessageEvent(MessageEvent event) {
            // A full reload reads local storage again and triggers a new server fetch.
            if (event.getEventType() == EventType.RELOAD_FAVORITE) {
                loadData();
            } else if (event.getEventType() == EventType.RELOAD_RATING
                    || event.getEventType() == EventType.RELOAD_VIEW_COUNT) {
                // The event's tag carries the updated wallpaper. Other tag types are ignored.
                if (event.getTag() instanceof MLiveWallpaper) {
                    // The adapter can be null here when the event arrives, so it is checked before
                    // use.
                    if (getGridAdapter() == null) {
                        return;
                    }
                    int position = getGridAdapter()
                            .getPosition(((MLiveWallpaper) event.getTag()));
                    // A negative position means the wallpaper is not in this grid, so nothing is
                    // replaced.
                    if (position >= 0) {
                        getGridAdapter()
                                .setItem(position, ((MLiveWallpaper) event.getTag()));
                    }
                }
            }
        }

        @Override
        public void onCreate() {
            super.onCreate();
            setTitle(ViewUtils.getString(R.string.my_favorites));
            // The grid hides the favorite marker on items in this screen.
            getGridAdapter().setHideFavoriteIcon(true);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void loadData() {
            // doFinally hides the progress bar whether the local read succeeds or fails.
            MLiveFavorite.findAll()
                    .compose(CommonUtils.<List<MLiveWallpaper>>applySchedulers())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            setProgressBarVisible(false);
                        }
                    }).subscribe(new SingleDisposableObserver<List<MLiveWallpaper>>() {
                @Override
                protected void handleData(List<MLiveWallpaper> favorites) {
                    getGridAdapter().setItems(favorites);
                    // The empty view shows when no favorites are stored.
                    setEmptyVisible(CommonUtils.empty(favorites));
                    // Formats as the title text followed by the count in parentheses. For example,
                    // three favorites give "<title> (3)".
                    FavoriteVM.this.setTitle(String.format("%s (%s)",
                            ViewUtils.getString(R.string.my_favorites)
                            , favorites.size()));
                    // Called after the grid is filled, so the merge in initData finds these items.
                    callApiGetImagesByIdArr(favorites);
                }
            });

        }

        /**
         * Joins ids into a comma-separated list. For example, ids 5, 9 and 12 give "5,9,12". An
         * empty or null list sends no request.
         */
        private void callApiGetImagesByIdArr(List<MLiveWallpaper> wallpapers) {
            if (CommonUtils.notEmpty(wallpapers)) {
                StringBuilder imageIds = new StringBuilder();
                for (MLiveWallpaper image : wallpapers) {
                    imageIds.append(image.getId()).append(",");
                }
                if (imageIds.length() > 0) {
                    // Drops the trailing comma left by the loop.
                    imageIds.deleteCharAt(imageIds.length() - 1);
                    if (apiGetImagesByIdList != null) {
                        apiGetImagesByIdList.execute(imageIds.toString());
                    }
                }
            }
        }

        /**
         * Pull-to-refresh does nothing here. Reloads come from loadData.
         */
        @Override
        protected void onSwipeRefresh() {

        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            // First load happens once the activity exists.
            loadData();
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_live_favorites;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        @Override
        public void onDeleteClicked(View v) {
            // Blocks repeat taps for 500 ms while the dialog opens.
            ViewUtils.disableViewWithTransparentTemporarily(v, 500);
            new YesNoQuestionDialog()
                    .setMessage(ViewUtils.getString(R.string.message_delete_item))
                    .setYesClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes the selected items, leaves selection mode and reloads, so
                            // the grid and the title count show the deletion.
                            MLiveFavorite.delete(getSelectedImages());
                            setSelecting(false);
                            loadData();
                        }
                    }).show(v.getContext());
        }

        @Override
        public void onShareClicked(View v) {

        }
    }

    @Override
    protected void initViews(View v) {

    }

    @Override
    protected FavoriteVM createViewModel() {
        return new FavoriteVM();
    }

    /**
     * Reports true while selecting, so back reaches dismiss below. A missing view model counts as
     * not selecting.
     */
    @Override
    public boolean forceHandleBackPress() {
        if (vm != null) {
            return vm.isSelecting();
        } else {
            return false;
        }
    }


    @Override
    public void dismiss() {
        // The first back press only leaves selection mode. The fragment closes only from normal
        // mode.
        if (vm != null && vm.isSelecting()) {
            vm.goToNormalMode();
            return;
        }
        super.dismiss();
    }
}
