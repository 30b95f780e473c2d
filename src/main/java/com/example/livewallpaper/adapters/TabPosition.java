/*
 * Lists the tabs of the live home screen in page order, each with a title resource and its own
 * fragment. getTitle reads the title from resources on each call, and getFragment builds that
 * tab's page.
 */
package com.example.livewallpaper.adapters;

import androidx.fragment.app.Fragment;

import com.example.basemodule.utils.ViewUtils;
import com.example.livewallpaper.R;
import com.example.livewallpaper.fragments.FrgLiveTabAll;
import com.example.livewallpaper.fragments.FrgLiveTabNew;
import com.example.livewallpaper.fragments.FrgLiveTabRandom;
import com.example.livewallpaper.fragments.FrgLiveTabRating;
import com.example.livewallpaper.fragments.FrgLiveTabTopViewing;

/**
 * The live home tabs in page order. getFragment() makes a new fragment on each call, so a
 * recreated pager never re-adds a fragment that another FragmentManager already holds.
 */
public enum TabPosition {
    /**
     * Declaration order is page order, so moving a constant moves its tab.
     */
    TAB_RANDOM(R.string.random) {
        @Override
        public Fragment getFragment() {
            return new FrgLiveTabRandom();
        }
    },
    TAB_LATEST(R.string.latest) {
        @Override
        public Fragment getFragment() {
            return new FrgLiveTabNew();
        }
    },
    TAB_TOP_VIEWING(R.string.top_viewing) {
        @Override
        public Fragment getFragment() {
            return new FrgLiveTabTopViewing();
        }
    },
    TAB_TOP_RATING(R.string.rating) {
        @Override
        public Fragment getFragment() {
            return new FrgLiveTabRating();
        }
    },
    TAB_ALL(R.string.all) {
        @Override
        public Fragment getFragment() {
            return new FrgLiveTabAll();
        }
    };

    /**
     * Only the resource id is stored; the text is looked up on each call, so it follows the
     * current locale.
     */
    private final int titleResId;

    TabPosition(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * Each constant overrides this with its own fragment type.
     */
    public abstract Fragment getFragment();

    /**
     * Resolved through the application context.
     */
    public String getTitle() {
        return ViewUtils.getString(titleResId);
    }
}
