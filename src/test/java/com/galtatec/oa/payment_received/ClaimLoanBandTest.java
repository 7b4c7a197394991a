/*
 * A Robolectric test signs in as u1, opens the 待领成本 screen and taps the first listed payment's
 * refund button to reach its claim page. It waits, by reflection, until the private feeList holds
 * the band options, then switches to the repayment page and waits for both loans to appear. Before
 * a band is picked, it waits until the backend has received at least two loan-page requests and
 * lets the app settle. After 500-2000元 is picked, the list must show JK-l2 but not JK-l1.
 */
package com.galtatec.oa.payment_received;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.payment_received.activity.ClaimedDetailsTwoActivity;
import com.galtatec.oa.payment_received.activity.UnclaimedActivity;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;

/**
 * On a payment's claim page, the 还款 kind lists my unfinished loans; its 借款金额 filter offers the fee bands,
 * and 500-2000元 keeps JK-l2 (800) and leaves JK-l1 (2000) out.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimLoanBandTest {

    /**
     * Shared by the class and set once; the test loads the default data itself.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void theLoanAmountBandNarrowsTheLoans() throws Exception {
        backend.load(OaWorkbench.DATA);
        OaWorkbench.signIn("7", "u1", "tk-li");
        UnclaimedActivity unclaimed = OaWorkbench.open(UnclaimedActivity.class, OaWorkbench.tap(OaWorkbench.home(), "待领成本"));
        View list = unclaimed.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("恒达医疗"));
        // findViewById on the list returns the first tv_refund_funds it finds, which is the first
        // row's button.
        list.findViewById(R.id.tv_refund_funds).performClick();
        ClaimedDetailsTwoActivity claim = OaWorkbench.open(ClaimedDetailsTwoActivity.class, Routes.next(unclaimed));
        Field bands = ClaimedDetailsTwoActivity.class.getDeclaredField("feeList");
        bands.setAccessible(true);
        // The bands must be present and non-empty before the filter is tapped, otherwise there
        // would be nothing to pick.
        OaWorkbench.waitFor(() -> bands.get(claim) != null && !((List<?>) bands.get(claim)).isEmpty());
        claim.findViewById(R.id.ll_repayment_page).performClick();
        android.support.v7.widget.RecyclerView loans = claim.findViewById(R.id.list_repayment_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(loans).contains("JK-l1") && OaWorkbench.texts(loans).contains("JK-l2"));
        assertTrue(OaWorkbench.texts(loans), OaWorkbench.texts(loans).contains("JK-l1"));
        // the page asks for the loans twice as it opens (its own start and the tab): both answered before a band is picked
        OaWorkbench.waitFor(() -> backend.requests().stream().filter(r -> String.valueOf(r).contains("getMyUnFinishLoanPage")).count() >= 2);
        OaWorkbench.settle();

        claim.findViewById(R.id.ll_loan_amount).performClick();
        OaWorkbench.pick("500-2000元");
        OaWorkbench.waitFor(() -> OaWorkbench.texts(loans).contains("JK-l2") && !OaWorkbench.texts(loans).contains("JK-l1"));
        // On failure, the message also lists every request that contains "UnFinish", which shows
        // which loan queries were sent.
        assertTrue(OaWorkbench.texts(loans) + backend.requests().stream().filter(r -> String.valueOf(r).contains("UnFinish"))
                .collect(java.util.stream.Collectors.toList()), OaWorkbench.texts(loans).contains("JK-l2") && !OaWorkbench.texts(loans).contains("JK-l1"));
    }
}
