package com.mivorio.dev680484.app729336;

import android.content.Context;

public final class ThemeHelper {
    private ThemeHelper() {
    }

    /** The theme that the manifest gives the app. */
    public static int getThemeId(Context context) {
        return context.getApplicationInfo().theme;
    }
}
