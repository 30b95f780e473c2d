/*
 * Runs the live wallpaper service's video engine with no real window system. Two video paths are
 * registered with ShadowMediaPlayer, the engine is created, and main-looper time is advanced so
 * the player's queued callbacks run. The test checks that the engine plays and loops the path
 * saved under PREFS_WALLPAPER_PATH, and that after being hidden and shown again it switches to a
 * path saved in between.
 */
package com.example.livewallpaper.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.example.basemodule.utils.SavedStore;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The live wallpaper plays the video saved under PREFS_WALLPAPER_PATH (the system runs its engine). */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    /**
     * Registers a path under the files directory with ShadowMediaPlayer so the shadow player can
     * use it; no file is written on disk.
     */
    private static String video(String name) {
        Application app = RuntimeEnvironment.getApplication();
        String path = new File(app.getFilesDir(), name).getAbsolutePath();
        // The media info gives a 1000 ms duration and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return path;
    }

    @Test
    public void engineLoopsTheSavedVideoAndFollowsANewOne() {
        String first = video("first.mp4"), second = video("second.mp4");
        SavedStore.saveString("PREFS_WALLPAPER_PATH", first);
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        LiveWallpaperService.VideoEngine engine = (LiveWallpaperService.VideoEngine) service.onCreateEngine();
        // onSurfaceCreated is called by hand, since no window system creates a surface for the
        // engine here.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Advancing one second of looper time lets the player's queued preparation and start run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(first, engine.getVideoPath());
        assertEquals(DataSource.toDataSource(first), shadowOf(engine.getMediaPlayer()).getDataSource());
        assertTrue(engine.getMediaPlayer().isPlaying() && engine.getMediaPlayer().isLooping());

        // another live wallpaper set meanwhile: shown again, the engine plays it
        engine.onVisibilityChanged(false);
        // The path changes while the engine is hidden; becoming visible again is when the engine
        // must read it anew.
        SavedStore.saveString("PREFS_WALLPAPER_PATH", second);
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DataSource.toDataSource(second), shadowOf(engine.getMediaPlayer()).getDataSource());
        assertTrue(engine.getMediaPlayer().isPlaying());
    }
}
