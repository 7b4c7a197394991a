/*
 * Tests linking prepaid deposits to a loan, against a backend started once over oa-data and
 * announced to the app through a system property. The test launches the picker and waits until its
 * adapter holds at least two deposits. It then checks that submitting with nothing picked shows no
 * dialog. Next it selects all and submits, which should show a dialog tagged "TAG" holding both
 * deposits. Confirming in that dialog should finish the picker with RESULT_OK and the deposits in
 * the "selList" extra.
 */
package com.galtatec.oa.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.galtatec.oa.R;
import com.galtatec.oa.loans.adapter.ApprovedLoansListGoujiAdapter;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.torsarex.app.CustomApplicationLike;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Linking prepaid deposits to a loan: the deposits waiting to be linked are listed from the
 * server; nothing picked sends nothing on; all picked opens the confirmation dialog with them, and
 * confirming hands the picked deposits back to the loan form.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovedLoansGoujiTest {

    private static final File DATA = new File("src/test/resources/oa-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Polls for about five seconds (100 rounds of 50 ms), idling the main looper each round; it
     * returns quietly on timeout and leaves failure to the assertions.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void picksTheWaitingDepositsAndHandsThemBack() throws Exception {
        // Reloads the files so the deposits start unpicked and unlinked.
        backend.load(DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovedLoansGoujiActivity.class);
        ApprovedLoansGoujiActivity activity = Robolectric.buildActivity(ApprovedLoansGoujiActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_result_list_view);
        // the deposits' own rows (the list's count holds its header and footer before they come)
        java.lang.reflect.Field rows = ApprovedLoansGoujiActivity.class.getDeclaredField("approvedLoansListAdapter");
        rows.setAccessible(true);
        // Counts the adapter's own list rather than the RecyclerView's item count, which also
        // includes the header and footer.
        waitFor(() -> ((ApprovedLoansListGoujiAdapter) rows.get(activity)).getList().size() >= 2);
        assertTrue(((ApprovedLoansListGoujiAdapter) rows.get(activity)).getList().size() >= 2);

        // nothing picked: no dialog
        activity.findViewById(R.id.tv_submit).performClick();
        // Idling runs whatever the click posted before the fragment manager is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by its fragment tag; null means none was shown.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("TAG"));

        // Select-all followed by submit should show the confirmation dialog holding both deposits.
        activity.findViewById(R.id.ll_sel_all).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelGoujiDialog dialog = (SelGoujiDialog) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        assertNotNull(dialog);
        assertEquals(2, dialog.getListTemp().size());
        // The picker stays open while the dialog waits for confirmation.
        assertFalse(activity.isFinishing());

        // The confirm button lives in the dialog fragment's own view, not in the activity's
        // layout.
        dialog.getView().findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra is a serialized ArrayList; the unchecked cast is why the method suppresses
        // that warning.
        ArrayList<SaveLoans2Module> picked = (ArrayList<SaveLoans2Module>) shadowOf(activity).getResultIntent().getSerializableExtra("selList");
        assertEquals(2, picked.size());
        // The first picked deposit is L1.
        assertEquals("L1", picked.get(0).getId());
    }
}
