/*
 * Launches the app the way a user would, against the stub server, and waits until Home's grid has
 * items and its thumbnails have come in. It then prints the shown texts, the selected tab and the
 * list sizes, and draws the decor view into a PNG. The waits lean on TestApp: waitFor runs the
 * main looper between checks. The thumbnail check also moves the looper clock on by 100 ms per
 * pass. Native graphics mode lets root.draw produce real pixels, and the qualifiers fix the screen
 * size that layout and the screenshot use.
 */
package vn.telladex.blackpink_wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import vn.telladex.blackpink_wallpaper.activities.MainActivity;

/**
 * The README's start command: the app as a user starts it, against the server stand-in. Prints
 * what the screen shows and writes target/screens/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        // This starts the stub server, or reuses it if it is already up, and points the
        // wallpaper.server property at it. TestApp.start calls it again, which only sets the
        // property once more.
        System.out.println("Server stand-in at " + TestApp.serverUrl());
        MainActivity main = TestApp.start();
        View root = main.getWindow().getDecorView();
        // This first wait only needs a list adapter with items, and their images may still be
        // loading.
        TestApp.waitFor("images on Home", () -> !TestApp.find(root, RecyclerView.class,
                r -> r.getAdapter() != null && r.getAdapter().getItemCount() > 0).isEmpty());
        // Picasso hands out finished images in timed batches and fades them in, on the looper's clock
        TestApp.waitFor("thumbnails", () -> {
            // The condition holds once every shown iv_photo view has a PicassoDrawable. It also
            // holds at once if no iv_photo view is shown yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return TestApp.find(root, ImageView.class, v -> v.getId() == R.id.iv_photo
                    && !v.getDrawable().getClass().getName().equals("com.squareup.picasso.PicassoDrawable")).isEmpty();
        });
        // This extra looper time lets the last fade-ins run on before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        System.out.println("Screen: " + main.getClass().getSimpleName());
        // Only shown views with text are printed, in depth-first view order.
        for (TextView text : TestApp.find(root, TextView.class, t -> t.getText().length() > 0)) {
            System.out.println("  text: " + text.getText());
        }
        for (TabLayout tabs : TestApp.find(root, TabLayout.class, t -> true)) {
            System.out.println("  selected tab: " + tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        }
        List<RecyclerView> lists = TestApp.find(root, RecyclerView.class, r -> r.getAdapter() != null);
        for (RecyclerView list : lists) {
            System.out.println("  images in list: " + list.getAdapter().getItemCount());
        }

        // The bitmap takes the decor view's size after layout.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/screens/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect on the result.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
