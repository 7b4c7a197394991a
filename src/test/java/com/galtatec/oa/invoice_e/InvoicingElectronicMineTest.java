/*
 * Checks that the amount and issue-time filters on the signed-in user's incoming-invoice list show
 * a match count beside each choice, and that picking one narrows the list. The test copies the
 * data set and moves one invoice's date to five days ago before loading it into the shared
 * backend. It then signs in and opens the list from the home screen. Before it touches either
 * filter, it waits for the list rows and for both private option lists, which it reads by
 * reflection.
 */
package com.galtatec.oa.invoice_e;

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

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;

/**
 * 我的进项发票's 发票金额 and 开具时间 filters offer the bands and windows with how many of my invoices lie in each,
 * and one picked narrows my list: 东湖宾馆 (420, issued five days ago in a copy of the data) and 滨江会务 (1500, June 2026).
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicingElectronicMineTest {

    /**
     * Backend shared by the whole class; each test loads its own data into it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void myAmountAndTimeFiltersNarrowMyList() throws Exception {
        File data = ProjectRecordsTest.data();
        Path invoices = new File(data, "oa_input_invoice.json").toPath();
        // Every occurrence of 2026-12-10 in the copied invoice file becomes the date five days
        // before today, so the moved invoice always falls inside 近一个月 whatever day the test runs.
        // Without this, the time count at the end would depend on the run date.
        Files.write(invoices, new String(Files.readAllBytes(invoices), StandardCharsets.UTF_8)
                .replace("2026-12-10", LocalDate.now().minusDays(5).toString()).getBytes(StandardCharsets.UTF_8));
        backend.load(data);
        OaWorkbench.signIn("7", "u1", "tk-li");
        InvoicingElectronicMineActivity mine = OaWorkbench.open(InvoicingElectronicMineActivity.class, OaWorkbench.tap(OaWorkbench.home(), "我的进项发票"));
        RecyclerView list = mine.findViewById(R.id.rlv_result_list_view);
        // The filter options are private fields, so they are read by reflection. Waiting until
        // both are non-empty ensures the popups have choices to tap.
        Field bands = InvoicingElectronicMineActivity.class.getDeclaredField("amountParamList");
        Field windows = InvoicingElectronicMineActivity.class.getDeclaredField("timeParamList");
        bands.setAccessible(true);
        windows.setAccessible(true);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("滨江会务") && !((List<?>) bands.get(mine)).isEmpty()
                && !((List<?>) windows.get(mine)).isEmpty());
        // The unfiltered list must already contain 东湖宾馆 and must not contain 华庭酒店. The list text
        // is the assertion message, so a failure shows what was listed.
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("东湖宾馆") && !OaWorkbench.texts(list).contains("华庭酒店"));

        View amount = mine.findViewById(R.id.ll_amount);
        amount.performClick();
        // The count in brackets is 1 because only the 420 invoice lies below 1000; the 1500 one
        // does not.
        assertEquals("1000元以下（1）", ApprovalSummaryTest.choice("1000元以下").getText().toString());
        OaWorkbench.pick("1000元以下");
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("滨江会务"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("东湖宾馆") && !OaWorkbench.texts(list).contains("滨江会务"));
        amount.performClick();
        // The amount filter is reset to 全部 and the 1500 row is awaited again, so the later
        // narrowing comes from the time filter alone.
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("滨江会务"));

        mine.findViewById(R.id.ll_time).performClick();
        // The single match in the last month rests on the date rewrite at the top of the test.
        assertEquals("近一个月（1）", ApprovalSummaryTest.choice("近一个月").getText().toString());
        OaWorkbench.pick("近一个月");
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("滨江会务"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("东湖宾馆") && !OaWorkbench.texts(list).contains("滨江会务"));
    }
}
