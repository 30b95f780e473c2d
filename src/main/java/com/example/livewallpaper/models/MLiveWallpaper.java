/*
 * Realm-persisted, parcelable wallpaper record keyed by an int id, used both for catalogue items
 * and for local files built by makeLocalLive, which are told apart by a cId of -1. Static finders
 * wrap LiveRealmUtils queries, while favorite state lives in separate MLiveFavorite rows sharing
 * the same id, so isFavorite, addFavorite and removeFavorite all go through that table. The
 * selected flag and download status are @Ignore fields that Realm skips but the Parcel methods
 * carry. The display getters turn rate and view count into text and icon colors.
 */
package com.example.livewallpaper.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.events.DownloadStatus;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.FileUtils;
import com.example.basemodule.utils.GsonUtils;
import com.example.basemodule.utils.SavedStore;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.basemodule.utils.ViewUtils;
import com.example.livewallpaper.Constant;
import com.example.livewallpaper.R;
import com.example.livewallpaper.utils.LiveRealmUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;

public class MLiveWallpaper extends RealmObject implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, so its read order must match
     * writeToParcel.
     */
    public static final Parcelable.Creator<MLiveWallpaper> CREATOR = new Parcelable.Creator<MLiveWallpaper>() {
        @Override
        public MLiveWallpaper createFromParcel(Parcel source) {
            return new MLiveWallpaper(source);
        }

        @Override
        public MLiveWallpaper[] newArray(int size) {
            return new MLiveWallpaper[size];
        }
    };

    /**
     * Equality and hashCode also use only this id.
     */
    @PrimaryKey
    private int id;

    @Ignore
    private boolean selected;

    private String thumbName;
    private String gifName;
    private String fullName;

    /**
     * These are optional; the getOriginal getters fall back to the plain names when they are null
     * or empty.
     */
    private String originalThumbName;
    private String originalGifName;
    private String originalFullName;

    private float rate;
    private int cId;
    private int appId;
    private String timestamp;
    private long viewCount;

    /**
     * New objects start at DOWNLOAD_START, but a parcel restores it as null when -1 was written.
     */
    @Ignore
    private DownloadStatus downloadStatus = DownloadStatus.DOWNLOAD_START;

    public MLiveWallpaper() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both methods together.
     */
    protected MLiveWallpaper(Parcel in) {
        this.id = in.readInt();
        this.thumbName = in.readString();
        this.gifName = in.readString();
        this.fullName = in.readString();
        this.originalThumbName = in.readString();
        this.originalGifName = in.readString();
        this.originalFullName = in.readString();
        this.rate = in.readFloat();
        this.cId = in.readInt();
        this.appId = in.readInt();
        this.timestamp = in.readString();
        this.viewCount = in.readLong();
        this.selected = in.readByte() != 0;
        int downloadStatusOrdinal = in.readInt();
        // -1 marks a null status; any other value is an index into DownloadStatus.values(), so the
        // enum's constant order must be the same when writing and reading.
        this.downloadStatus = downloadStatusOrdinal == -1 ? null : DownloadStatus.values()[downloadStatusOrdinal];
    }

    /**
     * Builds a record for a file path without saving it: the id is a random UUID's hash, cId -1
     * marks it as local for isLocalImage, and the original full name is just the file name, e.g.
     * /x/y/wall.gif gives wall.gif.
     */
    public static MLiveWallpaper makeLocalLive(String path) {
        MLiveWallpaper live = new MLiveWallpaper();
        live.setId(UUID.randomUUID().hashCode());
        live.setcId(-1);
        live.setAppId(Constant.APP_ID);
        live.setFullName(path);
        live.setOriginalFullName(FilenameUtils.getName(path));
        return live;
    }

    // Backs up favorites that point to the old host, then removes them and their wallpapers
    public static void clearOldVersionData(MLiveWallpaper liveWallpaper) {
        // Does anything only when the given wallpaper's thumbnail contains the text checked here;
        // otherwise the method returns without any work.
        if (liveWallpaper.getThumbName().contains("drive.google")) {
            MLiveFavorite.findAll().subscribeOn(Schedulers.io()).map(new Function<List<MLiveWallpaper>, List<MLiveWallpaper>>() {
                @Override
                public List<MLiveWallpaper> apply(List<MLiveWallpaper> liveFavorites) throws Exception {
                    List<MLiveWallpaper> results = new ArrayList<>();
                    for (MLiveWallpaper live : liveFavorites) {
                        // Keeps only favorites whose thumbnail contains the second text, skipping
                        // null thumbnails; only these are backed up and removed.
                        if (live.getThumbName() != null && live.getThumbName().contains("livewallpaper.example")) {
                            results.add(live);
                        }
                    }
                    return results;
                }
            }).observeOn(Schedulers.io()).subscribe(new SingleDisposableObserver<List<MLiveWallpaper>>() {
                @Override
                protected void handleData(List<MLiveWallpaper> data) {
                    // The JSON backup is written before any deletion, so the kept favorites stay
                    // stored even if a later delete throws.
                    SavedStore.saveString(Constant.PREFS_FAVORITE_OLD_VERSION, GsonUtils.getInstance().toJson(data));
                    // Removes every wallpaper whose thumbName contains that text, not only the
                    // favorited ones.
                    LiveRealmUtils.delete(MLiveWallpaper.class, new IRealmCondition<MLiveWallpaper>() {
                        @Override
                        public RealmQuery<MLiveWallpaper> makeCondition(RealmQuery<MLiveWallpaper> query) {
                            return query.contains("thumbName", "livewallpaper.example");
                        }
                    });
                    // The ids come from the already filtered list, so only favorite rows of
                    // matching wallpapers are deleted.
                    List<Integer> favoriteIds = new ArrayList<>();
                    for (MLiveWallpaper live : data) {
                        favoriteIds.add(live.getId());
                    }
                    LiveRealmUtils.delete(MLiveFavorite.class, new IRealmCondition<MLiveFavorite>() {
                        @Override
                        public RealmQuery<MLiveFavorite> makeCondition(RealmQuery<MLiveFavorite> query) {
                            return query.in("imageId", favoriteIds.toArray(new Integer[favoriteIds.size()]));
                        }
                    });
                }
            });
        }
    }

    public static Observable<List<MLiveWallpaper>> findAllAsyncByCID(final int cId) {
        return LiveRealmUtils.findAllAsync(MLiveWallpaper.class, new IRealmCondition<MLiveWallpaper>() {
            @Override
            public RealmQuery<MLiveWallpaper> makeCondition(RealmQuery<MLiveWallpaper> query) {
                return query.equalTo("cId", cId);
            }
        });
    }

    public static Observable<List<MLiveWallpaper>> findAllAsync() {
        return LiveRealmUtils.findAllAsync(MLiveWallpaper.class, null);
    }

    /**
     * Matches on the primary key, so at most one row can match; MLiveFavorite.findAll relies on
     * this to resolve each favorite.
     */
    public static MLiveWallpaper findByImageId(final int imageId) {
        return LiveRealmUtils.findFirst(MLiveWallpaper.class, new IRealmCondition<MLiveWallpaper>() {
            @Override
            public RealmQuery<MLiveWallpaper> makeCondition(RealmQuery<MLiveWallpaper> query) {
                return query.equalTo("id", imageId);
            }
        });
    }

    public static List<MLiveWallpaper> findImagesSync(final List<Integer> liveIDs) {
        // An empty id list returns a fresh empty list without touching Realm.
        if (CommonUtils.empty(liveIDs)) {
            return new ArrayList<>();
        }
        // A single IN query covers all ids, and ids with no stored row simply produce no result.
        return LiveRealmUtils.findAll(MLiveWallpaper.class, query -> query.in("id", CommonUtils.toArray(Integer.class, liveIDs)));
    }

    public static int countAll() {
        return LiveRealmUtils.count(MLiveWallpaper.class, null);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getThumbName() {
        return thumbName;
    }

    public void setThumbName(String thumbName) {
        this.thumbName = thumbName;
    }

    public String getGifName() {
        return gifName;
    }

    public void setGifName(String gifName) {
        this.gifName = gifName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getOriginalThumbName() {
        // Falls back to thumbName when originalThumbName is null or empty; the gif and full
        // getters below follow the same rule.
        return !TextUtils.isEmpty(originalThumbName) ? originalThumbName : thumbName;
    }

    public void setOriginalThumbName(String originalThumbName) {
        this.originalThumbName = originalThumbName;
    }

    public String getOriginalGifName() {
        return !TextUtils.isEmpty(originalGifName) ? originalGifName : gifName;
    }

    public void setOriginalGifName(String originalGifName) {
        this.originalGifName = originalGifName;
    }

    public String getOriginalFullName() {
        return !TextUtils.isEmpty(originalFullName) ? originalFullName : fullName;
    }

    public void setOriginalFullName(String originalFullName) {
        this.originalFullName = originalFullName;
    }

    /**
     * Reads the favorite table on every call and is true only if a row exists with its flag set,
     * so a row saved with false still counts as not favorite.
     */
    public boolean isFavorite() {
        MLiveFavorite favorite = MLiveFavorite.findByImageId(id);
        return favorite != null && favorite.isFavorite();
    }

    /**
     * Stores a row keyed by this wallpaper's id with the flag set.
     */
    public void addFavorite() {
        LiveRealmUtils.save(new MLiveFavorite(id, true));
    }

    public void removeFavorite() {
        MLiveFavorite.delete(id);
    }

    public void save() {
        LiveRealmUtils.save(this);
    }

    public String getDisplayRate() {
        // String.format uses the default locale, which may print a comma; the replace keeps a dot,
        // e.g. rate 4.0 prints as 4,0 in such a locale and then becomes 4.0.
        return String.format("%.1f", rate).replace(",", ".");
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public String getDisplayViewCount() {
        return CommonUtils.formatInThousand(viewCount);
    }

    public int getDisplayViewCountIconColor() {
        // White when there are no views yet, otherwise the yellow color resource;
        // getDisplayRateIconColor applies the same rule to rate.
        return viewCount == 0 ? Color.WHITE : ViewUtils.getColor(R.color.yellow);
    }

    public int getDisplayRateIconColor() {
        return rate == 0 ? Color.WHITE : ViewUtils.getColor(R.color.yellow);
    }

    @Override
    public boolean equals(Object obj) {
        // Only the id counts, so a local record and a fetched one with the same id are equal.
        return obj instanceof MLiveWallpaper && ((MLiveWallpaper) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public boolean isLocalImage() {
        // -1 is the cId that makeLocalLive assigns.
        return getcId() == -1;
    }

    @Override
    public String toString() {
        // Serializes the object with the shared Gson instance.
        return GsonUtils.getInstance().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.thumbName);
        dest.writeString(this.gifName);
        dest.writeString(this.fullName);
        dest.writeString(this.originalThumbName);
        dest.writeString(this.originalGifName);
        dest.writeString(this.originalFullName);
        dest.writeFloat(this.rate);
        dest.writeInt(this.cId);
        dest.writeInt(this.appId);
        dest.writeString(this.timestamp);
        dest.writeLong(this.viewCount);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // Writes the ordinal, or -1 for null, to match the constructor's decoding.
        dest.writeInt(this.downloadStatus == null ? -1 : this.downloadStatus.ordinal());
    }

    public boolean isMyPersonalLive() {
        // True when fullName names a file that FileUtils considers valid, since
        // getMyPersonalFilePath simply returns fullName.
        return FileUtils.INSTANCE.isFileValid(getMyPersonalFilePath());
    }

    public String getMyPersonalFilePath() {
        return fullName;
    }
}
