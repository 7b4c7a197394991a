/*
 * Drives the claimed-payments screen from its home tile against a shared test backend and checks
 * two actions on a listed claim. Returning a claim changes its income row's claim status in the
 * backend and drops it from the list. Opening a refund from a claim fills and submits a refund
 * form. Each test reloads the same fixture first, so neither depends on the other's writes. Every
 * assertion is preceded by a polling wait, because the list, the backend writes and the screen
 * changes all happen asynchronously.
 */
package com.galtatec.oa.payment_received;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.payment_received.activity.ClaimedActivity;
import com.galtatec.oa.refund.InputRefundActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendServer;

/**
 * My claimed payments: 已领成本 lists the payments I claimed; returning one makes it
 * unclaimed again and it leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimedTest {

    /**
     * Set once before any test in the class and shared by both tests.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void aReturnedClaimIsUnclaimedAgain() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        // The screen is reached by tapping its tile on the home screen, not by building the
        // activity directly.
        ClaimedActivity claimed = OaWorkbench.open(ClaimedActivity.class, OaWorkbench.tap(home, "已领成本"));
        RecyclerView list = claimed.findViewById(R.id.rlv_result_list_view);
        // The list fills asynchronously, so its texts are read only after SK-r3 appears; the
        // fixture's SK-r1 must then be absent from it.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("SK-r3"));
        String texts = OaWorkbench.texts(list);
        assertTrue(texts, texts.contains("SK-r3") && !texts.contains("SK-r1"));

        // findViewById on the RecyclerView returns the first matching view in its rows, so this
        // clicks the return button of the first laid-out row, taken to be SK-r3.
        View back = list.findViewById(R.id.tv_refund_funds);
        back.performClick();
        // The return goes ahead only after the confirmation dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        // The check reads the third oa_income record (index 2), so it rests on the fixture's row
        // order; String.valueOf lets the poll compare whether the status is stored as text, a
        // number or is still missing.
        OaWorkbench.waitFor(() -> "0".equals(String.valueOf(backend.records("oa_income").get(2).get("claimStatus"))));
        assertEquals("0", backend.records("oa_income").get(2).get("claimStatus"));
        // The list refreshes on its own after the backend change, so the wait is for SK-r3 to drop
        // out.
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("SK-r3"));
        assertTrue(!OaWorkbench.texts(list).contains("SK-r3"));
    }

    /** A refund to the enterprise is filled in from the claim and submitted for approval. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRefundIsFilledFromTheClaimAndSubmitted() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ClaimedActivity claimed = OaWorkbench.open(ClaimedActivity.class, OaWorkbench.tap(home, "已领成本"));
        RecyclerView list = claimed.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("SK-r3"));
        // Like the return button, this hits the first row's refund-to-enterprise button.
        list.findViewById(R.id.tv_refund_enterprise).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        // The refund form is built from the intent the claimed screen launched after the dialog
        // was accepted.
        InputRefundActivity refund = OaWorkbench.open(InputRefundActivity.class, Routes.next(claimed));
        // the refund's approvers come from its module's rule (60201)
        OaWorkbench.waitFor(() -> OaWorkbench.texts(refund.getWindow().getDecorView()).contains("周总"));

        ((EditText) refund.findViewById(R.id.tv_write_refund_money)).setText("300.00");
        String reason = "客户重复付款，经核对银行流水后确认多付三百元，需按合同约定原路退回客户账户。";
        ((EditText) refund.findViewById(R.id.tv_write_refund_reason)).setText(reason);
        refund.findViewById(R.id.tv_submit_btn).performClick();
        // The fixture starts with no oa_refund rows, so a count of one means this submission was
        // stored and get(0) is it.
        OaWorkbench.waitFor(() -> backend.records("oa_refund").size() == 1);
        Map<String, Object> applied = backend.records("oa_refund").get(0);
        // The refund points at claim r3, the one listed as SK-r3.
        assertEquals("r3", applied.get("incomeClaimId"));
        assertEquals("300.00", applied.get("refundFee"));
        assertEquals(reason, applied.get("reason"));
        // The form closes itself once the submission has gone through.
        OaWorkbench.waitFor(refund::isFinishing);
        assertTrue(refund.isFinishing());
    }
}
