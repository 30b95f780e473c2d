/*
 * Realm table of favourite flags keyed by image id, so there is at most one row per image. MImage
 * adds and removes rows here. findAll turns the rows back into MImage objects by looking up each
 * id, and the delete helpers remove rows by id.
 */
package vn.telladex.blackpink_wallpaper.models;

import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.utils.RealmUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import vn.telladex.blackpink_wallpaper.utils.Utils;

public class MImageFavorite extends RealmObject {
    @PrimaryKey
    private int imageId;
    private boolean favorite;

    /**
     * Used by MImage.addFavorite; the empty constructor below is what Realm needs to create
     * instances.
     */
    public MImageFavorite(int imageId, boolean favorite) {
        this.imageId = imageId;
        this.favorite = favorite;
    }

    public MImageFavorite() {
    }

    //region find part
    public static MImageFavorite findByImageId(final int imageId){
        return RealmUtils.findFirst(MImageFavorite.class, new IRealmCondition<MImageFavorite>() {
            @Override
            public RealmQuery<MImageFavorite> makeCondition(RealmQuery<MImageFavorite> query) {
                return query.equalTo("imageId", imageId);
            }
        });
    }

    public static RealmResults<MImageFavorite> findAllBinding(){
        return RealmUtils.findAllBinding(MImageFavorite.class, null);
    }

    public static int countFavorites() {
        return RealmUtils.count(MImageFavorite.class, null);
    }

    public static void delete(int imageId) {
        // Does nothing when no row exists for the id.
        MImageFavorite modelFavorite = findByImageId(imageId);
        if (modelFavorite != null)
            RealmUtils.delete(modelFavorite);

    }

    public static void delete(List<MImage> images) {
        // Lists that Utils.notEmpty rejects are ignored, and each image costs one lookup plus one
        // delete.
        if (Utils.notEmpty(images)){
            for (MImage mImage : images) {
                delete(mImage.getId());
            }
        }
    }

    /**
     * Each row is resolved with a synchronous MImage.findByImageId, so the output follows row
     * order. An id with no stored image adds whatever that lookup returns for a miss. The favorite
     * flag is not checked, so rows holding false are included too.
     */
    public static Observable<List<MImage>> findAll() {
        return RealmUtils.findAllAsync(MImageFavorite.class, null).map(new Function<List<MImageFavorite>, List<MImage>>() {
            @Override
            public List<MImage> apply(List<MImageFavorite> imageFavorites) throws Exception {
                List<MImage> images = new ArrayList<>();
                if (Utils.notEmpty(imageFavorites)) {
                    for (MImageFavorite imageFavorite : imageFavorites) {
                        images.add(MImage.findByImageId(imageFavorite.getImageId()));
                    }
                }
                return images;
            }
        });
    }
    //endregion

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
