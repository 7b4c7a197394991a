/*
 * Covers the expense records screen reached from the home tile: deleting, submitting, giving up
 * and editing bills, the state and amount filters, and the search screen. Each test reloads the
 * default fixture, whose list shows three bills. Rows are collected by rows(), which other test
 * classes reuse, and before a filter is opened its choices are awaited through private fields read
 * by reflection. Outcomes are checked both in the backend's oa_expense records and in the rows on
 * screen.
 */
package com.galtatec.oa.reimbursement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.ui.OAHomeActivity;
import com.galtatec.oa.ui.activity.ApprovalSummaryTest;
import com.galtatec.oa.ui.activity.CollectionPaymentSearchActivity;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * My expenses: 费用报销 lists my expense bills; a draft deleted leaves the records and the
 * list, and a draft submitted goes for approval (审批中).
 */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementRecordsTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    /**
     * A layout is forced first, then only attached children that hold a delete button are kept;
     * rows not on screen after layout are never counted.
     */
    static List<View> rows(RecyclerView list) {
        OaWorkbench.layout(list);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_record_delete) != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    @Test
    public void draftsAreDeletedOrSubmittedFromTheList() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ReimbursementRecordsActivity records = OaWorkbench.open(ReimbursementRecordsActivity.class, OaWorkbench.tap(home, "费用报销"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> rows(list).size() == 3);
        assertEquals(3, rows(list).size());

        // The first row is deleted once the confirmation dialog is accepted.
        rows(list).get(0).findViewById(R.id.tv_record_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_information_ok).performClick();
        // Two records remain and x2 is now first, so the deleted bill was the record stored before
        // x2.
        OaWorkbench.waitFor(() -> backend.records("oa_expense").size() == 2);
        assertEquals("x2", backend.records("oa_expense").get(0).get("id"));
        OaWorkbench.waitFor(() -> rows(list).size() == 2);
        assertEquals(2, rows(list).size());

        // Submitting the new first row (x2) needs no dialog, and its record's status should then
        // read "3".
        rows(list).get(0).findViewById(R.id.tv_record_submit).performClick();
        OaWorkbench.waitFor(() -> "3".equals(backend.records("oa_expense").get(0).get("status")));
        assertEquals("3", backend.records("oa_expense").get(0).get("status"));
    }

    /** An expense pending approval is given up (放弃报销): the bill is deleted and leaves the list. */
    @Test
    public void aPendingExpenseIsGivenUp() throws Exception {
        backend.load(OaWorkbench.DATA);
        ReimbursementRecordsActivity records = OaWorkbench.open(ReimbursementRecordsActivity.class, OaWorkbench.tap(OaWorkbench.home(), "费用报销"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("BX-X3"));
        // Every row showing BX-X3 has its give-up button tapped; one confirmation follows.
        for (View row : rows(list)) {
            if (OaWorkbench.texts(row).contains("BX-X3")) {
                row.findViewById(R.id.tv_giveup).performClick();
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("BX-X3"));
        assertTrue(OaWorkbench.texts(list), !OaWorkbench.texts(list).contains("BX-X3") && OaWorkbench.texts(list).contains("BX-X1"));
        // Three records less the bill given up leaves two.
        assertEquals(2, backend.records("oa_expense").size());
    }

    /** A draft's 编辑 opens the expense form on the draft as saved: its kind and cost centre. */
    @Test
    public void aDraftOpensForEditing() throws Exception {
        backend.load(OaWorkbench.DATA);
        ReimbursementRecordsActivity records = OaWorkbench.open(ReimbursementRecordsActivity.class, OaWorkbench.tap(OaWorkbench.home(), "费用报销"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> rows(list).size() == 3);
        // Editing the first row opens the form on that draft.
        rows(list).get(0).findViewById(R.id.tv_record_edit).performClick();
        SubmitExpenseAccount2Activity form = OaWorkbench.open(SubmitExpenseAccount2Activity.class, Routes.next(records));
        TextView kind = form.findViewById(R.id.tv_submit_type_right_txt);
        // The form fills after the draft loads, so both fields are awaited together.
        OaWorkbench.waitFor(() -> "部门报销".equals(kind.getText().toString())
                && "市场部".equals(((TextView) form.findViewById(R.id.tv_submit_cost_right_txt)).getText().toString()));
        assertEquals("部门报销", kind.getText().toString());
        assertEquals("市场部", ((TextView) form.findViewById(R.id.tv_submit_cost_right_txt)).getText().toString());
    }

    /** The 状态 filter gives my expenses' states with how many, one picked narrows the list; the banner sums the submitted ones. */
    @Test
    public void theStateFilterAndTheTotalsComeFromMyExpenses() throws Exception {
        backend.load(OaWorkbench.DATA);
        ReimbursementRecordsActivity records = OaWorkbench.open(ReimbursementRecordsActivity.class, OaWorkbench.tap(OaWorkbench.home(), "费用报销"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> rows(list).size() == 3);
        TextView banner = records.findViewById(R.id.tv_tips_chat);
        // The expected total is 500.00 only when the current year is the one BX-X3 was submitted
        // in, and 0.00 otherwise, so the test holds in any year.
        String year = "今年累计报销" + (LocalDate.now().getYear() == 2026 ? "500.00" : "0.00");   // BX-X3, submitted 2026-12-03
        OaWorkbench.waitFor(() -> banner.getText().toString().contains(year));
        assertTrue(banner.getText().toString(), banner.getText().toString().contains(year));

        Field states = ReimbursementRecordsActivity.class.getDeclaredField("listStatus");
        states.setAccessible(true);
        OaWorkbench.waitFor(() -> states.get(records) != null);   // the filter opens once its choices came
        records.findViewById(R.id.ll_status_line).performClick();
        // The choices show full-width bracketed counts: two drafts and one pending, 2 + 1 = 3,
        // matching the three rows.
        assertEquals("暂存（2）", ApprovalSummaryTest.choice("暂存").getText().toString());
        assertEquals("审批中（1）", ApprovalSummaryTest.choice("审批中").getText().toString());
        // Choosing the pending state leaves BX-X3 as the only row.
        ApprovalSummaryTest.choice("审批中").performClick();
        OaWorkbench.waitFor(() -> rows(list).size() == 1);
        assertEquals(1, rows(list).size());
        assertTrue(OaWorkbench.texts(list).contains("BX-X3"));
    }

    /** The 报销金额 filter offers amount bands with how many of my expenses lie in each; 500元以下 keeps BX-X1 and BX-X2, 全部 all three. */
    @Test
    public void theAmountFilterKeepsTheExpensesInTheBand() throws Exception {
        backend.load(OaWorkbench.DATA);
        ReimbursementRecordsActivity records = OaWorkbench.open(ReimbursementRecordsActivity.class, OaWorkbench.tap(OaWorkbench.home(), "费用报销"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> rows(list).size() == 3);
        // The amount choices are a private field; the bar is opened only once they have arrived.
        Field bands = ReimbursementRecordsActivity.class.getDeclaredField("commonFeeParamList");
        bands.setAccessible(true);
        OaWorkbench.waitFor(() -> !((List<?>) bands.get(records)).isEmpty());   // the filter's choices came
        // The amount bar is also read through a private field rather than looked up by id.
        Field bar = ReimbursementRecordsActivity.class.getDeclaredField("ll_province_list");
        bar.setAccessible(true);
        ((View) bar.get(records)).performClick();
        // This filter writes counts in half-width brackets, unlike the state filter's full-width
        // ones.
        assertEquals("500元以下(2)", ApprovalSummaryTest.choice("500元以下").getText().toString());
        OaWorkbench.pick("500元以下");
        OaWorkbench.waitFor(() -> rows(list).size() == 2);
        // BX-X3 is the only submitted bill, so it is the 500.00 in the banner; 500元以下 leaves it
        // out, so a bill of exactly 500 falls outside the band.
        assertTrue(OaWorkbench.texts(list), rows(list).size() == 2 && !OaWorkbench.texts(list).contains("BX-X3"));

        ((View) bar.get(records)).performClick();
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> rows(list).size() == 3);
        assertEquals(3, rows(list).size());
    }

    /** The records' search finds the expense of the number typed. */
    @Test
    public void theSearchFindsTheExpenseOfTheNumberTyped() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ReimbursementRecordsActivity records = OaWorkbench.open(ReimbursementRecordsActivity.class, OaWorkbench.tap(home, "费用报销"));
        // iv_share is the button that opens the search screen.
        records.findViewById(R.id.iv_share).performClick();
        CollectionPaymentSearchActivity search = OaWorkbench.open(CollectionPaymentSearchActivity.class, Routes.next(records));
        RecyclerView found = search.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> !rows(found).isEmpty());   // the screen's first load, before the search replaces it
        ((EditText) search.findViewById(R.id.query_et)).setText("BX-X3");
        search.findViewById(R.id.search_tv).performClick();
        // Exactly one row matches BX-X3.
        OaWorkbench.waitFor(() -> rows(found).size() == 1);
        assertEquals(1, rows(found).size());
        assertTrue(OaWorkbench.texts(found).contains("BX-X3"));
    }
}
