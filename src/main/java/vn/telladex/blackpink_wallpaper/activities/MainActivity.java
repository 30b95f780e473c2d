package vn.telladex.blackpink_wallpaper.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.example.basemodule.base.activities.BaseStackViewActivity;
import com.example.basemodule.events.MessageEvent;
import com.example.livewallpaper.dialogs.LiveIntroduceDialog;
import com.example.livewallpaper.fragments.FrgLiveInitData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.fragments.FrgAbout;
import vn.telladex.blackpink_wallpaper.fragments.FrgCategories;
import vn.telladex.blackpink_wallpaper.fragments.FrgDownloadParent;
import vn.telladex.blackpink_wallpaper.fragments.FrgFavoriteParent;
import vn.telladex.blackpink_wallpaper.fragments.FrgHome;
import vn.telladex.blackpink_wallpaper.fragments.FrgLeftMenu;
import vn.telladex.blackpink_wallpaper.fragments.FrgMyPersonalParent;
import vn.telladex.blackpink_wallpaper.fragments.FrgSettings;
import vn.telladex.blackpink_wallpaper.others.AdHandler;
import vn.telladex.blackpink_wallpaper.others.ShowAdAction;

/**
 * The app's screen: one fragment stack per left-menu section, with the left menu in a drawer.
 * It starts at Home.
 */
public class MainActivity extends BaseStackViewActivity {
    private DrawerLayout drawerLayout;
    private FrgLeftMenu frgLeftMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The section stacks are not saved, so neither are their fragments restored: the activity
        // always starts afresh at Home.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);

        frgLeftMenu = new FrgLeftMenu();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.leftMenuContainer, frgLeftMenu)
                .commitAllowingStateLoss();
        switchStack(MenuType.HOME, new FrgHome());

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragmentContainer;
    }

    public FrgLeftMenu getFrgLeftMenu() {
        return frgLeftMenu;
    }

    public void openLeftMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeLeftMenu() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Closes the drawer and shows the section's stack, starting it with its root screen the first
     * time.
     */
    public void closeAndSwitchLeftMenu(MenuType menuType) {
        closeLeftMenu();
        switchStack(menuType, rootFragment(menuType));
        // The live introduction covers Live until it is dismissed or Live home is reached.
        if (menuType == MenuType.LIVE && !(getCurrentFragment() instanceof LiveIntroduceDialog)) {
            LiveIntroduceDialog.Companion.show();
        }
    }

    private Fragment rootFragment(MenuType menuType) {
        switch (menuType) {
            case CATEGORIES:
                return new FrgCategories();
            case FAVORITES:
                return new FrgFavoriteParent();
            case MY_PERSONAL:
                return new FrgMyPersonalParent();
            case DOWNLOAD:
                return new FrgDownloadParent();
            case LIVE:
                return FrgLiveInitData.Companion.newInstance(v -> openLeftMenu());
            case SETTINGS:
                return new FrgSettings();
            case ABOUT:
                return new FrgAbout();
            case HOME:
            default:
                return new FrgHome();
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeLeftMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Results of requests started by the activity itself (e.g. the live wallpaper chooser) go to
     * the current screen. Requests a fragment started carry codes above 16 bits and have already
     * reached that fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = getCurrentFragment();
        if ((requestCode & 0xffff0000) == 0 && current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getEventType()) {
            case SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS:
                AdHandler.INSTANCE.onlyUseForAndroid8AndAbove();
                break;
            case SHOW_ADS_NOW:
                ShowAdAction.INSTANCE.invoke();
                break;
            case LEFT_MENU_DOWNLOAD_COUNT:
                // Files can vanish without a database change, so the badge is counted again.
                if (frgLeftMenu.getVm() != null) {
                    frgLeftMenu.getVm().refreshDownloadCount();
                }
                break;
            case LEFT_MENU_FAVORITE_COUNT:
                if (frgLeftMenu.getVm() != null) {
                    frgLeftMenu.getVm().refreshFavoriteCount();
                }
                break;
            default:
                break;
        }
    }
}
