/*
 * Opens 我的备用金 on the base data, waits for its two loans, and clicks the edit entry on JK-l1. It
 * then opens the form from the intent that click started and checks that the form is filled from
 * the stored loan: the payee account appears, and the type and cost-centre labels read 部门成本借款 and
 * 市场部.
 */
package com.galtatec.oa.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A pending loan's 修改预付订金/定金单信息 opens the loan form on the loan as kept (its kind, cost centre, payee account). */
@RunWith(RobolectricTestRunner.class)
public class ApprovedLoansEditTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void aLoanOpensForEditing() throws Exception {
        backend.load(OaWorkbench.DATA);
        ApprovedLoansActivity loans = OaWorkbench.open(ApprovedLoansActivity.class, OaWorkbench.tap(OaWorkbench.home(), "我的备用金"));
        RecyclerView list = loans.findViewById(R.id.rlv_result_list_view);
        // Waiting for both loans ensures JK-l1's row exists before the loop looks for it.
        OaWorkbench.waitFor(() -> ApprovedLoansTest.loans(list).size() == 2);
        for (View row : ApprovedLoansTest.loans(list)) {
            // Clicks the edit entry of every row whose text contains JK-l1.
            if (OaWorkbench.texts(row).contains("JK-l1")) {
                row.findViewById(R.id.tv_loans_edit_real).performClick();
            }
        }
        ApprovedLoansSubmitActivity form = OaWorkbench.open(ApprovedLoansSubmitActivity.class, Routes.next(loans));
        View content = form.getWindow().getDecorView();
        // The account number shows up only once the loan details have loaded, so the label checks
        // below wait on it.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("6222000011112222"));
        assertTrue(OaWorkbench.texts(content), OaWorkbench.texts(content).contains("6222000011112222"));
        assertEquals("部门成本借款", ((TextView) form.findViewById(R.id.tv_submit_type_right_txt)).getText().toString());
        assertEquals("市场部", ((TextView) form.findViewById(R.id.tv_submit_cost_right_txt)).getText().toString());
    }
}
