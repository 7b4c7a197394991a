/*
 * Calls the web bridge's claimed-year method directly with a JSON payload naming a person and a
 * year, then opens the screen that the call launched. It checks which claims are listed and the
 * adjustment summary at the bottom. It loads the project-records fixture rather than the default
 * data, because that fixture holds claims from more than one year.
 */
package com.galtatec.oa.payment_received;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.my_project.ProjectRecordsTest;
import com.galtatec.oa.payment_received.activity.ClaimedYearActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.ui.widgets.OAJavascriptInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The statistics page's 回款年度汇总 (the OA web page's bridge call) opens a person's claimed payments of a
 * year, with the year's adjustments into and out of the person's income summed beneath.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimedYearTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void aPersonsClaimsOfTheYearWithTheAdjustments() throws Exception {
        backend.load(ProjectRecordsTest.data());
        OAHomeActivity home = OaWorkbench.home();
        // The bridge is given the home screen and a null second argument; the person and year
        // travel only in the JSON string.
        new OAJavascriptInterface(home, null).jsNative_claimed_year("{\"incomeUserId\":\"u1\",\"incomeUserName\":\"李工\",\"year\":\"2026\"}");
        // Lets the launch triggered by the bridge call finish before its intent is read.
        OaWorkbench.settle();
        ClaimedYearActivity year = OaWorkbench.open(ClaimedYearActivity.class, Routes.next(home));
        TextView adjusted = year.findViewById(R.id.tv_tips_chat_bottom);
        // The list and the bottom summary fill separately, so the wait holds until both are in,
        // whichever comes last.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(year.findViewById(R.id.rlv_result_list_view)).contains("SK-r5")
                && adjusted.getText().toString().contains("120.00"));
        String listed = OaWorkbench.texts(year.findViewById(R.id.rlv_result_list_view));
        assertTrue(listed, listed.contains("SK-r3") && listed.contains("SK-r5") && !listed.contains("SK-r6"));   // SK-r6: 2025
        // The summary gives both sums on one line: 300.00 adjusted into the person's income and
        // 120.00 adjusted out of it.
        assertEquals("调账时选择我做创收人：300.00 从我创收中调账支出：120.00", adjusted.getText().toString());
    }
}
