package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.widget.TextView;

import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * An account's personal page (job 6), by the subscribePersonalHome link: the account's header from
 * the server, and following it records my follow.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {

    private static final String DATA = "tech-personal-data";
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
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void pageShowsTheAccountAndFollowsIt() throws Exception {
        TechPersonalHomePageActivity page = TechScreens.openByLink("haoyigong://open?type=subscribePersonalHome&params="
                + Uri.encode("{\"id\":\"21\"}"), TechPersonalHomePageActivity.class);
        TextView fans = page.findViewById(R.id.txt_fans_number);
        TechScreens.waitFor(page, () -> "1".equals(fans.getText().toString()));
        assertEquals("Ward Tech Notes", ((TextView) page.findViewById(R.id.txt_author)).getText().toString());
        assertEquals("120", ((TextView) page.findViewById(R.id.txt_trans_number)).getText().toString());

        page.findViewById(R.id.tsc_subscribe).performClick();
        TechScreens.waitFor(page, () -> !backend.records("subscribe_follow").isEmpty());
        List<Map<String, Object>> follows = backend.records("subscribe_follow");
        assertEquals(1, follows.size());
        assertEquals("21", String.valueOf(follows.get(0).get("subscribeId")));
        assertEquals("u7", follows.get(0).get("userId"));
    }
}
