/*
 * Screens a wallpaper can be set on: home, lock or both.
 */
package com.example.basemodule.models;

public enum WallpaperMode {
    HOME_SCREEN, LOCK_SCREEN, BOTH
}
