/*
 * Realm model for a wallpaper image, with static finders that query RealmUtils by category, id,
 * url or downloaded file name. Favourite and local-file helpers read the MImageFavorite and
 * MLocalPath tables, keyed by this image's id or url. Images with cId -1 are local images built
 * from a file url by makeLocalImage, and only their raw url is used for the path lookup. Display
 * helpers format the rate and view count and pick icon colours, with white meaning zero.
 */
package vn.telladex.blackpink_wallpaper.models;

import android.graphics.Color;

import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.models.Optional;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.FileUtils;
import com.example.basemodule.utils.RealmUtils;
import com.example.basemodule.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.realm.Case;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.utils.Utils;

public class MImage extends RealmObject {
    @PrimaryKey
    private int id;
    private String url;
    private String name;
    private int cId;
    private String timestamp;
    private float rate;
    private long viewCount;
    private int appId;
    //the image model keeps the localpath for displaying purpose
    // isSelected to keep the state of the image when the user is in edit mode
    @Ignore private boolean selected;
    /**
     * Not persisted and filled only through setLocalPathObj; getLocalPathModel ignores it and
     * queries Realm on each call.
     */
    @Ignore
    private MLocalPath localPathObj;

    /**
     * Builds an unsaved local image whose id is the hash of a random UUID, so it may be negative.
     * appId is fixed at 2 and cId -1 marks it local for isLocalImage. The name is the last path
     * segment, e.g. "/sdcard/a/b.jpg" gives "b.jpg".
     */
    public static MImage makeLocalImage(String url) {
        MImage model = new MImage();
        model.setId(UUID.randomUUID().hashCode());
        model.setAppId(2);
        model.setcId(-1);
        model.setUrl(url);
        model.setName(FilenameUtils.getName(url));
        return model;
    }

    //region find part
    public static Observable<List<MImage>> findAllAsyncByCID(final int cId){
        // Keeps only images whose cId equals the given category id.
        return RealmUtils.findAllAsync(MImage.class, new IRealmCondition<MImage>() {
            @Override
            public RealmQuery<MImage> makeCondition(RealmQuery<MImage> query) {
                return query.equalTo("cId", cId);
            }
        });

    }

    public static Observable<List<MImage>> findAllAsync(){
        return RealmUtils.findAllAsync(MImage.class, null);
    }

    /**
     * Resolves downloaded paths to stored images whose url contains the path's file name, ignoring
     * case. Blank names are dropped, and so are lookups that find nothing, so the result keeps
     * input order but can be shorter. For example, ".../x/abc.jpg" and ".../y/" give "abc.jpg" and
     * "", and only "abc.jpg" is queried. An empty input, as judged by Utils.empty, emits one empty
     * list.
     */
    public static Observable<List<MImage>> findAllAsync(List<MLocalPath> localPaths) {
        if (Utils.empty(localPaths)) {
            return Observable.just(new ArrayList<>());
        }
        return Observable.fromIterable(localPaths).map(new Function<MLocalPath, String>() {
            @Override
            public String apply(MLocalPath localPathModel) throws Exception {
                return FilenameUtils.getName(localPathModel.getUrl());
            }
        }).filter(new Predicate<String>() {
            @Override
            public boolean test(String fileName) throws Exception {
                return !Utils.emptyWithTrim(fileName);
            }
        }).map(new Function<String, Optional<MImage>>() {
            @Override
            public Optional<MImage> apply(String fileName) throws Exception {
                // findFirst runs synchronously for each name inside the stream. The Optional
                // wrapper keeps a missing match from putting null into the RxJava stream, which
                // does not accept null values.
                return new Optional<>(RealmUtils.findFirst(MImage.class, query -> query.contains("url", fileName, Case.INSENSITIVE)));
            }
        }).toList().map(new Function<List<Optional<MImage>>, List<MImage>>() {
            @Override
            public List<MImage> apply(List<Optional<MImage>> optionals) throws Exception {
                List<MImage> validImages = new ArrayList<>();
                for (Optional<MImage> optionalModel: optionals) {
                    if (optionalModel.isValid()) {
                        validImages.add(optionalModel.getValue());
                    }
                }
                return validImages;
            }
        }).toObservable();
    }

    /**
     * Exact, case-sensitive match on the stored url field.
     */
    public static MImage findByUrl(final String url){
        return RealmUtils.findFirst(MImage.class, new IRealmCondition<MImage>() {
            @Override
            public RealmQuery<MImage> makeCondition(RealmQuery<MImage> query) {
                return query.equalTo("url", url);
            }
        });
    }

