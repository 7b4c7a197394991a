package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torsarex.app.technicianlib.ui.activity.TechnicianHomeActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The technician home screen, started by its own actionStart (nothing in the app starts it): the
 * home feed with its channels and identity switch (job 1).
 */
@RunWith(RobolectricTestRunner.class)
public class TechHomeTest {

    private static final String DATA = "tech-home-data";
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
        TechScreens.settle();
        UserPreferences.removeUserInfo();
    }

    private static TechnicianHomeActivity home() throws Exception {
        TechnicianHomeActivity.actionStart(RuntimeEnvironment.getApplication());
        Intent start = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return TechScreens.open(TechnicianHomeActivity.class, start);
    }

    @Test
    public void homeFeedShowsChannelsAndModules() throws Exception {
        TechnicianHomeActivity home = home();
        TechScreens.waitFor(home, () -> TechScreens.sent(backend, "/master/module/getList")
                && Rows.texts(home.getWindow().getDecorView()).contains("Surgery"));
        List<String> shown = Rows.texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(" 推荐 ") && shown.contains("Imaging") && shown.contains("Surgery"));
        boolean channelAsked = false;
        for (Map<String, Object> r : backend.requests()) {
            channelAsked |= String.valueOf(r.get("path")).endsWith("/master/module/getList")
                    && String.valueOf(r.get("params")).contains("classifyId=31");
        }
        assertTrue("the Imaging channel's modules were asked for", channelAsked);
    }
}
