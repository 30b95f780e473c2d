package com.example.livewallpaper;

import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.views.LeftMenuItemView;

/** What the live tests do alike: the left menu, the clock, the connection, shown texts. */
public final class LiveScreens {

    /** Opens the left menu and clicks its entry named by the string resource. */
    public static void openMenu(MainActivity main, int titleRes) {
        String title = main.getString(titleRes);
        // the drawer slides open only as frames are drawn: opened at once here
        ((DrawerLayout) main.findViewById(vn.telladex.blackpink_wallpaper.R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        View menu = main.getFrgLeftMenu().getView();
        await("left menu", () -> !TestApp.find(menu, LeftMenuItemView.class, v -> true).isEmpty());
        TestApp.find(menu, LeftMenuItemView.class,
                v -> ((TextView) v.getChildAt(1)).getText().toString().equals(title)).get(0).performClick();
    }

    /** The shown text views under root whose text is the string resource. */
    public static List<TextView> texts(View root, int textRes) {
        String text = root.getContext().getString(textRes);
        return TestApp.find(root, TextView.class, t -> t.getText().toString().equals(text));
    }

    public static void setConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    private LiveScreens() {
    }
}
