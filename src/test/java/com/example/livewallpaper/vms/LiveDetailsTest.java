/*
 * Exercises a live wallpaper's details screen end to end against the app's test server. A helper
 * marks the init data as present, opens Live home and waits for the first grid item. The tests
 * open that item's details and check the cached preview, the downloaded and decrypted video,
 * toggling the favourite, a rating averaged by the server, quick save into the download folder,
 * sharing the saved file, and setting the wallpaper for the home screen or for home and lock
 * screens through the system chooser. Two short tests cover a preview not yet downloaded and a
 * rating sheet shown with no listener.
 */
package com.example.livewallpaper.vms;

import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static com.example.livewallpaper.LiveScreens.openMenu;
import static com.example.livewallpaper.LiveScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basemodule.utils.SavedStore;
import com.example.livewallpaper.Constant;
import com.example.livewallpaper.R;
import com.example.livewallpaper.VideoDownloader;
import com.example.livewallpaper.adapters.LiveGridAdapter;
import com.example.livewallpaper.dialogs.LiveRatingDialog;
import com.example.livewallpaper.fragments.FrgLiveDetails;
import com.example.livewallpaper.fragments.FrgLiveHome;
import com.example.livewallpaper.models.MLiveDownload;
import com.example.livewallpaper.models.MLiveFavorite;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.example.livewallpaper.services.LiveWallpaperService;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import server.TestServer;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;

