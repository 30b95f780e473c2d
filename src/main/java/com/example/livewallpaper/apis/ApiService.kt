/*
 * Builds two Retrofit clients for the same base server URL, each created on its first request and
 * reused afterwards. apis() decodes bodies with Gson, while textAPIs() uses the scalars converter
 * so that String-typed endpoints return the raw body text. Both clients log full request and
 * response bodies through OkHttp and return RxJava 2 types.
 */
package com.example.livewallpaper.apis

import com.example.basemodule.utils.ServerSetting
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiService {
    private var jsonInstance: Apis? = null
    private var textInstance: Apis? = null

    fun apis(): Apis {
        if (jsonInstance == null) {
            val logging = HttpLoggingInterceptor()
            // BODY level logs headers and whole bodies of every call made through this client.
            logging.level = HttpLoggingInterceptor.Level.BODY
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(logging)
                .build()

            // The base URL is passed through ServerSetting.apply before Retrofit uses it; the
            // relative paths in URL are resolved against the result.
            jsonInstance = Retrofit.Builder()
                .baseUrl(ServerSetting.apply(URL.SERVER))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Apis::class.java)
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return jsonInstance!!
    }

    fun textAPIs(): Apis {
        if (textInstance == null) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(logging)
                .build()

            // The scalars converter lets methods declared with String bodies receive the response
            // text unparsed.
            textInstance = Retrofit.Builder()
                .baseUrl(ServerSetting.apply(URL.SERVER))
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Apis::class.java)
        }
        return textInstance!!
    }
}
