/*
 * Runs two bidding screens under Robolectric against a local backend server, then checks what the
 * server stored. The server is started once for the class, and its URL is put in a system property
 * before any activity is built. Each test reloads the records from the same directory so that it
 * starts from the same data. A test opens an activity with intent extras, clicks through it, polls
 * until the activity finishes, and then reads the first "bid_tender" record.
 */
package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galtatec.bidding.biddingrecord.result.BiddingResultActivity;
import com.galtatec.bidding.biddingrecord.setState.BiddingStateSettingActivity;
import com.torsarex.app.CustomApplicationLike;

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
 * A tender project's outcome with the backend stand-in (records in src/test/resources/bidding-data).
 * A new state is set on the server. The winning brands, those the server marks
 * ticked, are sent with the one ticked here.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingTenderTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The URL goes under the key that CustomApplicationLike defines, so it must be set before
        // the first activity is built.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        // The state test changes the stored record, so reloading keeps each test independent of
        // test order.
        backend.load(DATA);
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds at most. On timeout it returns
     * silently, so the failure shows up in the asserts that follow.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Idling runs the tasks queued on the main looper, letting callbacks posted there
            // complete.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void stateIsSetOnTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingStateSettingActivity.class)
                .putExtra("id", "31").putExtra("state", 0);
        BiddingStateSettingActivity activity = Robolectric.buildActivity(BiddingStateSettingActivity.class, intent).setup().get();
        // Choosing the pause row and saving is expected to store status "2" and
        // publishHospitalStatus "0".
        activity.findViewById(R.id.ll_pause).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);

        assertEquals("2", backend.records("bid_tender").get(0).get("status"));
        assertEquals("0", backend.records("bid_tender").get(0).get("publishHospitalStatus"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void winningBrandsAreSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingResultActivity.class).putExtra("id", "31");
        BiddingResultActivity activity = Robolectric.buildActivity(BiddingResultActivity.class, intent).setup().get();
        RecyclerView products = activity.findViewById(R.id.rv_add);
        // The product list fills in asynchronously from the server, so this waits for its single
        // row.
        waitFor(() -> products.getChildCount() == 1);

        LinearLayout brands = (LinearLayout) products.getChildAt(0);
        // Each row holds three children, and only children 1 and 2 are treated as checkboxes.
        // Child 1 arrives ticked from the server data.
        assertEquals(3, brands.getChildCount());
        assertEquals(true, ((CheckBox) brands.getChildAt(1)).isChecked());
        ((CheckBox) brands.getChildAt(2)).setChecked(true);
        activity.findViewById(R.id.btn_ok).performClick();
        waitFor(activity::isFinishing);

        List<Map<String, Object>> won = (List<Map<String, Object>>) backend.records("bid_tender").get(0).get("projectProductBrandList");
        assertEquals(2, won.size());
        // String.valueOf compares the id as text whether the server kept it as a number or as a
        // string.
        assertEquals("72", String.valueOf(won.get(1).get("tbiId")));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
