package vn.telladex.blackpink_wallpaper.others

import com.example.basemodule.getString
import com.example.basemodule.logI
import com.example.basemodule.utils.SavedStore
import com.telladex.adsnetworkmodule.AdsApplovin
import com.telladex.adsnetworkmodule.AdsFacebook
import com.telladex.adsnetworkmodule.AdsGoogle
import com.telladex.adsnetworkmodule.AdsManager
import com.telladex.adsnetworkmodule.AdsMoPub
import com.telladex.adsnetworkmodule.AdsStartApp
import com.telladex.adsnetworkmodule.BaseAdsNetwork
import com.telladex.adsnetworkmodule.utils.AdsUtils
import vn.telladex.blackpink_wallpaper.R

object AdHandler {
    private val TAG = AdHandler::class.java.simpleName

    private const val PREF_CURRENT_NUMBER_OF_ACTIONS = "PREF_CURRENT_NUMBER_OF_ACTIONS"

    /**
     * Stored count never exceeds threshold minus one here, and showing the ad starts it again
     * from 0. With threshold 3: 0 saves 1, 1 saves 2, the third call shows the ad, and so on.
     */
    private fun countAndCheckNumberActionToShowAd() {
        val showAd = {
            SavedStore.saveInt(PREF_CURRENT_NUMBER_OF_ACTIONS, 0)
            ShowAdAction.invoke()
        }

        val prefCurrentNumber = SavedStore.getInt(PREF_CURRENT_NUMBER_OF_ACTIONS, 0)
        val prefNumberToShowAd = AdsManager.getPrefsNumberOfActionsToShowAd()
        logI(
            TAG,
            "countAndCheckNumberActionToShowAd: prefCurrentNumber= $prefCurrentNumber, prefNumberToShowAd= $prefNumberToShowAd"
        )
        // A stored count already at or over the threshold, e.g. after the threshold was lowered,
        // shows the ad without incrementing.
        if (prefCurrentNumber >= prefNumberToShowAd) {
            showAd.invoke()
        } else {
            val nextNumber = prefCurrentNumber + 1
            // A threshold of 0 or 1 shows the ad on the very first call.
            if (nextNumber >= prefNumberToShowAd) {
                showAd.invoke()
            } else {
                SavedStore.saveInt(PREF_CURRENT_NUMBER_OF_ACTIONS, nextNumber)
            }
        }
    }

    /**
     * Counts the action and shows the Ad only on Android 8 and above,
     * unless AdsManager.isShowAdInAllAndroidVersions is true, in which case every Android version counts.
     * */
    fun onlyUseForAndroid8AndAbove() {
        if (AdsManager.isShowAdInAllAndroidVersions) {
            countAndCheckNumberActionToShowAd()
        } else {
            // Below Android 8 without the flag, nothing is counted, so the stored count stays
            // unchanged.
            if (AdsUtils.isAndroid8AndLarger) countAndCheckNumberActionToShowAd()
        }
    }

    fun initAdNetworks(): List<BaseAdsNetwork> {
        // init ad networks here
        val adsNetworks: MutableList<BaseAdsNetwork> = ArrayList()
        // The list keeps insertion order, Google first and StartApp last.
        val admobAdsId = getString(R.string.google_ads_app_id)
        val googleAds = AdsGoogle(
            admobAdsId,
            "YOUR_ADMOB_AD_UNIT_ID"
        )
        adsNetworks.add(googleAds)

        val applovinAds = AdsApplovin()
        adsNetworks.add(applovinAds)

        val facebookAds = AdsFacebook("YOUR_FACEBOOK_PLACEMENT_ID")
        adsNetworks.add(facebookAds)

        val mopubAds = AdsMoPub("YOUR_MOPUB_AD_UNIT_ID")
        adsNetworks.add(mopubAds)

        val startAppAds = AdsStartApp("YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID")
        adsNetworks.add(startAppAds)

        return adsNetworks
    }
}
