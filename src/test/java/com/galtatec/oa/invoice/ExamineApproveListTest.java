/*
 * Covers one module's approval list, 费用报销审批: its first tab lists the pending expense bills, and
 * its 审批记录 tab is narrowed to a custom date range and widened again with 全部. Before each test the
 * same approver is signed in, and afterwards the user info is cleared; each test also loads the
 * shared data into the backend first. bills counts the visible expense-bill views among a list's
 * attached rows, and tab finds a view by its exact text. The records test reaches the fragment's
 * private time window and filter bar by reflection, which binds it to those field names.
 */
package com.galtatec.oa.invoice;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.invoice.activity.ExamineApproveListActivity;
import com.galtatec.oa.invoice.fragment.ExamineApproveListFragment;
import com.galtatec.oa.ui.activity.ApprovalSummaryActivity;
import com.galtatec.oa.ui.activity.ApprovalSummaryTest;
import com.galtatec.oa.ui.OAHomeActivity;

import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;

import backend.BackendServer;

/**
 * One module's approvals: 费用报销审批 lists the pending expense bills on its first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamineApproveListTest {

    /**
     * Started once before the class and shared by both tests.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    /** The approvals listed are the signed-in approver's (李工, OA id u1). */
    @Before
    public void signIn() {
        // The arguments are the account id, the OA user id and the token, in the order that signIn
        // takes them.
        OaWorkbench.signIn("7", "u1", "tk-li");
    }

    @After
    public void signOut() {
        // Clears the signed-in user, so that what follows does not start out signed in.
        UserPreferences.removeUserInfo();
    }

    static int bills(RecyclerView list) {
        // The list is laid out first so that getChildCount reflects its bound rows; only attached
        // rows are counted, not adapter items off screen.
        OaWorkbench.layout(list);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View bill = list.getChildAt(i).findViewById(R.id.include_examine_reimbursement_view);
            // A row counts only when it holds the expense-bill include and that include is
            // VISIBLE; rows of other kinds, or hidden bills, add 0.
            n += bill != null && bill.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theModulesPendingBillsAreListed() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ExamineApproveListActivity approvals = OaWorkbench.open(ExamineApproveListActivity.class, OaWorkbench.tap(home, "费用报销审批"));
        RecyclerView pending = approvals.findViewById(R.id.rlv_result_list_view);
        // The loaded data holds two pending expense bills for this approver.
        OaWorkbench.waitFor(() -> bills(pending) == 2);
        assertEquals(2, bills(pending));
    }

    /** 审批记录's 自定义 date range keeps the module's approvals audited in it (one in January 2020, one now); 全部 lists both again. */
    @Test
    public void theRecordsCustomRangeKeepsTheApprovalsAuditedInIt() throws Exception {
        backend.load(OaWorkbench.DATA);
        ApprovalSummaryActivity centre = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(OaWorkbench.home(), "待审核"));
        RecyclerView waiting = centre.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> bills(waiting) == 2);
        // Approves the first waiting bill from the approval centre and confirms it, so that the
        // two bills end up with audit times in different months.
        ApprovalSummaryTest.bills(waiting).get(0).findViewById(R.id.tv_view_bottom_btn_ext_first).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        // One bill is left waiting once the approval has gone through.
        OaWorkbench.waitFor(() -> bills(waiting) == 1);

        ExamineApproveListActivity approvals = OaWorkbench.open(ExamineApproveListActivity.class, OaWorkbench.tap(OaWorkbench.home(), "费用报销审批"));
        View tab = tab(approvals.getWindow().getDecorView(), "审批记录");
        // The text view of the tab may carry no listener itself, so the loop climbs its parents
        // until one does and clicks that one.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        Fragment records = null;
        // Picks the fragment whose arguments carry status 2 as the records tab; if several
        // fragments match, the last one wins, and if none does, records stays null.
        for (Fragment f : approvals.getSupportFragmentManager().getFragments()) {
            records = f.getArguments() != null && f.getArguments().getInt("status") == 2 ? f : records;
        }
        RecyclerView list = records.getView().findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> bills(list) == 2);
        Fragment shown = records;
        Field window = ExamineApproveListFragment.class.getDeclaredField("timeListWindow");
        window.setAccessible(true);
        // Waits until the fragment has created its time window, so that clicking the bar can open
        // it.
        OaWorkbench.waitFor(() -> window.get(shown) != null);
        Field province = ExamineApproveListFragment.class.getDeclaredField("ll_province_list");   // the bar's 审批时间
        province.setAccessible(true);
        View bar = (View) province.get(records);
        bar.performClick();
        // A range covering only the older approval's month leaves one bill in the list.
        OaWorkbench.pickRange(LocalDate.of(2020, 1, 1), LocalDate.of(2020, 1, 31));
        OaWorkbench.waitFor(() -> bills(list) == 1);
        assertEquals(1, bills(list));

        bar.performClick();
        // Picking 全部 lifts the range, and both approvals show again.
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> bills(list) == 2);
        assertEquals(2, bills(list));
    }

    /**
     * A depth-first search for the first TextView whose whole text equals the given text; it
     * returns null when no view matches.
     */
    private static View tab(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = tab(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