    public static MImage findByImageId(final int imageId){
        return RealmUtils.findFirst(MImage.class, new IRealmCondition<MImage>() {
            @Override
            public RealmQuery<MImage> makeCondition(RealmQuery<MImage> query) {
                return query.equalTo("id", imageId);
            }
        });
    }

    /**
     * With an empty id list this completes without emitting anything, while findImagesSync returns
     * an empty list instead.
     */
    public static Observable<List<MImage>> findImages(final List<Integer> imageIds){
        if (CommonUtils.empty(imageIds)){
            return Observable.empty();
        }
        return RealmUtils.findAllAsync(MImage.class, new IRealmCondition<MImage>() {
            @Override
            public RealmQuery<MImage> makeCondition(RealmQuery<MImage> query) {
                // The ids are turned into an Integer array for Realm's in() condition.
                return query.in("id", CommonUtils.toArray(Integer.class, imageIds));
            }
        });
    }

    public static List<MImage> findImagesSync(final List<Integer> imageIds){
        if (CommonUtils.empty(imageIds)){
            return new ArrayList<>();
        }
        return RealmUtils.findAll(MImage.class, new IRealmCondition<MImage>() {
            @Override
            public RealmQuery<MImage> makeCondition(RealmQuery<MImage> query) {
                return query.in("id", CommonUtils.toArray(Integer.class, imageIds));
            }
        });
    }

    /**
     * A missing favourite row and a row with favorite false both count as not favourite.
     */
    public boolean isFavorite(){
        MImageFavorite favoriteModel = MImageFavorite.findByImageId(getId());
        return favoriteModel != null && favoriteModel.isFavorite();
    }

    public void addFavorite(){
        // Writes a row keyed by this image's id with the flag true; removeFavorite deletes that
        // row rather than clearing the flag.
        MImageFavorite imageFavorite = new MImageFavorite(getId(), true);
        RealmUtils.save(imageFavorite);
    }
    public void removeFavorite(){
        MImageFavorite.delete(getId());
    }
    //endregion
    public void save(){
        RealmUtils.save(this);
    }

    public boolean isFileExists() {
        // Looks up the MLocalPath row and then checks its file on disk.
        MLocalPath path = getLocalPathModel();
        return path != null && path.isFileValid();
    }

    public String getLocalPath() {
        MLocalPath path = getLocalPathModel();
        // Gives "" rather than null when no path row exists.
        return path != null ? path.getLocalPath() : "";
    }

    public MLocalPath getLocalPathModel() {
        // Local images are looked up by their raw url, others by getFullImageUrl, which here
        // returns that same url.
        return MLocalPath.findByUrl(isLocalImage() ? getUrl() : getFullImageUrl());
    }

    public String getFullImageUrl() {
        return getUrl();
    }

    public String getThumbImageUrl() {
        // The thumbnail reference is taken from the name field.
        return getName();
    }

    public String getDisplayRate(){
        // One decimal place; a locale decimal comma becomes a dot, so 3.76 gives "3.8" either way.
        return String.format("%.1f", getRate()).replace(",",".");
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public String getDisplayViewCount() {
        return Utils.formatInThousand(getViewCount());
    }

    public int getDisplayViewCountIconColor() {
        // A view count of zero gives white, and any other count gives the yellow colour resource.
        return getViewCount() == 0 ? Color.WHITE : ViewUtils.getColor(R.color.yellow);
    }

    public int getDisplayRateIconColor() {
        return getRate() == 0 ? Color.WHITE : ViewUtils.getColor(R.color.yellow);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares ids only, so two instances with the same id are equal even if other fields
        // differ; null or a non-MImage gives false.
        return obj instanceof MImage && ((MImage) obj).getId() == getId();
    }

    //region getter & setter
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MLocalPath getLocalPathObj() {
        return localPathObj;
    }

    public void setLocalPathObj(MLocalPath localPathObj) {
        this.localPathObj = localPathObj;
    }
    //endregion

    /**
     * Local images are marked with category id -1.
     */
    public boolean isLocalImage() {
        return getcId() == -1;
    }

    public boolean isMyPersonalImage() {
        String imagePath = getMyPersonalFilePath();
        // True when the url itself names a valid file, checked with the base module's FileUtils
        // rather than the app's own.
        return FileUtils.INSTANCE.isFileValid(imagePath);
    }

    public String getMyPersonalFilePath() {
        return getUrl();
    }
}
