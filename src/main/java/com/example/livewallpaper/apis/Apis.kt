package com.example.livewallpaper.apis

import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The live wallpaper API. Every call emits the raw (encrypted) response body as a String; the
 * image lists share one endpoint and differ by the type value the caller passes.
 */
interface Apis {

    @GET(URL.GET_CATEGORIES)
    fun getCategories(@Query("type") type: Int, @Query("appId") appId: Int): Observable<String>

    @GET(URL.GET_IMAGES)
    fun getImages(@Query("type") type: Int, @Query("cId") cId: Int): Observable<String>

    @GET(URL.GET_IMAGES)
    fun getNewestImages(@Query("type") type: Int, @Query("appId") appId: Int): Observable<String>

    @GET(URL.GET_IMAGES)
    fun getAllImages(@Query("type") type: Int, @Query("appId") appId: Int): Observable<String>

    @GET(URL.GET_IMAGES)
    fun getRandomImages(@Query("type") type: Int, @Query("appId") appId: Int): Observable<String>

    @GET(URL.GET_IMAGES)
    fun getTopViewingImages(@Query("type") type: Int, @Query("appId") appId: Int): Observable<String>

    @GET(URL.GET_IMAGES)
    fun getTopRatingImages(@Query("type") type: Int, @Query("appId") appId: Int): Observable<String>

    @FormUrlEncoded
    @POST(URL.POST_RATING)
    fun postRating(@Field("deviceId") deviceId: String?, @Field("imageId") imageId: Int, @Field("rate") rate: Float): Observable<String>

    @FormUrlEncoded
    @POST(URL.POST_VIEW_COUNT)
    fun postViewCount(@Field("imageId") imageId: Int): Observable<String>

    /** The ids travel as one form field, joined with commas by the caller. */
    @FormUrlEncoded
    @POST(URL.GET_IMAGES_BY_ID_ARR)
    fun getImagesByIdArr(@Field("imageIdArr") imageIdArr: String?): Observable<String>
}
