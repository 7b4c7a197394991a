/*
 * Builds the refund details screen directly from an intent carrying a claim id and checks every
 * header field as well as the approval records list. Unlike the neighbouring tests, it starts its
 * own backend from the resources folder and polls with its own helper instead of the shared
 * workbench. The backend's URL goes into a system property under the application's server-setting
 * key before any activity is built.
 */
package com.galtatec.oa.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.torsarex.app.CustomApplicationLike;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The refund details of a claimed payment show the refund request, the claim and the
 * payment it came from, and the approval records of that refund only.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailsTest {

    /**
     * The relative path resolves against the working directory, so the tests must run from the
     * module root.
     */
    private static final File DATA = new File("src/test/resources/oa-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds in all, and runs the main
     * looper's queued tasks before each check. On timeout it returns quietly, leaving the failure
     * to the assertions that follow.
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

    /**
     * A wrong id fails here: a missing view throws a NullPointerException, and a view that is not
     * a TextView throws a ClassCastException.
     */
    private static String text(RefundDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRefundTheClaimAndItsApprovalRecords() throws Exception {
        backend.load(DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailsActivity.class);
        // Both extras carry the same claim id, c7.
        intent.putExtra("id", "c7");
        intent.putExtra("realIncomeClaimId", "c7");
        RefundDetailsActivity activity = Robolectric.buildActivity(RefundDetailsActivity.class, intent).setup().get();
        RecyclerView records = activity.findViewById(R.id.list_approval_records);
        // The adapter may still be null before the records load, so its presence is checked before
        // its count.
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() > 0);

        assertEquals("王芳", text(activity, R.id.tv_refund_apply_person));
        // Amounts appear grouped with a thousands separator and two decimals, as in 1200 shown as
        // 1,200.00.
        assertEquals("1,200.00", text(activity, R.id.tv_refund_apply_money));
        assertEquals("客户重复付款", text(activity, R.id.tv_refund_apply_reason));
        assertEquals("审批中", text(activity, R.id.tv_status));
        assertEquals("5,000.00", text(activity, R.id.tv_payment_money));
        assertEquals("李明", text(activity, R.id.tv_payment_people));
        assertEquals("RL-2026-003", text(activity, R.id.tv_payment_code));
        assertEquals("赵敏", text(activity, R.id.tv_payment_create));
        assertEquals("恒达医疗", text(activity, R.id.tv_payment_information_unit));
        assertEquals("集团本部", text(activity, R.id.tv_payment_information_collection));

        // only the records of this refund
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_approval_records).getVisibility());
        assertEquals(1, records.getAdapter().getItemCount());
        // Measuring and laying out in a fixed 1080×1920 frame creates the row views; without this
        // step getChildAt(0) would return null.
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        TextView first = records.getChildAt(0).findViewById(R.id.tv_audit_txt);
        // Only the start is compared, because the record's text carries more after the approver's
        // verdict.
        assertTrue(first.getText().toString().startsWith("周总同意"));
    }
}
