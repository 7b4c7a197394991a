/*
 * Loads ProjectRecordsTest's data set, opens 我的市场开拓费, then opens the state filter and the amount
 * filter in turn, checking one choice's count and picking a choice each time. Choices are found
 * through ApprovalSummaryTest.choice and picked with a click or OaWorkbench.pick. Each pick is
 * checked by which project titles leave the list.
 */
package com.galtatec.oa.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.my_project.ProjectRecordsTest;
import com.galtatec.oa.ui.activity.ApprovalSummaryTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;

/**
 * 我的市场开拓费's 状态 and 金额 filters offer the projects' states and the fee bands with how many of my
 * submissions are in each; a state or a band picked narrows the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketFeeFiltersTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void theStateAndAmountFiltersNarrowTheList() throws Exception {
        backend.load(ProjectRecordsTest.data());
        MarketDevelopmentFeeListActivity fees = OaWorkbench.open(MarketDevelopmentFeeListActivity.class, OaWorkbench.tap(OaWorkbench.home(), "我的市场开拓费"));
        RecyclerView list = fees.findViewById(R.id.rlv_result_list_view);
        // statusList and mountList are private, so they are read by reflection; the wait needs
        // both filled before any filter is opened.
        Field states = MarketDevelopmentFeeListActivity.class.getDeclaredField("statusList");
        Field bands = MarketDevelopmentFeeListActivity.class.getDeclaredField("mountList");
        states.setAccessible(true);
        bands.setAccessible(true);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("安康诊所设备更新") && states.get(fees) != null
                && !((List<?>) bands.get(fees)).isEmpty());
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("华东医院设备巡展"));

        fees.findViewById(R.id.ll_product_line).performClick();
        // The label carries its count in full-width brackets, here one submission.
        assertEquals("已备案（1）", ApprovalSummaryTest.choice("已备案").getText().toString());
        // Picking a state drops the rows in other states, which the wait below watches for.
        ApprovalSummaryTest.choice("立项审批通过").performClick();
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("安康诊所设备更新"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("仁和医院信息化改造") && !OaWorkbench.texts(list).contains("安康诊所设备更新"));

        // Despite its id, ll_status_list opens the amount bands here.
        View amount = fees.findViewById(R.id.ll_status_list);
        amount.performClick();
        assertEquals("2000元以上（2）", ApprovalSummaryTest.choice("2000元以上").getText().toString());
        OaWorkbench.pick("500-2000元");
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("仁和医院信息化改造"));
        assertTrue(OaWorkbench.texts(list), !OaWorkbench.texts(list).contains("仁和医院信息化改造") && !OaWorkbench.texts(list).contains("华东医院设备巡展"));
    }
}
