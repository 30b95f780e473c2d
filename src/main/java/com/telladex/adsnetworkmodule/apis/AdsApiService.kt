/*
 * Builds a Retrofit client for AdsApis on the first call to apis() and reuses it afterwards.
 * Requests go through OkHttp with full body logging. Gson turns JSON into the response classes,
 * and the RxJava2 adapter lets the methods return Observables. The base URL is first passed
 * through ServerSetting.apply.
 */
package com.telladex.adsnetworkmodule.apis

import com.example.basemodule.utils.ServerSetting
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The ads API: the house ads of the publisher, as JSON.
 */
object AdsApiService {

    private const val SERVER_URL = "https://ads.example/ads_network/apis/"
    private var instance: AdsApis? = null

    fun apis(): AdsApis {
        if (instance == null) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            val client = OkHttpClient.Builder().addInterceptor(logging).build()

            instance = Retrofit.Builder()
                .baseUrl(ServerSetting.apply(SERVER_URL)).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AdsApis::class.java)
        }
        return instance!!
    }
}
