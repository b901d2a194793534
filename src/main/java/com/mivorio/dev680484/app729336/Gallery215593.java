/*
 * Shows the gallery's bundled photo assets as a grid of square thumbnails, opens a detail activity
 * when one is tapped, and offers a long-press menu to set a photo as wallpaper or share it.
 * onCreate sizes the thumbnails from the screen, picks a layout manager and gives a
 * PhotoIndexAdapter the activity as its click listener; the view holders send taps to onItemClick
 * and build context menus whose item ids are adapter positions. A wallpaper request first passes a
 * storage permission check, keeping selectedPosition so onRequestPermissionsResult can resume
 * setWallpaper. setWallpaper either streams the asset straight to WallpaperManager or copies it to
 * the public Pictures folder, finds or registers it in the media store, and offers an ATTACH_DATA
 * chooser. A receiver registered in onCreate and unregistered in onDestroy shows a success toast
 * while a direct wallpaper set is pending.
 */
package com.mivorio.dev680484.app729336;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery215593 extends MivorioActivity implements PhotoClickListener {
    /**
     * Static, so the view holders read the same flags as the activity; together they decide
     * whether a context menu is attached at all and which entries it gets.
     */
    private static boolean canShare = true;
    /**
     * Evaluated once, when the class loads, and not rechecked later.
     */
    private static boolean canSetWallpaper = !WallpaperSupport.isDisabled();
    private static FeatureFlags featureFlags = new FeatureFlags();
    PhotoIndexAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    /**
     * Set to 2 before a storage permission request; the rationale dialog's listener reads it when
     * it finally asks.
     */
    int permissionRequestCode;
    /**
     * 1 selects a GridLayoutManager in onCreate; 0 or any other value selects a vertical list.
     */
    private int layoutType = 1;
    private int selectedIndex = -1;
    /**
     * Adapter position chosen from the context menu, kept here because the permission request
     * returns asynchronously in onRequestPermissionsResult.
     */
    private int selectedPosition;
    /**
     * True only between a direct WallpaperManager.setStream call and either its IOException or the
     * WALLPAPER_CHANGED broadcast handled by WallpaperReceiver.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Filled by onCreate; thumbSize ends up as the display width divided by columnCount.
     */
    private int thumbSize = 0;
    private int columnCount = 0;
    /**
     * -1 means the theme id has not been fetched yet; onCreate fills it once.
     */
    int themeId = -1;

    private final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The flag keeps wallpaper changes made by other apps or by the chooser path from
            // showing this toast; clearing it makes the message appear once per direct set.
            if (Gallery215593.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery215593.this.wallpaperPending = false;
            }
        }
    }

    /**
     * Binds one thumbnail per entry of the photo index string array; the item count is that
     * array's length, read once in the constructor.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {
        private CaptionStore captionStore = null;
        int photoIndexFilesRes = R.array.Gallery215593_photo_index_files;
        private final LayoutInflater inflater;
        private PhotoClickListener listener;
        String[] photoFiles;
        Resources resources;
        private int thumbSize;

        /**
         * Each holder registers itself as click listener, and as context-menu listener only when
         * sharing or wallpaper setting is enabled, so no empty menu appears.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            private PhotoClickListener listener;
            ImageView thumbnail = null;

            public PhotoViewHolder(View view, int thumbSize, PhotoClickListener photoClickListener) {
                super(view);
                this.listener = photoClickListener;
                view.setOnClickListener(this);
                if (Gallery215593.canSetWallpaper || Gallery215593.canShare) {
                    view.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = view.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // The thumbnail is square, thumbSize pixels a side, computed in onCreate from the
                    // screen size.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (this.listener != null) {
                    // The adapter position is what onItemClick forwards as the index_position
                    // extra to the detail activity.
                    this.listener.onItemClick(getAdapterPosition());
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // The position doubles as the menu item id, so onContextItemSelected can map the
                // item back to a photo through assetPath; group 1 means wallpaper and group 3
                // means share, matching the branches there.
                int adapterPosition = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Gallery215593.canSetWallpaper) {
                    contextMenu.add(1, adapterPosition, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Gallery215593.canShare) {
                    contextMenu.add(3, adapterPosition, 0, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoIndexAdapter(Context context, int thumbSize, PhotoClickListener photoClickListener) {
            this.inflater = LayoutInflater.from(context);
            this.captionStore = CaptionStore.getInstance(context);
            this.resources = context.getResources();
            // Loaded once; the list does not change while this adapter lives.
            this.photoFiles = this.resources.getStringArray(this.photoIndexFilesRes);
            this.thumbSize = thumbSize;
            this.listener = photoClickListener;
        }

        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            if (photoViewHolder != null && photoViewHolder.thumbnail != null) {
                // Built from the index array, under the same asset folder prefix that assetPath
                // uses for the photo array.
                String path = "Gallery215593/gallery_729336_680484_215593/" + this.photoFiles[i];
                ThumbnailLoader thumbnailLoader = new ThumbnailLoader(photoViewHolder.thumbnail, path);
                // The tag holds the path while the image is outstanding; when loadThumbnail
                // returns a drawable at once the tag is cleared, otherwise it stays set and the
                // view and path remain with thumbnailLoader.
                photoViewHolder.thumbnail.setTag(path);
                BitmapDrawable drawable = this.captionStore.loadThumbnail(path, thumbnailLoader);
                if (drawable != null) {
                    photoViewHolder.thumbnail.setImageDrawable(drawable);
                    photoViewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches item views itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(inflate, this.thumbSize, this.listener);
        }
    }

    private Uri copyPhotoToPictures(int i, boolean asWallpaper) {
        String assetPath = assetPath(i);
        File file = null;
        if (assetPath != "") {
            Uri parse = Uri.parse(assetPath);
            if (parse != null) {
                String lastPathSegment = parse.getLastPathSegment();
                String substring = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                if (asWallpaper) {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        lastPathSegment = "wallpaper";
                        substring = ".jpg";
                    } else {
                        substring = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                        lastPathSegment = "wallpaper";
                    }
                } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    lastPathSegment = "image";
                    substring = ".jpg";
                }
                File directory;
                // API 8 and later ask the platform for the public Pictures directory; older
                // releases build the same Pictures subfolder path by hand from the external
                // storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Floral Wallpapers");
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(Environment.getExternalStorageDirectory());
                    stringBuilder.append(File.separator);
                    stringBuilder.append("Pictures");
                    stringBuilder.append(File.separator);
                    stringBuilder.append("Floral Wallpapers");
                    directory = new File(stringBuilder.toString());
                }
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String absolutePath = directory.getAbsolutePath();
                if (absolutePath != null) {
                    absolutePath = uniqueFileUri(absolutePath, lastPathSegment, substring);
                }
                Uri uri;
                if (absolutePath != null) {
                    uri = Uri.parse(absolutePath);
                    if (uri != null) {
                        file = new File(uri.getPath());
                    }
                } else {
                    uri = null;
                }
                if (file != null) {
                    try {
                        copyAsset(getResources().getAssets().openFd(assetPath), file);
                        // The scan request is a broadcast and runs asynchronously, which is why
                        // setWallpaper also inserts a media store row itself when its query finds
                        // none.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy leaves no partial file behind and returns no URI.
                        file.delete();
                        return null;
                    }
                }
                return uri;
            }
        }
        return null;
    }

    private static String uniqueFileUri(String directory, String baseName, String extension) {
        String fileName = baseName + extension;
        File file = new File(directory, fileName);
        int i = 0;
        while (file.exists()) {
            i++;
            fileName = baseName + i + extension;
            file = new File(directory, fileName);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("file://");
        stringBuilder.append(directory);
        stringBuilder.append(File.separator);
        stringBuilder.append(fileName);
        return stringBuilder.toString();
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1 at end of stream; errors are logged
     * and rethrown so the caller can delete the target. Closing the buffered output flushes its
     * last chunk, so a write failure can also surface from the close in the finally block.
     */
    private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
        }
    }

    /**
     * Maps a list position to an asset path through the photo file array; an empty entry yields an
     * empty string, and a position outside the array throws.
     */
    private String assetPath(int i) {
        String[] stringArray = getResources().getStringArray(R.array.Gallery215593_photo_files);
        if (!"".equals(stringArray[i])) {
            return "Gallery215593/gallery_729336_680484_215593/" + stringArray[i];
        }
        return "";
    }

    /**
     * Uses one of two strategies. Before API 9, and only when LegacyWallpaperHelper reports no
     * set-as option, it streams the asset straight into WallpaperManager. Otherwise it copies the
     * photo to shared storage, obtains a media store URI for the copy and lets the user choose a
     * set-as target.
     */
    private void setWallpaper(int i) {
        if (canSetWallpaper) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !LegacyWallpaperHelper.isSetAsAvailable()) {
                String assetPath = assetPath(i);
                if (assetPath != "") {
                    try {
                        // The flag is raised before setStream so the WALLPAPER_CHANGED broadcast
                        // that follows is recognised; the inner finally closes the asset stream
                        // whether setStream succeeds or throws.
                        this.wallpaperPending = true;
                        InputStream open = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(open);
                        } finally {
                            open.close();
                        }
                        getString(R.string.Gallery215593_activity_title);
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (canSetWallpaper) {
                String assetPath2 = assetPath(i);
                if (assetPath2 != "") {
                    // canSetWallpaper is true on this branch, so the copy is named after the
                    // wallpaper pattern.
                    Uri copyPhotoToPictures = copyPhotoToPictures(i, canSetWallpaper);
                    if (copyPhotoToPictures == null) {
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                    File file = new File(copyPhotoToPictures.getPath());
                    String absolutePath = file.getAbsolutePath();
                    Uri uri = null;
                    // Finds the copy's media store row by its absolute file path in the _data
                    // column.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
                    if (cursor == null || !cursor.moveToFirst()) {
                        // Not yet in the media store: register the copied file
                        if (file.exists()) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_data", absolutePath);
                            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        }
                    } else {
                        // Builds the content URI from the row id, for example id 42 gives the
                        // external images URI with /42 appended.
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (uri != null) {
                        // ATTACH_DATA with an image MIME type offers the user apps that can use
                        // the picture, such as wallpaper setters; the URI grant flags let the
                        // chosen app open the content URI.
                        Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent createChooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        // The chooser is launched with NEW_TASK, so it starts in a new task rather
                        // than inside this activity's task.
                        createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getString(R.string.Gallery215593_activity_title);
                        try {
                            startActivity(createChooser);
                        } catch (ActivityNotFoundException e) {
                            // With no activity able to handle the chooser, the helper's fallback
                            // UI is preferred; without one the method falls back to the same
                            // direct setStream route as the pre-API 9 branch.
                            if (LegacyWallpaperHelper.hasFallback()) {
                                LegacyWallpaperHelper.showFallback(this);
                            } else {
                                try {
                                    if (assetPath2 != "") {
                                        try {
                                            this.wallpaperPending = true;
                                            InputStream open2 = getResources().getAssets().open(assetPath2);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(open2);
                                            } finally {
                                                open2.close();
                                            }
                                            getString(R.string.Gallery215593_activity_title);
                                        } catch (IOException e2) {
                                            this.wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException e3) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onItemClick(int i) {
        try {
            Intent intent = new Intent(this, Class.forName("com.mivorio.dev680484.app729336.Gallery215593_Content"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", i);
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException e) {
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
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery215593_activity_title);
    }

    @Override
    protected final boolean isFeatureEnabled() {
        return featureFlags.isEnabled(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void refreshAds() {
        super.refreshAds();
        AdManager.loadBanner(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        String str;
        Intent intent;
        int itemId = menuItem.getItemId();
        if (itemId == -1) {
            return super.onContextItemSelected(menuItem);
        }
        int groupId = menuItem.getGroupId();
        if (groupId != 1) {
            if (groupId == 2) {
                return true;
            }
            if (groupId == 3) {
                if (canShare) {
                    if (canShare) {
                        intent = new Intent("android.intent.action.SEND");
                        // The shared stream is a content URI of the app's asset provider plus the
                        // asset path; a position with no asset path shares nothing.
                        intent.setType("image/jpeg");
                        str = assetPath(itemId);
                        if (str != "") {
                            intent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.mivorio.dev680484.app729336.provider.FileAssetProvider/".concat(str)));
                            intent = Intent.createChooser(intent, getString(R.string.share_using));
                        } else {
                            intent = null;
                        }
                    } else {
                        intent = null;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                return true;
            }
            return super.onContextItemSelected(menuItem);
        } else if (canSetWallpaper) {
            // Request code 2 is the value onRequestPermissionsResult checks before resuming
            // setWallpaper with selectedPosition.
            this.permissionRequestCode = 2;
            this.selectedPosition = itemId;
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // When a rationale is due, the request happens only if the user taps OK in the
                // dialog; Cancel uses the same listener but does nothing, so the wallpaper is not
                // set.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    str = getString(R.string.file_save_permission_request);
                    DialogInterface.OnClickListener permissionListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                ActivityCompat.requestPermissions(Gallery215593.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery215593.this.permissionRequestCode);
                            }
                        }
                    };
                    new AlertDialog.Builder(this).setMessage(str).setPositiveButton(android.R.string.ok, permissionListener).setNegativeButton(android.R.string.cancel, permissionListener).create().show();
                    return true;
                }
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                return true;
            }
            // With the permission already granted the wallpaper is set at once, without a round
            // trip through onRequestPermissionsResult.
            setWallpaper(this.selectedPosition);
            return true;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered first so a wallpaper change is caught for the activity's whole life;
        // onDestroy removes it.
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        if (this.themeId == -1) {
            this.themeId = ThemeHelper.getThemeId(this);
        }
        setupActionBar();
        this.recyclerView = findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            LinearLayoutManager manager;
            Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Fit at least three thumbnails across the shorter screen side, then fill the width evenly
            this.thumbSize = Math.min(defaultDisplay.getWidth() / 3, defaultDisplay.getHeight() / 3);
            this.columnCount = defaultDisplay.getWidth() / this.thumbSize;
            // Rounds the column count up when the width is not an exact multiple. For a 1000x1800
            // display: thumbSize = min(333, 600) = 333, 1000/333 = 3, 3 < 3.003 so 4 columns, and
            // thumbSize becomes 1000/4 = 250. A 1080x1920 display keeps 3 columns of 360.
            if (((double) this.columnCount) < ((double) defaultDisplay.getWidth()) / ((double) this.thumbSize)) {
                this.columnCount++;
            }
            this.thumbSize = defaultDisplay.getWidth() / this.columnCount;
            // Every item has the same square size, so the RecyclerView need not re-measure itself
            // when content changes.
            this.recyclerView.setHasFixedSize(true);
            switch (this.layoutType) {
                case 0:
                    manager = new LinearLayoutManager(this);
                    break;
                case 1:
                    manager = new GridLayoutManager(this, this.columnCount);
                    break;
                default:
                    manager = new LinearLayoutManager(this);
                    break;
            }
            this.layoutManager = manager;
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new PhotoIndexAdapter(this, this.thumbSize, this);
            if (this.layoutType == 1) {
                // Spacing between cells is added only for the grid layout.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        AdManager.loadBanner(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 2 belongs to the wallpaper flow; a denied or empty result leaves the wallpaper
        // unchanged, and selectedPosition still holds the position chosen before the request.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setWallpaper(this.selectedPosition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
