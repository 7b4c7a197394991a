package com.galtatec.oa.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galtatec.oa.OaWorkbench;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.ui.activity.WebViewOAActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Jobs 2 and 3, the workbench's web pages: a finance item opens its OA page; the department
 * performance item asks for my departments and the month's lock first, then opens the one
 * department's performance form.
 */
@RunWith(RobolectricTestRunner.class)
public class OAHomeMenuTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void financeAndPerformanceItemsOpenTheirPages() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        Intent ranking = OaWorkbench.tap(home, "收入排行");
        assertEquals(WebViewOAActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/incomeRanking", ranking.getStringExtra("url"));

        Intent performance = OaWorkbench.tap(home, "部门绩效");
        assertEquals(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/performance_performanceForm?costCenterId=c1",
                performance.getStringExtra("url"));
    }
}
