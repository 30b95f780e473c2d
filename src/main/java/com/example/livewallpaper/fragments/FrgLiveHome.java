/*
 * Hosts the live wallpaper home screen. It has a tab pager built on the child fragment manager, a
 * category button that opens FrgLiveCategories with a reveal, and a toolbar navigation button. The
 * menu listener given to newInstance is stored on the fragment and copied into the view model in
 * createViewModel. The toolbar binding reads it from there at click time.
 */
package com.example.livewallpaper.fragments;

import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.FragmentManager;

import com.example.basemodule.MyKotlinExtensionKt;
import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.base.vms.BaseVM;
import com.example.basemodule.utils.SavedStore;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.Constant;
import com.example.livewallpaper.R;
import com.example.livewallpaper.adapters.LiveHomePagerAdapter;

public class FrgLiveHome extends BaseBindingFragment<FrgLiveHome.HomeVM> {
    /**
     * Kept here until createViewModel copies it into the view model.
     */
    private View.OnClickListener menuClickListener;

    public static FrgLiveHome newInstance(View.OnClickListener menuClickListener) {
        FrgLiveHome frgLiveHome = new FrgLiveHome();
        frgLiveHome.menuClickListener = menuClickListener;
        return frgLiveHome;
    }

    public static class HomeVM extends BaseVM {
        public void onMenuCategoryClicked(View v) {
            // Disables the button for 300 ms to absorb double taps.
            MyKotlinExtensionKt.disableViewWithTransparentTemporarily(v, 300L);

            // Pushes the categories screen onto the stack activity, revealing from the tapped
            // view.
            MyKotlinExtensionKt.goToThisWithReveal(new FrgLiveCategories(), v, BaseApplication.stackViewActivity());
        }

        private LiveHomePagerAdapter pagerAdapter;
        /**
         * Read only by the toolbar click listener. When it is null, navigation clicks do nothing.
         */
        private View.OnClickListener menuClickListener;

        public HomeVM(FragmentManager fragmentManager) {
            // Pages are nested fragments, so the adapter uses the manager passed from the
            // fragment's child fragment manager.
            pagerAdapter = new LiveHomePagerAdapter(fragmentManager);
        }

        public LiveHomePagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        /**
         * Binding adapter for a "vm" attribute on a Toolbar. setElevation exists only from API 21.
         * The listener reads vm.menuClickListener on every click, not once at bind time.
         */
        @BindingAdapter("vm")
        public static void setVM(Toolbar toolbar, final HomeVM vm) {
            if (Build.VERSION.SDK_INT >= 21) {
                toolbar.setElevation(0);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vm.menuClickListener != null) {
                        vm.menuClickListener.onClick(v);
                    }
                }
            });
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_live_home;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

    }

    @Override
    protected HomeVM createViewModel() {
        HomeVM vm = new HomeVM(getChildFragmentManager());
        // Copies the factory's listener so setVM can forward toolbar clicks.
        vm.menuClickListener = menuClickListener;
        return vm;
    }

    @Override
    protected void initViews(View v) {
        // Writes false to PREFS_SHOW_LIVE_INTRODUCE each time the views are initialized.
        SavedStore.saveBoolean(Constant.PREFS_SHOW_LIVE_INTRODUCE, false);
    }


}
