/*
 * Persists small settings as key-value pairs in one private SharedPreferences file. Each save or
 * read looks the file up again through the application context, and any value saved here can be
 * read back from anywhere in the app.
 */
package com.example.basemodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.basemodule.base.BaseApplication;

/**
 * Key-value settings kept in the SharedPreferences of BaseApplication.application, which must be
 * set before the first call.
 */
public class SavedStore {
    /**
     * File name shared by every call; changing it loses every earlier value.
     */
    private static final String PREFS_NAME = "saved_store";

    private static SharedPreferences prefs() {
        return BaseApplication.application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // later getString sees the new value at once.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * A stored null reads back as defaultValue.
     */
    public static String getString(String key, String defaultValue) {
        String value = prefs().getString(key, defaultValue);
        // The null check matters only when the store returns null; a null defaultValue still
        // yields null.
        return value != null ? value : defaultValue;
    }

    /**
     * Written synchronously; returns whether the write reached storage.
     */
    public static boolean saveBoolean(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Reading a key that holds another type, for example one saved with saveInt, throws
        // ClassCastException.
        return prefs().getBoolean(key, defaultValue);
    }

    public static void saveInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void saveLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    /**
     * After removal every getter returns its defaultValue for that key.
     */
    public static void clear(String key) {
        prefs().edit().remove(key).apply();
    }
}
