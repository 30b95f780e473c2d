/*
 * Lists categories loaded by ApiGetCategories, with a search mode that filters them by name, and
 * opens a detail screen with a circular reveal when one is tapped. CategoryVM subscribes to the
 * API output in its constructor, copies each emission into originalCategories and re-runs
 * performSearching, which filters that list and feeds the adapter. Binding adapters keyed on
 * cat_vm attach the toolbar, RecyclerView and search EditText to the view model. The toolbar
 * adapter stores the ExToolbar in the view model, and onSearchClicked and exitSearching later use
 * it. While searching is on, back and dismiss leave search mode first.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basemodule.BR;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.listeners.OnItemClickListener;
import com.example.basemodule.utils.AnimationUtils;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.basemodule.utils.ViewUtils;
import com.example.basemodule.views.EmptyView;
import com.example.basemodule.views.ExToolbar;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.adapters.CategoryGridAdapter;
import vn.telladex.blackpink_wallpaper.apis.ApiGetCategories;
import vn.telladex.blackpink_wallpaper.models.MCategory;
import vn.telladex.blackpink_wallpaper.utils.Utils;
import vn.telladex.blackpink_wallpaper.vm.BaseTabVM;

public class FrgCategories extends BaseBindingFragment<FrgCategories.CategoryVM> {

    @Override
    protected CategoryVM createViewModel() {
        return new CategoryVM();
    }

    @Override
    protected void initViews(View view) {
    }

    /**
     * While searching, dismiss only leaves search mode. The fragment itself is dismissed only when
     * no search is active.
     */
    @Override
    public void dismiss() {
        if (vm != null && vm.isSearching()) {
            exitSearching(vm, vm.toolbar);
        } else {
            super.dismiss();
        }
    }

    /**
     * Reports true only while searching, which pairs with dismiss above so back closes search
     * before the screen.
     */
    @Override
    public boolean forceHandleBackPress() {
        return vm != null && vm.isSearching();
    }

    /**
     * Stores the toolbar in the view model so onSearchClicked can swap its icon, and casts it, so
     * the bound Toolbar must be an ExToolbar. The navigation button opens the left menu normally
     * and exits search while searching.
     */
    @BindingAdapter({"cat_vm"})
    public static void setVM(Toolbar toolbar, CategoryVM vm) {
        vm.toolbar = (ExToolbar) toolbar;
        vm.setTitle(ViewUtils.getString(R.string.categories));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!vm.isSearching()) {
                    MainApplication.activity().openLeftMenu();
                } else {
                    exitSearching(vm, toolbar);
                }
            }
        });
    }

    /**
     * Toggles isSearching instead of setting it false, so both callers here check that searching
     * is on first. It restores the menu icon and title, clears the text and re-runs the filter so
     * the full list returns, then hides the keyboard.
     */
    public static void exitSearching(CategoryVM vm, Toolbar toolbar) {
        vm.setSearching(!vm.isSearching());
        toolbar.setNavigationIcon(R.drawable.ic_menu_color);
        vm.setTitle(ViewUtils.getString(R.string.categories));
        vm.setSearchText("");
        vm.performSearching();
        ViewUtils.hideKeyboard(MainApplication.activity());
    }

    /**
     * The adapter is the one owned by the view model, so items set later by setAdapterItems appear
     * in this list.
     */
    @BindingAdapter({"cat_vm"})
    public static void setVM(RecyclerView v, CategoryVM vm) {
        v.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.VERTICAL, false));
        v.setHasFixedSize(true);
        v.setItemAnimator(null);
        v.setAdapter(vm.adapter);
    }

    /**
     * Each text change must be followed by 200 ms with no further change before the latest text is
     * written into searchText and the filter re-runs, so fast typing triggers a single search. The
     * field is assigned directly, bypassing setSearchText and its notify.
     */
    @BindingAdapter({"cat_vm"})
    public static void setVM(EditText v, CategoryVM vm) {
        ViewUtils.observeTextChanged(v).debounce(200L, TimeUnit.MILLISECONDS).compose(Utils.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        vm.searchText = s;
                        vm.performSearching();
                    }
                });
    }

    /**
     * When show is true, focus and the keyboard are requested 200 ms later through postDelayed.
     * When show is false nothing happens here; exitSearching hides the keyboard instead.
     */
    @BindingAdapter("requestFocus")
    public static void setSearchFocus(final EditText view, boolean show) {
        if (show) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.focusAndShowKeyboard(view);
                }
            }, 200L);
        }
    }

    public static class CategoryVM extends BaseTabVM {

        private String title = ViewUtils.getString(R.string.categories);

        private boolean isSearching;
        private String searchText;

        private ApiGetCategories apiGetCategories = new ApiGetCategories();
        /**
         * Unfiltered list from the latest API emission. searchObservable reads it, and the adapter
         * only receives filtered copies of it.
         */
        private List<MCategory> originalCategories = new ArrayList<>();

        private CategoryGridAdapter adapter = new CategoryGridAdapter(new ArrayList<MCategory>());
        private ExToolbar toolbar;

        {
            // The reveal starts at the tapped item's center in screen coordinates. For example, an
            // item at (40, 300) sized 200×100 gives startX 140 and startY 350. The circle grows to
            // the size of the current fragment's root view. Nothing happens when the current
            // fragment is not a BaseBindingFragment.
            adapter.setOnItemClickListener(new OnItemClickListener<MCategory>() {
                @Override
                public void onItemClicked(View view, MCategory data, int position) {
                    Fragment fragment = MainApplication.activity().getCurrentFragment();
                    if (fragment instanceof BaseBindingFragment) {
                        BaseBindingFragment current = (BaseBindingFragment) fragment;
                        View decor = current.getDataBinding().getRoot();
                        int[] locations = new int[2];
                        view.getLocationOnScreen(locations);
                        int startX = (int) (locations[0] + view.getWidth() / 2f);
                        int startY = (int) (locations[1] + view.getHeight() / 2f);
                        AnimationUtils.RevealAnimationSetting setting = AnimationUtils.RevealAnimationSetting.with(startX, startY, decor.getWidth(), decor.getHeight(),
                                ViewUtils.getColor(R.color.colorPrimaryDark), ViewUtils.getColor(R.color.colorPrimaryDark));
                        // The detail fragment is pushed without hiding this one, so the list stays
                        // underneath while the reveal plays.
                        MainApplication.activity().pushFragmentWithoutHidingCurrent(FrgCategoryDetails.newInstance(data, setting), true);
                        ViewUtils.hideKeyboardDelayed(MainApplication.activity());

                    }
                }
            });

        }

        /**
         * Subscribing in the constructor means results from both the local cache and the server
         * refresh the list.
         */
        public CategoryVM() {
            apiGetCategories.getOutput().compose(Utils.<Pair<ApiFrom, List<MCategory>>>applySchedulers())
                    .subscribe(new Consumer<Pair<ApiFrom, List<MCategory>>>() {
                        @Override
                        public void accept(Pair<ApiFrom, List<MCategory>> pair) throws Exception {
                            if (pair.first == ApiFrom.LOCAL_CACHE) {
                                // Cached data: keep the progress bar visible while the cache is empty
                                setProgressBarVisible(Utils.empty(pair.second));
                            } else {
                                // A server result always ends loading, even when it is empty, so
                                // setAdapterItems can then show the empty view.
                                setProgressBarVisible(false);
                            }
                            setSwipeRefreshing(false);

                            // The copy keeps later filtering from sharing the list object the API
                            // emitted.
                            originalCategories = new ArrayList<>(pair.second);
                            performSearching();
                        }
                    });
        }


        /**
         * Each call starts a new one-shot subscription, and only its result handler touches the
         * adapter.
         */
        public void performSearching() {
            searchObservable().compose(Utils.<List<MCategory>>applySchedulers())
                    .subscribeWith(new SingleDisposableObserver<List<MCategory>>() {

                        @Override
                        protected void handleData(List<MCategory> result) {
                            setAdapterItems(result);
                        }
                    });
        }


        /**
         * Matching is case-insensitive and trims both sides. For example, searchText " PRACT "
         * matches a category named "Dance Practice", because "dance practice" contains "pract".
         * Text that is empty after trimming returns a copy of the whole list. An empty source list
         * gives an empty result.
         */
        public Observable<List<MCategory>> searchObservable() {
            return Observable.fromCallable(new Callable<List<MCategory>>() {
                @Override
                public List<MCategory> call() throws Exception {
                    List<MCategory> result = new ArrayList<>();
                    if (Utils.notEmpty(originalCategories)) {
                        if (Utils.emptyWithTrim(searchText)) {
                            return new ArrayList<>(originalCategories);
                        }
                        for (MCategory category : originalCategories) {
                            String name = category.getName().trim().toLowerCase();
                            if (name.contains(searchText.trim().toLowerCase())) {
                                result.add(category);
                            }
                        }
                    }
                    return result;
                }
            });
        }

        /**
         * The empty view shows only when no items remain and the progress bar is hidden, so an
         * empty cache during loading shows the spinner instead. The mode chooses no-connection
         * over no-data by checking connectivity at that moment.
         */
        private void setAdapterItems(List<MCategory> categories) {
            if (Utils.notEmpty(categories)) {
                adapter.setItems(categories);

            } else {
                adapter.clearAll();
            }

            setEmptyVisible(Utils.empty(categories) && !isProgressBarVisible());

            if (Utils.empty(categories)) {
                if (!Utils.checkInternetConnection(MainApplication.application())) {
                    setEmptyMode(EmptyView.MODE_NO_CONNECTION);
                } else {
                    setEmptyMode(EmptyView.MODE_NO_DATA);
                }
            }
        }

        /**
         * Pull-to-refresh asks the server directly. The result returns through the constructor's
         * getOutput subscription, which stops the refresh spinner.
         */
        @Override
        protected void onSwipeRefresh() {
            apiGetCategories.getDataFromServer(null);
        }

        /**
         * Loading begins once the activity exists. execute feeds the same output stream that the
         * constructor's subscriber handles for both cache and server results.
         */
        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            setShouldRefreshSpan(true);
            apiGetCategories.execute(null);
        }

        /**
         * Turns search mode on and shows a back arrow. The toolbar field must already be set by
         * the Toolbar binding adapter, or this call fails on a null toolbar.
         */
        public void onSearchClicked(View view) {
            setSearching(!isSearching());
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Releases the API after the base cleanup, ending this view model's use of it.
            apiGetCategories.release();
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
            notifyPropertyChanged(BR.searchText);
        }

        @Bindable
        public String getSearchText() {
            return searchText;
        }

        @Bindable
        public boolean isSearching() {
            return isSearching;
        }

        public void setSearching(boolean searching) {
            isSearching = searching;
            notifyPropertyChanged(BR.searching);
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
        public int getLayoutResId() {
            return R.layout.fragment_categories;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }


        public CategoryGridAdapter getAdapter() {
            return adapter;
        }

    }
}
