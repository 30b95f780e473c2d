/*
 * Drives the live wallpaper screens through MainActivity, with TestApp.await polling each
 * asynchronous step. shownList waits until the first grid under a view holds an exact item count
 * and has bound its first cell, then returns the adapter's items. selectFirstAndDelete and choose
 * act on the selection toolbar and on the latest dialog. The tests cover tab titles and orders,
 * the stub categories and one category's grid, the empty view of a category with no wallpapers,
 * and adding and deleting a live favourite and a personal video.
 */
package com.example.livewallpaper.fragments;

import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static com.example.livewallpaper.LiveScreens.openMenu;
import static com.example.livewallpaper.LiveScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.basemodule.base.adapters.BaseAdapter;
import com.example.basemodule.others.MyPersonalManager;
import com.example.basemodule.others.MyPersonalType;
import com.example.basemodule.utils.AnimationUtils;
import com.example.basemodule.utils.SavedStore;
import com.example.basemodule.views.EmptyView;
import com.example.basemodule.views.MyTabLayout;
import com.example.livewallpaper.R;
import com.example.livewallpaper.models.MLiveCategory;
import com.example.livewallpaper.models.MLiveFavorite;
import com.example.livewallpaper.models.MLiveWallpaper;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.fragments.FrgFavoriteParent;
import vn.telladex.blackpink_wallpaper.fragments.FrgMyPersonalParent;

