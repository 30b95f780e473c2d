/*
 * Holds app-wide static references: the Application instance, set in onCreate; a current Activity
 * field that stackViewActivity() casts to BaseStackViewActivity; and the key passed to AesCipher
 * when API responses are decrypted.
 */
package com.example.basemodule.base;

import android.app.Activity;
import android.app.Application;

import com.example.basemodule.base.activities.BaseStackViewActivity;

public class BaseApplication extends Application {
    public static Activity activity;
    public static Application application;
    public static final String SECRET_KEY = "YOUR_AES_KEY_16B";

    public static BaseStackViewActivity stackViewActivity() {
        return (BaseStackViewActivity) activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
