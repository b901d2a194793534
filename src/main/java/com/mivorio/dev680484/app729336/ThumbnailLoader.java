package com.mivorio.dev680484.app729336;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Puts a loaded thumbnail on its view, unless the view has been rebound to another path since. */
public final class ThumbnailLoader {
    private final ImageView imageView;
    private final String path;

    public ThumbnailLoader(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    public void onThumbnailLoaded(BitmapDrawable drawable) {
        if (this.path.equals(this.imageView.getTag())) {
            this.imageView.setImageDrawable(drawable);
            this.imageView.setTag(null);
        }
    }
}
