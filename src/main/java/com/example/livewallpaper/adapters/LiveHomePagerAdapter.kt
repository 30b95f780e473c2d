/*
 * Backs a view pager whose pages, page count and titles all come from TabPosition.values(), so
 * page i uses the i-th value's fragment and title.
 */
package com.example.livewallpaper.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LiveHomePagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return TabPosition.values()[position].getFragment()
    }

    override fun getCount(): Int {
        return TabPosition.values().size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return TabPosition.values()[position].getTitle()
    }

}
