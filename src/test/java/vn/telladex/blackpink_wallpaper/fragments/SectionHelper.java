package vn.telladex.blackpink_wallpaper.fragments;

import static vn.telladex.blackpink_wallpaper.TestApp.await;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basemodule.base.framents.BaseBindingFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.views.LeftMenuItemView;

/** What the favourites, downloads and personal tests do alike: the left menu, lists and the bottom tool. */
final class SectionHelper {
    /**
     * Runs the app's io work as tasks of the main looper: waiting for the looper then also waits
     * for a list's load and the server refresh that follows it (the refresh replaces the items,
     * and with them a selection made before it arrives). Undone after each test.
     */
    static TestRule ioOnMainLooper() {
        return new ExternalResource() {
            @Override protected void before() {
                RxJavaPlugins.setIoSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
            }

            @Override protected void after() {
                RxJavaPlugins.reset();
            }
        };
    }

    /** The left menu entry titled title, after opening the drawer as the user does. */
    static LeftMenuItemView menuItem(MainActivity main, String title) {
        main.openLeftMenu();
        ViewGroup entries = (ViewGroup) ((ViewGroup) ((ViewGroup) main.getFrgLeftMenu().getView()).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            if (entry instanceof LeftMenuItemView
                    && ((TextView) ((LeftMenuItemView) entry).getChildAt(1)).getText().toString().equals(title)) {
                return (LeftMenuItemView) entry;
            }
        }
        throw new AssertionError("no left menu entry " + title);
    }

    /** The number badge of the left menu entry titled title ("" when hidden). */
    static String badge(MainActivity main, String title) {
        TextView number = (TextView) menuItem(main, title).getChildAt(2);
        main.closeLeftMenu();
        return number.getVisibility() == View.VISIBLE ? number.getText().toString() : "";
    }

    /** Opens a section from the left menu and waits until it is the current screen. */
    static <T> T open(MainActivity main, String title, Class<T> screen) {
        menuItem(main, title).performClick();
        await(title, () -> screen.isInstance(main.getCurrentFragment())
                && ((BaseBindingFragment<?>) main.getCurrentFragment()).getVm() != null);
        return screen.cast(main.getCurrentFragment());
    }

    /** The grid of a tab fragment, once it holds count items and has laid them out. */
    static RecyclerView grid(Fragment tab, int count) {
        await("grid of " + count, () -> {
            if (tab.getView() == null) return false;
            List<RecyclerView> lists = TestApp.find(tab.getView(), RecyclerView.class, r -> r.getAdapter() != null);
            return !lists.isEmpty() && lists.get(0).getAdapter().getItemCount() == count
                    && (count == 0 || lists.get(0).findViewHolderForAdapterPosition(count - 1) != null);
        });
        return TestApp.find(tab.getView(), RecyclerView.class, r -> r.getAdapter() != null).get(0);
    }

    /** The bottom tool's button (Delete or Save) under a screen's root, once shown. */
    static View tool(View root, String text) {
        return shown(root, TextView.class, t -> t.getText().toString().equals(text));
    }

    /** The toolbar button described as description (Add, Edit, Select all), once shown. */
    static View button(View root, String description) {
        return shown(root, ImageView.class, v -> description.equals(String.valueOf(v.getContentDescription())));
    }

    private static <T extends View> T shown(View root, Class<T> type, Predicate<T> match) {
        await("shown " + type.getSimpleName(), () -> !TestApp.find(root, type, match).isEmpty());
        return TestApp.find(root, type, match).get(0);
    }

    /** Chooses entry index of the shown list dialog (setItems), as a tap on it does. */
    static void choose(int index) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(index), index, index);
    }

    /** Answers Yes to the shown question. */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The toolbar title under a screen's root. */
    static String title(View root) {
        return TestApp.find(root, Toolbar.class, t -> true).get(0).getTitle().toString();
    }

    private SectionHelper() {
    }
}
