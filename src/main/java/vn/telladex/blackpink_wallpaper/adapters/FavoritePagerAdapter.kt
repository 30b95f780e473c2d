/*
 * Two-tab pager adapter for favourites: page 0 shows favourite images and page 1 shows favourite
 * live wallpapers. Both fragment instances are built with the adapter and handed out by getItem.
 * Only the visible page reaches the resumed state.
 */
package vn.telladex.blackpink_wallpaper.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.fragments.FrgLiveFavorites

import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.fragments.FrgFavorites

class FavoritePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val frgImageFavorites = FrgFavorites()
    val frgLiveFavorites = FrgLiveFavorites()

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Positions other than 0 fall through to the live favourites page; getCount of 2
            // limits them to 1.
            0 -> frgImageFavorites
            else -> frgLiveFavorites
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // The image tab title is a literal, while the live tab uses a string resource.
            0 -> "Image"
            else -> ViewUtils.getString(R.string.live_wallpapers)
        }
    }
}
