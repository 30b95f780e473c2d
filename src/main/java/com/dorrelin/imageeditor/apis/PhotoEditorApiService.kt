/*
 * Builds the sticker API client: each apis() call creates a new OkHttp client that logs full
 * request and response bodies, passes SERVER_URL through ServerSetting.apply as the base URL, and
 * returns a Retrofit proxy whose results Gson parses into RxJava 2 Observables.
 */
package com.dorrelin.imageeditor.apis

import com.example.basemodule.utils.ServerSetting
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object PhotoEditorApiService {

    private const val SERVER_URL = "https://photoeditor.example/common/apis/"
    /**
     * Nothing is cached, so every call builds a new client and Retrofit instance.
     */
    fun apis(): PhotoEditorApis {

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY

        val client = OkHttpClient.Builder().addInterceptor(logging).build()

        val retrofit = Retrofit.Builder()
                .baseUrl(ServerSetting.apply(SERVER_URL)).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(PhotoEditorApis::class.java)
    }
}
