/*
 * Checks the local store rules for live wallpapers under Robolectric. Download rows must stay
 * unique per wallpaper and path regardless of case, and rows whose file is missing are removed.
 * Favourites are filtered to wallpapers still stored, the old-version cleanup backs up remote
 * favourites while keeping local ones, and a version-1 store file is upgraded to version 2. Each
 * test starts from an initialised Realm over the app's files directory, with the io scheduler
 * swapped for a trampoline so saves finish before the assertions read.
 */
package com.example.livewallpaper.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.basemodule.utils.SavedStore;
import com.example.livewallpaper.utils.LiveRealmUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Live downloads, favourites and the migration of "my_live.realm". */
@RunWith(RobolectricTestRunner.class)
public class LiveRealmTest {

    /**
     * The application's files directory, which holds both the store file and the files these tests
     * write.
     */
    private File filesDir;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        // MLiveDownload.insert saves on the io scheduler; run it in place.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the trampoline override does not carry into other
        // test classes run in the same process.
        RxJavaPlugins.reset();
    }

    private static int countDownloads() {
        // Passing null as the second argument counts the whole table, as the counts of 1 and then
        // 2 below rely on.
        return LiveRealmUtils.count(MLiveDownload.class, null);
    }

    @Test
    public void insertRefusesASecondRowForTheSameLiveAndPathInOtherCase() {
        MLiveDownload.Companion.insert(7, "/videos/Clip.mp4");
        // Same live id 7 with a path that differs only in letter case counts as the same download,
        // so there is still one row.
        MLiveDownload.Companion.insert(7, "/VIDEOS/clip.MP4");
        assertEquals(1, countDownloads());

        // A different id with the first path adds a row, so uniqueness holds on the pair and not
        // on the path alone.
        MLiveDownload.Companion.insert(8, "/videos/Clip.mp4");
        assertEquals(2, countDownloads());
    }

    @Test
    public void aMissingFileTakesOnlyItsOwnRowAway() throws Exception {
        File saved = new File(filesDir, "live.gif");
        // Only live.gif is written to disk; gone.gif never exists, so countValidPaths sees 1 of
        // the 2 rows.
        Files.write(saved.toPath(), new byte[]{1, 2, 3});
        MLiveDownload.Companion.insert(1, saved.getAbsolutePath());
        MLiveDownload.Companion.insert(1, new File(filesDir, "gone.gif").getAbsolutePath());
        assertEquals(1, MLiveDownload.Companion.countValidPaths());

        MLiveDownload.Companion.deleteInValidPaths();
        assertEquals(1, countDownloads());
        assertEquals(saved.getAbsolutePath(), LiveRealmUtils.findFirst(MLiveDownload.class, null).getFilePath());
    }

    @Test
    public void aFavouriteWhoseWallpaperIsGoneIsLeftOutOfTheList() {
        MLiveWallpaper live = new MLiveWallpaper();
        live.setId(5);
        live.save();
        live.addFavorite();
        // A favourite row for id 6 with no wallpaper 6 saved must be skipped by findAll, leaving
        // only wallpaper 5.
        LiveRealmUtils.save(new MLiveFavorite(6, true));

        List<MLiveWallpaper> favourites = MLiveFavorite.findAll().blockingFirst();
        assertEquals(1, favourites.size());
        assertEquals(5, favourites.get(0).getId());
    }

    @Test
    public void oldVersionCleanUpBacksUpOldFavouritesPastALocalOne() {
        MLiveWallpaper old = new MLiveWallpaper();
        old.setId(3);
        old.setThumbName("https://livewallpaper.example/thumbs/3.jpg");
        old.save();
        old.addFavorite();
        // A local live is built from a file path alone; clip.mp4 is never written.
        MLiveWallpaper local = MLiveWallpaper.makeLocalLive(new File(filesDir, "clip.mp4").getAbsolutePath());
        local.save();
        local.addFavorite();

        MLiveWallpaper current = new MLiveWallpaper();
        current.setThumbName("https://drive.google.com/uc?id=t3");
        // The current wallpaper's thumbnail URL has a different host from wallpaper 3's. After the
        // cleanup, wallpaper 3 is gone, its thumbnail URL is kept in PREFS_FAVORITE_OLD_VERSION,
        // and only the local favourite remains.
        MLiveWallpaper.clearOldVersionData(current);
        assertTrue(SavedStore.getString("PREFS_FAVORITE_OLD_VERSION", "").contains("livewallpaper.example/thumbs/3.jpg"));
        assertEquals(null, MLiveWallpaper.findByImageId(3));
        assertEquals(1, MLiveFavorite.countFavorites());
        assertTrue(local.isFavorite());
    }

    @Test
    public void migrationFromVersion1AddsTheOriginalFields() throws Exception {
        // A version-1 store (the stand-in's file format): wallpapers without the original* fields.
        String v1 = "{\"version\":1,\"tables\":{\"MLiveWallpaper\":{"
                + "\"fields\":[\"id\",\"thumbName\",\"gifName\",\"fullName\",\"rate\",\"cId\",\"appId\",\"timestamp\",\"viewCount\"],"
                + "\"rows\":[{\"id\":3,\"thumbName\":\"t.jpg\",\"gifName\":\"g.gif\",\"fullName\":\"f.mp4\",\"rate\":4.5,"
                + "\"cId\":2,\"appId\":1,\"timestamp\":\"1\",\"viewCount\":10}]}}}";
        File store = new File(filesDir, "my_live.realm");
        // The file is written before anything opens the store, so the lookup below is the first
        // open and must upgrade it.
        Files.write(store.toPath(), v1.getBytes(StandardCharsets.UTF_8));

        MLiveWallpaper live = MLiveWallpaper.findByImageId(3);
        assertEquals("f.mp4", live.getFullName());
        assertEquals("t.jpg", live.getOriginalThumbName()); // falls back while the new field is empty

        JsonObject saved = JsonParser.parseString(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Opening the store rewrites the file as version 2. The original* fields are added with
        // null for the existing row, and an MLiveDownload table is created.
        assertEquals(2, saved.get("version").getAsInt());
        JsonObject wallpapers = saved.getAsJsonObject("tables").getAsJsonObject("MLiveWallpaper");
        assertTrue(wallpapers.getAsJsonArray("fields").toString().contains("\"originalFullName\""));
        assertTrue(wallpapers.getAsJsonArray("rows").get(0).getAsJsonObject().get("originalGifName").isJsonNull());
        assertTrue(saved.getAsJsonObject("tables").has("MLiveDownload"));
    }
}
