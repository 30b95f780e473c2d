/*
 * Runs the live wallpaper API classes against TestServer, which is started once for the class.
 * Each API's output emits pairs of a source and a list. fromServer runs one call and returns the
 * list from the first pair marked SERVER, so any local-cache emission before it is skipped. The
 * tests check the orders of the server's lists, that a second newest call emits the saved list
 * first as LOCAL_CACHE, and that with no active network the random list comes from the saved
 * offline list.
 */
package com.example.livewallpaper.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Pair;

import com.example.basemodule.base.apis.ApiFrom;
import com.example.livewallpaper.LiveOfflineManager;
import com.example.livewallpaper.apis.apis.ApiLiveGetCategories;
import com.example.livewallpaper.apis.apis.ApiLiveGetImagesByCateId;
import com.example.livewallpaper.apis.apis.ApiLiveGetImagesByIdList;
import com.example.livewallpaper.apis.apis.ApiLiveGetNewestImages;
import com.example.livewallpaper.apis.apis.ApiLiveGetRandomImages;
import com.example.livewallpaper.models.MLiveCategory;
import com.example.livewallpaper.models.MLiveWallpaper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

/** The live wallpaper API calls against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LiveApiCallsTest {
    /**
     * Static and run once, so all three tests share one server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * emissions goes to TestServer.values together with the output to watch and the call to run;
     * if no collected pair is from SERVER, the AssertionError fails the test.
     */
    private static <I, O extends io.realm.RealmObject> List<O> fromServer(BaseLiveApiEncryptCalling<I, O> api, I input, int emissions) {
        for (Pair<ApiFrom, List<O>> pair : TestServer.values(api.getOutput(), emissions, () -> api.execute(input))) {
            if (pair.first == ApiFrom.SERVER) return pair.second;
        }
        throw new AssertionError("no answer from the server");
    }

    /**
     * Ids in list order, so equality also checks order.
     */
    private static List<Integer> ids(List<MLiveWallpaper> lives) {
        List<Integer> ids = new ArrayList<>();
        for (MLiveWallpaper live : lives) ids.add(live.getId());
        return ids;
    }

    @Test
    public void categoriesCategoryListsAndIdLists() {
        List<MLiveCategory> categories = fromServer(new ApiLiveGetCategories(), null, 2);
        assertFalse(categories.isEmpty());
        // Consecutive pairs: each category id must be strictly below the one before it.
        for (int i = 1; i < categories.size(); i++) assertTrue(categories.get(i - 1).getcId() > categories.get(i).getcId());

        // Category 2 as input; every returned wallpaper must carry it, with ids strictly
        // descending.
        List<MLiveWallpaper> lives = fromServer(new ApiLiveGetImagesByCateId(), 2, 2);
        assertFalse(lives.isEmpty());
        for (int i = 0; i < lives.size(); i++) {
            assertEquals(2, lives.get(i).getcId());
            if (i > 0) assertTrue(lives.get(i - 1).getId() > lives.get(i).getId());
        }

        // Input is a comma-separated id string; compared as sets, so the server's order does not
        // matter.
        assertEquals(new HashSet<>(List.of(3, 1)), new HashSet<>(ids(fromServer(new ApiLiveGetImagesByIdList(), "3,1", 1))));
    }

    @Test
    public void newestComeByTimestampAndASecondCallEmitsTheSavedListFirst() {
        List<MLiveWallpaper> lives = fromServer(new ApiLiveGetNewestImages(), null, 2);
        // compareTo >= 0 lets equal timestamps pass.
        for (int i = 1; i < lives.size(); i++) assertTrue(lives.get(i - 1).getTimestamp().compareTo(lives.get(i).getTimestamp()) >= 0);
        // what the newest tab does with a server answer
        LiveOfflineManager.saveImages(LiveOfflineManager.PREFS_LIVE_IMAGE_NEW, lives).blockingAwait();
        // Waits until every saved id can be read back, so the next call finds the saved list.
        TestServer.waitUntil(() -> MLiveWallpaper.findImagesSync(ids(lives)).size() == lives.size());

        ApiLiveGetNewestImages again = new ApiLiveGetNewestImages();
        // get(0) is the first emission; with the list saved, it must be the cached one, ahead of
        // the server answer.
        Pair<ApiFrom, List<MLiveWallpaper>> first = TestServer.values(again.getOutput(), 2, () -> again.execute(null)).get(0);
        assertEquals(ApiFrom.LOCAL_CACHE, first.first);
        // Compared in order: the cache keeps the order it was saved in.
        assertEquals(ids(lives), ids(first.second));
    }

    @Test
    public void withoutConnectionTheRandomListComesFromTheSavedOfflineList() {
        List<MLiveWallpaper> lives = fromServer(new ApiLiveGetRandomImages(), null, 2);
        LiveOfflineManager.saveImages(LiveOfflineManager.PREFS_LIVE_IMAGE_RANDOM, lives).blockingAwait();
        TestServer.waitUntil(() -> MLiveWallpaper.findImagesSync(ids(lives)).size() == lives.size());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ApiLiveGetRandomImages offline = new ApiLiveGetRandomImages();
        // One emission is awaited, as no server answer is expected offline.
        List<Pair<ApiFrom, List<MLiveWallpaper>>> values = TestServer.values(offline.getOutput(), 1, () -> offline.execute(null));
        assertEquals(ApiFrom.LOCAL_CACHE, values.get(0).first);
        // Compared as sets, so the offline list may come back in any order.
        assertEquals(new HashSet<>(ids(lives)), new HashSet<>(ids(values.get(0).second)));
    }
}
