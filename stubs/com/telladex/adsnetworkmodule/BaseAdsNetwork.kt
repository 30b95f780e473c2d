// Stand-in for the ads network module's network base class (the ad network SDKs are not served):
// records initialisation and show requests; nothing is shown.
package com.telladex.adsnetworkmodule

abstract class BaseAdsNetwork {
    var isInitialized: Boolean = false
        private set

    var showAdRequests: Int = 0
        private set

    open fun initialize() {
        isInitialized = true
    }

    open fun showAd() {
        showAdRequests++
    }
}
