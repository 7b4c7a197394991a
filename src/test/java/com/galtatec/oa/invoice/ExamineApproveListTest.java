package com.galtatec.oa.invoice;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.invoice.activity.ExamineApproveListActivity;
import com.galtatec.oa.ui.OAHomeActivity;

import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job 5, one module's approvals: 费用报销审批 lists the pending expense bills on its first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamineApproveListTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    /** The approvals listed are the signed-in approver's (李工, OA id u1). */
    @Before
    public void signIn() {
        OaWorkbench.signIn("7", "u1", "tk-li");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    static int bills(RecyclerView list) {
        OaWorkbench.layout(list);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View bill = list.getChildAt(i).findViewById(R.id.include_examine_reimbursement_view);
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
        OaWorkbench.waitFor(() -> bills(pending) == 2);
        assertEquals(2, bills(pending));
    }
}
