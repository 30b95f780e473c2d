/*
 * Declares the app's HTTP calls as Retrofit methods that return RxJava Observables emitting the
 * response body as a String. Six GET calls use the same image endpoint and differ only in their
 * query values, so the caller's type argument, not the method name, decides what the endpoint
 * returns.
 */
package vn.telladex.blackpink_wallpaper.apis.base;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Apis {

    @GET(URL.GET_CATEGORIES)
    Observable<String> getCategories(@Query("type") int type, @Query("appId") int appId);

    /**
     * Unlike the other image GETs, this call sends cId instead of appId.
     */
    @GET(URL.GET_IMAGES)
    Observable<String> getImages(@Query("type") int type, @Query("cId") int cId);

    @GET(URL.GET_IMAGES)
    Observable<String> getNewestImages(@Query("type") int type, @Query("appId") int appId);

    @GET(URL.GET_IMAGES)
    Observable<String> getAllImages(@Query("type") int type, @Query("appId") int appId);

    @GET(URL.GET_IMAGES)
    Observable<String> getRandomImages(@Query("type") int type, @Query("appId") int appId);

    @GET(URL.GET_IMAGES)
    Observable<String> getTopViewingImages(@Query("type") int type, @Query("appId") int appId);

    @GET(URL.GET_IMAGES)
    Observable<String> getTopRatingImages(@Query("type") int type, @Query("appId") int appId);


    /**
     * The form fields travel in the POST body, while the type value is fixed inside the path
     * constant itself.
     */
    @FormUrlEncoded
    @POST(URL.POST_RATING)
    Observable<String> postRating(@Field("deviceId") String deviceId, @Field("imageId") int imageId, @Field("rate") float rate);

    @FormUrlEncoded
    @POST(URL.POST_VIEW_COUNT)
    Observable<String> postViewCount(@Field("imageId") int id);


    @FormUrlEncoded
    @POST(URL.GET_IMAGES_BY_ID_ARR)
    Observable<String> getImagesByIdArr(@Field("imageIdArr") String imageIdArr);

}
