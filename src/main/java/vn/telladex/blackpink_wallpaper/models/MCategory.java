/*
 * Realm-stored category record keyed by cId, holding a name, an image reference, an app id and a
 * timestamp kept as text. findAllAsync hands every stored category to callers as an RxJava
 * Observable of a list, through RealmUtils.
 */
package vn.telladex.blackpink_wallpaper.models;

import com.example.basemodule.utils.RealmUtils;

import io.reactivex.Observable;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class MCategory extends RealmObject {
    /**
     * Primary key, so each stored category has a distinct cId.
     */
    @PrimaryKey private int cId;
    private String cName;
    private String cImage;
    private int appId;
    private String timestamp;

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public String getName() {
        return cName;
    }

    public void setName(String name) {
        this.cName = name;
    }

    public String getImage() {
        return cImage;
    }

    public void setImage(String image) {
        this.cImage = image;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Passes no query condition, so this code applies no filter.
     */
    public static Observable<List<MCategory>> findAllAsync(){
        return RealmUtils.findAllAsync(MCategory.class, null);
    }
}
