/*
 * Checks Home's image tabs against the image API's own answers. Each tab's grid must list the same
 * ids, in the same order, as a direct call to the same endpoint. Pull-to-refresh on the random tab
 * must bring a new order of the same images. With no network, the random tab shows a list saved
 * beforehand, and a tab with nothing saved shows the no-connection view. server turns an API
 * answer into ids, tab selects a tab and finds its page, and shown and assertShows read and
 * compare the grid's ids.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.telladex.blackpink_wallpaper.TestApp.await;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.utils.AesCipher;
import com.example.basemodule.utils.RealmUtils;
import com.example.basemodule.views.EmptyView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter;
import vn.telladex.blackpink_wallpaper.apis.base.ApiService;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.others.OfflineManager;

/** Home's image tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The ids of an answer of the image API, in the server's order. */
    private static List<Integer> server(Observable<String> call) {
        // blockingFirst makes the network call synchronously on the test thread. The answer is
        // decrypted with AesCipher and the app's SECRET_KEY, and getData gives the JSON text.
        String json = AesCipher.decrypt(BaseApplication.SECRET_KEY, call.blockingFirst()).getData();
        List<Integer> ids = new ArrayList<>();
        // Ids are taken in array order, because the tab comparisons check order as well as
        // content.
        for (JsonElement e : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("data")) {
            ids.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    /** Selects tab index as a tap does and returns its page once made. */
    private static Fragment tab(MainActivity main, int index, Class<? extends Fragment> type) {
        // The first TabLayout under the current fragment's view is taken as Home's tab bar.
        // select() switches the page as a tap would.
        TestApp.find(main.getCurrentFragment().getView(), TabLayout.class, t -> true).get(0).getTabAt(index).select();
        // A fragment of the type must both exist among the child fragments and have a view, since
        // its page is built only after the selection is processed.
        await("tab " + index, () -> {
            for (Fragment f : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return true;
            }
            return false;
        });
        // Returns the first fragment of the type, with or without a view. After the wait at least
        // one with a view exists.
        for (Fragment f : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // Reached only if no fragment of the type is found again after the wait.
        throw new AssertionError();
    }

    private static List<Integer> shown(Fragment tab) {
        // The first RecyclerView with an adapter is the tab's grid. The cast to ImageGridAdapter
        // throws ClassCastException if the grid uses another adapter.
        RecyclerView grid = TestApp.find(tab.getView(), RecyclerView.class, r -> r.getAdapter() != null).get(0);
        List<Integer> ids = new ArrayList<>();
        for (MImage image : ((ImageGridAdapter) grid.getAdapter()).getItems()) ids.add(image.getId());
        return ids;
    }

    /** Waits for the tab to show expected (the saved list may show first), then compares. */
    private static void assertShows(String what, List<Integer> expected, Fragment tab) {
        try {
            await(what, () -> expected.equals(shown(tab)));
        } catch (AssertionError timedOut) {
            assertEquals(what, expected, shown(tab));
        }
    }

    @Test
    public void eachTabShowsTheServersOrder() {
        MainActivity main = TestApp.start();
        // 3 newest, 8 top viewing, 4 top rating, 6 all (Random, tab 0, is in StartTest)
        assertShows("latest", server(ApiService.textAPIs().getNewestImages(3, 2)), tab(main, 1, FrgTabNew.class));
        // Each expected list comes from a separate call to the same endpoint, so these checks hold
        // only while the server keeps its order between the two calls.
        assertShows("top viewing", server(ApiService.textAPIs().getTopViewingImages(8, 2)), tab(main, 2, FrgTabTopViewing.class));
        assertShows("rating", server(ApiService.textAPIs().getTopRatingImages(4, 2)), tab(main, 3, FrgTabRating.class));
        assertShows("all", server(ApiService.textAPIs().getAllImages(6, 2)), tab(main, 4, FrgTabAll.class));
    }

    @Test
    public void pullToRefreshAsksTheServerAgain() throws Exception {
        MainActivity main = TestApp.start();
        Fragment random = tab(main, 0, FrgTabRandom.class);
        // At least two items are needed, or a new order could not differ from the first one.
        await("first list", () -> shown(random).size() > 1);
        List<Integer> before = shown(random);

        SwipeRefreshLayout swipe = TestApp.find(random.getView(), SwipeRefreshLayout.class, s -> true).get(0);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection. It is called after setRefreshing(true), because
        // setRefreshing alone does not call the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        // a new shuffle from the server
        await("a new list", () -> !before.equals(shown(random)) && shown(random).size() == before.size());
        // The tab must have stopped the spinner once the new list arrived.
        assertFalse(swipe.isRefreshing());
        // Comparing as sets shows the refresh brought back the same images in a new order, not
        // different ones.
        assertEquals(new HashSet<>(before), new HashSet<>(shown(random)));
    }

    @Test
    public void offlineTabsShowTheSavedListsOrTheNoConnectionState() {
        List<MImage> saved = new ArrayList<>();
        // Three minimal images with ids 7, 3 and 12 in category 1 are built, stored in Realm and
        // saved as the random tab's offline list. blockingAwait holds the test until that save has
        // finished.
        for (int id : new int[]{7, 3, 12}) {
            MImage image = new MImage();
            image.setId(id);
            image.setcId(1);
            saved.add(image);
        }
        RealmUtils.save(saved);
        OfflineManager.saveImages("PREFS_IMAGE_RANDOM", saved).blockingAwait();
        // A null active network makes the connectivity shadow report no connection, so the app
        // starts offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        MainActivity main = TestApp.start();
        Fragment random = tab(main, 0, FrgTabRandom.class);
        // The wait is for exactly the 3 saved items.
        await("saved random list", () -> shown(random).size() == 3);
        assertEquals(Set.of(7, 3, 12), new HashSet<>(shown(random)));

        // nothing saved for Latest
        Fragment latest = tab(main, 1, FrgTabNew.class);
        // View::isShown keeps only an EmptyView that is visible together with all its parents.
        await("no connection shown", () -> !TestApp.find(latest.getView(), EmptyView.class, View::isShown).isEmpty());
        assertEquals(main.getString(R.string.empty_no_connection),
                TestApp.find(latest.getView(), EmptyView.class, View::isShown).get(0).getText().toString());
        // No ProgressBar at all may remain under the tab, not even a hidden one.
        assertTrue(TestApp.find(latest.getView(), ProgressBar.class, p -> true).isEmpty());
    }
}
