/*
 * Drives the navigation drawer. The fragment supplies a view model whose bindable flags mark which
 * menu entry is highlighted, and whose counters feed the download, favorite and personal badges.
 * Each click handler either just closes the drawer because its entry is already active, or it
 * clears every flag, sets its own, and asks the main activity to close the drawer and switch
 * screens. The download and favorite counts are recomputed whenever their Realm results change.
 * The personal count is queried in onCreate and again on each RELOAD_MY_PERSONAL event. onDestroy
 * undoes the event-bus registration and the personal-count subscription that onCreate set up.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.view.View;

import androidx.databinding.Bindable;

import com.example.basemodule.BR;
import com.example.basemodule.base.activities.BaseStackViewActivity;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.base.vms.BaseVM;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.others.MyPersonalManager;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.ViewUtils;
import com.example.livewallpaper.models.MLiveFavorite;

import io.reactivex.disposables.Disposable;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.models.MImageFavorite;
import vn.telladex.blackpink_wallpaper.models.MLocalPath;
import vn.telladex.blackpink_wallpaper.utils.Utils;

/**
 * Thin host for LeftMenuVM: it builds a new view model and leaves all behavior to data binding,
 * which exposes the model to the layout under BR.vm.
 */
public class FrgLeftMenu extends BaseBindingFragment<FrgLeftMenu.LeftMenuVM> {
    @Override
    protected LeftMenuVM createViewModel() {
        return new LeftMenuVM();
    }

    /**
     * Left empty because the layout reaches every handler and flag through the bound view model.
     */
    @Override
    protected void initViews(View view) {

    }

    /**
     * Holds the drawer's highlight and badge state, and only one of its navigation flags is true
     * after a navigation click. Every setter calls notifyPropertyChanged with its BR id, so bound
     * views re-read the matching getter.
     */
    public static class LeftMenuVM extends BaseVM {

        /**
         * Starts true so Home is highlighted before any click; a first tap on Home therefore only
         * closes the drawer.
         */
        private boolean activeHome = true;
        /**
         * The bindable property names follow these field names, so the BR ids are
         * activateCategories and activateFavorites rather than an "active" prefix.
         */
        private boolean activateCategories;
        private boolean activateFavorites;
        private boolean activeAbout;
        private boolean activeLive;
        private boolean activeDownload;
        private boolean activeRateUs;
        private boolean activeSettings;
        private boolean activeFeedback;
        private boolean activeMoreApp;
        /**
         * Badge counters stay at zero until their first refresh, or permanently if their Realm
         * results were invalid at setup.
         */
        private int downloadCount;
        private int favoriteCount;
        private int myPersonalCount;
        /**
         * Kept apart from compositeDisposable so each reload can dispose and replace just this
         * subscription.
         */
        private Disposable myPersonalCountDisposable;
        private boolean activeMyPersonal;

        @Override
        public void onCreate() {
            super.onCreate();
            // Registration must happen here so that onMessageEvent receives RELOAD_MY_PERSONAL
            // events for as long as the view model lives.
            EventBus.getDefault().register(this);
            setUpDownloadCount();
            setUpFavoriteCount();
            setUpMyPersonalCount();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Without unregistering, the bus would keep a reference to this view model and keep
            // calling onMessageEvent after destruction.
            EventBus.getDefault().unregister(this);
            if (myPersonalCountDisposable != null) {
                myPersonalCountDisposable.dispose();
            }
        }

        private void setUpMyPersonalCount() {
            // Disposing the old subscription first stops repeated reload events from stacking
            // several live queries that all write into myPersonalCount.
            if (myPersonalCountDisposable != null) {
                myPersonalCountDisposable.dispose();
            }
            // Every count emitted by countAll, after the shared scheduler transform, overwrites
            // the badge value.
            myPersonalCountDisposable = MyPersonalManager.INSTANCE.countAll()
                    .compose(CommonUtils.applySchedulers())
                    .subscribe(count -> setMyPersonalCount(count));
        }

