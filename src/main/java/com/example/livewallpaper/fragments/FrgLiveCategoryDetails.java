/*
 * Shows the wallpapers of one category. newInstance stores the category and the reveal settings,
 * and dismiss uses those settings to run a circular exit before popping the fragment. Each
 * creation posts an ad-counting event. The view model subscribes to the API output and sets the
 * title in onCreate. It sends the request when the activity is created and on each swipe refresh,
 * and it releases the API on destroy.
 */
package com.example.livewallpaper.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;

import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.activities.BaseStackViewActivity;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.utils.AnimationUtils;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.ViewUtils;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.R;
import com.example.livewallpaper.apis.apis.ApiLiveGetImagesByCateId;
import com.example.livewallpaper.models.MLiveCategory;
import com.example.livewallpaper.vms.BaseLiveTabVM;

import org.greenrobot.eventbus.EventBus;

public class FrgLiveCategoryDetails extends BaseBindingFragment<FrgLiveCategoryDetails.CategoryDetailsVM> {
    private MLiveCategory category;

    /**
     * The values are stored in fields rather than in arguments. If the fragment is made without
     * this method, category stays null, which the view model guards against.
     */
    public static FrgLiveCategoryDetails newInstance(@NonNull MLiveCategory category, @NonNull AnimationUtils.RevealAnimationSetting revealAnimationSetting) {
        FrgLiveCategoryDetails frgLiveCategoryDetails = new FrgLiveCategoryDetails();
        frgLiveCategoryDetails.category = category;
        frgLiveCategoryDetails.revealAnimationSetting = revealAnimationSetting;
        return frgLiveCategoryDetails;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event is posted on every creation of this screen.
        EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS));
    }

    @Override
    protected CategoryDetailsVM createViewModel() {
        return new CategoryDetailsVM(category);
    }

    @Override
    public void dismiss() {
        // The fragment is popped only after the exit animation ends. getActivity must be a
        // BaseStackViewActivity.
        AnimationUtils.startCircularExitAnimation(getContext(), getView(), revealAnimationSetting, ViewUtils.getColor(R.color.colorPrimaryDark), ViewUtils.getColor(R.color.colorPrimaryDark), new AnimationUtils.Dismissible.OnDismissedListener() {
            @Override
            public void onDismissed() {
                BaseStackViewActivity stackViewActivity = (BaseStackViewActivity) getActivity();
                stackViewActivity.popFragment();
            }
        });
    }

    @BindingAdapter("vm")
    public static void setVM(@NonNull Toolbar toolbar, CategoryDetailsVM vm){
        // The click dismisses whichever fragment is current when it is clicked.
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

    public static class CategoryDetailsVM extends BaseLiveTabVM{
        private ApiLiveGetImagesByCateId apiGetImagesByCateId;
        private MLiveCategory category;
        private String title;
        /**
         * Only the API object is created here; the subscription and the first request wait for
         * lifecycle callbacks.
         */
        public CategoryDetailsVM(@NonNull MLiveCategory category) {
            apiGetImagesByCateId = new ApiLiveGetImagesByCateId();
            this.category = category;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // An empty cached result keeps the progress bar while the server's is pending. The
            // server's result always hides it, so an empty one shows the empty view.
            apiGetImagesByCateId.getOutput().compose(CommonUtils.applySchedulers()).subscribe(result -> {
                // Examples: an empty cached result gives true, a non-empty cached result gives
                // false, and any server result gives false.
                setProgressBarVisible(result.first == ApiFrom.LOCAL_CACHE && !CommonUtils.notEmpty(result.second));
                setSwipeRefreshing(false);
                setAdapterData(result.second);
            });
            // A null category gives an empty title.
            setTitle(category != null ? category.getName() : "");
        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
            executeRequest();
        }

        private void executeRequest() {
            // With no category, no request is sent, so neither the progress bar nor the swipe
            // state is reset by a result.
            if(category == null) return;
            apiGetImagesByCateId.execute(category.getcId());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            apiGetImagesByCateId.release();
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_live_category_details;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        @Bindable
        public String getTitle() {
            return title;
        }

        public void setTitle(@NonNull String title) {
            this.title = title;
            // notifyPropertyChanged refreshes the views bound to title.
            notifyPropertyChanged(BR.title);
        }

        @Override
        protected void onSwipeRefresh() {
            // A swipe refresh sends the same category request again.
            executeRequest();
        }
    }
}
