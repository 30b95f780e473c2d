package com.example.livewallpaper;

import com.example.basemodule.utils.FileUtils;
import com.example.basemodule.utils.ViewUtils;

import java.io.File;

public class Constant {
    public final static int APP_ID = 2;
    /**
     * Resolved once, when Constant is first loaded, from the gallery folder and the app_name
     * string. It does not follow later changes.
     */
    public static final String DEFAULT_DOWNLOAD_FOLDER = new File(FileUtils.INSTANCE.getGalleryFolder(), ViewUtils.getString(R.string.app_name)).getAbsolutePath();

    /**
     * Used only as a namespace for int request codes. Codes are unique within a group but repeat
     * across groups; GET_IMAGES and GET_CATEGORY are both 2. A code alone therefore does not tell
     * which API it belongs to.
     */
    public static @interface ImageApiType {
        /**
         * Get images
         */
        int GET_IMAGES = 2;
        /**
         * Get newest images
         */
        int GET_NEWEST = 3;
        /**
         * Get top rating images
         */
        int GET_TOP_RATING = 4;
        /**
         * Get a random image
         */
        int GET_RANDOM = 5;
        /**
         * Get all image
         */
        int GET_ALL = 6;
        /**
         * Increase image view count
         */
        int INCREASE_VIEW_COUNT = 7;
        /**
         * Get top viewing images
         */
        int GET_TOP_VIEWING = 8;
        /**
         * Get image by an array of Id
         */
        int GET_LIST_BY_ID_ARR = 9;
        /**
         * Get gif zip
         */
        int GET_GIF_ZIP = 10;
    }

    public static @interface CategoryApiType {
        /**
         * Get categories
         */
        int GET_CATEGORY = 2;
    }

    public static @interface RatingApiType {
        /**
         * Perform rate image
         */
        int PERFORM_RATE = 1;
        /**
         * Get average rating of an image
         */
        int GET_RATE_AVERAGE = 2;
    }

    /**
     * Preference keys are persisted, so changing a string loses previously stored values.
     */
    public static final String PREFS_WALLPAPER_PATH = "PREFS_WALLPAPER_PATH";
    public static final String PREFS_FAVORITE_OLD_VERSION = "PREFS_FAVORITE_OLD_VERSION";
    public static final String PREFS_INIT_DATA_SOURCE = "PREFS_INIT_DATA_SOURCE";
    public static final String PREFS_GIF_ZIP_DOWNLOADED = "PREFS_GIF_ZIP_DOWNLOADED";
    public static final String PREFS_SHOW_LIVE_INTRODUCE = "PREFS_SHOW_LIVE_INTRODUCE";
}
