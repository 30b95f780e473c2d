/*
 * Opens About from the menu and checks that its texts include the app name and the version string.
 * It then clicks the item whose text is the feedback address. The test checks that the started
 * intent carries a SENDTO mail intent with the app-named subject and that single recipient. await
 * runs the main looper's clock until About's view exists.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static vn.telladex.blackpink_wallpaper.fragments.SectionHelper.menuItem;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.views.AboutItemView;

/** About. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsNameAndVersionAndItsEmailOpensAMailWithTheSubject() {
        MainActivity main = TestApp.start();
        menuItem(main, main.getString(R.string.about)).performClick();
        // The fragment's view must exist before its texts can be collected.
        await("About", () -> main.getCurrentFragment() instanceof FrgAbout && main.getCurrentFragment().getView() != null);
        View root = main.getCurrentFragment().getView();
        List<String> texts = new ArrayList<>();
        // Every shown TextView is collected, so the checks don't depend on the layout's order.
        for (TextView text : TestApp.find(root, TextView.class, t -> true)) texts.add(text.getText().toString());
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.app_name)));
        assertTrue(texts.toString(), texts.contains("1.1.9"));

        String email = "feedback@wallpaper-app.example";
        // This picks the first About item that has a TextView showing exactly the address.
        TestApp.find(root, AboutItemView.class, item -> !TestApp.find(item, TextView.class,
                t -> t.getText().toString().equals(email)).isEmpty()).get(0).performClick();
        // The mail intent is not the started intent itself but the one in its EXTRA_INTENT extra.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject is the feedback string formatted with the app name.
        assertEquals(main.getString(R.string.feedback_subject, main.getString(R.string.app_name)), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[]{email}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
