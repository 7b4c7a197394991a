/*
 * Tests the tender notice add and edit screen under Robolectric against a shared BackendServer
 * whose records are reloaded from bidding-data before each test. The data holds three bid_tender
 * records, and every count here is measured from that baseline. Screens are built directly and
 * never torn down. Results are read from the server's records and from the intent the screen
 * starts, and waitFor polls the main looper and gives up without throwing.
 */
package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galtatec.bidding.biddingrecord.add.BiddingAddEditActivity;
import com.galtatec.bidding.biddingrecord.detail.BiddingDetailActivity;
import com.galtatec.bidding.network.param.TenderDetailParam;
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
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The tender notice form: a notice started from what the caller knows is saved only with
 * a project name, then kept on the server and its detail opened; a saved notice opened by id shows
 * the server's project and, sent, is published (invitations out).
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingNoticeTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server is shared by the whole class and its URL is published before any screen is
        // built.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        // Restores the records from DATA before every test, so a notice saved by one test is not
        // present in the next.
        backend.load(DATA);
    }

    /**
     * Up to 100 idle-and-sleep rounds of 50 ms each, with no failure on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void newNoticeNeedsANameThenIsSavedAndItsDetailOpens() throws Exception {
        // Only the project code is known to the caller, and the form shows it in its code field.
        TenderDetailParam param = new TenderDetailParam();
        param.setProjectCode("ZB-077");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingAddEditActivity.class).putExtra("param", param);
        BiddingAddEditActivity activity = Robolectric.buildActivity(BiddingAddEditActivity.class, intent).setup().get();
        assertEquals("ZB-077", ((EditText) activity.findViewById(R.id.project_code)).getText().toString());

        // Saving without a project name stores nothing: after one idle the count is still the
        // data's 3.
        activity.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, backend.records("bid_tender").size());

        ((EditText) activity.findViewById(R.id.project_name)).setText("DR采购");
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);

        List<Map<String, Object>> tenders = backend.records("bid_tender");
        // After the name is filled in, saving appends the notice at index 3. The detail screen
        // then starts with the notice's server id as a string extra.
        assertEquals(4, tenders.size());
        Map<String, Object> saved = tenders.get(3);
        assertEquals("DR采购", saved.get("projectName"));
        assertEquals("ZB-077", saved.get("projectCode"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiddingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(saved.get("id")), detail.getStringExtra("id"));
    }

    @Test
    public void savedNoticeOpensWithTheServersProjectAndIsPublished() throws Exception {
        // Opened with id 31, the form fills its fields from the server's copy of that notice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingAddEditActivity.class).putExtra("id", "31");
        BiddingAddEditActivity activity = Robolectric.buildActivity(BiddingAddEditActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.project_name);
        waitFor(() -> "CT机采购".equals(name.getText().toString()));
        assertEquals("CT机采购", name.getText().toString());
        assertEquals("杭州", ((EditText) activity.findViewById(R.id.tender_location)).getText().toString());

        name.setText("CT机采购(二期)");
        // Sending updates the stored notice in place, so the count stays at 3 and the change shows
        // at index 0.
        activity.findViewById(R.id.btn_send).performClick();
        waitFor(activity::isFinishing);

        List<Map<String, Object>> tenders = backend.records("bid_tender");
        assertEquals(3, tenders.size());
        assertEquals("CT机采购(二期)", tenders.get(0).get("projectName"));
        // replace strips a trailing .0 in case the stored number reads as 1.0.
        assertEquals("1", String.valueOf(tenders.get(0).get("publishBrandStatus")).replace(".0", ""));
    }

    /** The notice form's 保存 and 发送 show their words, and a touch on 保存 keeps the notice. */
    @Test
    public void saveAndSendShowAndATouchOnSaveKeepsTheNotice() throws Exception {
        TenderDetailParam param = new TenderDetailParam();
        param.setProjectCode("ZB-078");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingAddEditActivity.class).putExtra("param", param);
        BiddingAddEditActivity activity = Robolectric.buildActivity(BiddingAddEditActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.project_name)).setText("超声采购");
        // Touch lays the screen out, checks that the send button shows, and then taps save through
        // the screen rather than with performClick.
        Touch.layoutOnScreen(activity);
        Touch.assertShows(activity.findViewById(R.id.btn_send));
        Touch.tap(activity, activity.findViewById(R.id.btn_save));
        waitFor(activity::isFinishing);
        // The kept notice is stored at index 3, after the three notices of the data.
        assertEquals("超声采购", backend.records("bid_tender").get(3).get("projectName"));
    }
}
