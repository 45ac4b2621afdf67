/*
 * Runs the photo-posting flows of MainActivity, PhonographActivity, PostSdPictureActivity and the
 * two-level image picker against the backend and a fake media store. Before each test, Media is
 * registered under the MediaStore authority. It answers image and thumbnail queries from an
 * in-memory SQLite database and serves files written to the cache directory. Screens are chained
 * by hand: each started intent is built into an activity, and results travel back through
 * receiveResult in the order a real stack would return them. Uploads are checked through the
 * server's topic list, and the camera photo is deleted after each test.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.ImageScanPostActivity;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.activity.PhonographActivity;
import com.prirarix.car.lizi.activity.PostSdPictureActivity;
import com.prirarix.car.lizi.activity.ShowImageActivity;
import com.prirarix.car.lizi.activity.photoSdSelectActivity;
import com.prirarix.car.lizi.activity.recommend.AllAppsFragment;
import com.prirarix.clz.vo.UserTopicVo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 22-24: posting a camera photo, posting a picture from the phone, picking a local image. */
public class PostPhotoTest extends BackendTestBase {

    /**
     * The fake media store for the current test, replaced before each test.
     */
    private Media media;
    /**
     * The file the camera was told to write; it stays null unless takePhoto ran.
     */
    private File cameraPhoto;

