package android.app.wallpaper;

/**
 * Test-only shim: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in a method
 * signature, so WallpaperManager cannot load under the configured sdk 35 without it. Never used.
 */
public final class WallpaperDescription {
}
