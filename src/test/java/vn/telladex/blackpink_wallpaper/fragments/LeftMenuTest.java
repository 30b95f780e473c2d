/*
 * Tests MainActivity's left menu. Each section entry must open its screen, close the drawer and be
 * the only highlighted entry. Tapping the active Home entry must only close the drawer, and Live
 * wallpapers opens a screen from the live wallpaper module. Rate us, Feedback and More apps must
 * launch outside intents and leave Home highlighted. settle draws the window on every poll while
 * waiting, so the drawer's slide can advance. highlighted walks the menu entries and collects the
 * titles of the activated ones.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static vn.telladex.blackpink_wallpaper.fragments.SectionHelper.menuItem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.views.LeftMenuItemView;

/** The left menu. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {

    /** Waits drawing frames: the drawer slides in computeScroll, which only drawing calls. */
    private static void settle(MainActivity main, String what, BooleanSupplier condition) {
        // A 1x1 bitmap is enough, since drawing into it only has to run the view tree's draw pass.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        await(what, () -> {
            // Drawing on every poll moves the drawer one step each time the condition is checked.
            main.getWindow().getDecorView().draw(frame);
            return condition.getAsBoolean();
        });
    }

    private static boolean drawerOpen(MainActivity main) {
        return ((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START);
    }

    /** The titles of the highlighted entries. */
    private static List<String> highlighted(MainActivity main) {
        // The entries sit two ViewGroup levels below the left menu fragment's root.
        // SectionHelper.menuItem and openSection in SettingsTest use the same path, so a layout
        // change must update all three.
        ViewGroup entries = (ViewGroup) ((ViewGroup) ((ViewGroup) main.getFrgLeftMenu().getView()).getChildAt(0)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < entries.getChildCount(); i++) {
            // Activated is the highlight state. Children that are not LeftMenuItemView are
            // skipped.
            if (entries.getChildAt(i) instanceof LeftMenuItemView && entries.getChildAt(i).isActivated()) {
                // Child 1 of an entry holds its title, as SectionHelper.menuItem also assumes.
                titles.add(((TextView) ((ViewGroup) entries.getChildAt(i)).getChildAt(1)).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void eachEntryOpensItsSectionHighlightedAndTheActiveOneOnlyClosesTheMenu() {
        MainActivity main = TestApp.start();
        // Home comes last, so the loop ends with Home active, which the next part of the test
        // relies on.
        Object[][] sections = {{R.string.categories, FrgCategories.class}, {R.string.my_favorites, FrgFavoriteParent.class},
                {R.string.personal_collection, FrgMyPersonalParent.class}, {R.string.downloads, FrgDownloadParent.class},
                {R.string.settings, FrgSettings.class}, {R.string.about, FrgAbout.class}, {R.string.home, FrgHome.class}};
        for (Object[] section : sections) {
            String title = main.getString((int) section[0]);
            menuItem(main, title).performClick();
            // The entry's class, the pair's second element, must be the current fragment and the
            // drawer must be closed.
            settle(main, title, () -> ((Class<?>) section[1]).isInstance(main.getCurrentFragment()) && !drawerOpen(main));
            // Exactly one title may be highlighted, and it must be this entry's.
            assertEquals(List.of(title), highlighted(main));
        }

        Fragment home = main.getCurrentFragment();
        // Called only to open the drawer. The returned entry is not used.
        menuItem(main, main.getString(R.string.home));
        settle(main, "menu open", () -> drawerOpen(main));
        menuItem(main, main.getString(R.string.home)).performClick();
        settle(main, "menu closed", () -> !drawerOpen(main));
        // assertSame shows that tapping the active entry kept the very same Home fragment instead
        // of building a new one.
        assertSame(home, main.getCurrentFragment());

        String live = main.getString(R.string.live_wallpapers);
        menuItem(main, live).performClick();
        // The live section is a class from another module, so it is matched by package prefix
        // instead of by class.
        await(live, () -> main.getCurrentFragment().getClass().getName().startsWith("com.example.livewallpaper."));
        assertEquals(List.of(live), highlighted(main));
    }

    @Test
    public void rateUsFeedbackAndMoreAppsOpenOtherAppsAndKeepTheHighlight() {
        MainActivity main = TestApp.start();
        menuItem(main, main.getString(R.string.rate_us)).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The market view must name this app's own package.
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());

        menuItem(main, main.getString(R.string.feedback)).performClick();
        // Feedback starts a chooser, so the mail intent is taken out of its EXTRA_INTENT before it
        // is checked.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The subject is the feedback_subject format string filled in with the app name.
        assertEquals(main.getString(R.string.feedback_subject, main.getString(R.string.app_name)), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[]{"feedback@publisher.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        menuItem(main, main.getString(R.string.more_apps)).performClick();
        // Only the prefix is checked, so any publisher name after pub: passes.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));

        // None of the three outside actions changes section: once the drawer closes, Home stays
        // highlighted and remains the current screen.
        settle(main, "menu closed", () -> !drawerOpen(main));
        assertEquals(List.of(main.getString(R.string.home)), highlighted(main));
        assertTrue(main.getCurrentFragment() instanceof FrgHome);
    }
}
