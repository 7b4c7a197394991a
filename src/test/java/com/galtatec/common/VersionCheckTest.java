/*
 * Checks that the version request, answered by the shared backend over the common-data records,
 * ends in the update dialog showing the server's version name. Before any test the app's server
 * setting is pointed at the backend's url. The test reloads the records, saves a token, builds a
 * bare Activity and asks for the version. It then runs the main looper until an alert dialog
 * appears. After each test the saved user info is removed.
 */
package com.galtatec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.galtatec.common.view.VersionChecker;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import backend.BackendServer;

/**
 * App update check: a newer version on the server opens the update dialog with its
 * version name and notes.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(new File("src/test/resources/common-data"));
        // Set once for the class, before any screen is built, so the app's requests go to this
        // backend's url.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /** The preferences outlive a test in this class loader: sign out again. */
    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void newerVersionOpensTheUpdateDialog() throws Exception {
        backend.load(new File("src/test/resources/common-data"));
        UserPreferences.saveToken("token-common");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        VersionChecker.getInstance().requestVersion(activity, 1, null);
        // Polls up to 100 rounds, each idling the main looper and then sleeping 50 ms (about five
        // seconds in all), and stops as soon as any alert dialog has been shown.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the update dialog shows", dialog);
        // The version name is read from the dialog's own view, so a dialog from anything else
        // fails here rather than at the null check.
        assertEquals("V9.9.9", ((TextView) dialog.findViewById(R.id.tv_dialog_update_version_name)).getText().toString());
    }
}
