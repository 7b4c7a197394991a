package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.industrylib.ui.activity.PurchaseReportSearchActivity;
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
 * Job I10, searching my purchased reports: the report search's hot labels and my own past
 * searches, not another user's.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReportSearchTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/industry-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() {
        UserPreferences.saveToken("token-industry");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void showsTheHotLabelsAndMySearches() throws Exception {
        PurchaseReportSearchActivity search = Robolectric.buildActivity(PurchaseReportSearchActivity.class).setup().get();
        ViewGroup hot = search.findViewById(R.id.lab_hotwords);
        ViewGroup mine = search.findViewById(R.id.lab_historical);
        for (int i = 0; i < 100 && (hot.getChildCount() < 2 || mine.getChildCount() < 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(2, hot.getChildCount());
        assertEquals(1, mine.getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_hos).getVisibility());
    }
}
