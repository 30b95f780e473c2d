package com.telladex.adsnetworkmodule.apis

/**
 * One house ad: an app of the publisher. appPackage is the package name of the advertised app
 * (the store page to open on install).
 */
data class AdsNative(
    val appIcon: String? = null,
    val appName: String? = null,
    val appRateStar: Float = 0f,
    val appDescription: String? = null,
    val appFeature: String? = null,
    val appRateCount: Int = 0,
    val appPackage: String? = null
)
