/*
 * Sets a new account portrait. A photo is placed in the fake media store shared with
 * DisplayFeedbackTest, picked in the gallery, and handed to the system crop action. No crop app
 * runs under Robolectric, so the test reads the crop intent the settings screen started, writes a
 * picture at its output URI and returns RESULT_OK. The uploaded file name must then be on the
 * server and in the user model, and result code 260 must pass from settings back to the account
 * page.
 */
package com.evsadex.mobile.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.model.AccountModel;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.store.DisplayFeedbackTest;
import com.evsadex.mobile.module.store.feedback.GalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class PortraitTest extends AppTestBase {

    @Test
    public void aPortraitFromTheGalleryIsCroppedUploadedAndSet() {
        // The provider serves this single file as the whole camera folder, so it is set before the
        // provider is registered and before the gallery queries.
        DisplayFeedbackTest.Photos.photo = writePhoto(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera/me.jpg"), Color.rgb(60, 90, 200));
        Robolectric.setupContentProvider(DisplayFeedbackTest.Photos.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        useWifi();
        startAndLogIn("salesman", "sales123");
        AccountActivity account = AccountTest.openAccount();
        click(account, R.id.rl_account);
        SettingActivity setting = nextScreenForResult(account, SettingActivity.class);

        // one picture from the gallery
        click(setting, R.id.rl_account_head);
        GalleryActivity gallery = nextScreenForResult(setting, GalleryActivity.class);
        settle();
        // Position 0 of the gallery grid is the take-picture tile, so position 1 is the photo.
        DisplayFeedbackTest.tapTile((GridView) gallery.findViewById(R.id.gv_gallery), 1, R.id.rl_gallery_container);
        click(gallery, R.id.tv_total_count);
        returnResult(setting, gallery);

        // the crop app writes the square picture where it was asked
        ShadowActivity.IntentForResult crop = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(DisplayFeedbackTest.Photos.photo), crop.intent.getData());
        // The output extra is a file URI. Writing a picture there does what the crop app would do.
        writePhoto(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()), Color.rgb(60, 90, 200));
        shadowOf(setting).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // it is uploaded and set; the account page hears of it
        waitUntil("the new portrait", () -> shadowOf(setting).getResultCode() == 260);
        String name = storedPortrait();
        assertNotNull(server.uploaded(name));
        assertEquals(name, AppModel.INSTANCE.getAccountModel().getUser().getPortrait());
        returnResult(account, setting);
        assertEquals(260, shadowOf(account).getResultCode());
    }

    /**
     * Loads the user through a new AccountModel, so the name comes from what initUserValue reads,
     * not from the AppModel instance it is compared with.
     */
    private static String storedPortrait() {
        AccountModel stored = new AccountModel();
        stored.initUserValue();
        return stored.getUser().getPortrait();
    }
}
