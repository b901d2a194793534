package com.mivorio.dev680484.app729336;

import android.app.Activity;

/**
 * The app ships no wallpaper helper of its own, so there is no "set as" path before API 9 and no
 * fallback screen: callers stream the photo into WallpaperManager instead.
 */
public final class LegacyWallpaperHelper {
    private LegacyWallpaperHelper() {
    }

    public static boolean isSetAsAvailable() {
        return false;
    }

    public static boolean hasFallback() {
        return false;
    }

    /** Shows nothing: hasFallback() is false. */
    public static void showFallback(Activity activity) {
    }
}
