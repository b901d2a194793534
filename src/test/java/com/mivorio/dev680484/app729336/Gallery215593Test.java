/*
 * Checks the photo index screen and the jobs it starts; each test gets a fresh index built through
 * its full lifecycle, with native graphics so bitmaps decode for real. The tests cover the action
 * bar and grid spacing, thumbnail loading through the shared cache and taps that open the content
 * screen. They also cover the long-press menu, whose share item streams through FileAssetProvider,
 * and the wallpaper item's permission flow, its copy into public Pictures, its set-as chooser and
 * its WallpaperManager path. Results are read back from shadows of the activity, dialogs, content
 * resolver and main looper.
 */
package com.mivorio.dev680484.app729336;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The photo index, started as the launcher starts it, and the jobs that start from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gallery215593Test {
    /**
     * The storage permission the wallpaper item needs before it copies a photo.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Asset folder that holds both the thumbnails and the full-size photos; names in the string
     * arrays are relative to it.
     */
    private static final String FOLDER = "Gallery215593/gallery_729336_680484_215593/";
    private Gallery215593 activity;
    private RecyclerView recycler;

    @Before
    public void startIndex() {
        // setup() runs create, start and resume and makes the window visible, so the recycler
        // already has its child cells when each test begins.
        this.activity = Robolectric.buildActivity(Gallery215593.class).setup().get();
        this.recycler = this.activity.findViewById(R.id.recycler);
    }

    /**
     * Decodes a gallery file so it can be compared with what the screen shows; sameAs compares
     * pixels, not identity.
     */
    private Bitmap asset(String path) throws IOException {
        try (InputStream in = this.activity.getAssets().open(FOLDER + path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Child index equals adapter position here only because every cell is on screen, as the first
     * test checks.
     */
    private ImageView thumbnail(int position) {
        return this.recycler.getChildAt(position).findViewById(R.id.thumbnail);
    }

    /** Lets the background decoder and the main thread run until every cell has its thumbnail. */
    private void awaitThumbnails() throws InterruptedException {
        // At most 500 rounds of about 10 ms, so after roughly five seconds it gives up and leaves
        // failure to the caller's assertions.
        for (int tries = 0; tries < 500; tries++) {
            // Runs pending main-thread posts, which is where CaptionStore puts a decoded thumbnail
            // into the cache and onto its view.
            shadowOf(Looper.getMainLooper()).idle();
            boolean pending = false;
            for (int i = 0; i < this.recycler.getChildCount(); i++) {
                // ThumbnailLoader clears a view's tag once it sets the drawable, so a non-null tag
                // means that cell is still waiting.
                pending |= thumbnail(i).getTag() != null;
            }
            if (!pending) {
                return;
            }
            // Gives the single background decoder thread time to finish more files before the next
            // round.
            Thread.sleep(10);
        }
    }

    @Test
    public void indexShowsTitleAndOneCellPerThumbnailAndUpCloses() {
        String[] thumbnails = this.activity.getResources().getStringArray(R.array.Gallery215593_photo_index_files);
        assertEquals(this.activity.getString(R.string.Gallery215593_activity_title), this.activity.getSupportActionBar().getTitle());
        assertEquals(thumbnails.length, this.recycler.getChildCount());
        // Two half-gaps meet between neighbours: at density 1.0 the expected 4 dp gives halfGap 2,
        // so 2 px plus 2 px makes the 4 px computed here.
        int gap = Math.round(4 * this.activity.getResources().getDisplayMetrics().density);
        assertEquals(gap, this.recycler.getChildAt(1).getLeft() - this.recycler.getChildAt(0).getRight());
        assertEquals(gap, this.recycler.getChildAt(2).getLeft() - this.recycler.getChildAt(1).getRight());
        // The base class enables the up arrow only when isRootActivity() is false, and the home
        // item then finishes the screen.
        assertTrue((this.activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(this.activity).clickMenuItem(android.R.id.home);
        assertTrue(this.activity.isFinishing());
    }

    @Test
    public void eachCellGetsItsOwnThumbnailAndARebindUsesTheCache() throws Exception {
        // Waits first so every cell holds its decoded thumbnail before pixels are compared.
        awaitThumbnails();
        String[] thumbnails = this.activity.getResources().getStringArray(R.array.Gallery215593_photo_index_files);
        for (int i = 0; i < thumbnails.length; i++) {
            assertTrue(((BitmapDrawable) thumbnail(i).getDrawable()).getBitmap().sameAs(asset(thumbnails[i])));
        }
        BitmapDrawable loaded = (BitmapDrawable) thumbnail(1).getDrawable();
        // After a load the path is cached, so rebinding cell 1 is expected to reuse the very same
        // drawable and leave no tag pending.
        this.recycler.getAdapter().bindViewHolder(this.recycler.getChildViewHolder(this.recycler.getChildAt(1)), 1);
        assertNull(thumbnail(1).getTag());
        assertSame(loaded, thumbnail(1).getDrawable());
    }

    @Test
    public void activityClassesNameTheManifestsScreens() throws Exception {
        // Each name must load as a MivorioActivity subclass, and getActivityInfo throws
        // NameNotFoundException for a class the manifest does not declare.
        for (String name : this.activity.getActivityClasses()) {
            assertTrue(MivorioActivity.class.isAssignableFrom(Class.forName(name)));
            this.activity.getPackageManager().getActivityInfo(new ComponentName(this.activity, name), 0);
        }
        assertEquals(2, this.activity.getActivityClasses().length);
    }

    @Test
    public void aTapOpensThatPhoto() throws Exception {
        // Child 1 is the second cell, so the content screen should receive position 1 and show
        // photo_2.jpg.
        this.recycler.getChildAt(1).performClick();
        Intent opened = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(Gallery215593_Content.class.getName(), opened.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TOP is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Builds the content screen from the captured intent, so it reads the very extra the tap
        // sent.
        Gallery215593_Content content = Robolectric.buildActivity(Gallery215593_Content.class, opened).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) content.findViewById(R.id.photo)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(asset("photo_2.jpg")));
        // The negative check catches a screen that opened a different photo than the tapped one.
        assertFalse(shown.sameAs(asset("photo_1.jpg")));
    }

    /** Long-presses the cell at position and returns the context menu that shows. */
    private AlertDialog longPress(int position) {
        // The context menu appears as a dialog, so the newest dialog is taken as that menu.
        this.recycler.getChildAt(position).performLongClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aLongPressShowsTheMenuAndShareStreamsThatPhotoThroughTheProvider() throws Exception {
        AlertDialog menu = longPress(1);
        assertEquals(this.activity.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle());
        // Items come from the dialog's list adapter in display order: wallpaper first, share
        // second.
        MenuItem wallpaper = (MenuItem) menu.getListView().getAdapter().getItem(0);
        MenuItem share = (MenuItem) menu.getListView().getAdapter().getItem(1);
        assertEquals(this.activity.getString(R.string.photo_context_menu_wallpaper), wallpaper.getTitle());
        assertEquals(this.activity.getString(R.string.photo_context_menu_share), share.getTitle());
        assertEquals(1, wallpaper.getGroupId());
        assertEquals(3, share.getGroupId());
        assertEquals(1, share.getItemId());
        // Clicks list row 1, the share item.
        shadowOf(menu).clickOnItem(1);
        Intent chooser = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(this.activity.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the provider's authority plus the asset path, which FileAssetProvider turns
        // back into the asset by dropping the leading slash.
        assertEquals("content://com.mivorio.dev680484.app729336.provider.FileAssetProvider/" + FOLDER + "photo_2.jpg", stream.toString());
        assertEquals("image/jpeg", this.activity.getContentResolver().getType(stream));
        try (InputStream shared = this.activity.getContentResolver().openInputStream(stream);
             InputStream photo = this.activity.getAssets().open(FOLDER + "photo_2.jpg")) {
            // Byte-for-byte equality shows the resolver streams the asset file itself, not a
            // re-encoded image.
            assertArrayEquals(photo.readAllBytes(), shared.readAllBytes());
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void theProviderRefusesAPathThatNamesNoAsset() throws Exception {
        // No such asset exists, so openFd's IOException comes back as the FileNotFoundException
        // this test expects.
        this.activity.getContentResolver().openInputStream(
                Uri.parse("content://com.mivorio.dev680484.app729336.provider.FileAssetProvider/" + FOLDER + "missing.jpg"));
    }

    // Set as wallpaper, from the long-press menu's first item.

    @Test
    public void withoutPermissionTheItemShowsTheRationaleOrRequestsIt() {
        // With a rationale due, the item should show an explanation dialog and request nothing
        // yet.
        shadowOf(this.activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        shadowOf(longPress(2)).clickOnItem(0);
        // The rationale is a support-library AlertDialog, unlike the platform dialog used for the
        // menu.
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(this.activity.getString(R.string.file_save_permission_request),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(this.activity).getLastRequestedPermission());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posts before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(this.activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE}, request.requestedPermissions);
        // Request code 2 is also the code the grant test replies with.
        assertEquals(2, request.requestCode);
        shadowOf(this.activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        shadowOf(longPress(1)).clickOnItem(0);
        // Without a rationale the item requests at once; assertNotSame shows a new request was
        // made, not the earlier one seen again.
        assertNotSame(request, shadowOf(this.activity).getLastRequestedPermission());
        assertEquals(2, shadowOf(this.activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aGrantGoesOnToTheWallpaperAndADenialDoesNothing() {
        shadowOf(longPress(1)).clickOnItem(0);
        // The permission request is recorded as a started ACTION_REQUEST_PERMISSIONS intent;
        // taking it here means later checks see only new starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(this.activity).getNextStartedActivity().getAction());
        this.activity.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_DENIED});
        // An empty result, as from a cancelled request, must start nothing either.
        this.activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertNull(shadowOf(this.activity).getNextStartedActivity());
        this.activity.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // A grant resumes the job, which reaches the set-as chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(this.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withPermissionThePhotoIsCopiedRegisteredAndOfferedToSetAs() throws Exception {
        // With the permission already held, the item runs straight through without a request.
        shadowOf(this.activity.getApplication()).grantPermissions(WRITE);
        shadowOf(longPress(1)).clickOnItem(0);
        // The copy goes into a named folder under public Pictures as wallpaper.jpg.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Floral Wallpapers");
        File copy = new File(folder, "wallpaper.jpg");
        try (InputStream photo = this.activity.getAssets().open(FOLDER + "photo_2.jpg")) {
            assertArrayEquals(photo.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        List<Intent> broadcasts = shadowOf(this.activity.getApplication()).getBroadcastIntents();
        // The media-scan broadcast is the last one sent, and it points at the copied file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getPath(), scan.getData().getPath());
        // The copy is also registered in MediaStore, with its absolute path in the _data column.
        ShadowContentResolver.InsertStatement row = shadowOf(this.activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(copy.getAbsolutePath(), row.getContentValues().getAsString("_data"));
        Intent chooser = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(this.activity.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("image/*", setAs.getType());
        // The set-as data is a MediaStore row URI, and both grant flags let the receiving app read
        // and write it.
        assertTrue(setAs.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        int grant = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        assertEquals(grant, setAs.getFlags() & grant);
        // A second run must not overwrite: because wallpaper.jpg is taken, the next copy is
        // wallpaper1.jpg.
        shadowOf(longPress(1)).clickOnItem(0);
        assertTrue(new File(folder, "wallpaper1.jpg").exists());
    }

    @Test
    public void withNoSetAsAppThePhotoGoesIntoWallpaperManagerAndOnlyThatChangeShowsTheToast() throws Exception {
        // SET_WALLPAPER lets WallpaperManager accept the bitmap.
        shadowOf(this.activity.getApplication()).grantPermissions(WRITE, Manifest.permission.SET_WALLPAPER);
        // checkActivities(true) makes starting an intent that nothing resolves fail, which is the
        // no-set-as-app case this test needs.
        shadowOf(this.activity.getApplication()).checkActivities(true);
        // A change broadcast before any wallpaper job must not toast.
        this.activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(longPress(1)).clickOnItem(0);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(this.activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(asset("photo_2.jpg")));
        // The host sends WALLPAPER_CHANGED after a new wallpaper; Robolectric leaves that to the test.
        this.activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Two change broadcasts after one job should give exactly one toast, so only the first
        // change after the job counts.
        this.activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(this.activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
