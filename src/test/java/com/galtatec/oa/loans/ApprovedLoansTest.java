/*
 * Checks that the loan list on the home screen shows the user's loans. The loans helper is shared
 * by the other loan tests.
 */
package com.galtatec.oa.loans;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.ui.OAHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Job 27, my loans: 我的备用金 lists my loans with their state.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovedLoansTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    static List<View> loans(RecyclerView list) {
        // Lays out the list first, so its children exist before they are counted.
        OaWorkbench.layout(list);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only loan rows have tv_record_edit; header and footer rows are skipped.
            View loan = list.getChildAt(i).findViewById(R.id.tv_record_edit);
            if (loan != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    @Test
    public void myLoansAreListed() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ApprovedLoansActivity loans = OaWorkbench.open(ApprovedLoansActivity.class, OaWorkbench.tap(home, "我的备用金"));
        RecyclerView list = loans.findViewById(R.id.rlv_result_list_view);
        // The base data gives exactly two loans; the wait also confirms the asynchronous load has
        // finished.
        OaWorkbench.waitFor(() -> loans(list).size() == 2);
        assertEquals(2, loans(list).size());
    }
}
