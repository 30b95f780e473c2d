// Stand-ins for the ads network module's networks (the ad network SDKs are not served): each keeps
// the ids it was created with.
package com.telladex.adsnetworkmodule

class AdsGoogle(val appId: String, val adUnitId: String) : BaseAdsNetwork()

class AdsApplovin : BaseAdsNetwork()

class AdsFacebook(val placementId: String) : BaseAdsNetwork()

class AdsMoPub(val adUnitId: String) : BaseAdsNetwork()

class AdsStartApp(val developerId: String, val appId: String) : BaseAdsNetwork()