    @Before
    public void phoneStorage() {
        // External storage must report as mounted, and MediaStore queries must reach Media, before
        // any screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** The camera's photo goes where the app told it to (/mnt/sdcard/DCIM/Camera/); remove it. */
    @After
    public void removeCameraPhoto() {
        // Tests that never open the camera leave the field null.
        if (cameraPhoto != null) {
            cameraPhoto.delete();
        }
    }

    /** Job 22: camera → PhonographActivity → category and text → upload; Main's list reloads with it. */
    @Test
    public void postAPhotoTakenWithTheCamera() throws Exception {
        JSONObject me = signUp("driver", "13800000001", "pw");
        // One existing topic makes the list's first load hold exactly one item, so the new post
        // shows as a count of two.
        postTopic(me, "old drive", "");
        logIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> allApps(main).items.size() == 1);

        Intent camera = takePhoto(main);
        // RESULT_OK with null data: the app must rely on the output path it chose, not on the
        // result intent.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The photo path reaches the posting screen as the filePath extra.
        assertEquals(cameraPhoto.getPath(), next.getStringExtra("filePath"));
        PhonographActivity post = Robolectric.buildActivity(PhonographActivity.class, next).setup().get();
        post.findViewById(R.id.car).performClick();
        ((EditText) post.findViewById(R.id.content)).setText("new wheels");
        post.findViewById(R.id.layout_post).performClick();
        waitFor(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A copy named linshi plus the photo's name, made beside the photo, must be gone once the
        // upload finishes.
        assertFalse(new File(cameraPhoto.getParent(), "linshi" + cameraPhoto.getName()).exists());

        // Handing the post screen's result to Main is what makes Main reload the list.
        shadowOf(main).receiveResult(next, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        waitFor(() -> allApps(main).items.size() == 2);
        // The newest post comes first in the list.
        assertEquals("new wheels", ((UserTopicVo) allApps(main).items.get(0)).getUtTopic());
        // The server's list also puts the new post first; its category and stored image reference
        // are checked.
        JSONObject topic = topics().getJSONObject(0);
        assertEquals("香车", topic.getString("utImageType"));
        assertTrue(topic.getString("utImagePath").startsWith("clz/files/"));
    }

    /** Job 23: Main's "sd" → PostSdPictureActivity → pick an image → upload; Main's list reloads with it. */
    @Test
    public void postAPictureFromThePhone() throws Exception {
        // The returned path is what the picker must report back.
        String path = media.addImage("Trips", "coast.jpg");
        logIn(signUp("driver", "13800000001", "pw"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the end-of-data toast, so the first, empty load is over before posting.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.new_application).performClick();
        // The sd option of the photo dialog starts PostSdPictureActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.sd).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        PostSdPictureActivity post = Robolectric.buildActivity(PostSdPictureActivity.class, next).setup().get();
        post.findViewById(R.id.life).performClick();
        ((EditText) post.findViewById(R.id.content)).setText("coast road");
        post.findViewById(R.id.picture_add).performClick();
        // pickImage runs the whole picker; the single picked path is the checkList extra that
        // PostSd received.
        assertEquals(List.of(path), pickImage(post, "Trips", 0).getSerializableExtra("checkList"));
        ImageView shown = (ImageView) cell((GridView) post.findViewById(R.id.picture_grid), 0).findViewById(R.id.imageView1);
        // The grid cell shows the decoded 40-pixel-wide image written by writeImage.
        assertEquals(40, shown.getDrawable().getIntrinsicWidth());

        post.findViewById(R.id.layout_post).performClick();
        waitFor(post::isFinishing);
        shadowOf(main).receiveResult(next, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        waitFor(() -> allApps(main).items.size() == 1);
        assertEquals("coast road", ((UserTopicVo) allApps(main).items.get(0)).getUtTopic());
        assertEquals("生活", topics().getJSONObject(0).getString("utImageType"));
    }

    /**
     * Sending with no picture is refused on the screen; with no text and no category the post
     * goes up empty; a cancelled camera opens nothing.
     */
    @Test
    public void uploadsWithoutPictureOrText() throws Exception {
        logIn(signUp("driver", "13800000001", "pw"));
        PostSdPictureActivity sd = Robolectric.buildActivity(PostSdPictureActivity.class).setup().get();
        // With no picture, the check happens on the screen: a toast appears and the screen stays
        // open.
        sd.findViewById(R.id.layout_post).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(sd.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent camera = takePhoto(main);
        // A cancelled camera result starts no posting screen.
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        // The file takePhoto wrote still exists, so the posting screen is started with it
        // directly.
        Intent intent = new Intent(app, PhonographActivity.class).putExtra("filePath", cameraPhoto.getPath());
        PhonographActivity post = Robolectric.buildActivity(PhonographActivity.class, intent).setup().get();
        post.findViewById(R.id.layout_post).performClick();
        waitFor(post::isFinishing);
        JSONObject topic = topics().getJSONObject(0);
        // Empty text is stored as an empty string, and no category is stored as null.
        assertEquals("", topic.getString("utTopic"));
        assertNull(topic.getString("utImageType"));
    }

    /**
     * Job 24: folders of the phone's images, one folder's images, at most one checked; the choice
     * goes back to the caller as its path.
     */
    @Test
    public void pickALocalImage() throws Exception {
        media.addImage("Trips", "coast.jpg");
        // Two Trips images and one Cars image give two folders; hill.png is the one picked below.
        String hill = media.addImage("Trips", "hill.png");
        media.addImage("Cars", "red.jpg");
        PostSdPictureActivity post = Robolectric.buildActivity(PostSdPictureActivity.class).setup().get();
        post.findViewById(R.id.picture_add).performClick();
        Intent scanIntent = shadowOf(post).getNextStartedActivity();
        ImageScanPostActivity scan = Robolectric.buildActivity(ImageScanPostActivity.class, scanIntent).setup().get();
        GridView folders = (GridView) scan.findViewById(R.id.main_grid);
        // Folders are scanned asynchronously; the adapter appears only when the scan is done.
        waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 2);
        int trips = folder(folders, "Trips");
        // The folder cell shows its image count.
        assertEquals("2", ((TextView) cell(folders, trips).findViewById(R.id.group_count)).getText().toString());

        // The position doubles as the item id.
        folders.performItemClick(cell(folders, trips), trips, trips);
        Intent showIntent = shadowOf(scan).getNextStartedActivity();
        ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class, showIntent).setup().get();
        GridView images = (GridView) show.findViewById(R.id.child_grid);
        assertEquals(2, images.getAdapter().getCount());
        // Cell 1 holds hill.png, as the returned path at the end shows; once it is checked, a
        // second check is refused.
        cell(images, 1).findViewById(R.id.child_checkbox).performClick();
        CheckBox other = (CheckBox) cell(images, 0).findViewById(R.id.child_checkbox);
        other.performClick();
        assertEquals("最多1个", ShadowToast.getTextOfLatestToast());
        assertFalse(other.isChecked());
        // The selection bar counts the checked images.
        assertEquals("1", ((TextView) show.findViewById(R.id.selection_bar)).getText().toString());

        show.findViewById(R.id.layout_post).performClick();
        // The image screen's result goes back to the folder screen, which finishes and passes the
        // same checkList on.
        shadowOf(scan).receiveResult(showIntent, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
        assertTrue(scan.isFinishing());
        assertEquals(List.of(hill), shadowOf(scan).getResultIntent().getSerializableExtra("checkList"));
    }

    /** With no pictures on the phone the picker opens on an empty folder grid. */
    @Test
    public void pickerOpensEmptyOnAnEmptyGallery() {
        PostSdPictureActivity post = Robolectric.buildActivity(PostSdPictureActivity.class).setup().get();
        post.findViewById(R.id.picture_add).performClick();
        ImageScanPostActivity scan = Robolectric.buildActivity(ImageScanPostActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        GridView folders = (GridView) scan.findViewById(R.id.main_grid);
        waitFor(() -> folders.getAdapter() != null);
        // An empty store yields an adapter with no folders, not a missing adapter.
        assertEquals(0, folders.getAdapter().getCount());
    }

    /**
     * photoSdSelectActivity, which nothing starts: the phone's thumbnails, tap to check, 完成 returns
     * the checked Uris. A cell closes the stream it read its thumbnail from.
     */
    @Test
    public void thumbnailPickerReturnsCheckedUris() throws Exception {
        // Thumbnail ids 5 and 6 are what the content Uris end in, and openFile looks them up.
        media.addThumbnail(5, "a.jpg");
        media.addThumbnail(6, "b.jpg");
        AtomicBoolean closed = new AtomicBoolean();
        // The registered stream replaces Media's file for thumbnail 5; its close() records that
        // the cell released it.
        shadowOf(app.getContentResolver()).registerInputStream(Uri.withAppendedPath(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, "5"),
                new ByteArrayInputStream(new byte[0]) {
                    @Override
                    public void close() {
                        closed.set(true);
                    }
                });
        photoSdSelectActivity select = Robolectric.buildActivity(photoSdSelectActivity.class).setup().get();
        GridView grid = (GridView) select.findViewById(R.id.all_apps_gridview);
        waitFor(() -> grid.getAdapter().getCount() == 2);

        // Taps the second thumbnail, id 6.
        grid.performItemClick(cell(grid, 1), 1, 0);
        select.findViewById(R.id.post).performClick();
        assertTrue(select.isFinishing());
        ArrayList<?> uris = (ArrayList<?>) shadowOf(select).getResultIntent().getSerializableExtra("uriSelectList");
        // Only the tapped thumbnail's Uri comes back, under uriSelectList.
        assertEquals(List.of(Uri.withAppendedPath(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, "6")), uris);
        assertTrue(closed.get());
    }

    /** Opens the photo dialog, picks 拍摄 and plays the camera: a real JPEG at the output Uri. */
    private Intent takePhoto(MainActivity main) throws IOException {
        main.findViewById(R.id.new_application).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photograph).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file path comes from the EXTRA_OUTPUT Uri that the app put on the capture intent.
        cameraPhoto = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A real JPEG is written before the result arrives, as a camera would, so the app can
        // decode it.
        writeImage(cameraPhoto);
        return camera;
    }

    /** Runs the picker the PostSd screen started: folder → image → confirm, back to PostSd. */
    private Intent pickImage(PostSdPictureActivity post, String folder, int image) {
        // The picker intent PostSd started on its picture_add tap.
        Intent scanIntent = shadowOf(post).getNextStartedActivity();
        ImageScanPostActivity scan = Robolectric.buildActivity(ImageScanPostActivity.class, scanIntent).setup().get();
        GridView folders = (GridView) scan.findViewById(R.id.main_grid);
        waitFor(() -> folders.getAdapter() != null);
        int position = folder(folders, folder);
        folders.performItemClick(cell(folders, position), position, position);
        Intent showIntent = shadowOf(scan).getNextStartedActivity();
        ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class, showIntent).setup().get();
        cell((GridView) show.findViewById(R.id.child_grid), image).findViewById(R.id.child_checkbox).performClick();
        show.findViewById(R.id.layout_post).performClick();
        // Results go back innermost first: image screen to folder screen, then folder screen to
        // PostSd.
        shadowOf(scan).receiveResult(showIntent, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
        shadowOf(post).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // The folder screen's result is the intent PostSd received.
        return shadowOf(scan).getResultIntent();
    }

    /**
     * Finds a folder's position by its title text; an unknown title fails the test with a message.
     */
    private static int folder(GridView folders, String title) {
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (title.equals(((TextView) cell(folders, i).findViewById(R.id.group_title)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no folder " + title);
    }

    private static View cell(GridView grid, int position) {
        // Idling the main looper first lets pending adapter and layout work run, so the cells
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only visible cells, so the adapter position is shifted by the first
        // visible one; a position off screen gives null.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static AllAppsFragment allApps(MainActivity main) {
        // The second of Main's fragments is the topic list.
        return (AllAppsFragment) main.fragments.get(1);
    }

    private JSONArray topics() throws Exception {
        // The list action returns the topics as JSON text inside its message field, which is
        // parsed separately.
        return JSONArray.parseArray(post("clz/userTopicManage/getUserTopicList.action").getString("message"));
    }

    /**
     * Both the camera photo and Media's images are 40x30, which is why the tests check for widths
     * of 40.
     */
    static void writeImage(File file) throws IOException {
        // Creates any missing parent directories, such as a new DCIM folder.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The phone's media store: images with path and type, thumbnails served from their files. */
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so each registration starts empty.
            db = SQLiteDatabase.create(null);
            // A query that names a column not created here fails in SQLite.
            db.execSQL("create table images (_id integer primary key, _data text, mime_type text, date_modified integer)");
            db.execSQL("create table thumbnails (_id integer primary key, _data text)");
            return true;
        }

        String addImage(String folder, String name) throws IOException {
            // The folder name becomes the file's parent directory, which is the title
            // pickALocalImage finds its folder by.
            File file = new File(getContext().getCacheDir(), "DCIM/" + folder + "/" + name);
            writeImage(file);
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            // Files ending in .png are image/png; every other name is image/jpeg.
            values.put("mime_type", name.endsWith(".png") ? "image/png" : "image/jpeg");
            // lastModified gives milliseconds, and the column holds seconds.
            values.put("date_modified", file.lastModified() / 1000);
            // _id is left out, so SQLite assigns the next integer key.
            db.insert("images", null, values);
            return file.getPath();
        }

        void addThumbnail(int id, String name) throws IOException {
            File file = new File(getContext().getCacheDir(), "thumbnails/" + name);
            writeImage(file);
            ContentValues values = new ContentValues();
            // The id is set explicitly, so the Uri ending in it resolves in openFile.
            values.put("_id", id);
            values.put("_data", file.getPath());
            db.insert("thumbnails", null, values);
        }

        private static String table(Uri uri) {
            // Any Uri with a thumbnails path segment, such as Thumbnails.EXTERNAL_CONTENT_URI,
            // reads the thumbnails table; all others read images.
            return uri.getPathSegments().contains("thumbnails") ? "thumbnails" : "images";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and order pass straight to SQLite, with no grouping.
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment is taken as the _id; the cursor is closed when the lookup
            // ends.
            try (Cursor c = db.query(table(uri), new String[] {"_data"}, "_id = ?",
                    new String[] {uri.getLastPathSegment()}, null, null, null)) {
                if (!c.moveToFirst()) {
                    // No row for that id means there is no file.
                    throw new FileNotFoundException(uri.toString());
                }
                // Opened read-only, whatever mode was asked for.
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes through the provider change nothing: insert gives null, and delete and update
         * report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
