package com.galtatec.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.oa.ui.activity.RaiseObjectionsActivity;
import com.torsarex.app.CustomApplicationLike;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Raising an objection to a filed project: the reason is required, then it is sent for the
 * project and the screen closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class RaiseObjectionTest {

    /**
     * A relative path, so it resolves against the directory the tests run in.
     */
    private static final File DATA = new File("src/test/resources/oa-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // This is set in @BeforeClass, so the property is in place before each test's application
        // is created and reads its server address.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Tries up to 100 rounds of idle, check and a 50 ms sleep, about 5 s in all. On timeout it
     * returns quietly, and the assertions that follow report the failure.
     */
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
    public void reasonIsRequiredThenSentForTheProject() throws Exception {
        // Reloading the records per test is what lets the record count below be exactly 1.
        backend.load(DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RaiseObjectionsActivity.class);
        // The project id this objection is for; it comes back below as the request's "id"
        // parameter.
        intent.putExtra("id", "p42");
        RaiseObjectionsActivity activity = Robolectric.buildActivity(RaiseObjectionsActivity.class, intent).setup().get();
        EditText reason = activity.findViewById(R.id.tv_txt);
        TextView count = activity.findViewById(R.id.tv_txt_num);

        // blank reason: nothing is sent
        reason.setText("   ");
        activity.findViewById(R.id.tv_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Matches the path anywhere in the string form of all requests so far, not just the last
        // one.
        assertFalse(String.valueOf(backend.requests()).contains("/project/submitObjection"));
        assertFalse(activity.isFinishing());

        reason.setText("重复备案");
        assertEquals("4-200字", count.getText().toString());
        activity.findViewById(R.id.tv_submit_btn).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Map<String, Object>> requests = backend.requests();
        Map<String, Object> last = null;
        for (Map<String, Object> r : requests) {   // screens of earlier tests may still be sending
            // Each matching request replaces the previous one, so the last submitObjection request
            // in the list is the one kept.
            last = String.valueOf(r.get("path")).endsWith("/project/submitObjection") ? r : last;
        }
        assertNotNull(last);
        assertEquals(1, backend.records("objection").size());
        // sent for the project p42; the objection itself is kept under a key of its own
        assertEquals("p42", String.valueOf(((Map<?, ?>) last.get("params")).get("id")));
        assertEquals("重复备案", String.valueOf(backend.records("objection").get(0).get("objection")));
    }
}
