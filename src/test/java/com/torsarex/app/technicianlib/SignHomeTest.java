package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.technicianlib.sign.activity.SignHomeActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Job 24 (daily sign-in): the sign-in page shows the user's days and rank from the server, and
 * "立即签到" records today's sign-in on the server and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SignHomeTest {

    private static final File DATA = new File("src/test/resources/tech-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("token-tech");
        UserInfoModel me = new UserInfoModel();
        me.setId("u7");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void signingInRecordsTodayOnTheServer() throws Exception {
        SignHomeActivity activity = Robolectric.buildActivity(SignHomeActivity.class).setup().get();
        final TextView total = activity.findViewById(R.id.tv_total_num);
        final TextView sign = activity.findViewById(R.id.tv_sign);
        waitFor(() -> "12".equals(total.getText().toString()));
        assertEquals("12", total.getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_rank_num)).getText().toString());
        assertEquals("立即签到", sign.getText().toString());

        sign.performClick();
        waitFor(() -> !backend.records("sign").isEmpty() && ShadowDialog.getLatestDialog() != null);
        List<Map<String, Object>> signs = backend.records("sign");
        assertEquals(1, signs.size());
        assertEquals("u7", String.valueOf(signs.get(0).get("userId")));
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
