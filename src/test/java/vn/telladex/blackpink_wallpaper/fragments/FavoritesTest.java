/*
 * Drives the favourites section under Robolectric. Two images and one live wallpaper are marked
 * favourite straight through their API calls. The section is then opened from the left menu, and
 * the test checks both tabs' grids, the toolbar title and the menu badge. It saves one image with
 * the bottom tool, then deletes favourites in two rounds. SectionHelper's io rule keeps background
 * loads on the main looper, so each wait also covers them. The steps depend on order: the badge
 * must read 3 before the section opens, and each delete must finish before the next count is read.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.livewallpaper.apis.apis.ApiLiveGetImagesByIdList;
import com.example.livewallpaper.models.MLiveFavorite;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.apis.ApiGetImagesByIdList;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.utils.Constant;

/** Favourites: images and live wallpapers favourited elsewhere are listed, saved and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * A rule rather than a call in the test, so the io scheduler is swapped before TestApp.start
     * runs and reset after the test, whether it passes or fails.
     */
    @Rule
    public final TestRule ioOnMainLooper = SectionHelper.ioOnMainLooper();

    @Test
    public void favouritesAreListedSavedAndDeleted() {
        MainActivity main = TestApp.start();
        // Favourited elsewhere (Home, details), as the app does it: two images and a live wallpaper.
        ApiGetImagesByIdList imageApi = new ApiGetImagesByIdList();
        // The test reads the first pair's second element as the images returned for ids 1 and 2,
        // and marks each one favourite on its model.
        for (MImage image : TestServer.values(imageApi.getOutput(), 1, () -> imageApi.execute("1,2")).get(0).second) {
            image.addFavorite();
        }
        ApiLiveGetImagesByIdList liveApi = new ApiLiveGetImagesByIdList();
        // The live API is called the same way with id 3, and only the first returned live
        // wallpaper is favourited, so the total is 2 images + 1 live = 3.
        TestServer.values(liveApi.getOutput(), 1, () -> liveApi.execute("3")).get(0).second.get(0).addFavorite();
        // The badge is read through the left menu, so this waits until the app's count reaches 3
        // before the section is opened.
        TestApp.await("badge 3", () -> SectionHelper.badge(main, "My favorites").equals("3"));

        FrgFavoriteParent parent = SectionHelper.open(main, "My favorites", FrgFavoriteParent.class);
        View screen = parent.getView();
        FrgFavorites imageTab = parent.getVm().getAdapter().getFrgImageFavorites();
        // Waiting for 2 items in the image grid and 1 in the live grid confirms how the three
        // favourites split across the tabs before the title is checked.
        RecyclerView images = SectionHelper.grid(imageTab, 2);
        SectionHelper.grid(parent.getVm().getAdapter().getFrgLiveFavorites(), 1);
        assertEquals("My favorites (3)", SectionHelper.title(screen));

        // A long press selects; Save writes the image into the download folder, then the spinner goes.
        MImage first = imageTab.getVm().getGridAdapter().getItem(0);
        // first is read before the long press so its file name is known later. The long press on
        // position 0 enters selection mode.
        images.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        TestApp.await("selected", () -> SectionHelper.title(screen).equals("1 item selected"));
        SectionHelper.tool(screen, "Save").performClick();
        File saved = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, first.getName());
        // Both parts are required: the file must have content and the latest dialog, the spinner,
        // must be closed.
        TestApp.await("saved", () -> saved.length() > 0 && !ShadowDialog.getLatestDialog().isShowing());

        // Delete acts on the image still selected after Save. It asks a question, which yes()
        // confirms.
        SectionHelper.tool(screen, "Delete").performClick();
        SectionHelper.yes();
        // One image is left in the image tab, and the model of the deleted one must no longer be a
        // favourite.
        SectionHelper.grid(imageTab, 1);
        assertFalse(first.isFavorite());
        TestApp.await("title 2", () -> SectionHelper.title(screen).equals("My favorites (2)"));
        TestApp.await("badge 2", () -> SectionHelper.badge(main, "My favorites").equals("2"));

        // Edit, then Select all takes both tabs; Delete empties both.
        SectionHelper.button(screen, "Edit").performClick();
        // Select all spans both tabs, so the remaining image and the live wallpaper together give
        // 2 items.
        SectionHelper.button(screen, "Select all").performClick();
        TestApp.await("all selected", () -> SectionHelper.title(screen).equals("2 items selected"));
        SectionHelper.tool(screen, "Delete").performClick();
        SectionHelper.yes();
        TestApp.await("title 0", () -> SectionHelper.title(screen).equals("My favorites (0)"));
        // The live favourites are counted from storage, which shows the delete reached the live
        // model and not only its grid.
        assertEquals(0, MLiveFavorite.countFavorites());
        // A count of zero hides the badge, which badge() reports as the empty string.
        TestApp.await("no badge", () -> SectionHelper.badge(main, "My favorites").isEmpty());
    }
}
