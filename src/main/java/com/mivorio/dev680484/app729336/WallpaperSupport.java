package com.mivorio.dev680484.app729336;

public final class WallpaperSupport {
    private WallpaperSupport() {
    }

    /** Nothing in the app disables setting wallpapers. */
    public static boolean isDisabled() {
        return false;
    }
}
