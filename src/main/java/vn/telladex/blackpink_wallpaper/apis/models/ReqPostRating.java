package vn.telladex.blackpink_wallpaper.apis.models;

/**
 * The same rating request as the live one (same fields deviceId, imageId, rate), under the app's
 * name.
 */
public class ReqPostRating extends com.example.livewallpaper.apis.models.ReqPostRating {
    public ReqPostRating(String deviceId, int imageId, float rate) {
        super(deviceId, imageId, rate);
    }
}
