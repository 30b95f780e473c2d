/*
 * Gson fills this wrapper from the response; data holds the ads.
 */
package com.telladex.adsnetworkmodule.apis

data class AdsNativeResponse(val data: List<AdsNative>? = null)
