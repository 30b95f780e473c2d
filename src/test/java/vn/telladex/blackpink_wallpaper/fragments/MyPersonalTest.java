/*
 * Exercises the personal collection screen. An image is added from the gallery and a video from
 * the camera through the app's list dialogs. The outside apps' results are faked with
 * Robolectric's activity shadow. The title and the left menu badge must count both items, and then
 * deleting the image must bring both counts down. SectionHelper's io rule keeps loads on the main
 * looper, so the grid and title waits cover them.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.livewallpaper.fragments.FrgLiveMyPersonal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;

/** Personal collection: images and videos from the gallery and the camera are added, listed, counted and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyPersonalTest {
    /**
     * Swaps the io scheduler before the app starts and resets RxJava after the test, so the waits
     * on grid and title include background loads.
     */
    @Rule
    public final TestRule ioOnMainLooper = SectionHelper.ioOnMainLooper();

    /**
     * Returns a real, non-empty file, three bytes long, for the app to read as picked or recorded
     * media.
     */
    private static File file(File folder, String name) throws IOException {
        File file = new File(folder, name);
        // The folder is created before the stream opens, since FileOutputStream throws
        // FileNotFoundException when the folder is missing.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    @Test
    public void galleryImageAndCameraVideoAreAddedCountedAndDeleted() throws IOException {
        MainActivity main = TestApp.start();
        FrgMyPersonalParent parent = SectionHelper.open(main, "Personal collection", FrgMyPersonalParent.class);
        View screen = parent.getView();
        TestApp.await("title", () -> SectionHelper.title(screen).equals("Personal collection (0)"));
        View add = SectionHelper.button(screen, "Add");

        // Add image, Gallery: the picker hands back a picture.
        add.performClick();
        // The first dialog picks the kind (0 image, 1 video) and the second the source. For the
        // image, entry 1 is Gallery, and the video step below uses entry 0 as Camera.
        SectionHelper.choose(0);
        SectionHelper.choose(1);
        // The shadow records the picker launch, and receiveResult then answers that exact request
        // with a Uri to a file the test wrote.
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Intent picked = new Intent().setData(Uri.fromFile(file(main.getFilesDir(), "photo.jpg")));
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        FrgImageMyPersonal images = parent.getVm().getAdapter().getFrgImageMyPersonal();
        // The image tab must show its 1 item before the second add starts.
        RecyclerView imageGrid = SectionHelper.grid(images, 1);

        // Add video, Camera: the camera app writes the clip where it was asked to.
        TestApp.await("add enabled", add::isEnabled);
        add.performClick();
        SectionHelper.choose(1);
        SectionHelper.choose(0);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        // The camera intent carries the Uri the app asked the clip to be written to.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the Uri's last segment is used, joined to the cache folder's EasyImage directory,
        // where the test writes the clip file.
        file(new File(main.getCacheDir(), "EasyImage"), output.getLastPathSegment());
        // The result carries no data, so the app has to read the clip from the file it asked for.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        FrgLiveMyPersonal lives = parent.getVm().getAdapter().getFrgLiveMyPersonal();
        SectionHelper.grid(lives, 1);
        // The title counts both tabs: 1 image + 1 video = 2, and the badge shows the same total.
        TestApp.await("title 2", () -> SectionHelper.title(screen).equals("Personal collection (2)"));
        assertEquals("2", SectionHelper.badge(main, "Personal collection"));

        // Select the image and delete it.
        imageGrid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        TestApp.await("selected", () -> SectionHelper.title(screen).equals("1 item selected"));
        SectionHelper.tool(screen, "Delete").performClick();
        SectionHelper.yes();
        // The image grid must be back to 0 items; grid() accepts zero without needing a laid-out
        // holder.
        SectionHelper.grid(images, 0);
        TestApp.await("title 1", () -> SectionHelper.title(screen).equals("Personal collection (1)"));
        // The badge follows the title down to 1, the video that remains.
        assertEquals("1", SectionHelper.badge(main, "Personal collection"));
    }
}
