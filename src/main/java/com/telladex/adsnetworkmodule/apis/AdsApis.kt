package com.telladex.adsnetworkmodule.apis

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface AdsApis {

    /**
     * The house ads to show inside the app whose package name is given (that app itself is left
     * out of them).
     */
    @GET("APINativeAd.php")
    fun getNativeAd(@Query("packageName") packageName: String): Observable<AdsNativeResponse>
}
