package com.mivorio.dev680484.app729336;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's SDK, which is not part of this project: it serves no ad, so the
 * banner area stays empty.
 */
public final class AdManager {
    private AdManager() {
    }

    public static void loadBanner(Activity activity, LinearLayout adLayout) {
    }
}
