package com.galtatec.oa.payment_received;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.payment_received.activity.UnclaimedActivity;
import com.galtatec.oa.ui.OAHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job 21, unclaimed incoming payments: 待领成本 lists the payments waiting to be claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnclaimedTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void unclaimedPaymentsAreListed() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        UnclaimedActivity unclaimed = OaWorkbench.open(UnclaimedActivity.class, OaWorkbench.tap(home, "待领成本"));
        RecyclerView list = unclaimed.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("恒达医疗") && OaWorkbench.texts(list).contains("仁和医院"));
        assertTrue(OaWorkbench.texts(list).contains("仁和医院"));
    }
}
