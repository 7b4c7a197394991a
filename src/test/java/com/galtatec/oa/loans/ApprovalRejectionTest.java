/*
 * Tests refusing a pending final-settlement approval from the 待审核 list. The test adds a settlement
 * loan, its audit record and three ticket items to a copy of the data: two items belong to this
 * loan and one to another. Signed in as the approver, it opens the list and finds the loan's row
 * with a recursive view search. It then clicks the row's second bottom button, follows the started
 * intent to the rejection page, ticks one item, enters a reason and confirms. Finally it reads the
 * audit record back from the backend to check the refused status and the refused item.
 */
package com.galtatec.oa.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.ApprovedLoansView;
import com.galtatec.oa.ui.activity.ApprovalSummaryActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;

/**
 * Refusing a final settlement: 待审核's 拒绝 on a final settlement's approval opens 审批拒绝, which lists the
 * settlement's own ticket items to tick (those kept for that loan, not another's); the one ticked is refused with the approval.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalRejectionTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @After
    public void signOut() {
        // Clears the sign-in after each test so the next test starts signed out.
        UserPreferences.removeUserInfo();
    }

    /**
     * Depth-first search that returns the first ApprovedLoansView whose text contains the code,
     * without searching inside a match. It returns null when nothing matches, so a missing row
     * fails as a NullPointerException at the caller.
     */
    private static View loanRow(View v, String code) {
        if (v instanceof ApprovedLoansView && OaWorkbench.texts(v).contains(code)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = loanRow(((ViewGroup) v).getChildAt(i), code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void refusingASettlementListsItsTicketItems() throws Exception {
        // The settlement is written with escaped quotes because it sits as a JSON string inside
        // the audit record's businessInfo value, not as a nested object.
        String settlement = "{\\\"id\\\":\\\"s7\\\",\\\"code\\\":\\\"JK-s7\\\",\\\"type\\\":\\\"1\\\",\\\"cateType\\\":\\\"2\\\",\\\"payType\\\":\\\"1\\\",\\\"payCompanyId\\\":\\\"c1\\\",\\\"classType\\\":2,\\\"status\\\":\\\"1\\\","
                + "\\\"statusName\\\":\\\"待审批\\\",\\\"loanFee\\\":\\\"900.00\\\",\\\"loanUserId\\\":\\\"u2\\\",\\\"loanUserName\\\":\\\"王芳\\\","
                + "\\\"ticketUserName\\\":\\\"王芳\\\",\\\"prepayLoanIds\\\":[]}";
        // The audit a7 is pending (auditStatus 0) and is assigned to u1 for loan s7. Items t1 and
        // t2 carry loanId s7, while t3 carries l2, so 别的会场 must not appear.
        backend.load(ApprovedLoansRepayTest.data(
                "oa_loan", "{\"id\":\"s7\",\"code\":\"JK-s7\",\"classType\":2,\"status\":\"1\",\"loanFee\":\"900.00\",\"loanUserId\":\"u2\"}",
                "oa_audit", "{\"id\":\"a7\",\"businessCode\":\"20400\",\"moduleCode\":\"20401\",\"moduleId\":\"s7\",\"moduleName\":\"借款单\","
                        + "\"businessId\":\"s7\",\"submitUserId\":\"u2\",\"submitUserName\":\"王芳\",\"submitDepId\":\"d1\",\"submitDepName\":\"市场部\","
                        + "\"submitTime\":\"2026-12-12 09:00\",\"auditStatus\":0,\"auditUserId\":\"u1\",\"auditUserName\":\"李工\",\"businessInfo\":\"" + settlement + "\"}",
                "oa_loan_ticket_item", "{\"id\":\"t1\",\"loanId\":\"s7\",\"topFeeTypeName\":\"差旅费\",\"secFeeTypeName\":\"住宿\",\"dangerType\":\"2\",\"feeText\":\"500.00\",\"feeDesc\":\"展会住宿\"},"
                        + "{\"id\":\"t2\",\"loanId\":\"s7\",\"topFeeTypeName\":\"差旅费\",\"secFeeTypeName\":\"交通\",\"dangerType\":\"2\",\"feeText\":\"400.00\",\"feeDesc\":\"展会机票\"},"
                        + "{\"id\":\"t3\",\"loanId\":\"l2\",\"topFeeTypeName\":\"会议费\",\"secFeeTypeName\":\"场地\",\"dangerType\":\"2\",\"feeText\":\"800.00\",\"feeDesc\":\"别的会场\"}"));
        // Signs in as u1, the auditor named on a7.
        OaWorkbench.signIn("7", "u1", "tk-li");
        ApprovalSummaryActivity centre = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(OaWorkbench.home(), "待审核"));
        View content = centre.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("JK-s7"));
        View refuse = loanRow(content, "JK-s7").findViewById(R.id.tv_view_bottom_btn_ext_second);
        // Walks up from the button to its row and asserts that every view on the way is visible.
        // performClick would still work on a hidden button, so this check proves a user could
        // actually see it.
        for (View v = refuse; !(v instanceof ApprovedLoansView); v = (View) v.getParent()) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
        refuse.performClick();

        // Routes.next returns the intent the click started, which opens the rejection page.
        ApprovalRejectionActivity rejection = OaWorkbench.open(ApprovalRejectionActivity.class, Routes.next(centre));
        View shown = rejection.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(shown).contains("展会机票"));
        String texts = OaWorkbench.texts(shown);
        assertTrue(texts, texts.contains("展会住宿") && texts.contains("展会机票") && !texts.contains("别的会场"));

        // one item ticked, a reason given: the approval is refused with that item
        RecyclerView items = rejection.findViewById(R.id.list_record_item);
        // Only the row showing 展会机票 (t2) is clicked, so t1 stays unticked. Only rows currently
        // attached to the RecyclerView are searched.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (OaWorkbench.texts(items.getChildAt(i)).contains("展会机票")) {
                items.getChildAt(i).performClick();
            }
        }
        ((EditText) rejection.findViewById(R.id.et_rejection_reason)).setText("机票无行程单");
        rejection.findViewById(R.id.btn_alert_ok).performClick();
        // String.valueOf makes the check pass whether the backend stores the status as a number or
        // as a string.
        OaWorkbench.waitFor(() -> "2".equals(String.valueOf(audit().get("auditStatus"))));
        // Only the ticked item's id should be recorded on the audit.
        assertEquals("[t2]", String.valueOf(audit().get("businessItems")));
        // the answer closes the page; waited for here, it cannot land in the next test
        OaWorkbench.waitFor(rejection::isFinishing);
        assertTrue(rejection.isFinishing());
    }

    /**
     * Fetches audit a7 from the backend's records; get() throws if the record is missing.
     */
    private static Map<String, Object> audit() {
        return backend.records("oa_audit").stream().filter(r -> "a7".equals(r.get("id"))).findFirst().get();
    }
}
