/*
 * Realm record that flags a wallpaper as favorite, keyed by the same int id as MLiveWallpaper.
 * Static helpers read, count and delete these rows through LiveRealmUtils, and findAll resolves
 * each row back to its wallpaper with MLiveWallpaper.findByImageId. Deletion always looks the row
 * up first, so removing an id that was never favorited does nothing.
 */
package com.example.livewallpaper.models;

import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.utils.CommonUtils;
import com.example.livewallpaper.utils.LiveRealmUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class MLiveFavorite extends RealmObject {

    /**
     * Holds the wallpaper's id; because it is the primary key, each wallpaper has at most one
     * favorite row.
     */
    @PrimaryKey
    private int imageId;
    private boolean favorite;

    public MLiveFavorite(int imageId, boolean favorite) {
        this.imageId = imageId;
        this.favorite = favorite;
    }

    public MLiveFavorite() {
    }

    /**
     * Returns the first row whose imageId matches; delete and MLiveWallpaper.isFavorite both treat
     * a null result as no favorite.
     */
    public static MLiveFavorite findByImageId(final int imageId) {
        return LiveRealmUtils.findFirst(MLiveFavorite.class, new IRealmCondition<MLiveFavorite>() {
            @Override
            public RealmQuery<MLiveFavorite> makeCondition(RealmQuery<MLiveFavorite> query) {
                return query.equalTo("imageId", imageId);
            }
        });
    }

    public static RealmResults<MLiveFavorite> findAllBinding() {
        return LiveRealmUtils.findAllBinding(MLiveFavorite.class, null);
    }

    /**
     * Turns each favorite row into its wallpaper by id, leaving out rows whose wallpaper is gone.
     * A null or empty result gives an empty list.
     */
    public static Observable<List<MLiveWallpaper>> findAll() {
        return LiveRealmUtils.findAllAsync(MLiveFavorite.class, null).map(new Function<List<MLiveFavorite>, List<MLiveWallpaper>>() {
            @Override
            public List<MLiveWallpaper> apply(List<MLiveFavorite> favorites) throws Exception {
                List<MLiveWallpaper> results = new ArrayList<>();
                if (CommonUtils.notEmpty(favorites)) {
                    for (MLiveFavorite fav : favorites) {
                        MLiveWallpaper live = MLiveWallpaper.findByImageId(fav.getImageId());
                        if (live != null) {
                            results.add(live);
                        }
                    }
                }
                return results;
            }
        });
    }

    /**
     * Counts every row, including any whose favorite flag is false.
     */
    public static int countFavorites() {
        return LiveRealmUtils.count(MLiveFavorite.class, null);
    }

    /**
     * The lookup before deleting keeps an id with no row from ever reaching LiveRealmUtils.delete.
     */
    public static void delete(final int imageId) {
        final MLiveFavorite favorite = findByImageId(imageId);
        if (favorite != null) {
            LiveRealmUtils.delete(favorite);
        }
    }

    /**
     * Takes wallpapers, not favorite rows: each wallpaper's id is used as the imageId to remove,
     * with one lookup and delete per item.
     */
    public static void delete(List<MLiveWallpaper> images) {
        if (CommonUtils.notEmpty(images)) {
            for (MLiveWallpaper image : images) {
                MLiveFavorite.delete(image.getId());
            }
        }
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
