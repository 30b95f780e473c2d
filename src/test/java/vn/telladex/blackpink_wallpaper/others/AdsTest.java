/*
 * Drives the whole app under Robolectric to check ad behaviour. One test goes from the left menu
 * to Categories, into a category and then an image. It then backs out and reopens an image four
 * times, reading the ad manager's request counter after each step to see which actions ask for an
 * ad. The other test builds the native ad view with an icon-size attribute and waits for the house
 * ad. It taps install, reads the store intent, and checks that a second view shows the kept ad at
 * once. Both rely on TestApp helpers that search the view tree and poll until a condition holds.
 */
package vn.telladex.blackpink_wallpaper.others;

import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basemodule.utils.ViewUtils;
import com.telladex.adsnetworkmodule.AdsManager;
import com.telladex.adsnetworkmodule.views.MyNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.adapters.CategoryGridAdapter;
import vn.telladex.blackpink_wallpaper.adapters.ImageGridAdapter;
import vn.telladex.blackpink_wallpaper.fragments.FrgCategoryDetails;
import vn.telladex.blackpink_wallpaper.fragments.FrgImageDetails;
import vn.telladex.blackpink_wallpaper.views.LeftMenuItemView;

/** Ads: counted actions bring an ad at the threshold; the house ad view and its install button. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Polls until a RecyclerView whose adapter is of the given class has at least one laid-out
     * child, then clicks the first child of the first such list. Without the wait, getChildAt(0)
     * could be null right after navigation.
     */
    private static void tapFirst(View root, Class<?> adapter) {
        await("a list", () -> !TestApp.find(root, RecyclerView.class, r -> adapter.isInstance(r.getAdapter()) && r.getChildCount() > 0).isEmpty());
        TestApp.find(root, RecyclerView.class, r -> adapter.isInstance(r.getAdapter())).get(0).getChildAt(0).performClick();
    }

    @Test
    public void theThirdAndTheSixthCountedActionsAskForAnAd() {
        MainActivity main = TestApp.start();
        // The baseline is read after start, so any requests made while launching do not affect the
        // assertions below.
        int asked = AdsManager.INSTANCE.getShowAdRequests();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        String categories = main.getString(R.string.categories);
        await("left menu", () -> !TestApp.find(main.getFrgLeftMenu().getView(), LeftMenuItemView.class, v -> true).isEmpty());
        // The menu item is picked by the text of its second child, compared with the localised
        // Categories string.
        TestApp.find(main.getFrgLeftMenu().getView(), LeftMenuItemView.class,
                v -> categories.contentEquals(((TextView) v.getChildAt(1)).getText())).get(0).performClick();
        View root = main.getWindow().getDecorView();

        tapFirst(root, CategoryGridAdapter.class);
        await("category", () -> main.getCurrentFragment() instanceof FrgCategoryDetails);
        tapFirst(main.getCurrentFragment().getView(), ImageGridAdapter.class);
        await("image details", () -> main.getCurrentFragment() instanceof FrgImageDetails);
        // Opening the category and then an image are the first two counted actions, and neither
        // reaches the threshold, so the counter is still at the baseline.
        assertEquals("two actions", asked, AdsManager.INSTANCE.getShowAdRequests());

        String back = main.getString(R.string.back);
        // Each pass goes back and opens an image again, and each pass is one counted action. With
        // integer division, asked + action / 3 expects one extra request at actions 3, 4 and 5
        // (3/3 = 5/3 = 1) and two at action 6. So only the third and the sixth actions raise the
        // counter.
        for (int action = 3; action <= 6; action++) {
            TestApp.find(main.getCurrentFragment().getView(), View.class, v -> back.contentEquals(String.valueOf(v.getContentDescription()))).get(0).performClick();
            await("back in the category", () -> main.getCurrentFragment() instanceof FrgCategoryDetails);
            tapFirst(main.getCurrentFragment().getView(), ImageGridAdapter.class);
            await("image details", () -> main.getCurrentFragment() instanceof FrgImageDetails);
            assertEquals("action " + action, asked + action / 3, AdsManager.INSTANCE.getShowAdRequests());
        }
    }

    @Test
    public void nativeAdShowsTheHouseAdAndInstallOpensTheStore() {
        MainActivity main = TestApp.start();
        // as a layout declares it (README): the icon takes appIconSize
        MyNativeAdView ad = new MyNativeAdView(main, Robolectric.buildAttributeSet().addAttribute(R.attr.appIconSize, "64dp").build());
        assertEquals(ViewUtils.dp2px(64), ad.findViewById(com.telladex.adsnetworkmodule.R.id.ivAppIcon).getLayoutParams().width);
        main.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Visibility is polled rather than asserted because the ad content arrives after the view
        // is added to the window.
        await("the house ad", () -> ad.getVisibility() == View.VISIBLE);
        assertEquals("Photo Frames", ((TextView) ad.findViewById(com.telladex.adsnetworkmodule.R.id.tvAppName)).getText().toString());

        ad.findViewById(com.telladex.adsnetworkmodule.R.id.tvInstall).performClick();
        // Robolectric records started activities instead of launching them, so the intent from the
        // install click can be read back here as a VIEW intent on a market details URI.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.photoframes", store.getDataString());

        // the ad is kept: the next view shows it at once
        assertEquals(View.VISIBLE, new MyNativeAdView(main).getVisibility());
    }
}
