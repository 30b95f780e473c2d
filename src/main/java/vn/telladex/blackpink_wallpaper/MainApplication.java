package vn.telladex.blackpink_wallpaper;

import android.app.Application;

import com.downloader.PRDownloader;
import com.example.basemodule.base.BaseApplication;
import com.telladex.adsnetworkmodule.AdsManager;

import io.realm.Realm;

import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.others.AdHandler;

public class MainApplication extends BaseApplication {

    /**
     * The current activity when it is the MainActivity, else null.
     */
    public static MainActivity activity() {
        return activity instanceof MainActivity ? (MainActivity) activity : null;
    }

    public static Application application() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The default Realm (RealmUtils) keeps the app's images, categories, favorites and paths.
        Realm.init(this);
        PRDownloader.initialize(this);
        if (!AdsManager.INSTANCE.isInitialized()) {
            AdsManager.INSTANCE.initialize(AdHandler.INSTANCE.initAdNetworks());
        }
    }
}
