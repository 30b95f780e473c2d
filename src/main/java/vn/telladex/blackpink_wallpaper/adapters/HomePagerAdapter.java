package vn.telladex.blackpink_wallpaper.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.basemodule.utils.ViewUtils;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.fragments.FrgTabAll;
import vn.telladex.blackpink_wallpaper.fragments.FrgTabNew;
import vn.telladex.blackpink_wallpaper.fragments.FrgTabRandom;
import vn.telladex.blackpink_wallpaper.fragments.FrgTabRating;
import vn.telladex.blackpink_wallpaper.fragments.FrgTabTopViewing;

/**
 * Pages come from the HomeTab constants in declaration order. Count, fragments and titles all
 * derive from the enum, so reordering the constants reorders the tabs.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fm) {
        // Only the visible page reaches RESUMED. Neighbouring pages stay at most STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie in 0..getCount()-1. The fragment returned is the single instance
        // stored in the constant.
        return HomeTab.values()[position].getFragment();
    }

    @Override
    public int getCount() {
        return HomeTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return HomeTab.values()[position].getTitle();
    }

    /**
     * Each constant resolves its title and creates its fragment once, when the enum is first used.
     */
    public enum  HomeTab {
        TAB_RANDOM(ViewUtils.getString(R.string.random), new FrgTabRandom()),
        TAB_LATEST(ViewUtils.getString(R.string.latest), new FrgTabNew()),
        TAB_TOP_VIEWING(ViewUtils.getString(R.string.top_viewing), new FrgTabTopViewing()),
        TAB_TOP_RATING(ViewUtils.getString(R.string.rating), new FrgTabRating()),
        TAB_ALL(ViewUtils.getString(R.string.all), new FrgTabAll());
        private String title;
        private Fragment fragment;

        HomeTab(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }
}
