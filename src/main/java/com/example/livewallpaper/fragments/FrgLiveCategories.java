/*
 * Lists live wallpaper categories in a vertical RecyclerView. The view model owns the category API
 * and the adapter, and subscribes to the API output in its constructor. Each result, from the
 * local cache or from the server, updates the progress bar, the swipe state, the adapter items and
 * the empty view. Requests are sent when the activity is created and on swipe refresh, and the API
 * is released on destroy. Tapping a category pushes its details screen with a circular reveal that
 * starts at the centre of the tapped item.
 */
package com.example.livewallpaper.fragments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basemodule.MyKotlinExtensionKt;
import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.activities.BaseStackViewActivity;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.utils.AnimationUtils;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.DeviceUtils;
import com.example.basemodule.utils.ViewUtils;
import com.example.basemodule.views.EmptyView;
import com.example.basemodule.views.ExToolbar;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.R;
import com.example.livewallpaper.adapters.LiveCategoryGridAdapter;
import com.example.livewallpaper.apis.apis.ApiLiveGetCategories;
import com.example.livewallpaper.models.MLiveCategory;
import com.example.livewallpaper.vms.BaseLiveTabVM;

import java.util.ArrayList;
import java.util.List;

public class FrgLiveCategories extends BaseBindingFragment<FrgLiveCategories.CategoryVM> {
    @Override
    protected CategoryVM createViewModel() {
        return new CategoryVM();
    }

    @Override
    public void dismiss() {
        MyKotlinExtensionKt.goBackWithReveal(this, BaseApplication.stackViewActivity());
    }

    /**
     * Sets up the list when "vm" is bound. The item animator is removed, and vm must be non-null
     * because its adapter is read.
     */
    @BindingAdapter("vm")
    public static void setVM(@NonNull RecyclerView recyclerView, CategoryVM vm){
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(vm.getAdapter());
    }

    @BindingAdapter("vm")
    public static void setVM(@NonNull ExToolbar toolbar, CategoryVM vm){
        // The click dismisses whichever fragment is current at click time, not necessarily this
        // one.
        toolbar.setNavigationOnClickListener(v -> {
            Fragment currentFragment = BaseApplication.stackViewActivity().getCurrentFragment();
            if(currentFragment instanceof BaseBindingFragment){
                ((BaseBindingFragment) currentFragment).dismiss();
            }
        });
    }

    @Override
    protected void initViews(@NonNull View rootView) {

    }


    public static class CategoryVM extends BaseLiveTabVM{
        /**
         * Field initialisers run before the constructor body, so the listener and the subscription
         * below can use these fields.
         */
        private ApiLiveGetCategories apiGetCategories = new ApiLiveGetCategories();
        private LiveCategoryGridAdapter adapter = new LiveCategoryGridAdapter(new ArrayList<>());

        public CategoryVM() {
            adapter.setOnItemClickListener((view, data, position) -> {
                BaseStackViewActivity stackViewActivity = (BaseStackViewActivity) BaseApplication.activity;
                Fragment currentFragment = stackViewActivity.getCurrentFragment();
                if(currentFragment instanceof BaseBindingFragment){
                    View rootView = ((BaseBindingFragment) currentFragment).getDataBinding().getRoot();
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // Example: an item at screen point (100, 400) that is 200 by 80 in size gives
                    // cx = 200 and cy = 440.
                    int cx = (int) (location[0] + view.getWidth() / 2f);
                    int cy = (int) (location[1] + view.getHeight() / 2f);
                    // The reveal is sized to the root view of the fragment that is current now,
                    // and both colours are colorPrimaryDark.
                    final AnimationUtils.RevealAnimationSetting settings = AnimationUtils.RevealAnimationSetting.with(cx, cy, rootView.getWidth(), rootView.getHeight(), ViewUtils.getColor(R.color.colorPrimaryDark), ViewUtils.getColor(R.color.colorPrimaryDark));
                    stackViewActivity.pushFragmentWithoutHidingCurrent(FrgLiveCategoryDetails.newInstance(data, settings), true);
                    ViewUtils.hideKeyboardDelayed(stackViewActivity);
                }
            });

            apiGetCategories.getOutput().compose(CommonUtils.applySchedulers()).subscribe(result -> {
                // A cached result keeps the spinner only when it is empty; a server result always
                // hides it. This runs before setAdapterItems, which reads the flag.
                if(result.first == ApiFrom.LOCAL_CACHE) setProgressBarVisible(CommonUtils.empty(result.second));
                else setProgressBarVisible(false);
                setSwipeRefreshing(false);
                setAdapterItems(result.second);
            });
        }

        private void setAdapterItems(List<MLiveCategory> list){
            // A null or empty list clears the adapter.
            if(CommonUtils.notEmpty(list)) adapter.setItems(list);
            else adapter.clearAll();

            // An empty cached result still shows the spinner, so the empty view is not shown yet.
            // An empty server result shows the empty view.
            setEmptyVisible(CommonUtils.empty(list) && !isProgressBarVisible());
            if(CommonUtils.empty(list)){
                // The empty view shows the no-connection mode when the device is offline, and the
                // no-data mode otherwise.
                if(!DeviceUtils.checkInternetConnection(BaseApplication.application)) setEmptyMode(EmptyView.MODE_NO_CONNECTION);
                else setEmptyMode(EmptyView.MODE_NO_DATA);
            }
        }

        @Override
        protected void onSwipeRefresh() {
            apiGetCategories.execute(null);
        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            setShouldRefreshSpan(true);
            apiGetCategories.execute(null);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The API is released after the base class has finished its own teardown.
            apiGetCategories.release();
        }

        public LiveCategoryGridAdapter getAdapter() {
            return adapter;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_live_categories;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }
    }
}
