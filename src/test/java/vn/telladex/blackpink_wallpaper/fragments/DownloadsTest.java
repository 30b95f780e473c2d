/*
 * Checks the Downloads screen for images and for live wallpapers. Each test first creates records
 * as the app would: a file in the download folder plus an MLocalPath or MLiveDownload. It then
 * opens the screen through SectionHelper and deletes items twice. The first dialog choice (0)
 * removes only the records. The second (1) removes the records and the files. The grid, title and
 * badge are checked after each step, and file removal is awaited rather than asserted. The
 * ioOnMainLooper rule from SectionHelper applies to both tests.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.livewallpaper.apis.apis.ApiLiveGetImagesByIdList;
import com.example.livewallpaper.fragments.FrgLiveDownloaded;
import com.example.livewallpaper.models.MLiveDownload;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.example.livewallpaper.utils.LiveRealmUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.TestServer;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.apis.ApiGetImagesByIdList;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.MLocalPath;
import vn.telladex.blackpink_wallpaper.utils.Constant;

/** Downloads: downloaded images and live wallpapers are listed; delete drops the records, or the files too. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    @Rule
    public final TestRule ioOnMainLooper = SectionHelper.ioOnMainLooper();

    @Test
    public void downloadsAreListedAndDeletedWithOrWithoutTheirFiles() throws IOException {
        MainActivity main = TestApp.start();
        // Downloaded as the app records it: the file in the download folder and its MLocalPath.
        ApiGetImagesByIdList api = new ApiGetImagesByIdList();
        // The id-list call gives one emission, and its list holds the three images to record.
        for (MImage image : TestServer.values(api.getOutput(), 1, () -> api.execute("12,13,14")).get(0).second) {
            File file = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, image.getName());
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{1, 2, 3});
            }
            // The record is keyed by the full image URL, which is what findByUrl looks up later.
            new MLocalPath(image.getFullImageUrl(), file.getAbsolutePath()).save();
        }
        // The badge should read 3 once the three records are counted.
        TestApp.await("badge 3", () -> SectionHelper.badge(main, "Downloads").equals("3"));

        FrgDownloadParent parent = SectionHelper.open(main, "Downloads", FrgDownloadParent.class);
        View screen = parent.getView();
        FrgDownloaded tab = parent.getVm().getAdapter().getFrgImageDownloaded();
        RecyclerView grid = SectionHelper.grid(tab, 3);
        // The title shows the count of listed downloads.
        assertEquals("Downloads (3)", SectionHelper.title(screen));

        // Records only: the image leaves the list, its file stays.
        MImage first = select(tab, grid, 0);
        SectionHelper.tool(screen, "Delete").performClick();
        // Choice 0 drops the record only.
        SectionHelper.choose(0);
        grid = SectionHelper.grid(tab, 2);
        assertNull(MLocalPath.findByUrl(first.getFullImageUrl()));
        // The path comes from the local path object that select waited for, and the file must
        // outlive the record.
        assertTrue(new File(first.getLocalPathObj().getLocalPath()).exists());
        TestApp.await("title 2", () -> SectionHelper.title(screen).equals("Downloads (2)"));

        // Records and files.
        MImage second = select(tab, grid, 0);
        // The path is read before the delete, since the record is gone afterwards.
        String secondFile = second.getLocalPathObj().getLocalPath();
        SectionHelper.tool(screen, "Delete").performClick();
        // Choice 1 drops the file as well.
        SectionHelper.choose(1);
        SectionHelper.grid(tab, 1);
        assertNull(MLocalPath.findByUrl(second.getFullImageUrl()));
        TestApp.await("file deleted", () -> !new File(secondFile).exists());
        TestApp.await("title 1", () -> SectionHelper.title(screen).equals("Downloads (1)"));
        // The badge drops along with the records: 3, then 2, then 1.
        assertEquals("1", SectionHelper.badge(main, "Downloads"));
    }

    @Test
    public void theLiveTabListsSavedLiveWallpapersAndDeletesThem() throws IOException {
        MainActivity main = TestApp.start();
        // Saved as live details records it: the wallpaper, its file in the download folder and its MLiveDownload.
        ApiLiveGetImagesByIdList api = new ApiLiveGetImagesByIdList();
        // One emission with the two live wallpapers is enough.
        List<MLiveWallpaper> lives = TestServer.values(api.getOutput(), 1, () -> api.execute("1,2")).get(0).second;
        List<String> files = new ArrayList<>();
        for (MLiveWallpaper live : lives) {
            LiveRealmUtils.save(live);
            File file = new File(com.example.livewallpaper.Constant.DEFAULT_DOWNLOAD_FOLDER, "live_" + live.getId() + ".gif");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            // The download record links the wallpaper id to its file path.
            MLiveDownload.Companion.insert(live.getId(), file.getAbsolutePath());
            // files keeps the same order as lives, so an index in lives finds its file.
            files.add(file.getAbsolutePath());
        }

        FrgDownloadParent parent = SectionHelper.open(main, "Downloads", FrgDownloadParent.class);
        View screen = parent.getView();
        TabLayout tabs = TestApp.find(screen, TabLayout.class, t -> true).get(0);
        // The second tab holds live wallpapers.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        FrgLiveDownloaded tab = parent.getVm().getAdapter().getFrgLiveDownloaded();
        RecyclerView grid = SectionHelper.grid(tab, 2);

        // Records only: one leaves the list, its file stays.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // A long press selects the item, and the title then shows the selection count.
        TestApp.await("1 selected", () -> SectionHelper.title(screen).equals("1 item selected"));
        MLiveWallpaper first = tab.getVm().getGridAdapter().getItem(0);
        SectionHelper.tool(screen, "Delete").performClick();
        // Choice 0 drops only the record of the selected wallpaper.
        SectionHelper.choose(0);
        grid = SectionHelper.grid(tab, 1);
        assertTrue(MLiveDownload.Companion.findAll(new Integer[]{first.getId()}).isEmpty());
        // The file of the wallpaper whose record was dropped must still exist.
        assertTrue(new File(files.get(lives.indexOf(first))).exists());

        // Edit, select all, records and files.
        SectionHelper.button(screen, "Edit").performClick();
        SectionHelper.button(screen, "Select all").performClick();
        // Only one wallpaper is left, so selecting all still reads "1 item selected".
        TestApp.await("all selected", () -> SectionHelper.title(screen).equals("1 item selected"));
        SectionHelper.tool(screen, "Delete").performClick();
        SectionHelper.choose(1);
        SectionHelper.grid(tab, 0);
        // With two wallpapers, 1 - index picks the other file: if the first wallpaper is at index
        // 0, file 1 must go.
        TestApp.await("files deleted", () -> !new File(files.get(1 - lives.indexOf(first))).exists());
    }

    /** Long-presses the item at position once it is shown with its local file; returns it. */
    private static MImage select(FrgDownloaded tab, RecyclerView grid, int position) {
        // The item is read from the adapter by position before any view is touched.
        MImage image = tab.getVm().getGridAdapter().getItem(position);
        // The local path object is awaited because callers read the file path from it.
        TestApp.await("shown", () -> image.getLocalPathObj() != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        // Selection is confirmed through the view model's selected images, not through the view.
        TestApp.await("selected", () -> tab.getVm().getSelectedImages().contains(image));
        return image;
    }
}
