// Stand-in for the ads network module's manager (the ad network SDKs are not served): it keeps its
// settings and the networks it was given, and records every request to show an ad; nothing is shown.
package com.telladex.adsnetworkmodule

object AdsManager {
    /** When true, actions count towards an ad on every Android version, not only on 8 and above. */
    var isShowAdInAllAndroidVersions: Boolean = false

    /** Number of counted actions after which an ad is shown. */
    var numberOfActionsToShowAd: Int = 3

    val adsNetworks: MutableList<BaseAdsNetwork> = mutableListOf()

    /** How many times an ad was asked for. */
    var showAdRequests: Int = 0
        private set

    private var initialized = false

    fun isInitialized(): Boolean = initialized

    fun initialize(networks: List<BaseAdsNetwork>) {
        adsNetworks.clear()
        adsNetworks.addAll(networks)
        adsNetworks.forEach { it.initialize() }
        initialized = true
    }

    fun getPrefsNumberOfActionsToShowAd(): Int = numberOfActionsToShowAd

    /** Records the request and hands it to the first network, as a real manager would try them in order. */
    fun showAd() {
        showAdRequests++
        adsNetworks.firstOrNull()?.showAd()
    }
}
