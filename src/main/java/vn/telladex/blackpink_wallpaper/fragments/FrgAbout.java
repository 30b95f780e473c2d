/*
 * Shows an about screen whose data-binding view model holds the app name, a build version string
 * and a feedback email. The constructor fills each value through its setter. A binding adapter
 * keyed on about_vm makes the toolbar's navigation button open the activity's left menu.
 * onEmailClicked opens an email app with a subject built from the feedback_subject and app_name
 * resources.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.example.basemodule.BR;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.base.vms.BaseVM;
import com.example.basemodule.utils.ViewUtils;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.utils.Utils;

public class FrgAbout extends BaseBindingFragment<FrgAbout.AboutVM> {

    @Override
    protected AboutVM createViewModel() {
        return new AboutVM();
    }

    @Override
    protected void initViews(View view) {

    }


    /**
     * Data binding calls this for a Toolbar whose layout sets about_vm. The vm argument is never
     * read; only the toolbar's navigation click is wired.
     */
    @BindingAdapter({"about_vm"})
    public static void setVM(Toolbar toolbar, AboutVM vm) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication.activity().openLeftMenu();
            }
        });
    }


    public static class AboutVM extends BaseVM {

        private String appName;
        private String buildVersion;
        private String email;


        /**
         * Each value goes through its setter so notifyPropertyChanged fires for the matching BR
         * id. The build version and email are literals here rather than read from the package or
         * from resources.
         */
        public AboutVM() {
            setAppName(ViewUtils.getString(R.string.app_name));
            setBuildVersion("1.1.9");
            setEmail("feedback@wallpaper-app.example");
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_about;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        @Bindable
        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
            notifyPropertyChanged(BR.appName);
        }

        @Bindable
        public String getBuildVersion() {
            return buildVersion;
        }

        public void setBuildVersion(String buildVersion) {
            this.buildVersion = buildVersion;
            notifyPropertyChanged(BR.buildVersion);
        }

        @Bindable
        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
            notifyPropertyChanged(BR.email);
        }

        /**
         * The recipient is a literal passed in a one-element array, not the email field, so
         * calling setEmail changes what the screen shows but not where the mail is addressed.
         */
        public void onEmailClicked(View view) {
            Utils.openEmailAppWithSubject(ViewUtils.getString(R.string.feedback_subject, ViewUtils.getString(R.string.app_name)), new String[]{"feedback@wallpaper-app.example"});
        }
    }


}
