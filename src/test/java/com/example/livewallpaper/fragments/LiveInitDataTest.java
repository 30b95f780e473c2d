/*
 * Drives the app end to end under Robolectric: with the network off, it opens Live from the left
 * menu, closes the introduction and expects the init screen to report the failure with one retry
 * button. It then reconnects and retries. It catches the download service the screen asked for and
 * runs it by hand, recording each progress value of the view model along with the highest progress
 * any posted notification carried. Last, it checks that Live home opened, the init flag and the
 * videos were saved, and that a second visit skips the introduction.
 */
package com.example.livewallpaper.fragments;

import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static com.example.livewallpaper.LiveScreens.openMenu;
import static com.example.livewallpaper.LiveScreens.setConnected;
import static com.example.livewallpaper.LiveScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.example.basemodule.utils.SavedStore;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.R;
import com.example.livewallpaper.VideoDownloader;
import com.example.livewallpaper.dialogs.LiveIntroduceDialog;
import com.example.livewallpaper.services.InitDataDownloaderService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;

/** Left menu → Live, the first time: the package of previews is downloaded, then Live home. */
@RunWith(RobolectricTestRunner.class)
public class LiveInitDataTest {

    @Test
    public void firstVisitFailsOfflineThenDownloadsThePackageAndOpensLiveHome() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = TestApp.start();
        setConnected(false);
        openMenu(activity, R.string.live_wallpapers);
        // With no init flag saved, the menu entry first shows the introduction dialog, which stays
        // the current fragment until its button closes it.
        await("the introduction", () -> activity.getCurrentFragment() instanceof LiveIntroduceDialog);

        // the introduction shows over the init screen; its button closes it
        View root = activity.getWindow().getDecorView();
        texts(root, R.string.live_introduce_enjoy).get(0).performClick();
        await("the init screen", () -> activity.getCurrentFragment() instanceof FrgLiveInitData);
        // The view model is read only once the init screen is current, and the progress callback
        // is attached to it before the retry, so no step is missed.
        LiveInitDataVM vm = ((FrgLiveInitData) activity.getCurrentFragment()).getVm();

        // offline: the failure and "try again"
        await("the failure", () -> !texts(root, R.string.init_data_source_failed).isEmpty());
        List<TextView> tryAgain = texts(root, R.string.live_try_again);
        // Exactly one retry button must be on screen; its first entry is clicked later.
        assertEquals(1, tryAgain.size());

        // each step of the screen's progress, and what the notification showed then
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Float> progress = new ArrayList<>();
        // A one-element array lets the anonymous callback update the value. It keeps the highest
        // EXTRA_PROGRESS seen across all notifications at any progress change, so a notification
        // that is later replaced still counts.
        int[] notified = {0};
        vm.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Other bound properties of the view model fire this callback too; only progress
                // changes are recorded.
                if (propertyId != BR.progress) return;
                progress.add(vm.getProgress());
                for (Notification n : shadowOf(nm).getAllNotifications()) {
                    notified[0] = Math.max(notified[0], n.extras.getInt(Notification.EXTRA_PROGRESS));
                }
            }
        });
        // Connectivity must be back before the click, or the retry fails the same way again.
        setConnected(true);
        tryAgain.get(0).performClick();

        // the screen asks for the download service, which the test runs as the system would
        Intent[] started = new Intent[1];
        // getNextStartedService takes the intent off the queue, so it is kept inside the condition
        // while polling.
        await("the download service", () -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(InitDataDownloaderService.class.getName(), started[0].getComponent().getClassName());
        // Robolectric does not run started services on its own, so the service is built from the
        // captured intent and given create and then startCommand with flags 0 and start id 1.
        InitDataDownloaderService service = Robolectric.buildService(InitDataDownloaderService.class, started[0]).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The foreground notification counts out of 100, while the view model's progress is a
        // fraction whose last value must be exactly 1f.
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        await("Live home", () -> activity.getCurrentFragment() instanceof FrgLiveHome);
        // One value strictly between 0 and 1 shows that progress came in steps rather than jumping
        // straight to done.
        assertTrue("progress " + progress, progress.stream().anyMatch(p -> p > 0 && p < 1));
        assertEquals(1f, progress.get(progress.size() - 1), 0f);
        assertTrue("notification progress " + notified[0], notified[0] > 0);
        assertTrue(SavedStore.getBoolean("PREFS_INIT_DATA_SOURCE", false));
        assertEquals(8, VideoDownloader.INSTANCE.getVideoDownloadFolder().list().length);

        // the introduction does not show again
        openMenu(activity, R.string.home);
        // Leaving for home and coming back relies on the saved init flag, so Live home must open
        // directly.
        openMenu(activity, R.string.live_wallpapers);
        await("Live home again", () -> activity.getCurrentFragment() instanceof FrgLiveHome);
        assertNull(activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LiveIntroduceDialog).findFirst().orElse(null));
    }
}
