package vn.telladex.blackpink_wallpaper.utils;

public class Constant {
    /**
     * The same gallery folder the live wallpapers are saved to.
     */
    public static final String DEFAULT_DOWNLOAD_FOLDER = com.example.livewallpaper.Constant.DEFAULT_DOWNLOAD_FOLDER;
}
