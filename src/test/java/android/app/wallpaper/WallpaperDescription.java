package android.app.wallpaper;

/**
 * Test-only stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which
 * android-all 15 lacks, so WallpaperManager would fail to load with NoClassDefFoundError.
 */
public final class WallpaperDescription {
}
