/*
 * Feeds the home screen's tabs to a ViewPager. Tab count, order, titles and fragments all come
 * from the HomeTab enum. Each adapter method indexes HomeTab.values() by position, so the enum's
 * declaration order is the tab order. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible
 * tab reach RESUMED, while the others stop at STARTED.
 */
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

public class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie in 0..getCount()-1.
        return HomeTab.values()[position].getFragment();
    }

    @Override
    public int getCount() {
        // The enum currently declares five constants, so the pager shows five tabs.
        return HomeTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return HomeTab.values()[position].getTitle();
    }

    /**
     * Each constant resolves its title once, when the enum is first used.
     */
    public enum  HomeTab {
        /**
         * Moving a constant moves its title and its fragment together, because both are read from
         * the same index. A locale change after the enum is loaded is not reflected in the stored
         * titles.
         */
        TAB_RANDOM(ViewUtils.getString(R.string.random), FrgTabRandom.class),
        TAB_LATEST(ViewUtils.getString(R.string.latest), FrgTabNew.class),
        TAB_TOP_VIEWING(ViewUtils.getString(R.string.top_viewing), FrgTabTopViewing.class),
        TAB_TOP_RATING(ViewUtils.getString(R.string.rating), FrgTabRating.class),
        TAB_ALL(ViewUtils.getString(R.string.all), FrgTabAll.class);
        private String title;
        private Class<? extends Fragment> fragmentClass;

        HomeTab(String title, Class<? extends Fragment> fragmentClass) {
            this.title = title;
            this.fragmentClass = fragmentClass;
        }

        public String getTitle() {
            return title;
        }

        /** A new fragment on each call: a kept one would be re-added by a second adapter (Home opened again). */
        public Fragment getFragment() {
            try {
                // Each fragment class needs an accessible no-argument constructor. Any reflective
                // failure is rethrown as an IllegalStateException, so a bad class fails loudly
                // instead of returning null to the pager.
                return fragmentClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
