/*
 * Two-tab pager adapter for downloads: page 0 is the image downloads fragment and page 1 is the
 * live wallpaper downloads fragment. Both fragments are created once with the adapter and returned
 * from getItem. Only the current page is resumed.
 */
package vn.telladex.blackpink_wallpaper.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.fragments.FrgLiveDownloaded

import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.fragments.FrgDownloaded

class DownloadPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val frgImageDownloaded = FrgDownloaded()
    val frgLiveDownloaded = FrgLiveDownloaded()

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Any position other than 0 maps to the live fragment; getCount keeps positions to 0
            // and 1.
            0 -> frgImageDownloaded
            else -> frgLiveDownloaded
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // The first title is a fixed literal; the second comes from a string resource.
            0 -> "Image"
            else -> ViewUtils.getString(R.string.live_wallpapers)
        }
    }
}
