/*
 * Opens Categories from the left menu and checks the list from the stub server: 14 items with
 * strictly falling cId, and the first ten marked " - NEW". It then filters the list through the
 * search field, opens the first category, and checks its three images all carry its cId. Last, it
 * runs "download all" and waits for each file to appear in the default download folder. Views are
 * found through TestApp.find among shown views only, and await moves the main looper's clock on
 * until each condition holds.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.adapters.CategoryGridAdapter;
import vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter;
import vn.telladex.blackpink_wallpaper.models.MCategory;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.utils.Constant;
import vn.telladex.blackpink_wallpaper.views.LeftMenuItemView;

/** Categories from the left menu: the list, search, a category's grid and downloading it all. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    private static View withDescription(View root, String description) {
        // String.valueOf turns a missing description into "null". get(0) throws if no shown view
        // matches.
        return TestApp.find(root, View.class, v -> description.contentEquals(String.valueOf(v.getContentDescription()))).get(0);
    }

    @Test
    public void listSearchOpenAndDownloadAll() {
        MainActivity main = TestApp.start();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        String categories = main.getString(R.string.categories);
        // The menu items load after the drawer opens, so the test waits for at least one before it
        // searches them.
        await("left menu", () -> !TestApp.find(main.getFrgLeftMenu().getView(), LeftMenuItemView.class, v -> true).isEmpty());
        // The menu item is matched by the text of its second child against the Categories label.
        TestApp.find(main.getFrgLeftMenu().getView(), LeftMenuItemView.class,
                v -> categories.contentEquals(((TextView) v.getChildAt(1)).getText())).get(0).performClick();
        await("categories screen", () -> main.getCurrentFragment() instanceof FrgCategories);
        View screen = main.getCurrentFragment().getView();
        RecyclerView list = TestApp.find(screen, RecyclerView.class, r -> r.getAdapter() instanceof CategoryGridAdapter).get(0);
        CategoryGridAdapter adapter = (CategoryGridAdapter) list.getAdapter();
        // Requiring laid-out children makes sure row 0 exists for the name check below.
        await("categories from the server", () -> adapter.getItemCount() == 14 && list.getChildCount() > 0);
        List<MCategory> all = adapter.getItems();
        for (int i = 0; i < all.size(); i++) {
            if (i > 0) assertTrue(all.get(i - 1).getcId() > all.get(i).getcId());
            assertEquals(all.get(i).getName(), i < 10, all.get(i).getName().endsWith(" - NEW"));
        }
        // The first TextView in row 0, in depth-first order, must show the first category's name.
        assertEquals(all.get(0).getName(), TestApp.find(list.getChildAt(0), TextView.class, t -> true).get(0).getText().toString());

        withDescription(screen, main.getString(R.string.search)).performClick();
        await("search field", () -> !TestApp.find(screen, EditText.class, e -> true).isEmpty());
        EditText search = TestApp.find(screen, EditText.class, e -> true).get(0);
        // Two matches with Backstage first show that the search must ignore both the letter case
        // and the trailing space.
        search.setText("STAGE ");
        await("search", () -> adapter.getItemCount() == 2);
        assertEquals("Backstage - NEW", adapter.getItem(0).getName());
        search.setText("");
        await("whole list again", () -> adapter.getItemCount() == 14);

        // The category is read before the click, for the cId checks on the next screen.
        MCategory category = adapter.getItem(0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("category details", () -> main.getCurrentFragment() instanceof FrgCategoryDetails);
        View details = main.getCurrentFragment().getView();
        RecyclerView grid = TestApp.find(details, RecyclerView.class, r -> r.getAdapter() instanceof ImageGridAdapter).get(0);
        ImageGridAdapter images = (ImageGridAdapter) grid.getAdapter();
        await("its images", () -> images.getItemCount() == 3);
        for (MImage image : images.getItems()) assertEquals(category.getcId(), image.getcId());

        // Leftover files are deleted first, so the length checks below only pass for new
        // downloads.
        for (MImage image : images.getItems()) new File(Constant.DEFAULT_DOWNLOAD_FOLDER, image.getName()).delete();
        withDescription(details, main.getString(R.string.download_all)).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("save as", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        for (MImage image : images.getItems()) {
            File file = new File(Constant.DEFAULT_DOWNLOAD_FOLDER, image.getName());
            // A missing file has length 0, so each wait ends only once that file has been written.
            await(file.getName(), () -> file.length() > 0);
        }
    }
}
