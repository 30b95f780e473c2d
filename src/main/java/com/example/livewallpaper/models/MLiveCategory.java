/*
 * Realm-persisted category record keyed by cId, with one static query that returns the stored
 * categories asynchronously through LiveRealmUtils; the other members only read or write its
 * fields.
 */
package com.example.livewallpaper.models;

import com.example.livewallpaper.utils.LiveRealmUtils;

import io.reactivex.Observable;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class MLiveCategory extends RealmObject {

    /**
     * As the Realm primary key, cId allows only one stored category per value.
     */
    @PrimaryKey
    private int cId;
    private String cName;
    private String cImage;
    private int appId;
    private String timestamp;

    public MLiveCategory() {
    }

    /**
     * Supplies no condition, so this class applies no filter of its own; the list arrives through
     * the returned Observable.
     */
    public static Observable<List<MLiveCategory>> findAllAsync() {
        return LiveRealmUtils.findAllAsync(MLiveCategory.class, null);
    }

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
}
