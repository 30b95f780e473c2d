/*
 * Forwards the path check to the base module's FileUtils singleton.
 */
package vn.telladex.blackpink_wallpaper.utils;

public class FileUtils {
    public static boolean isFileValid(String path) {
        return com.example.basemodule.utils.FileUtils.INSTANCE.isFileValid(path);
    }
}
