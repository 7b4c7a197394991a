/*
 * Signs in an approver before each test and removes the user after it. The test opens the
 * seal-request list from the home tile, finds the first row whose seal section is visible,
 * approves it through the confirmation dialog, and checks the audit row's status in the backend.
 */
package com.galtatec.oa.qualifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.ui.OAHomeActivity;

import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Seal approvals: 印章领用 lists the pending seal requests; approving one writes the
 * approval to its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamineQualificationsListTest {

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

    /**
     * A layout is forced first so the RecyclerView has attached children to scan. The method
     * returns the seal section of the first child where it exists and is visible, or null if none
     * qualifies; rows off screen are never searched.
     */
    static View seal(RecyclerView list) {
        OaWorkbench.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View seal = list.getChildAt(i).findViewById(R.id.include_stamp_view);
            if (seal != null && seal.getVisibility() == View.VISIBLE) {
                return seal;
            }
        }
        return null;
    }

    @Test
    public void aPendingSealRequestIsListedAndApproved() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ExamineQualificationsListActivity seals = OaWorkbench.open(ExamineQualificationsListActivity.class, OaWorkbench.tap(home, "印章领用"));
        RecyclerView list = seals.findViewById(R.id.rlv_result_list_view);
        // Rows can load before or without a visible seal section, so the wait holds until one is
        // found.
        OaWorkbench.waitFor(() -> seal(list) != null);
        // The visible request carries its applicant's name.
        assertTrue(OaWorkbench.texts(seal(list)).contains("孙强"));

        // The first bottom button of that row is tapped, then the dialog is confirmed.
        seal(list).findViewById(R.id.tv_view_bottom_btn_ext_first).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        // The fourth oa_audit record (index 3) is taken as this request's row, so the check
        // depends on the fixture's row order; the status is compared as the string "1".
        OaWorkbench.waitFor(() -> "1".equals(backend.records("oa_audit").get(3).get("auditStatus")));
        assertEquals("1", backend.records("oa_audit").get(3).get("auditStatus"));
    }
}
