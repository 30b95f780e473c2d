package vn.telladex.blackpink_wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.example.livewallpaper.SplashInitDataDownloader;
import com.example.livewallpaper.VideoDownloader;
import com.example.livewallpaper.services.InitDataDownloaderService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.TestServer;
import sun.misc.Unsafe;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.activities.SplashActivity;

/** Test helpers: the app's start against the server stand-in, and looking at what it shows. */
public final class TestApp {
    public static String serverUrl() {
        try {
            return TestServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and waits for background work) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** As waitFor, with the main looper's clock running (delayed work, animations and layout need it). */
    public static void await(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Starts as the launcher does: SplashActivity, then the MainActivity it opens. Static state
     * that outlives a test in this JVM is cleared first, as a new process has none: the EventBus
     * (an earlier test's MainActivity, never destroyed, would still receive events),
     * FileProvider's roots and VideoDownloader's folders (kept from an earlier test's folders) and
     * the live package downloader.
     */
    public static MainActivity start() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            InitDataDownloaderService.Companion.setDownloader(new SplashInitDataDownloader());
            // VideoDownloader's folders are static finals, kept from the files folder of the test that first used it
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            unsafe.ensureClassInitialized(VideoDownloader.class);
            for (String name : new String[]{"downloadFolder", "tempFolder"}) {
                Field folder = VideoDownloader.class.getDeclaredField(name);
                Object base = unsafe.staticFieldBase(folder);
                long offset = unsafe.staticFieldOffset(folder);
                File old = (File) unsafe.getObject(base, offset);
                unsafe.putObject(base, offset, new File(RuntimeEnvironment.getApplication().getFilesDir(), old.getName()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (Boolean.getBoolean("app.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        serverUrl();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) throw new AssertionError("SplashActivity opened nothing");
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The shown views of a type under root that match. */
    public static <T extends View> List<T> find(View root, Class<T> type, Predicate<T> match) {
        List<T> found = new ArrayList<>();
        collect(root, type, match, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, Predicate<T> match, List<T> found) {
        if (!view.isShown()) return;
        if (type.isInstance(view) && match.test(type.cast(view))) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, match, found);
        }
    }
}
