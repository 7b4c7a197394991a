package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.bidding.biddingenterprise.EnterpriseSettlementActivity;
import com.torsarex.app.CustomApplicationLike;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The manufacturer's side with the backend stand-in (records in src/test/resources/bidding-data).
 * Job 28: the settlement application loads what was sent before, its sales heads on the first
 * department page, and is sent again with them.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingManufacturerTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        backend.load(DATA);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void settlementLoadsItsHeadsAndIsSentAgain() throws Exception {
        EnterpriseSettlementActivity activity = Robolectric.buildActivity(EnterpriseSettlementActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_name_enterprise);
        waitFor(() -> "甲医疗".equals(name.getText().toString()));
        RecyclerView heads = activity.getDepts().get(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> heads.getChildCount() > 0);

        assertEquals("甲医疗", name.getText().toString());
        assertEquals("王五", ((EditText) heads.getChildAt(0).findViewById(R.id.et_name)).getText().toString());
        assertEquals("江苏-南京", ((TextView) heads.getChildAt(0).findViewById(R.id.tv_area)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_contact)).setText("赵六");
        activity.findViewById(R.id.btn).performClick();
        waitFor(() -> backend.records("bid_apply").size() == 2);

        List<Map<String, Object>> sent = backend.records("bid_apply");
        assertEquals(2, sent.size());
        assertEquals("赵六", sent.get(1).get("contact"));
        List<Map<String, Object>> sales = (List<Map<String, Object>>) sent.get(1).get("saleDeptList");
        assertEquals(1, sales.size());
        assertEquals("王五", sales.get(0).get("name"));
    }
}
