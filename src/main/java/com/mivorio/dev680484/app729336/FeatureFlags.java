package com.mivorio.dev680484.app729336;

import android.content.Context;

public class FeatureFlags {

    /** "none" names no feature and is always enabled; nothing in the app turns another one on. */
    public boolean isEnabled(Context context, String feature) {
        return "none".equals(feature);
    }
}