        /**
         * With ThreadMode.MAIN, delivery happens on the main thread, and any event type other than
         * RELOAD_MY_PERSONAL is ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(MessageEvent event) {
            if (event.getEventType() == EventType.RELOAD_MY_PERSONAL) {
                setUpMyPersonalCount();
            }
        }

        private void setUpDownloadCount() {
            RealmResults<MLocalPath> results = MLocalPath.findAllBinding();
            // If the results are not valid, no listener is attached and the download badge keeps
            // its last value.
            if (results.isValid()) {
                // The changeset itself is ignored; every emission triggers a full recount through
                // refreshDownloadCount.
                Disposable disposable = results.asChangesetObservable()
                        .subscribe(change -> {
                            refreshDownloadCount();
                        });
                // The subscription goes into the inherited compositeDisposable rather than a
                // dedicated field, since it is never replaced.
                compositeDisposable.add(disposable);
            }
        }

        public void refreshDownloadCount() {
            // The badge uses countValidPaths rather than the size of the observed results, so it
            // can be lower than the number of stored rows.
            setDownloadCount(MLocalPath.countValidPaths());
        }

        private void setUpFavoriteCount() {
            RealmResults<MImageFavorite> images = MImageFavorite.findAllBinding();
            RealmResults<MLiveFavorite> lives = MLiveFavorite.findAllBinding();
            // Both result sets must be valid. If either is invalid, neither gets a listener and
            // the favorite badge is never refreshed.
            if (images.isValid() && lives.isValid()) {
                // A change in either table triggers the same full recount, so the sum stays
                // current whichever kind of favorite is added or removed.
                Disposable imagesDisposable = images.asChangesetObservable()
                        .subscribe(change -> {
                            refreshFavoriteCount();
                        });
                Disposable livesDisposable = lives.asChangesetObservable()
                        .subscribe(change -> {
                            refreshFavoriteCount();
                        });
                compositeDisposable.add(imagesDisposable);
                compositeDisposable.add(livesDisposable);
            }
        }

        public void refreshFavoriteCount() {
            // Image and live favorites share one badge: 3 image favorites plus 2 live favorites
            // show 5.
            setFavoriteCount(MImageFavorite.countFavorites() + MLiveFavorite.countFavorites());
        }

        /**
         * This is the pattern for every navigation entry. A tap on the already active entry only
         * closes the drawer. Otherwise all flags are cleared, this one is set, and the activity
         * switches to the DOWNLOAD screen.
         */
        public void onDownloadClicked(View view) {
            if (isActiveDownload()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }
            // The reset must come before the set; in the opposite order the reset would also clear
            // the flag just chosen and nothing would be highlighted.
            resetActiveStates();
            setActiveDownload(true);
            MainApplication.activity().closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.DOWNLOAD);
        }

