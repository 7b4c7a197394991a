/*
 * Opens the engineer transfer record screen against a local BackendServer and waits until its
 * title bar reads 转单记录(2), the count for the signed-in token. The server address goes into a
 * system property once per class, the data is loaded and the token saved before each test, and the
 * user info is removed after it.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.hyg_equipment.activity.EngineerTransferRecordActivity;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Job E11, the engineer's transfer records: the title counts the transfers the server holds for
 * me, not another engineer's.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineerTransferRecordTest {

    private static final File DATA = new File("src/test/resources/equipment-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set before any activity is built, so the screen's requests go to this backend's address.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("token-equipment");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void countsMyTransfers() throws Exception {
        EngineerTransferRecordActivity records = Robolectric.buildActivity(EngineerTransferRecordActivity.class).setup().get();
        TextView title = records.findViewById(R.id.titlebar).findViewById(R.id.title_text);
        // Polls at most 100 times, idling the main looper and sleeping 50 ms each pass, so about
        // five seconds of sleeps. The loop stops as soon as the title matches, and the assertion
        // below reports the last title if it never does.
        for (int i = 0; i < 100 && !"转单记录(2)".contentEquals(title.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("转单记录(2)", title.getText().toString());
    }
}