/** A live wallpaper's details, opened from Live home (its preview downloaded with the package). */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailsTest {

    @Test
    public void previewThenVideoFavouriteRateQuickSaveAndSetAsWallpaper() throws Exception {
        MainActivity main = TestApp.start();
        RecyclerView[] grid = openLiveHome(main);
        MLiveWallpaper live = ((LiveGridAdapter) grid[0].getAdapter()).getItem(0);
        // The preview is fetched ahead of opening details so the screen can show it from cache;
        // the wait below polls for it by its original name.
        VideoDownloader.INSTANCE.downloadVideo(live.getGifName(), live.getOriginalGifName());
        await("the cached preview", () -> VideoDownloader.INSTANCE.isVideoDownloaded(live.getOriginalGifName()));

        grid[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        // The fragment's view must exist before any views inside it are looked up.
        await("details", () -> main.getCurrentFragment() instanceof FrgLiveDetails && main.getCurrentFragment().getView() != null);
        View details = main.getCurrentFragment().getView();
        // the cached preview is put up while the video loads (the small clip may already have replaced it)
        GifImageView preview = details.findViewById(R.id.imageView);
        // The preview counts only once a GifDrawable is set, meaning the cached file was decoded.
        await("the preview", () -> preview.getDrawable() instanceof GifDrawable);

        // the video: downloaded with its progress as the title, decrypted, played
        WaveLoadingView wave = TestApp.find(details, WaveLoadingView.class, v -> true).get(0);
        VideoView[] video = new VideoView[1];
        // The VideoView is taken inside the find predicate, because it appears in the hierarchy
        // only once the clip is ready.
        await("the video", () -> !TestApp.find(details, VideoView.class, v -> (video[0] = v) != null).isEmpty());
        File clip = VideoDownloader.INSTANCE.getLocalVideo(live.getOriginalFullName());
        assertEquals(clip.getAbsolutePath(), shadowOf(video[0]).getVideoPath());
        // Bytes 4 to 11 of the local clip must spell the ISO base media ftyp brand, so the file
        // kept on disk is playable video.
        assertEquals("ftypisom", new String(Arrays.copyOfRange(Files.readAllBytes(clip.toPath()), 4, 12), "ISO-8859-1"));
        // The wave view's centre title reads 100% once the download is done, and by then the
        // preview is hidden behind the video.
        assertEquals("100%", wave.getCenterTitle());
        assertEquals(View.GONE, preview.getVisibility());

        ViewGroup bottom = (ViewGroup) ((ViewGroup) details).getChildAt(2);
        // The bottom bar is the details root's third child. Its children in order are download,
        // favourite, set wallpaper and rate, with share at index 4 in the next test, so reordering
        // the layout breaks these indexes.
        View download = bottom.getChildAt(0), favourite = bottom.getChildAt(1), wallpaper = bottom.getChildAt(2), rate = bottom.getChildAt(3);

        // favourite toggles
        favourite.performClick();
        assertTrue(live.isFavorite());
        // The first click leaves exactly one favourite row; the second click must remove it again.
        assertEquals(1, MLiveFavorite.countFavorites());
        favourite.performClick();
        assertFalse(live.isFavorite());

        // a rating comes back averaged
        rate.performClick();
        await("the rating sheet", () -> main.getCurrentFragment() instanceof LiveRatingDialog && main.getCurrentFragment().getView() != null);
        View sheet = main.getCurrentFragment().getView();
        // The first rating bar in the sheet is set to one star.
        TestApp.find(sheet, RatingBar.class, r -> true).get(0).setRating(1f);
        texts(sheet, R.string.live_rate_submit).get(0).performClick();
        // The expected text is the server's average for this wallpaper in live.json including the
        // new rating of 1. It is formatted to one decimal with a dot even where the locale uses a
        // comma, so 3,7 becomes 3.7.
        String average = String.format("%.1f", TestServer.averageWith("live.json", "wallpapers", live.getId(), 1f)).replace(",", ".");
        await("the averaged rating", () -> !TestApp.find(details, TextView.class, t -> t.getText().toString().equals(average)).isEmpty());

        // quick save: the cached preview is copied into the download folder and recorded
        download.performClick();
        // Item 0 of the save dialog is quick save.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File saved = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, new File(live.getOriginalGifName()).getName());
        // Success means one download row whose file exists, followed by a byte-for-byte match with
        // the cached preview.
        await("the saved file", () -> MLiveDownload.Companion.countValidPaths() == 1);
        assertTrue(Arrays.equals(Files.readAllBytes(VideoDownloader.INSTANCE.getLocalVideo(live.getOriginalGifName()).toPath()), Files.readAllBytes(saved.toPath())));
        await("the snackbar", () -> !texts(main.getWindow().getDecorView(), R.string.download_successful).isEmpty());

        // set as wallpaper, home screen: the path is saved and the system asked for this service
        wallpaper.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Item 0 is the home screen only: the path of the decrypted clip is stored for the service
        // to read, and the chooser opens right away.
        assertEquals(clip.getAbsolutePath(), SavedStore.getString(Constant.PREFS_WALLPAPER_PATH, ""));
        assertChooser(main);

        // home and lock screens: the lock-screen message first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the button is enabled again
        wallpaper.performClick();
        // Item 1 adds the lock screen, so a message dialog comes first and the chooser must not
        // start until its positive button is pressed.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, texts(message.getWindow().getDecorView(), R.string.message_lock_screen_wallpaper).size());
        // chooser empties the queue of started activities, so this check also clears it before the
        // positive click.
        assertEquals(null, chooser(main));
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertChooser(main);
    }

    @Test
    public void quickSaveBeforeTheVideoIsThereSavesItAndShowsShareThatSharesItDecrypted() throws Exception {
        MainActivity main = TestApp.start();
        RecyclerView[] grid = openLiveHome(main);
        MLiveWallpaper live = ((LiveGridAdapter) grid[0].getAdapter()).getItem(0);
        grid[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        await("details", () -> main.getCurrentFragment() instanceof FrgLiveDetails && main.getCurrentFragment().getView() != null);
        ViewGroup bottom = (ViewGroup) ((ViewGroup) main.getCurrentFragment().getView()).getChildAt(2);
        View share = bottom.getChildAt(4);
        // Share stays hidden until a save has succeeded.
        assertEquals(View.GONE, share.getVisibility());

        // quick save of a video not yet there downloads it, then copies it into the download folder
        bottom.getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // With nothing cached yet, quick save has to download the preview before copying it; share
        // appears once the copy is saved.
        await("share", () -> share.getVisibility() == View.VISIBLE);
        File saved = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, new File(live.getOriginalGifName()).getName());
        await("the saved file", () -> MLiveDownload.Companion.countValidPaths() == 1);
        assertTrue(Arrays.equals(Files.readAllBytes(VideoDownloader.INSTANCE.getLocalVideo(live.getOriginalGifName()).toPath()), Files.readAllBytes(saved.toPath())));
        await("the snackbar", () -> !texts(main.getWindow().getDecorView(), R.string.download_successful).isEmpty());
        share.performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent carrying the
        // stream.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        byte[] shared;
        try (InputStream in = main.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            shared = IOUtils.toByteArray(in);
        }
        assertTrue(Arrays.equals(Files.readAllBytes(VideoDownloader.INSTANCE.getLocalVideo(live.getOriginalGifName()).toPath()), shared));
        // The shared bytes begin with the GIF header and match the cached local file, so the
        // decrypted preview is what gets shared.
        assertEquals("GIF8", new String(shared, 0, 4, "ISO-8859-1"));
    }

    @Test
    public void aPreviewNotYetDownloadedGivesNoDrawable() {
        MainActivity main = TestApp.start();
        MLiveWallpaper live = ((LiveGridAdapter) openLiveHome(main)[0].getAdapter()).getItem(0);
        // A missing file still yields a drawable on the stream, but that drawable is not valid.
        assertFalse(VideoDownloader.INSTANCE.getLocalVideoGifDrawable(live.getOriginalGifName()).blockingFirst().isValid());
    }

    @Test
    public void aRatingSheetWithoutAListenerClosesOnSubmit() {
        MainActivity main = TestApp.start();
        RecyclerView[] grid = openLiveHome(main);
        MLiveWallpaper live = ((LiveGridAdapter) grid[0].getAdapter()).getItem(0);
        // With a null listener, submitting must still close the sheet and return to Live home.
        LiveRatingDialog.show(live, null);
        await("the rating sheet", () -> main.getCurrentFragment() instanceof LiveRatingDialog && main.getCurrentFragment().getView() != null);
        texts(main.getCurrentFragment().getView(), R.string.live_rate_submit).get(0).performClick();
        await("Live home", () -> main.getCurrentFragment() instanceof FrgLiveHome);
    }

    /** Live home, from the left menu, once its first tab's grid shows a wallpaper. */
    private static RecyclerView[] openLiveHome(MainActivity main) {
        // Saving the init flag skips both the introduction and the download screen, so the menu
        // goes straight to Live home.
        SavedStore.saveBoolean("PREFS_INIT_DATA_SOURCE", true);
        openMenu(main, R.string.live_wallpapers);
        await("Live home", () -> main.getCurrentFragment() instanceof FrgLiveHome && main.getCurrentFragment().getView() != null);
        RecyclerView[] grid = new RecyclerView[1];
        await("the first tab's grid", () -> {
            List<RecyclerView> lists = TestApp.find(main.getCurrentFragment().getView(), RecyclerView.class, r -> r.getAdapter() != null && r.getAdapter().getItemCount() > 0);
            // A grid counts only when it has items and position 0 is laid out, so callers can
            // click that item's view at once.
            return !lists.isEmpty() && (grid[0] = lists.get(0)).findViewHolderForAdapterPosition(0) != null;
        });
        return grid;
    }

    /** The live wallpaper chooser started since the last look, if any. */
    private static ShadowActivity.IntentForResult chooser(MainActivity main) {
        ShadowActivity.IntentForResult found = null;
        // Takes every activity started for result off the queue and keeps the last one with the
        // live wallpaper change action; the rest are dropped.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(started.intent.getAction())) found = started;
        }
        return found;
    }

    private static void assertChooser(MainActivity main) {
        ShadowActivity.IntentForResult[] chooser = new ShadowActivity.IntentForResult[1];
        await("the chooser", () -> (chooser[0] = chooser(main)) != null);
        ShadowActivity.IntentForResult started = chooser[0];
        // The chooser must be started for result with request code 699 and must name this app's
        // LiveWallpaperService as the component.
        assertEquals(699, started.requestCode);
        assertEquals(new ComponentName(main, LiveWallpaperService.class),
                started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // the system's answer reaches the details screen
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        await("set", () -> !texts(main.getWindow().getDecorView(), R.string.set_wallpaper_success).isEmpty());
    }
}
