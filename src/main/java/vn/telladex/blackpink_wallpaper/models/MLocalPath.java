/*
 * Realm table mapping an image url, its primary key, to the path of its downloaded file. A row can
 * outlive its file, so the readers here filter through isFileValid, which checks the path with the
 * app's FileUtils, and deleteInvalidPaths prunes rows that fail that check. save writes the row
 * and then posts a RELOAD_DOWNLOADED event on the default EventBus so listeners can reload. The
 * image field is kept in memory only.
 */
package vn.telladex.blackpink_wallpaper.models;

import com.example.basemodule.base.apis.IRealmCondition;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.utils.RealmUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.telladex.blackpink_wallpaper.utils.FileUtils;
import vn.telladex.blackpink_wallpaper.utils.Utils;

public class MLocalPath extends RealmObject {

    @PrimaryKey
    private String url;
    private String localPath;
    @Ignore private MImage image;

    /**
     * Exact match on the url key; MImage calls this on every path lookup.
     */
    public static MLocalPath findByUrl(final String url){
        return RealmUtils.findFirst(MLocalPath.class, new IRealmCondition<MLocalPath>() {
            @Override
            public RealmQuery<MLocalPath> makeCondition(RealmQuery<MLocalPath> query) {
                return query.equalTo("url", url);
            }
        });
    }

    /**
     * Skips all work when the results are null or no longer valid.
     */
    public static void deleteInvalidPaths(){
        RealmResults<MLocalPath> results = findAllBinding();
        if (results != null && results.isValid()){
            final List<String> invalidUrls = new ArrayList<>();
            // Collects the failing urls first and then removes them all in one in() condition,
            // rather than deleting rows while walking the results.
            for (MLocalPath localPathModel : results) {
                if (!localPathModel.isFileValid()) {
                    invalidUrls.add(localPathModel.getUrl());
                }
            }
            if (Utils.notEmpty(invalidUrls)){
                RealmUtils.delete(MLocalPath.class, new IRealmCondition<MLocalPath>() {
                    @Override
                    public RealmQuery<MLocalPath> makeCondition(RealmQuery<MLocalPath> query) {
                        // For example, two missing files give a two-element String array, and both
                        // rows go in a single delete call.
                        return query.in("url", invalidUrls.toArray(new String[invalidUrls.size()]));
                    }
                });
            }
        }
    }

    public static RealmResults<MLocalPath> findAllBinding(){
        return RealmUtils.findAllBinding(MLocalPath.class, null);
    }

    /**
     * The file checks run in map on the list the async query emits, and rows with missing files
     * are dropped.
     */
    public static Observable<List<MLocalPath>> findAllValidPaths(){
        return RealmUtils.findAllAsync(MLocalPath.class, null).map(new Function<List<MLocalPath>, List<MLocalPath>>() {
            @Override
            public List<MLocalPath> apply(List<MLocalPath> localPathModels) throws Exception {
                List<MLocalPath> validLocalPaths = new ArrayList<>();
                if (Utils.notEmpty(localPathModels)) {
                    for (MLocalPath localPathModel : localPathModels) {
                        if (localPathModel.isFileValid())
                            validLocalPaths.add(localPathModel);
                    }
                }
                return validLocalPaths;
            }
        });
    }

    /**
     * A row counts only if it is still a valid Realm object and its file passes the check.
     */
    public static int countValidPaths(){
        int count = 0;
        RealmResults<MLocalPath> results = findAllBinding();
        for (MLocalPath result : results) {
            if (result.isValid() && result.isFileValid()) {
                count++;
            }
        }
        return count;
    }

    public MLocalPath(String url, String localPath) {
        this.url = url;
        this.localPath = localPath;
    }

    public MLocalPath() {
    }

    //region getter & setter
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
    //endregion

    public void save(){
        RealmUtils.save(this);
        // Posted after save is called, so listeners are told after the write is issued. delete
        // below posts no event.
        EventBus.getDefault().post(new MessageEvent(EventType.RELOAD_DOWNLOADED));
    }

    public void delete(){
        RealmUtils.delete(this);
    }

    public boolean isFileValid(){
        return FileUtils.isFileValid(getLocalPath());
    }

    public MImage getImage() {
        return image;
    }

    public void setImage(MImage image) {
        this.image = image;
    }
}
