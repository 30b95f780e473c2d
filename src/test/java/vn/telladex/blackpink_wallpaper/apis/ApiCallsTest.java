/*
 * Runs the app's API call classes against the stub server and reads their output Observable of
 * (source, list) pairs. fromServer subscribes, executes the call, waits for the given number of
 * emissions and returns the SERVER one. Calls that can also answer from the local cache wait for 2
 * emissions, and id-list calls wait for 1. The tests check the ordering rules, a cache answer
 * before the server's, dropping answers after release, and the fallback to saved offline lists
 * once the shadow connectivity manager reports no network.
 */
package vn.telladex.blackpink_wallpaper.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Pair;

import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.apis.encrypt.BaseApiEncryptCalling;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.TestServer;
import vn.telladex.blackpink_wallpaper.models.MCategory;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.others.OfflineManager;

/** The app's API calls against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // This runs once per class, so wallpaper.server points at the stub before any call is
        // made.
        TestServer.start();
    }

    /** The list the server answered (the cache may answer first). */
    private static <O extends io.realm.RealmObject, I> List<O> fromServer(BaseApiEncryptCalling<I, O> api, I input, int emissions) {
        // values subscribes before the call runs, so no emission is lost. The scan then skips a
        // cache emission that came first.
        for (Pair<ApiFrom, List<O>> pair : TestServer.values(api.getOutput(), emissions, () -> api.execute(input))) {
            if (pair.first == ApiFrom.SERVER) return pair.second;
        }
        // This is reached when none of the emissions waited for came from the server.
        throw new AssertionError("no answer from the server");
    }

    private static List<Integer> ids(List<MImage> images) {
        List<Integer> ids = new ArrayList<>();
        for (MImage image : images) ids.add(image.getId());
        return ids;
    }

    @Test
    public void categoriesComeHighestFirstWithTheFirstTenMarkedNew() {
        List<MCategory> categories = fromServer(new ApiGetCategories(), null, 2);
        assertTrue(categories.size() > 10);
        for (int i = 0; i < categories.size(); i++) {
            // The comparison is strict, so two categories with the same cId fail the test.
            if (i > 0) assertTrue(categories.get(i - 1).getcId() > categories.get(i).getcId());
            // The name is the failure message. Indexes 0 to 9 must end with " - NEW" and every
            // later one must not, so a suffix at index 10 fails.
            assertEquals(categories.get(i).getName(), i < 10, categories.get(i).getName().endsWith(" - NEW"));
        }
    }

    @Test
    public void categoryImagesComeByIdAndIdListsGiveJustThoseImages() {
        List<MImage> images = fromServer(new ApiGetImagesByCateId(), 3, 2);
        assertFalse(images.isEmpty());
        for (int i = 0; i < images.size(); i++) {
            assertEquals(3, images.get(i).getcId());
            if (i > 0) assertTrue(images.get(i - 1).getId() > images.get(i).getId());
        }

        // The ids go in as a comma-separated string. The result is compared as a set, so its order
        // is not checked.
        List<MImage> listed = fromServer(new ApiGetImagesByIdList(), "9,3", 1);
        assertEquals(new HashSet<>(List.of(9, 3)), new HashSet<>(ids(listed)));
    }

    @Test
    public void newestComeByTimestampThenId() {
        List<MImage> images = fromServer(new ApiGetNewestImages(), null, 2);
        assertTrue(images.size() > 10);
        for (int i = 1; i < images.size(); i++) {
            int byTime = images.get(i - 1).getTimestamp().compareTo(images.get(i).getTimestamp());
            // A later timestamp must come first, and on equal timestamps the higher id must come
            // first: ids 7 then 5 pass, 5 then 7 fail.
            assertTrue(byTime > 0 || byTime == 0 && images.get(i - 1).getId() > images.get(i).getId());
        }
    }

    @Test
    public void aSecondCallEmitsTheSavedListFirst() {
        List<MImage> fromServer = fromServer(new ApiGetAllImages(), null, 2);
        // This waits until every server image can be found locally, so the next call's cache
        // answer holds the full list.
        TestServer.waitUntil(() -> MImage.findImagesSync(ids(fromServer)).size() == fromServer.size());

        ApiGetAllImages again = new ApiGetAllImages();
        Pair<ApiFrom, List<MImage>> first = TestServer.values(again.getOutput(), 2, () -> again.execute(null)).get(0);
        assertEquals(ApiFrom.LOCAL_CACHE, first.first);
        // The check compares sets, so only which images the cache holds matters, not their order.
        assertEquals(new HashSet<>(ids(fromServer)), new HashSet<>(ids(first.second)));
    }

    @Test
    public void aCallReleasedBeforeItsAnswersComeDropsThemWithoutAnError() {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Undeliverable errors that RxJava routes to its plugins are collected here, which lets
        // the test assert there were none.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // what a screen closed during loading does
            ApiGetCategories api = new ApiGetCategories();
            api.execute(null);
            api.release();
            // Waiting well past the server's delay gives a late answer time to arrive and fail the
            // test.
            long end = System.currentTimeMillis() + 1500; // the server answers after 400 ms
            // Used as a timed wait: the main looper keeps running until the deadline passes.
            TestServer.waitUntil(() -> System.currentTimeMillis() > end);
            assertEquals(List.of(), errors);
            // A release that dropped the answer cleanly leaves nothing logged under this tag.
            assertEquals(List.of(), ShadowLog.getLogsForTag("SingleDisposableObserver"));
        } finally {
            // Resetting in finally keeps the collecting handler from reaching other tests in this
            // JVM.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void withoutConnectionTheTabListsComeFromTheSavedOfflineLists() {
        List<BaseApiEncryptCalling<Integer, MImage>> online = List.of(new ApiGetRandomImages(), new ApiGetNewestImages(),
                new ApiGetTopRatingImages(), new ApiGetTopViewingImages());
        List<BaseApiEncryptCalling<Integer, MImage>> offline = List.of(new ApiGetRandomImages(), new ApiGetNewestImages(),
                new ApiGetTopRatingImages(), new ApiGetTopViewingImages());
        // The keys line up by index with the online and offline call lists.
        String[] keys = {"PREFS_IMAGE_RANDOM", "PREFS_IMAGE_NEW", "PREFS_IMAGE_RATING", "PREFS_IMAGE_TOP_VIEWING"};
        List<List<MImage>> saved = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            // what the home tabs do with a server answer
            List<MImage> list = fromServer(online.get(i), null, 2);
            // blockingAwait returns only once the list is saved under its key.
            OfflineManager.saveImages(keys[i], list).blockingAwait();
            TestServer.waitUntil(() -> MImage.findImagesSync(ids(list)).size() == list.size());
            saved.add(list);
        }

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow connectivity manager reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int i = 0; i < keys.length; i++) {
            BaseApiEncryptCalling<Integer, MImage> api = offline.get(i);
            List<Pair<ApiFrom, List<MImage>>> values = TestServer.values(api.getOutput(), 1, () -> api.execute(null));
            assertEquals(keys[i], 1, values.size());
            assertEquals(ApiFrom.LOCAL_CACHE, values.get(0).first);
            // The offline list must hold the same images that were saved under the same key.
            assertEquals(keys[i], new HashSet<>(ids(saved.get(i))), new HashSet<>(ids(values.get(0).second)));
            // the newest list is sorted again: it keeps the server's order
            if (i == 1) assertEquals(ids(saved.get(i)), ids(values.get(0).second));
        }
    }
}
