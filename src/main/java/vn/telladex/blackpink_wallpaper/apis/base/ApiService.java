/*
 * Lazily builds one Retrofit implementation of Apis on the first textAPIs() call and hands the
 * same one back afterwards. OkHttp logs each request and response body. Because of the scalars
 * converter, no JSON parsing happens here. The RxJava2 adapter lets Apis methods return reactive
 * types. The base URL is URL.SERVER passed through ServerSetting.apply.
 */
package vn.telladex.blackpink_wallpaper.apis.base;

import com.example.basemodule.utils.ServerSetting;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit service of the wallpaper API once. Its answers are the raw (encrypted)
 * bodies as Strings.
 */
public class ApiService {
    private static Apis textInstance;

    public static Apis textAPIs() {
        if (textInstance == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .build();

            textInstance = new Retrofit.Builder()
                    .baseUrl(ServerSetting.apply(URL.SERVER))
                    .client(httpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Apis.class);
        }
        return textInstance;
    }
}
