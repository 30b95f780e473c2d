package vn.telladex.blackpink_wallpaper.others

import com.telladex.adsnetworkmodule.AdsManager

/**
 * Shows an ad now, through the ad networks set up at start (AdHandler.initAdNetworks()).
 */
object ShowAdAction {
    fun invoke() {
        AdsManager.showAd()
    }
}
