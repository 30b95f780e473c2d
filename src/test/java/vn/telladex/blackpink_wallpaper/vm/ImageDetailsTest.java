/*
 * Exercises the image details screen as a user reaches it from the Home grid under Robolectric.
 * openDetails starts the app, taps a cell of the visible grid, and stores the activity, the
 * details view model, its view and its pager in fields. Every helper and test reads those fields,
 * so openDetails must run first in each test. Helpers find text and buttons by content description
 * and pick overflow menu items through the topmost window. The tests cover paging with view
 * counts, favourites feeding the left menu badge, rating against the test server's average, saving
 * then sharing a file, and setting the home and lock screen wallpapers.
 */
package vn.telladex.blackpink_wallpaper.vm;

import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.TestServer;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter;
import vn.telladex.blackpink_wallpaper.dialogs.RatingDialog;
import vn.telladex.blackpink_wallpaper.fragments.FrgImageDetails;
import vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.MLocalPath;
import vn.telladex.blackpink_wallpaper.utils.Constant;

/** Image details opened from Home, as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailsTest {
    /**
     * These fields are set by openDetails and read by every helper below, so they are null until
     * it has run.
     */
    private MainActivity main;
    private View screen;
    private ImageDetailsVM vm;
    private ViewPager pager;
    /** The view count of the tapped image before the tap. */
    private long seen;

    /** Starts the app and taps the image at position on Home; returns the list handed to details. */
    private List<MImage> openDetails(int position) {
        main = TestApp.start();
        View root = main.getWindow().getDecorView();
        // The grid of the tab on screen (the pager's other pages are shown but off screen).
        Predicate<RecyclerView> onScreen = r -> r.getAdapter() instanceof ImageGridAdapter && r.getGlobalVisibleRect(new Rect())
                && r.getAdapter().getItemCount() > 2 && r.findViewHolderForAdapterPosition(position) != null;
        // Besides being on screen, the grid needs more than two items and a laid-out holder at the
        // position, because the first test pages from position 1 to position 2.
        await("images on Home", () -> !TestApp.find(root, RecyclerView.class, onScreen).isEmpty());
        RecyclerView grid = TestApp.find(root, RecyclerView.class, onScreen).get(0);
        List<MImage> images = ((ImageGridAdapter) grid.getAdapter()).getItems();
        // The view count is read before the tap, since opening details raises it and the first
        // test waits for it to exceed this value.
        seen = images.get(position).getViewCount();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getVm is checked as well so that vm below is not null.
        await("details", () -> main.getCurrentFragment() instanceof FrgImageDetails
                && ((FrgImageDetails) main.getCurrentFragment()).getVm() != null);
        FrgImageDetails details = (FrgImageDetails) main.getCurrentFragment();
        vm = details.getVm();
        screen = details.getView();
        pager = TestApp.find(screen, ViewPager.class, p -> true).get(0);
        // The pager has one page per grid item, so waiting for equal counts makes sure the whole
        // list was handed over before the selection is compared.
        await("pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == images.size());
        assertEquals(images.get(position), vm.getSelectedImage());
        return images;
    }

    /**
     * Returns the first TextView in the details view whose text equals shown exactly, or null,
     * which lets callers poll on it with await.
     */
    private TextView text(String shown) {
        List<TextView> found = TestApp.find(screen, TextView.class, t -> t.getText().toString().equals(shown));
        return found.isEmpty() ? null : found.get(0);
    }

    private View button(int description) {
        String wanted = main.getString(description);
        // A null content description is compared as empty, and get(0) throws if no view carries
        // the wanted description.
        return TestApp.find(screen, View.class, v -> wanted.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())).get(0);
    }

    /** Opens the more menu and picks the item. */
    private void chooseMore(int itemId) throws Exception {
        button(R.string.more).performClick();
        // The overflow menu opens in its own window outside the fragment's view. The test
        // therefore reaches WindowManagerGlobal by reflection and reads its private mViews list of
        // attached window roots.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> windows = ReflectionHelpers.getField(global, "mViews");
        // The last window in that list is taken as the popup and searched for a ListView that has
        // items.
        await("more menu", () -> !TestApp.find(windows.get(windows.size() - 1), ListView.class, l -> l.getCount() > 0).isEmpty());
        ListView list = TestApp.find(windows.get(windows.size() - 1), ListView.class, l -> l.getCount() > 0).get(0);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are matched by menu id, and the list position is passed both as the position
            // and as the row id.
            if (((MenuItemImpl) list.getItemAtPosition(i)).getItemId() == itemId) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // Reached only when no row carries the requested id.
        throw new AssertionError("no such menu item");
    }

    private FrgLeftMenu.LeftMenuVM leftMenu() {
        return main.getFrgLeftMenu().getVm();
    }

    @Test
    public void pagerViewCountFavouriteAndRating() throws Exception {
        // Position 1 is used so the title reads 2/total, since it counts from one.
        List<MImage> images = openDetails(1);
        int total = images.size();
        await("title", () -> text("2/" + total) != null);
        // The count is polled above the pre-tap value because the increment arrives after details
        // open, and the shown text must match the display form of the new count.
        await("view count", () -> vm.getSelectedImage().getViewCount() > seen);
        assertNotNull(text(vm.getSelectedImage().getDisplayViewCount()));

        long seenThird = images.get(2).getViewCount();
        // Paging to index 2 must move the selection and raise that image's view count, which is
        // read just before the swipe.
        pager.setCurrentItem(2);
        await("next title", () -> text("3/" + total) != null);
        assertEquals(images.get(2), vm.getSelectedImage());
        await("next view count", () -> vm.getSelectedImage().getViewCount() > seenThird);

        int favourites = leftMenu().getFavoriteCount();
        // The favourite flag is set at once, as the next assertion shows, but the left menu badge
        // is polled because it updates later. A second tap must bring the badge back to its
        // starting number.
        button(R.string.favorite).performClick();
        assertTrue(vm.getSelectedImage().isFavorite());
        await("favourites badge", () -> leftMenu().getFavoriteCount() == favourites + 1);
        button(R.string.favorite).performClick();
        await("favourite removed", () -> leftMenu().getFavoriteCount() == favourites);

        chooseMore(R.id.menu_rating);
        // The rating dialog is a fragment, so it becomes the activity's current fragment.
        await("rating dialog", () -> main.getCurrentFragment() instanceof RatingDialog);
        View dialog = main.getCurrentFragment().getView();
        TestApp.find(dialog, RatingBar.class, r -> true).get(0).setRating(4);
        TestApp.find(dialog, TextView.class, t -> main.getString(R.string.submit).contentEquals(t.getText())).get(0).performClick();
        // The test server helper computes the expected rate from the app.json images data for this
        // image's id plus a new score of 4. The rate is then compared within 0.001 and looked up
        // as text with one decimal.
        float average = TestServer.averageWith("app.json", "images", vm.getSelectedImage().getId(), 4);
        await("averaged rate", () -> Math.abs(vm.getSelectedImage().getRate() - average) < 0.001);
        assertNotNull(text(String.format("%.1f", average)));
    }

    @Test
    public void quickSaveAndShare() throws Exception {
        openDetails(0);
        MImage image = vm.getSelectedImage();
        int downloads = leftMenu().getDownloadCount();
        button(R.string.download).performClick();
        // Download opens a save-as list, and item 0 saves the image into the default download
        // folder under its own name.
        AlertDialog saveAs = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(saveAs).clickOnItem(0);
        File saved = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, image.getName());
        // Saving is polled through the local path record keyed by the full image URL. After that,
        // the file must be non-empty and the image's local path must point to it.
        await("saved file", () -> MLocalPath.findByUrl(image.getFullImageUrl()) != null);
        assertTrue(saved.length() > 0);
        assertEquals(saved.getAbsolutePath(), image.getLocalPath());
        await("downloads badge", () -> leftMenu().getDownloadCount() == downloads + 1);

        // As on a device, Pictures lies under the external storage the FileProvider shares from.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.DEFAULT_DOWNLOAD_FOLDER).getParentFile().getParentFile().toPath());
        button(R.string.share).performClick();
        await("chooser", () -> shadowOf(main).peekNextStartedActivity() != null);
        // Share wraps a SEND intent, carrying the file as EXTRA_STREAM, inside a chooser intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared uri's path starts with /external, and replacing that prefix with the external
        // storage directory must give back the saved file's path.
        assertEquals(saved.getAbsolutePath(), uri.getPath().replaceFirst("^/external", Environment.getExternalStorageDirectory().getAbsolutePath()));
    }

    @Test
    public void setAsWallpaperOnHomeThenLockScreen() throws Exception {
        openDetails(0);
        // Robolectric's wallpaper manager keeps one bitmap per flag, and the assertions read those
        // bitmaps.
        WallpaperManager wallpapers = WallpaperManager.getInstance(main);
        chooseMore(R.id.menu_set_as_wallpaper);
        await("wallpaper choices", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Choice 0 sets the home (system) wallpaper straight away and leaves the lock screen
        // unset.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));

        AlertDialog home = ShadowAlertDialog.getLatestAlertDialog();
        chooseMore(R.id.menu_set_as_wallpaper);
        // The earlier dialog is kept so the wait can tell when a new one has been shown.
        await("wallpaper choices again", () -> ShadowAlertDialog.getLatestAlertDialog() != home);
        // Choice 1 targets the lock screen but first shows an appcompat confirmation. Nothing is
        // set until its positive button is pressed, after which the lock bitmap appears.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertNull("asks first", shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("lock screen wallpaper", () -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null);
    }
}
