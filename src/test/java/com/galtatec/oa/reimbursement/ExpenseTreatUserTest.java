/*
 * Opens a new expense form from the records list and types two treated-person names into the first
 * item, checking the warning line beneath it after each. The first name matches no bill in the
 * project-records fixture and leaves the warning empty. The second matches a submitted bill and
 * fills the warning with that bill's date, department, submitter and the name. Waiting on the
 * backend's request log proves the lookup was made before the empty warning is asserted.
 */
package com.galtatec.oa.reimbursement;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.FillingReimbursementItemsView;
import com.galtatec.oa.my_project.ProjectRecordsTest;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * On a new expense, the treated person typed on an item warns of the last submitted expense that treated the
 * same person (王芳's BX-X4 treated 陈主任); a person no bill treated gives no warning.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseTreatUserTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void theSameTreatedPersonIsWarnedOf() throws Exception {
        backend.load(ProjectRecordsTest.data());
        OaWorkbench.signIn("7", "u1", "tk-li");
        ReimbursementRecordsActivity records = OaWorkbench.open(ReimbursementRecordsActivity.class, OaWorkbench.tap(OaWorkbench.home(), "费用报销"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        // The list must have rows before the new-bill button is pressed.
        OaWorkbench.waitFor(() -> ReimbursementRecordsTest.rows(list).size() > 0);
        records.findViewById(R.id.bf_btn_bottom_view).findViewById(R.id.ll_new_filing).performClick();   // 新增报销
        SubmitExpenseAccount2Activity form = OaWorkbench.open(SubmitExpenseAccount2Activity.class, Routes.next(records));
        // Laying out the decor view lets the item view and its children be found.
        OaWorkbench.layout(form.getWindow().getDecorView());
        FillingReimbursementItemsView item = form.findViewById(R.id.filling_items_view);
        TextView warning = item.findViewById(R.id.tv_apply_name);

        ((EditText) item.findViewById(R.id.et_treat_user_name)).setText("李院长");
        // The wait holds until a request carrying the name reaches the backend, and settle then
        // applies its answer; otherwise the empty check could pass before the lookup had replied.
        OaWorkbench.waitFor(() -> backend.requests().toString().contains("李院长"));
        OaWorkbench.settle();
        assertEquals("", warning.getText().toString());

        ((EditText) item.findViewById(R.id.et_treat_user_name)).setText("陈主任");
        OaWorkbench.waitFor(() -> warning.getText().toString().contains("王芳"));
        assertEquals("2026-12-05,市场部王芳也提交了被请人为“陈主任”的报销单，请你在提交报销单前与该同事沟通确认，避免重复提交报销。",
                warning.getText().toString());
        // The warning's container becomes visible along with the text.
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_apply_name).getVisibility());
    }
}
