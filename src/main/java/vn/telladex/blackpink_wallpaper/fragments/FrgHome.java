/*
 * Hosts the home screen. The view model holds a pager adapter built on this fragment's child
 * fragment manager, and a toolbar binding removes the toolbar's elevation and makes the navigation
 * icon open the left menu.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.FragmentManager;

import com.example.basemodule.BR;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.base.vms.BaseVM;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.adapters.HomePagerAdapter;

public class FrgHome extends BaseBindingFragment<FrgHome.HomeVM> {

    public static class HomeVM extends BaseVM {
        private HomePagerAdapter pagerAdapter;

        public HomeVM(FragmentManager fm) {
            // Uses the child fragment manager from createViewModel, so the pager's pages are
            // managed inside this fragment.
            pagerAdapter = new HomePagerAdapter(fm);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_home;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        @Override
        public void onActivityCreated() {
            super.onActivityCreated();

        }

        public HomePagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        /**
         * Binding adapter for the "vm" attribute on a Toolbar; the vm argument itself is not read.
         * Elevation is cleared only on API 21 and above, where setElevation exists.
         */
        @BindingAdapter("vm")
        public static void setVM(Toolbar toolBar, FrgHome.HomeVM vm) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                toolBar.setElevation(0);
            }
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainApplication.activity().openLeftMenu();
                }
            });
        }
    }


    @Override
    protected HomeVM createViewModel() {
        return new HomeVM(getChildFragmentManager());
    }

    @Override
    protected void initViews(View view) {

    }


}
