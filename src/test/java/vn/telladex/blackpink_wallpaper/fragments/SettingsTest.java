/*
 * Covers the settings flows through MainActivity and SettingChangeWallpaperService. The image test
 * chooses, reorders and deletes images, turns on the periodic change, steps the service's RxJava
 * timers with a TestScheduler, restarts the service after boot and removes the wallpaper. The live
 * test chooses a live wallpaper, lets the service post a reminder and follows its tap into
 * ChangeLiveWallpaperActivity. Two shorter tests check the live picker without a chosen list and
 * the service with a partial saved configuration. Helpers find views by text, description or
 * adapter, send clicks and drags, and read started services and saved preferences.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.basemodule.base.adapters.BaseAdapter;
import com.example.basemodule.utils.GsonUtils;
import com.example.basemodule.utils.SavedStore;
import com.example.livewallpaper.VideoDownloader;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.example.livewallpaper.services.InitDataDownloaderService;
import com.example.livewallpaper.services.LiveWallpaperService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.ChangeLiveWallpaperActivity;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.dialogs.SelectImageDialog;
import vn.telladex.blackpink_wallpaper.dialogs.SelectLiveDialog;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.others.SettingChangeWallpaperService;
import vn.telladex.blackpink_wallpaper.views.LeftMenuItemView;

/** The settings screen, the periodic wallpaper change it starts, boot, remove wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The clock of RxJava's timers (the service's debounce and period). */
    private final TestScheduler rxClock = new TestScheduler();

    /**
     * Undoes the computation scheduler swap, so later tests get normal timers again.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void chosenImagesBecomeTheWallpaperInTurnEachPeriod() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = TestApp.start();
        // Home's grid must hold items first, since the image picker below needs at least three.
        await("images on Home", () -> !TestApp.find(main.getWindow().getDecorView(), RecyclerView.class,
                r -> r.getAdapter() != null && r.getAdapter().getItemCount() > 0).isEmpty());
        openSection(main, "Settings");
        await("settings", () -> main.getCurrentFragment() instanceof FrgSettings);

        // choose three images
        click(screen(main), "Choose wallpapers");
        await("image list", () -> main.getCurrentFragment() instanceof FrgSettingChangeWallpapers);
        View changeScreen = screen(main);
        // Add opens SelectImageDialog as the current fragment. At least three offered items are
        // awaited before any tap.
        clickIcon(changeScreen, "Add");
        await("image picker", () -> main.getCurrentFragment() instanceof SelectImageDialog
                && list(screen(main)).getAdapter().getItemCount() >= 3);
        RecyclerView picker = list(screen(main));
        // offered is copied before any tap, so the expected choice is the picker's first three, in
        // its order.
        List<MImage> offered = items(picker);
        // One tap on each of positions 0 to 2 selects three images.
        for (int i = 0; i < 3; i++) picker.findViewHolderForAdapterPosition(i).itemView.performClick();
        click(screen(main), "Done");
        await("picker closed", () -> main.getCurrentFragment() instanceof FrgSettingChangeWallpapers);
        RecyclerView chosen = list(changeScreen);
        // The third holder must exist too, not only the count, because it is tapped later.
        await("three chosen", () -> chosen.getAdapter().getItemCount() == 3
                && chosen.findViewHolderForAdapterPosition(2) != null);
        // Chosen images keep the picker's order.
        assertEquals(offered.subList(0, 3), items(chosen));

        // drag the first onto the second by its handle, delete the third, save
        drag(chosen, 0, 1);
        // After the drag the list is [offered 1, offered 0, offered 2], so position 2 still holds
        // the third image, and that one is deleted.
        chosen.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivDelete).performClick();
        await("deleted", () -> chosen.getAdapter().getItemCount() == 2);
        List<MImage> expected = List.of(offered.get(1), offered.get(0));
        assertEquals(expected, items(chosen));
        // Done saves the chosen list, and back() then returns to settings through the toolbar.
        click(changeScreen, "Done");
        back(main);
        await("settings again", () -> main.getCurrentFragment() instanceof FrgSettings);
        View settings = screen(main);
        RecyclerView preview = settings.findViewById(R.id.rvImage);
        // The settings preview must show the saved list in its new order.
        await("preview", () -> preview.getAdapter().getItemCount() == 2);
        assertEquals(expected, items(preview));

        // switch on, every 15 minutes: the service is started
        shadowOf(app).clearStartedServices();
        ((Switch) settings.findViewById(R.id.swChangeImage)).performClick();
        ((Spinner) settings.findViewById(R.id.spChangeImage)).setSelection(1);
        // Started services were cleared just before, so a match can only come from the switch and
        // spinner taps.
        await("service started", () -> started(app, SettingChangeWallpaperService.class) != null);

        // the service: the first image at once (after its 30 s debounce), the next one a period later
        RxJavaPlugins.setComputationSchedulerHandler(s -> rxClock);
        // The service is built from the exact intent the app started it with, and run by hand.
        // Robolectric only records startService calls and does not run the service.
        ServiceController<SettingChangeWallpaperService> service =
                Robolectric.buildService(SettingChangeWallpaperService.class, started(app, SettingChangeWallpaperService.class)).create().startCommand(0, 1);
        // The service must have called startForeground by the end of its first start command.
        assertNotNull("foreground", shadowOf(service.get()).getLastForegroundNotification());
        // Only this call moves time on the swapped computation timers. 30 virtual seconds let the
        // debounce fire.
        rxClock.advanceTimeBy(30, TimeUnit.SECONDS);
        String lastSet = "PREFS_SETTINGS_CHANGE_IMAGE_LAST_TIME_SET";
        // The change counts as done only when the current item, stored as JSON, has the first
        // expected id and a positive last-set time is saved.
        await("first wallpaper", () -> currentImageId() == expected.get(0).getId() && SavedStore.getLong(lastSet, 0) > 0);
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // The wallpaper shadow keeps the bitmap last set for the system screen.
        Bitmap first = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(first);
        // 15 minutes pass: the service reads the wall clock, so its last change is moved back
        SavedStore.saveLong(lastSet, SavedStore.getLong(lastSet, 0) - TimeUnit.MINUTES.toMillis(15));
        rxClock.advanceTimeBy(16, TimeUnit.MINUTES);
        await("second wallpaper", () -> currentImageId() == expected.get(1).getId());
        // A different bitmap object must have replaced the first one.
        assertNotSame(first, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        service.destroy();

        // after a reboot the receiver starts it again
        shadowOf(app).clearStartedServices();
        // The boot broadcast must reach the app's receiver, which starts the service again from
        // the saved settings.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        await("restarted", () -> started(app, SettingChangeWallpaperService.class) != null);

        // remove wallpaper (WallpaperManager.clear reaches no shadow: its confirmation is read)
        click(settings, "Remove wallpaper");
        // The whole window is searched, so the message is found even if it is not inside the
        // settings view.
        await("removed", () -> !TestApp.find(main.getWindow().getDecorView(), TextView.class,
                t -> "Remove wallpaper successfully".contentEquals(t.getText())).isEmpty());
    }

    @Test
    public void liveReminderOpensTheChangerThatAppliesTheLiveWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = TestApp.start();
        // the first visit of Live fetches the live list (then starts downloading its package)
        openSection(main, "Live wallpapers");
        // A start of InitDataDownloaderService is the sign that the live list was fetched.
        await("live list", () -> started(app, InitDataDownloaderService.class) != null);
        openSection(main, "Settings");
        await("settings", () -> main.getCurrentFragment() instanceof FrgSettings);

        click(screen(main), "Choose live wallpapers");
        await("live list screen", () -> main.getCurrentFragment() instanceof FrgSettingChangeLive);
        View changeScreen = screen(main);
        clickIcon(changeScreen, "Add");
        // The first item must be laid out, because it is tapped next.
        await("live picker", () -> main.getCurrentFragment() instanceof SelectLiveDialog
                && list(screen(main)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView picker = list(screen(main));
        // The live wallpaper is read before the tap, so its file name can be checked after the
        // download.
        MLiveWallpaper live = SettingsTest.<MLiveWallpaper>items(picker).get(0);
        picker.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(screen(main), "Done");
        await("chosen", () -> main.getCurrentFragment() instanceof FrgSettingChangeLive
                && list(changeScreen).getAdapter().getItemCount() == 1);
        click(changeScreen, "Done");
        back(main);
        await("settings again", () -> main.getCurrentFragment() instanceof FrgSettings);
        View settings = screen(main);
        ((Switch) settings.findViewById(R.id.swChangeLive)).performClick();
        ((Spinner) settings.findViewById(R.id.spChangeLive)).setSelection(1);
        // As in the image test, only starts made after the switch and spinner taps can match here.
        await("service started", () -> started(app, SettingChangeWallpaperService.class) != null);

        // at the period the service downloads the video and posts the reminder
        RxJavaPlugins.setComputationSchedulerHandler(s -> rxClock);
        // The same manual start and 30-second step as in the image test. Here the period fires the
        // video download and the reminder.
        ServiceController<SettingChangeWallpaperService> service = Robolectric.buildService(
                SettingChangeWallpaperService.class, started(app, SettingChangeWallpaperService.class)).create().startCommand(0, 1);
        rxClock.advanceTimeBy(30, TimeUnit.SECONDS);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The reminder is looked up by notification id 333.
        await("reminder", () -> shadowOf(notifications).getNotification(333) != null);
        service.destroy();

        // tapping it opens the changer, which saves the video path and opens the live wallpaper chooser
        shadowOf(app).clearNextStartedActivities();
        // Sending the notification's PendingIntent only records the activity start on the
        // application shadow. The activity is therefore built by hand from that intent.
        shadowOf(notifications).getNotification(333).contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeLiveWallpaperActivity.class.getName(), tapped.getComponent().getClassName());
        // Only create() runs, so its work alone must save the video path, ask for the live
        // wallpaper chooser and finish.
        ChangeLiveWallpaperActivity changer = Robolectric.buildActivity(ChangeLiveWallpaperActivity.class, tapped).create().get();
        File video = VideoDownloader.INSTANCE.getLocalVideo(live.getOriginalFullName());
        // The video must have been downloaded, not merely named.
        assertTrue(video.length() > 0);
        assertEquals(video.getAbsolutePath(), SavedStore.getString(LiveWallpaperService.PREFS_WALLPAPER_PATH, ""));
        ShadowActivity.IntentForResult chooser = shadowOf(changer).getNextStartedActivityForResult();
        // The chooser is started for a result with the service's request code.
        assertEquals(LiveWallpaperService.REQUEST_SET_LIVE_WALLPAPER, chooser.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        assertTrue(changer.isFinishing());
    }

    @Test
    public void livePickerOpenedWithoutAChosenListOffersEveryLiveWallpaper() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = TestApp.start();
        openSection(main, "Live wallpapers");
        await("live list", () -> started(app, InitDataDownloaderService.class) != null);
        // The picker is pushed directly with a callback that does nothing and null as its second
        // argument. This is the case with no chosen list.
        main.pushFragmentWithoutHidingCurrent(SelectLiveDialog.Companion.newInstance(lives -> { }, null), true);
        await("live picker loaded", () -> main.getCurrentFragment() instanceof SelectLiveDialog
                && !((SelectLiveDialog) main.getCurrentFragment()).getVm().isLoadingVisible());
        assertTrue(list(screen(main)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void liveChangeWithImageOnButWithoutAPeriodRunsInTheForeground() {
        // Preferences are written directly: both changes are switched on, but only a live period
        // is saved, with value 1, and no image period.
        SavedStore.saveBoolean("PREFS_SETTING_CHANGE_IMAGE_ON_OFF", true);
        SavedStore.saveBoolean("PREFS_SETTING_CHANGE_LIVE_ON_OFF", true);
        SavedStore.saveInt("PREFS_SETTING_CHANGE_LIVE_PERIOD", 1);
        ServiceController<SettingChangeWallpaperService> service =
                Robolectric.buildService(SettingChangeWallpaperService.class).create().startCommand(0, 1);
        // Even with this partial setup, the service must go to the foreground and must not stop
        // itself.
        assertNotNull("foreground", shadowOf(service.get()).getLastForegroundNotification());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    /** The last start of a service of that class the application recorded, or null. */
    private static Intent started(Application app, Class<?> service) {
        // The loop runs over every recorded start without returning early, so the latest matching
        // start wins.
        Intent found = null;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (service.getName().equals(intent.getComponent().getClassName())) found = intent;
        }
        return found;
    }

    private static int currentImageId() {
        String json = SavedStore.getString("PREFS_SETTINGS_CHANGE_IMAGE_CURRENT_ITEM", "");
        // -1 when nothing is stored, so a comparison with a real id fails until the service saves
        // its current item.
        return json.isEmpty() ? -1 : GsonUtils.getInstance().fromJson(json, MImage.class).getId();
    }

    /** Drags item from by its reorder handle over to the place of item to (the next column). */
    private static void drag(RecyclerView list, int from, int to) {
        View item = list.findViewHolderForAdapterPosition(from).itemView;
        View target = list.findViewHolderForAdapterPosition(to).itemView;
        View handle = item.findViewById(R.id.ivReorder);
        // The touch starts at the handle's centre in list coordinates: the item's offset plus the
        // handle's offset inside the item.
        float x = item.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = item.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // The move goes 30% past the target's left edge. For example, items 300 px apart give dx =
        // 390, so the drag clearly crosses into the target's place.
        float dx = (target.getLeft() - item.getLeft()) * 1.3f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves, 20 ms apart and each followed by an await, so the list handles every step
        // before the next one; move 3, for example, is at x + dx * 3 / 5.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
            await("drag step", () -> true);
        }
        // The release comes at t + 200 with the full offset, after the fifth move at t + 100.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        await("dropped", () -> true);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(RecyclerView list) {
        // A copy, so the test keeps a fixed snapshot of the adapter's items at this moment.
        return new ArrayList<>(((BaseAdapter<T, ?>) list.getAdapter()).getItems());
    }

    private static View screen(MainActivity main) {
        // The current fragment's view is taken as the screen, so it changes whenever a fragment is
        // pushed or popped.
        return main.getCurrentFragment().getView();
    }

    private static RecyclerView list(View root) {
        // The first RecyclerView with an adapter under the root is taken as the screen's list.
        return TestApp.find(root, RecyclerView.class, r -> r.getAdapter() != null).get(0);
    }

    /** Opens the drawer and taps the entry (the drawer's slide is not drawn here, so it stays unshown). */
    private static void openSection(MainActivity main, String title) {
        main.openLeftMenu();
        // The same entry path and title child as SectionHelper.menuItem. Unlike it, this version
        // taps the entry itself.
        ViewGroup entries = (ViewGroup) ((ViewGroup) ((ViewGroup) main.getFrgLeftMenu().getView()).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            if (entry instanceof LeftMenuItemView && title.contentEquals(((TextView) ((ViewGroup) entry).getChildAt(1)).getText())) {
                entry.performClick();
                return;
            }
        }
        throw new AssertionError("no left menu entry " + title);
    }

    private static void back(MainActivity main) {
        View toolbar = screen(main).findViewById(R.id.toolbar);
        // The first ImageButton under the toolbar is taken as its back button.
        TestApp.find(toolbar, ImageButton.class, b -> true).get(0).performClick();
        // The await's condition is already true; it is called only for its effect on pending work.
        await("back", () -> true);
    }

    /** Clicks the shown text (or the clickable view holding it). */
    private static void click(View root, String text) {
        List<TextView> found = TestApp.find(root, TextView.class, t -> text.contentEquals(t.getText()));
        assertFalse("no " + text + " shown", found.isEmpty());
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // The same already-true await as in back(), letting the click's work run before the next
        // step.
        await(text, () -> true);
    }

    private static void clickIcon(View root, String description) {
        // The first ImageView whose content description matches is tapped. String.valueOf turns a
        // missing description into "null", which never matches the names used here.
        TestApp.find(root, ImageView.class, v -> description.equals(String.valueOf(v.getContentDescription()))).get(0).performClick();
        await(description, () -> true);
    }
}
