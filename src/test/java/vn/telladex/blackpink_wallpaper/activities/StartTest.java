/*
 * Seeds the Realm store with three download records and starts the app through TestApp.start. It
 * checks that the splash step drops the two records whose files don't exist and keeps the one
 * whose file does. It then checks that Home's first grid lists images in the same order as the
 * list saved under PREFS_IMAGE_RANDOM, and that the first cell's image ends up drawn by Picasso.
 * Every check goes through await, which moves the main looper's clock on and retries for up to 20
 * seconds.
 */
package vn.telladex.blackpink_wallpaper.activities;

import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.livewallpaper.models.MLiveDownload;
import com.example.livewallpaper.utils.LiveRealmUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter;
import vn.telladex.blackpink_wallpaper.fragments.FrgHome;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.MLocalPath;
import vn.telladex.blackpink_wallpaper.others.OfflineManager;

/** The launcher's start, from SplashActivity into MainActivity with Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * This keeps the list order, so an equality check compares order as well as content.
     */
    static List<Integer> ids(List<MImage> images) {
        List<Integer> ids = new ArrayList<>();
        for (MImage image : images) ids.add(image.getId());
        return ids;
    }

    @Test
    public void splashDropsStaleDownloadRecordsAndHomeOpensWithTheServersList() throws Exception {
        // Writing one byte makes the file really exist, so this record is the one the splash step
        // must keep.
        File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kept.jpg");
        Files.write(kept.toPath(), new byte[]{1});
        new MLocalPath("http://host/kept.jpg", kept.getPath()).save();
        new MLocalPath("http://host/gone.jpg", "/nowhere/gone.jpg").save();
        // This path is missing too, and the count check confirms the seeded state before the app
        // starts.
        LiveRealmUtils.save(new MLiveDownload(4, "/nowhere/live_4.mp4"));
        assertEquals(1, LiveRealmUtils.count(MLiveDownload.class, null));

        MainActivity main = TestApp.start();
        // Both record kinds are checked in one condition, so the test goes on only after both have
        // been dropped.
        await("stale records dropped", () -> MLocalPath.findByUrl("http://host/gone.jpg") == null
                && LiveRealmUtils.count(MLiveDownload.class, null) == 0);
        assertNotNull(MLocalPath.findByUrl("http://host/kept.jpg"));

        // Home's first tab shows the list in the order the server sent it (which the tab saves).
        assertTrue(main.getCurrentFragment() instanceof FrgHome);
        // This takes the first shown RecyclerView under the fragment's view, in depth-first order,
        // that has an adapter.
        RecyclerView grid = TestApp.find(main.getCurrentFragment().getView(), RecyclerView.class, r -> r.getAdapter() != null).get(0);
        List<Integer> saved = new ArrayList<>();
        await("the server's list saved", () -> {
            // The condition runs on every retry, so without this clear the ids from earlier passes
            // would pile up.
            saved.clear();
            for (Object image : OfflineManager.getImages("PREFS_IMAGE_RANDOM").blockingFirst()) saved.add(((MImage) image).getId());
            return !saved.isEmpty();
        });
        // Comparing id lists checks the server's order and not only which images are shown.
        assertEquals(saved, ids(((ImageGridAdapter) grid.getAdapter()).getItems()));

        // and its thumbnails load in place of the placeholder
        await("first thumbnail", () -> {
            // This is null until the grid has laid out position 0.
            RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
            // The package prefix matches any Picasso class, such as PicassoDrawable, which takes
            // the place of the layout's placeholder.
            return first != null && ((ImageView) first.itemView.findViewById(R.id.iv_photo)).getDrawable()
                    .getClass().getName().startsWith(Picasso.class.getPackage().getName());
        });
    }
}
