/*
 * Shows one full-size photo, chosen by the index_position extra, by decoding its file from the
 * gallery's asset folder into the photo view. The base class's onCreate lays out
 * photo_content_main before this class sets up the action bar. Because this is not a root screen,
 * the action bar shows an up arrow that finishes it.
 */
package com.mivorio.dev680484.app729336;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** The content screen: the full-size photo at the index screen's position (extra index_position). */
public class Gallery215593_Content extends MivorioActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupActionBar();
        ImageView photo = findViewById(R.id.photo);
        String[] photoFiles = getResources().getStringArray(R.array.Gallery215593_photo_files);
        // Without the extra the position is 0, the first photo; a position past the array's end
        // throws.
        int position = getIntent().getIntExtra("index_position", 0);
        try (InputStream in = getAssets().open("Gallery215593/gallery_729336_680484_215593/" + photoFiles[position])) {
            photo.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final boolean isRootActivity() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery215593_activity_title);
    }

    @Override
    protected final boolean isFeatureEnabled() {
        return true;
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_content_main);
    }
}
