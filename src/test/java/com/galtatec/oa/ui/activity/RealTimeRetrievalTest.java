/*
 * Drives the people picker against the shared backend. Each test loads the OA data and opens the
 * home screen, then has OAHelp start the picker for a result. The picker is built from the intent
 * the home screen actually started, so its extras are exactly the ones OAHelp wrote. Typing into
 * the query field starts a lookup, and the test polls the result list until the expected names
 * show. It then either checks the listed labels or taps the first row and reads the people
 * returned in the result intent.
 */
package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galtatec.common.help.OAHelp;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/**
 * The people picker: the name typed lists the OA users whose name holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeRetrievalTest {

    /**
     * Set once before any test runs, so both tests share it. Each test calls load on it before
     * opening a screen.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void theTypedNameListsThePeopleHoldingIt() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        // Asks for the picker from the home screen as a for-result start. The arguments are passed
        // through unchanged, so both tests open the same single-choice picker.
        OAHelp.startRealTimeRetrievalActivity(home, 3, "选择审批人", "", null, 1238);
        RealTimeRetrievalActivity picker = OaWorkbench.open(RealTimeRetrievalActivity.class, Routes.nextForResult(home).intent);
        // The result list is fetched before typing, so the same view can be polled while the
        // lookup's answer is bound into it.
        RecyclerView found = picker.findViewById(R.id.rlv_result_list_view);
        ((EditText) picker.findViewById(R.id.query_et)).setText("王");
        OaWorkbench.answered();
        // Waits until a matching name is present and the name without the typed character is gone.
        // A list still showing an earlier, unfiltered answer therefore doesn't end the wait.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(found).contains("王建国") && !OaWorkbench.texts(found).contains("李工"));
        String texts = OaWorkbench.texts(found);
        // Each row's label is the name joined to a department, so these checks match whole labels.
        // The joined text is the failure message, which shows everything the list held.
        assertTrue(texts, texts.contains("王芳-财务部") && texts.contains("王建国-市场部") && !texts.contains("李工"));
    }

    /** Opened without a preselection, the single-choice picker returns the person tapped. */
    @Test
    public void aTappedPersonIsReturnedWithoutAPreselection() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        OAHelp.startRealTimeRetrievalActivity(home, 3, "选择审批人", "", null, 1238);
        RealTimeRetrievalActivity picker = OaWorkbench.open(RealTimeRetrievalActivity.class, Routes.nextForResult(home).intent);
        RecyclerView found = picker.findViewById(R.id.rlv_result_list_view);
        ((EditText) picker.findViewById(R.id.query_et)).setText("王建国");
        OaWorkbench.answered();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(found).contains("王建国"));
        // Lays the list out so its rows exist as child views; without this, getChildAt(0) would
        // have no row to tap.
        OaWorkbench.layout(found);
        View row = found.getChildAt(0);
        row.performClick();
        // Tapping one row in this single-choice picker should end the screen at once.
        assertTrue(picker.isFinishing());
        // The picked people come back as a serializable list under typeList5. With one row tapped,
        // the list must hold exactly that person.
        List<UserInfoListProjectModule.ListBean> picked = (List<UserInfoListProjectModule.ListBean>) shadowOf(picker).getResultIntent().getSerializableExtra("typeList5");
        assertEquals(1, picked.size());
        assertEquals("王建国", picked.get(0).getFullName());
    }
}
