/*
 * Signs in as a boss account, opens the approval centre from the home entry, and waits until the
 * loan banner counts one remittance loan. Tapping the banner leads to the careful list, where the
 * loan row's pass button and the confirm dialog approve the loan. The backend is started once for
 * the class and loaded with the project records inside the test, and the outcome is read from the
 * backend's audit records rather than from the screen. passOf walks the careful list's view tree
 * to reach that row button.
 */
package com.galtatec.oa.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.invoice.activity.ExamineApproveCarefulListActivity;
import com.galtatec.oa.my_project.ProjectRecordsTest;
import com.galtatec.oa.ui.activity.ApprovalSummaryActivity;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendServer;

/**
 * A boss (周总, the account's isBoss) sees the remittance loans waiting for him (公对公汇款类借款) above his
 * approvals; the careful list shows them, and his 通过 approves the loan's approval.
 */
@RunWith(RobolectricTestRunner.class)
public class BossLoanAuditTest {

    /**
     * Shared by the class's tests and set once in startBackend, before any screen is opened.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    /** The loan row's 通过 (the boss's button of its ApprovedLoansView). */
    private static View passOf(View v) {
        // The walk is depth-first, and the first ApprovedLoansView it meets answers with its own
        // button, so none of that view's children is searched.
        if (v instanceof com.galtatec.oa.examine.ApprovedLoansView) {
            return v.findViewById(R.id.tv_view_bottom_btn_ext_zero);
        }
        // The instanceof check in the loop condition ends the walk at leaf views; when no loan
        // view is in the tree, the method returns null.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = passOf(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theBossApprovesAWaitingLoan() throws Exception {
        // The project records' data set holds the waiting loans and the audit record a5 that is
        // checked at the end.
        backend.load(ProjectRecordsTest.data());
        OaWorkbench.signIn("9", "u9", "tk-zhou");
        // tap returns the intent that the home entry starts, and that intent is opened here as the
        // approval centre.
        ApprovalSummaryActivity centre = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(OaWorkbench.home(), "待审核"));
        View content = centre.getWindow().getDecorView();
        View list = centre.findViewById(R.id.rlv_result_list_view);   // the banner is the list's first row, or the line above it
        // The banner text may sit in the activity's own views or inside the list's first row, so
        // both text dumps are joined before the check.
        OaWorkbench.waitFor(() -> (OaWorkbench.texts(content) + OaWorkbench.texts(list)).contains("公对公汇款类借款：1笔"));
        assertTrue(OaWorkbench.texts(list), (OaWorkbench.texts(content) + OaWorkbench.texts(list)).contains("公对公汇款类借款：1笔"));
        // Whichever banner view is VISIBLE gets clicked; when the first is not visible, the second
        // is taken without checking its own visibility.
        View banner = content.findViewById(R.id.tv_examine_approve_loan).getVisibility() == View.VISIBLE
                ? content.findViewById(R.id.tv_examine_approve_loan) : content.findViewById(R.id.tv_examine_approve_loan1);
        banner.performClick();

        // Routes.next(centre) returns the intent that the banner's click started.
        ExamineApproveCarefulListActivity careful = OaWorkbench.open(ExamineApproveCarefulListActivity.class, Routes.next(centre));
        View loans = careful.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(loans).contains("JK-b5"));
        // The list must hold JK-b5 and must not hold JK-b6, which shows that only the loans
        // waiting for this boss are listed.
        assertTrue(OaWorkbench.texts(loans), OaWorkbench.texts(loans).contains("JK-b5") && !OaWorkbench.texts(loans).contains("JK-b6"));
        // passOf finds the button only once the row is bound, which the wait for the loan number
        // above ensures.
        View pass = passOf(loans);
        assertEquals(View.VISIBLE, pass.getVisibility());
        pass.performClick();
        // The approval is sent only after the confirm dialog's OK is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        // Polls the backend, not the UI, until audit a5's status reads "1"; get() throws if that
        // record is absent.
        OaWorkbench.waitFor(() -> "1".equals(String.valueOf(backend.records("oa_audit").stream()
                .filter(r -> "a5".equals(r.get("id"))).findFirst().get().get("auditStatus"))));
        Map<String, Object> audit = backend.records("oa_audit").stream().filter(r -> "a5".equals(r.get("id"))).findFirst().get();
        assertEquals("通过", audit.get("auditActionName"));
    }
}
