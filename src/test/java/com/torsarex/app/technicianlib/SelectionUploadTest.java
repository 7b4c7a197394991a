/*
 * Runs the selection photo screen through one full upload and save against a local test backend.
 * The backend is started once per class from the "selection-upload-data" set, each test signs in
 * first, and the stored user is cleared after it. The test writes a small JPEG into the app cache
 * and opens the upload screen through MedicalHelp with the selection's ids. It then hands the
 * screen the photo path as a picker result and waits for the upload request and its dialog to
 * finish. Last, it taps save and checks the backend's selection_file record and that the screen
 * closes.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.galtatec.common.help.MedicalHelp;
import com.torsarex.app.technicianlib.hyglist.activity.MedicalWorkersUploadMediaActivirty;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

/**
 * Photos shared for a selection, opened as the web bridge's case 47 opens it. The device's
 * picker finds nothing here, so the test hands the screen a photo of its own as the picker's
 * result (the "selectItems" paths that onActivityResult reads).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionUploadTest {

    private static final String DATA = "selection-upload-data";
    /**
     * The request code sent to onActivityResult along with the fake picker result.
     */
    private static final int PHOTO_DATA = 40;
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.signIn(backend, DATA);
    }

    @After
    public void signOut() throws Exception {
        // Runs before removeUserInfo, so work the test left queued finishes while the signed-in
        // user is still stored.
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void pickedPhotoIsUploadedAndSavedForTheSelection() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ward.jpg");
        // A 40×30 bitmap filled with blue and compressed to JPEG at quality 90 gives a real,
        // decodable image file to upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // "a9" is the value that the saved record's activityId is checked against below.
        MedicalHelp.startUploadMediaActivirty(47, "1", "a9");
        MedicalWorkersUploadMediaActivirty upload = TechScreens.follow(host, MedicalWorkersUploadMediaActivirty.class);
        upload.onActivityResult(PHOTO_DATA, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo.getPath(), "drawable"))));
        // the upload's progress dialog closes once the photo is up
        TechScreens.waitFor(upload, () -> TechScreens.sent(backend, "/imageupload") && !ShadowDialog.getLatestDialog().isShowing());
        upload.findViewById(R.id.tv_save).performClick();
        TechScreens.waitFor(upload, () -> !backend.records("selection_file").isEmpty());
        // Exactly one record must be saved. It must carry the activity id given when the screen
        // was opened, and a url containing "/files/".
        assertEquals(1, backend.records("selection_file").size());
        assertEquals("a9", backend.records("selection_file").get(0).get("activityId"));
        assertTrue(String.valueOf(backend.records("selection_file").get(0).get("url")).contains("/files/"));
        // Waiting first lets the screen finish after the save's answer arrives; the assert then
        // gives a readable failure message.
        TechScreens.waitFor(upload, upload::isFinishing);
        assertTrue("the screen closes once saved", upload.isFinishing());
    }
}
