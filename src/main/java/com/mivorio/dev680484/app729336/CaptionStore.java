package com.mivorio.dev680484.app729336;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's in-memory thumbnail cache. Assets are decoded on a background thread; the cache is
 * filled and the loaders are called on the main thread only.
 */
public final class CaptionStore {
    private static CaptionStore instance;
    private final Context context;
    private final Map<String, BitmapDrawable> cache = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CaptionStore(Context context) {
        this.context = context;
    }

    public static synchronized CaptionStore getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new CaptionStore(application);
        }
        return instance;
    }

    /** Returns the cached thumbnail, or null after starting to load it for the loader. */
    public BitmapDrawable loadThumbnail(String assetPath, ThumbnailLoader thumbnailLoader) {
        BitmapDrawable cached = this.cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        this.executor.execute(() -> {
            try (InputStream in = this.context.getAssets().open(assetPath)) {
                BitmapDrawable drawable = new BitmapDrawable(this.context.getResources(), BitmapFactory.decodeStream(in));
                this.mainHandler.post(() -> {
                    this.cache.put(assetPath, drawable);
                    thumbnailLoader.onThumbnailLoaded(drawable);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        return null;
    }
}