        /**
         * Follows the same pattern as onDownloadClicked, targeting the LIVE screen.
         */
        public void onLiveClicked(View view) {
            if (isActiveLive()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }
            resetActiveStates();
            setActiveLive(true);
            MainApplication.activity().closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.LIVE);
        }

        /**
         * Because activeHome starts true, this only closes the drawer until another entry has been
         * chosen.
         */
        public void onHomeClicked(View view) {
            if (isActiveHome()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }
            resetActiveStates();
            setActiveHome(true);
            MainApplication.activity().closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.HOME);
        }

        /**
         * Follows the same pattern, targeting CATEGORIES with the activateCategories flag.
         */
        public void onCategoryClicked(View view) {
            if (isActivateCategories()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }
            resetActiveStates();
            setActivateCategories(true);
            MainApplication.activity().closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.CATEGORIES);
        }

        /**
         * Follows the same pattern, targeting FAVORITES with the activateFavorites flag.
         */
        public void onFavoriteClicked(View view) {
            if (isActivateFavorites()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }
            resetActiveStates();
            setActivateFavorites(true);
            MainApplication.activity().closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.FAVORITES);
        }

        /**
         * Leaves every highlight flag untouched, so the current screen stays marked, and
         * activeRateUs is never set to true.
         */
        public void onRateUsClicked(View view) {
            MainApplication.activity().closeLeftMenu();
            Utils.openRatingPage();
        }

        /**
         * Closes the drawer and then opens an email app whose subject is the feedback_subject
         * string formatted with app_name.
         */
        public void onFeedbackClicked(View view) {
            MainApplication.activity().closeLeftMenu();
            Utils.openEmailAppWithSubject(ViewUtils.getString(R.string.feedback_subject, ViewUtils.getString(R.string.app_name)),
                    new String[]{"feedback@publisher.example"});
        }

        /**
         * Like rate-us, this closes the drawer without changing any highlight flag.
         */
        public void onMoreAppClicked(View view) {
            MainApplication.activity().closeLeftMenu();
            Utils.openMoreApps("Sample Publisher");
        }

        /**
         * Follows the same pattern, targeting ABOUT.
         */
        public void onAboutClicked(View view) {
            if (isActiveAbout()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }
            resetActiveStates();
            setActiveAbout(true);
            MainApplication.activity().closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.ABOUT);
        }

        /**
         * Follows the same pattern, targeting SETTINGS.
         */
        public void onSettingClicked(View view) {
            if (isActiveSettings()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }
            resetActiveStates();
            setActiveSettings(true);
            MainApplication.activity().closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.SETTINGS);
        }

        /**
         * Follows the same pattern, targeting MY_PERSONAL.
         */
        public void onMyPersonalClicked(View view) {
            if (isActiveMyPersonal()) {
                MainApplication.activity().closeLeftMenu();
                return;
            }
            resetActiveStates();
            setActiveMyPersonal(true);
            MainApplication.activity().closeAndSwitchLeftMenu(BaseStackViewActivity.MenuType.MY_PERSONAL);
        }

        /**
         * Clears all eleven flags, including rate-us, feedback and more-app, which no handler
         * sets. Each setter fires its own notification, so one navigation click produces twelve
         * property notifications.
         */
        public void resetActiveStates() {
            setActiveHome(false);
            setActivateCategories(false);
            setActivateFavorites(false);
            setActiveDownload(false);
            setActiveRateUs(false);
            setActiveMoreApp(false);
            setActiveFeedback(false);
            setActiveAbout(false);
            setActiveLive(false);
            setActiveSettings(false);
            setActiveMyPersonal(false);
        }

        @Bindable
        public boolean isActiveMyPersonal() {
            return activeMyPersonal;
        }

        /**
         * Notifies even when the value is unchanged, so bound views re-read the getter on every
         * call.
         */
        public void setActiveMyPersonal(boolean activeMyPersonal) {
            this.activeMyPersonal = activeMyPersonal;
            notifyPropertyChanged(BR.activeMyPersonal);
        }

        @Bindable
        public boolean isActiveRateUs() {
            return activeRateUs;
        }

        public void setActiveRateUs(boolean activeRateUs) {
            this.activeRateUs = activeRateUs;
            notifyPropertyChanged(BR.activeRateUs);
        }

        @Bindable
        public boolean isActiveFeedback() {
            return activeFeedback;
        }

        public void setActiveFeedback(boolean activeFeedback) {
            this.activeFeedback = activeFeedback;
            notifyPropertyChanged(BR.activeFeedback);
        }

        @Bindable
        public boolean isActiveMoreApp() {
            return activeMoreApp;
        }

        public void setActiveMoreApp(boolean activeMoreApp) {
            this.activeMoreApp = activeMoreApp;
            notifyPropertyChanged(BR.activeMoreApp);
        }

        @Bindable
        public boolean isActiveAbout() {
            return activeAbout;
        }

        public void setActiveAbout(boolean activeAbout) {
            this.activeAbout = activeAbout;
            notifyPropertyChanged(BR.activeAbout);
        }

        @Bindable
        public boolean isActiveLive() {
            return activeLive;
        }

        public void setActiveLive(boolean activeLive) {
            this.activeLive = activeLive;
            notifyPropertyChanged(BR.activeLive);
        }

        @Bindable
        public boolean isActiveHome() {
            return activeHome;
        }

        public void setActiveHome(boolean activeHome) {
            this.activeHome = activeHome;
            notifyPropertyChanged(BR.activeHome);
        }

        @Bindable
        public boolean isActivateCategories() {
            return activateCategories;
        }

        public void setActivateCategories(boolean activateCategories) {
            this.activateCategories = activateCategories;
            notifyPropertyChanged(BR.activateCategories);
        }

        @Bindable
        public boolean isActivateFavorites() {
            return activateFavorites;
        }

        public void setActivateFavorites(boolean activateFavorites) {
            this.activateFavorites = activateFavorites;
            notifyPropertyChanged(BR.activateFavorites);
        }

        @Bindable
        public boolean isActiveDownload() {
            return activeDownload;
        }

        public void setActiveDownload(boolean activeDownload) {
            this.activeDownload = activeDownload;
            notifyPropertyChanged(BR.activeDownload);
        }

        @Bindable
        public boolean isActiveSettings() {
            return activeSettings;
        }

        public void setActiveSettings(boolean activeSettings) {
            this.activeSettings = activeSettings;
            notifyPropertyChanged(BR.activeSettings);
        }

        @Bindable
        public int getFavoriteCount() {
            return favoriteCount;
        }

        /**
         * Holds whatever refreshFavoriteCount computed and notifies BR.favoriteCount, so the badge
         * redraws.
         */
        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
            notifyPropertyChanged(BR.favoriteCount);
        }

        @Bindable
        public int getDownloadCount() {
            return downloadCount;
        }

        /**
         * Fed by refreshDownloadCount on each change emission of the local-path results.
         */
        public void setDownloadCount(int downloadCount) {
            this.downloadCount = downloadCount;
            notifyPropertyChanged(BR.downloadCount);
        }

        @Bindable
        public int getMyPersonalCount() {
            return myPersonalCount;
        }

        /**
         * Fed by each emission of the countAll subscription.
         */
        public void setMyPersonalCount(int myPersonalCount) {
            this.myPersonalCount = myPersonalCount;
            notifyPropertyChanged(BR.myPersonalCount);
        }

        /**
         * Tells the base binding code which layout variable receives this view model.
         */
        @Override
        public int getVariableId() {
            return BR.vm;
        }

        /**
         * The layout must declare a variable matching BR.vm and bind to the BR property names used
         * by the setters above.
         */
        @Override
        public int getLayoutResId() {
            return R.layout.fragment_left_menu;
        }
    }
}