/**
 * Live home (the package already downloaded): its five tabs and the live categories; the live tabs
 * of the favourites and the personal collection.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeTest {

    /** The list of the first shown grid under root once it holds count items and shows them. */
    @SuppressWarnings("unchecked")
    static <T> List<T> shownList(View root, int count) {
        // One-element array so the polling lambda can hand out the grid it found.
        RecyclerView[] grid = new RecyclerView[1];
        await("a list of " + count, () -> {
            // Re-found on every poll, keeping only grids with an adapter and taking the first in
            // find order.
            List<RecyclerView> lists = TestApp.find(root, RecyclerView.class, r -> r.getAdapter() != null);
            grid[0] = lists.isEmpty() ? null : lists.get(0);
            // Count 0 has no cell to bind; otherwise a bound first cell shows the items are laid
            // out. E.g. shownList(v, 8) keeps polling while the adapter holds 7 or 9.
            return grid[0] != null && grid[0].getAdapter().getItemCount() == count
                    && (count == 0 || grid[0].findViewHolderForAdapterPosition(0) != null);
        });
        // Unchecked cast: the grid's adapter is taken to be a BaseAdapter of T.
        return ((BaseAdapter<T, ?>) grid[0].getAdapter()).getItems();
    }

    /** Long-presses the first cell of the shown grid under root, then deletes the selection as asked. */
    private static void selectFirstAndDelete(View parent, View tab) {
        // A long press on the first cell enters selection mode; the toolbar title "1 item
        // selected" confirms one item.
        TestApp.find(tab, RecyclerView.class, r -> true).get(0).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        await("selected", () -> TestApp.find(parent, Toolbar.class, t -> "1 item selected".contentEquals(t.getTitle())).size() == 1);
        await("the bottom tool", () -> !texts(parent, R.string.delete).isEmpty());
        // Delete asks for confirmation, and the latest dialog's positive button gives it.
        texts(parent, R.string.delete).get(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the tab's grid is empty, proving the deletion reached the list.
        shownList(tab, 0);
    }

    /** Chooses entry index of the shown list dialog. */
    private static void choose(int index) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position and id are both index, and the row view is the list's child at that index.
        list.performItemClick(list.getChildAt(index), index, index);
    }

    private static <K extends Comparable<K>> boolean descending(List<MLiveWallpaper> lives, Function<MLiveWallpaper, K> key) {
        // True when sorting by key in descending order leaves the list unchanged; the sort is
        // stable, so equal keys pass.
        return lives.stream().sorted(Comparator.comparing(key).reversed()).collect(Collectors.toList()).equals(lives);
    }

    @Test
    public void tabsListTheServerOrdersAndACategoryOpensItsGrid() {
        MainActivity main = TestApp.start();
        SavedStore.saveBoolean("PREFS_INIT_DATA_SOURCE", true);
        openMenu(main, R.string.live_wallpapers);
        await("Live home", () -> main.getCurrentFragment() instanceof FrgLiveHome && main.getCurrentFragment().getView() != null);
        FrgLiveHome home = (FrgLiveHome) main.getCurrentFragment();
        MyTabLayout tabs = TestApp.find(home.getView(), MyTabLayout.class, t -> true).get(0);
        ViewPager pager = home.getView().findViewById(R.id.viewpager);

        int[] titles = {R.string.random, R.string.latest, R.string.top_viewing, R.string.rating, R.string.all};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(main.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            // Effectively final copy of i for the lambda.
            int position = i;
            await("tab " + i, () -> pager.getCurrentItem() == position);
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which
            // finds tab i's fragment.
            Fragment tab = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            List<MLiveWallpaper> lives = shownList(tab.getView(), 8);
            // Eight shown wallpapers with eight distinct ids.
            assertEquals(8, lives.stream().map(MLiveWallpaper::getId).distinct().count());
            // the saved list shows first, then the server's in its order
            if (i == 1) await("latest", () -> descending(shownList(tab.getView(), 8), MLiveWallpaper::getTimestamp));
            // The random tab (i == 0) has no order to check.
            if (i == 2) await("top viewing", () -> descending(shownList(tab.getView(), 8), MLiveWallpaper::getViewCount));
            if (i == 3) await("rating", () -> descending(shownList(tab.getView(), 8), MLiveWallpaper::getRate));
            if (i == 4) await("all", () -> descending(shownList(tab.getView(), 8), MLiveWallpaper::getId));
        }

        // the categories screen, newest first; a category opens its grid
        TestApp.find(home.getView(), ImageView.class, v -> v.hasOnClickListeners() && !(v instanceof ImageButton)).get(0).performClick();
        // The click above hits the first clickable ImageView that is not an ImageButton; this
        // waits for the categories screen's view.
        await("categories", () -> main.getCurrentFragment() instanceof FrgLiveCategories && main.getCurrentFragment().getView() != null);
        List<MLiveCategory> categories = shownList(main.getCurrentFragment().getView(), 4);
        // The stub server's four categories, by name, in shown order.
        assertEquals(List.of("Lights", "Rain", "Sparkles", "Waves"), categories.stream().map(MLiveCategory::getName).collect(Collectors.toList()));
        RecyclerView list = TestApp.find(main.getCurrentFragment().getView(), RecyclerView.class, r -> true).get(0);
        // Position 1 is Rain.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        await("Rain", () -> main.getCurrentFragment() instanceof FrgLiveCategoryDetails && main.getCurrentFragment().getView() != null);
        View details = main.getCurrentFragment().getView();
        List<MLiveWallpaper> rain = shownList(details, 2);
        // Rain's grid holds ids 7 then 3.
        assertEquals(List.of(7, 3), rain.stream().map(MLiveWallpaper::getId).collect(Collectors.toList()));
        // The category's name is shown as a text on its own screen.
        assertTrue(!TestApp.find(details, TextView.class, t -> t.getText().toString().equals("Rain")).isEmpty());
    }

    @Test
    public void aCategoryWithoutWallpapersShowsItsEmptyView() {
        MainActivity main = TestApp.start();
        // Built locally with id 9, a category whose grid must come back empty.
        MLiveCategory category = new MLiveCategory();
        category.setcId(9);
        category.setName("Snow");
        // Pushed straight onto MainActivity, so the categories list is never shown.
        main.pushFragmentWithoutHidingCurrent(FrgLiveCategoryDetails.newInstance(category, AnimationUtils.RevealAnimationSetting.with(0, 0, 480, 800, 0, 0)), true);
        await("Snow", () -> main.getCurrentFragment() instanceof FrgLiveCategoryDetails && main.getCurrentFragment().getView() != null);
        View details = main.getCurrentFragment().getView();
        // One visible EmptyView and no visible ProgressBar: loading ended with nothing to show.
        await("the empty view", () -> TestApp.find(details, EmptyView.class, v -> v.getVisibility() == View.VISIBLE).size() == 1);
        assertTrue(TestApp.find(details, ProgressBar.class, p -> p.getVisibility() == View.VISIBLE).isEmpty());
        // The grid adapter must also report zero items.
        shownList(details, 0);
    }

    @Test
    public void liveFavouriteAndPersonalVideoAreListedSelectedAndDeletedInTheirTabs() throws Exception {
        MainActivity main = TestApp.start();
        SavedStore.saveBoolean("PREFS_INIT_DATA_SOURCE", true);
        openMenu(main, R.string.live_wallpapers);
        await("Live home", () -> main.getCurrentFragment() instanceof FrgLiveHome && main.getCurrentFragment().getView() != null);
        // The first wallpaper of the shown grid, once eight are bound.
        MLiveWallpaper live = LiveHomeTest.<MLiveWallpaper>shownList(main.getCurrentFragment().getView(), 8).get(0);
        RecyclerView grid = TestApp.find(main.getCurrentFragment().getView(), RecyclerView.class, r -> r.getAdapter() != null).get(0);
        // Taps the favourite icon of that same first cell.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivFavorite).performClick();

        openMenu(main, R.string.my_favorites);
        await("favourites", () -> main.getCurrentFragment() instanceof FrgFavoriteParent && main.getCurrentFragment().getView() != null);
        FrgFavoriteParent favourites = (FrgFavoriteParent) main.getCurrentFragment();
        // Tab 1 of the favourites holds the live favourites.
        TestApp.find(favourites.getView(), TabLayout.class, t -> true).get(0).getTabAt(1).select();
        // The live tab fragment is taken from the view model's pager adapter.
        FrgLiveFavorites liveTab = favourites.getVm().getAdapter().getFrgLiveFavorites();
        View liveFavourites = liveTab.getView();
        // Exactly one favourite is shown, and it must be the one tapped above.
        MLiveWallpaper stored = LiveHomeTest.<MLiveWallpaper>shownList(liveFavourites, 1).get(0);
        assertEquals(live.getId(), stored.getId());
        // as the user sees it: the stored copy, then the server's (which carries no selection)
        await("the server's copy", () -> liveTab.getVm().getGridAdapter().getItem(0) != stored);
        selectFirstAndDelete(favourites.getView(), liveFavourites);
        // The delete reached storage: no live favourite remains.
        assertEquals(0, MLiveFavorite.countFavorites());

        // a video from the gallery joins the personal live tab
        openMenu(main, R.string.personal_collection);
        await("personal", () -> main.getCurrentFragment() instanceof FrgMyPersonalParent && main.getCurrentFragment().getView() != null);
        FrgMyPersonalParent personal = (FrgMyPersonalParent) main.getCurrentFragment();
        TestApp.find(personal.getView(), TabLayout.class, t -> true).get(0).getTabAt(1).select();
        // The add button is found by its content description.
        TestApp.find(personal.getView(), ImageView.class, v -> main.getString(R.string.add).equals(String.valueOf(v.getContentDescription()))).get(0).performClick();
        choose(1);
        choose(1);
        // The gallery is started for a result, which the test answers itself.
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("video/*", gallery.intent.getType());
        File clip = new File(main.getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        // Delivers RESULT_OK with the written file's URI as the picked video.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        View personalLives = personal.getVm().getAdapter().getFrgLiveMyPersonal().getView();
        // The new entry is marked as a personal live wallpaper.
        assertTrue(LiveHomeTest.<MLiveWallpaper>shownList(personalLives, 1).get(0).isMyPersonalLive());
        selectFirstAndDelete(personal.getView(), personalLives);
        // blockingFirst takes the first emission of the saved personal live list.
        assertTrue(MyPersonalManager.INSTANCE.load(MyPersonalType.LIVE).blockingFirst().isEmpty());
    }
}
