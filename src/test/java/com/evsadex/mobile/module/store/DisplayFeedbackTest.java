/*
 * Tests feedback on a store's display task and provides helpers used by other tests. Photos acts
 * as the device media store: every query returns one row with the path and size of the static
 * photo file. A test must therefore set that file and register the provider under MediaStore's
 * authority before a gallery reads it. openFeedback and openTask walk from the main screen to a
 * task's detail, state reads the first task row's texts, and tapTile taps a view inside a grid
 * tile. The test saves a new feedback with two photos over mobile data. It then changes another
 * store's feedback while the server is offline and checks it is kept locally as unfinished.
 */
package com.evsadex.mobile.module.store;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.DirtyDisplayFeedback;
import com.evsadex.mobile.bean.realm.StoreDisplayFeedback;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.feedback.GalleryActivity;
import com.evsadex.mobile.module.store.feedback.StoreFeedbackActivity;
import com.evsadex.mobile.module.store.feedback.StoreFeedbackDetailActivity;
import com.evsadex.mobile.module.store.information.StoreDetailActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DisplayFeedbackTest extends AppTestBase {

    /** The device's media store: the photos in its camera folder. */
    public static class Photos extends ContentProvider {
        /**
         * Static, so whichever test set it last decides what every query returns.
         */
        public static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE});
            cursor.addRow(new Object[]{photo.getAbsolutePath(), photo.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives null, and delete and update report zero rows.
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

    /**
     * Opens the store detail for the customer id and clicks its feedback entry; settle runs so the
     * task list has loaded before it is returned.
     */
    public static StoreFeedbackActivity openFeedback(MainActivity main, String customerId) {
        NavigationUtil.startStoreDetailActivity(main, customerId);
        StoreDetailActivity store = nextScreen(StoreDetailActivity.class);
        click(store, R.id.tv_store_feedback);
        StoreFeedbackActivity tasks = nextScreen(StoreFeedbackActivity.class);
        settle();
        return tasks;
    }

    private static String state(StoreFeedbackActivity tasks) {
        // Builds the view at adapter position 1 without a convertView. The assertions split its
        // joined texts at '|'.
        ListView list = ((PullToRefreshListView) tasks.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        return texts(list.getAdapter().getView(1, null, list));
    }

    public static StoreFeedbackDetailActivity openTask(StoreFeedbackActivity tasks) {
        ListView list = ((PullToRefreshListView) tasks.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        list.performItemClick(null, 1, 0);
        return nextScreenForResult(tasks, StoreFeedbackDetailActivity.class);
    }

    public static void tapTile(GridView grid, int position, int id) {
        // Builds the tile fresh from the adapter and taps its child with the given id.
        tap(grid.getAdapter().getView(position, null, grid).findViewById(id));
    }

    @Test
    public void aFeedbackWithPhotosIsSavedAndOneThatCantBeSentIsKept() {
        Photos.photo = writePhoto(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera/shelf.jpg"), Color.rgb(200, 60, 40));
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();

        // the store's display task, not yet fed back
        StoreFeedbackActivity tasks = openFeedback(main, "7002");
        // Everything up to the last '|' is the task's title and description. The final part is the
        // feedback status, which is checked after saving.
        assertEquals("Shelf display of Leaf tea|Three facings at eye level", state(tasks).substring(0, state(tasks).lastIndexOf('|')));
        StoreFeedbackDetailActivity detail = openTask(tasks);
        click(detail, R.id.action_tv_right);
        // Saving with no picture is refused with a toast, before any upload.
        waitForToast("请添加反馈图片");

        // a photo from the gallery and one taken with the camera
        GridView pictures = (GridView) detail.findViewById(R.id.gv_feedback);
        tapTile(pictures, 0, R.id.iv_add_picture);
        GalleryActivity gallery = nextScreenForResult(detail, GalleryActivity.class);
        settle();
        GridView shown = (GridView) gallery.findViewById(R.id.gv_gallery);
        // Two tiles: the take-picture tile at 0 and the one provider photo at 1.
        assertEquals(2, shown.getAdapter().getCount());
        tapTile(shown, 1, R.id.rl_gallery_container);
        tapTile(shown, 0, R.id.ll_take_picture);
        // The camera photo is taken after the gallery photo is selected; the count label must then
        // include both.
        takePhoto(gallery);
        // the photo taken counts among the chosen
        assertText(gallery.getString(R.string.select_picture_num_form, 2, gallery.getIntent().getIntExtra(GalleryActivity.GALLERY_COUNT, 5)),
                gallery, R.id.tv_total_count);
        click(gallery, R.id.tv_total_count);
        returnResult(detail, gallery);
        // The two returned photos bring the detail grid to three tiles.
        assertEquals(3, pictures.getAdapter().getCount());
        type(detail, R.id.et_feedback_remark, "Facings set up");
        // on mobile data the upload waits for the user's choice, which back doesn't skip
        ConnectivityManager network = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi is removed and mobile made active, so saving needs the user's consent before
        // uploading.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(network).setActiveNetworkInfo(network.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
        click(detail, R.id.action_tv_right);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("目前上传图片将消耗流量，是否继续？", shadowOf(prompt).getMessage().toString());
        // Back must leave the prompt showing; only the positive button goes on.
        prompt.onBackPressed();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("保存成功");
        // Wifi is restored so the later saves and checks run as before.
        useWifi();

        // Index 1 is the row this save added.
        JsonObject saved = server.rows("t_store_display_feedback").get(1);
        assertEquals("7002|t1|5001|Facings set up", saved.get("customer_id").getAsString() + "|" + saved.get("task_id").getAsString()
                + "|" + saved.get("feedback_by").getAsString() + "|" + saved.get("remark").getAsString());
        // Photo names are joined with ';'. Both the gallery photo and the camera photo must be
        // among the server's uploads.
        String[] photos = saved.get("photos").getAsString().split(";");
        assertEquals(2, photos.length);
        assertNotNull(server.uploaded(photos[0]));
        assertNotNull(server.uploaded(photos[1]));
        returnResult(tasks, detail);
        waitUntil("the saved state", () -> state(tasks).endsWith("|" + tasks.getString(R.string.already_feedback)));
        // The feedback id of the server's row must also be stored locally for store 7002.
        assertEquals(saved.get("feedback_id").getAsString(), read("1001", db -> db.where(StoreDisplayFeedback.class)
                .equalTo("customerId", "7002").findFirst().getFeedbackId()));

        // a changed feedback that can't reach the server is kept for the unfinished tasks
        StoreFeedbackActivity other = openFeedback(main, "7001");
        // Store 7001's task is already fed back, so saving it again is an update of the existing
        // feedback.
        assertTrue(state(other).endsWith("|" + other.getString(R.string.already_feedback)));
        StoreFeedbackDetailActivity change = openTask(other);
        type(change, R.id.et_feedback_remark, "Done again");
        // Offline makes the save fail, which leads to the dialog about keeping it among the
        // unfinished tasks.
        server.setOffline(true);
        click(change, R.id.action_tv_right);
        waitUntil("the kept-for-later dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("未完成任务"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the screen to close", change::isFinishing);
        // The server is back online only after the screen closed, so the whole save ran offline.
        server.setOffline(false);
        assertEquals(StoreFeedbackDetailActivity.RESULT_SAVE, shadowOf(change).getResultCode());
        returnResult(other, change);
        assertTrue(state(other).endsWith("|" + other.getString(R.string.already_feedback_in_unfinished)));
        // Copied inside the callback, so its fields are read from a plain object afterwards.
        DirtyDisplayFeedback kept = read("1001", db -> com.evsadex.mobile.common.DbUtil.copyRealmObject(
                db.where(DirtyDisplayFeedback.class).equalTo("customerId", "7001").findFirst()));
        // Kept as an update of feedback f1, with the new remark and the photo name it already had,
        // since no photo was changed.
        assertEquals("feedback_update|f1|Done again|fb_1.jpg", kept.getFeedBackType() + "|" + kept.getFeedbackId() + "|"
                + kept.getRemark() + "|" + kept.getPhotos());
    }
}
