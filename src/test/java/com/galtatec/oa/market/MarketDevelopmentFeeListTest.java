/*
 * Opens 我的市场开拓费 from home with the workbench data loaded and checks that the fee list shows two
 * known project titles.
 */
package com.galtatec.oa.market;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;

import com.galtatec.oa.ui.OAHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Market development fees: 我的市场开拓费 lists the projects I submitted fees for.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketDevelopmentFeeListTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void myMarketFeeSubmissionsAreListed() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        // tap(home, label) returns the intent the home entry started, from which open builds the
        // list screen.
        MarketDevelopmentFeeListActivity records = OaWorkbench.open(MarketDevelopmentFeeListActivity.class, OaWorkbench.tap(home, "我的市场开拓费"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        // Waits for both titles, since the rows arrive after the screen opens; the assertion then
        // repeats one of the checks.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("华东医院设备巡展") && OaWorkbench.texts(list).contains("仁和医院信息化改造"));
        assertTrue(OaWorkbench.texts(list).contains("仁和医院信息化改造"));
    }
}
