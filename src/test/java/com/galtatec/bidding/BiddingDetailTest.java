/*
 * Robolectric tests of BiddingDetailActivity, which is started with an "id" extra and shows the
 * backend's project with that id. The backend is obtained once for the class and published under
 * CustomApplicationLike.SERVER_SETTING. Its records are reloaded from DATA before each test, so
 * writes from earlier tests do not carry over. Each test first polls until the project name
 * appears, because the detail loads asynchronously, then reads fields through text or taps a
 * button.
 */
package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galtatec.bidding.biddingrecord.detail.BiddingDetailActivity;
import com.galtatec.bidding.biddingrecord.setState.BiddingStateSettingActivity;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.testing.Touch;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * A tender project's detail: the project the server holds for the id, its period and
 * place, and "-" for what it leaves blank.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingDetailTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        // Reloads the records from DATA before every test, undoing writes made by other tests that
        // share this server.
        backend.load(DATA);
    }

    /**
     * Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds. A timeout
     * is silent and shows in the assertions that follow.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String text(BiddingDetailActivity activity, int id) {
        // The view must exist and be a TextView, otherwise the cast or getText throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheServersProject() throws Exception {
        // The project id is passed as a string extra under the key "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingDetailActivity.class).putExtra("id", "31");
        BiddingDetailActivity activity = Robolectric.buildActivity(BiddingDetailActivity.class, intent).setup().get();
        waitFor(() -> "CT机采购".equals(text(activity, R.id.project_name)));

        assertEquals("CT机采购", text(activity, R.id.project_name));
        assertEquals("ZB-031", text(activity, R.id.project_code));
        // The period shows the start and the end joined by 至 in one view.
        assertEquals("2026-12-01至2026-12-20", text(activity, R.id.tender_start_time));
        assertEquals("杭州", text(activity, R.id.tender_location));
        // The project's website is blank in the data, so the screen shows "-".
        assertEquals("-", text(activity, R.id.tender_website));
    }

    /** On a phone's screen a project's 设置 stands in its own place with its word, and a touch on it opens the state setting. */
    @Test
    public void onAPhoneTheSetButtonShowsAndOpensTheStateSetting() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingDetailActivity.class).putExtra("id", "33");
        BiddingDetailActivity activity = Robolectric.buildActivity(BiddingDetailActivity.class, intent).setup().get();
        waitFor(() -> "超声采购".equals(text(activity, R.id.project_name)));
        Touch.assertOnPhone(activity, activity.findViewById(R.id.project_name));
        Touch.tap(activity, activity.findViewById(R.id.btn_set));
        // The state screen is started for a result, so it is read with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        assertEquals(BiddingStateSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
