/*
 * Exercises the 开票申请 list: it shows the applications with their clients, and a draft row's bottom
 * buttons delete, submit or reopen the draft. Each test loads the shared data into the backend
 * first. records() opens the list from the home entry and waits until both the draft status 暂存 and
 * the second client are shown. draft then returns the first attached row whose text contains 暂存.
 * Deleting needs the confirm dialog's OK, submitting is checked by the draft status disappearing,
 * and editing follows the started intent into the application form.
 */
package com.galtatec.oa.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.invoice.activity.WriteInvoiceInputActivity;

import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Invoice applications: 开票申请 lists my applications with their clients; a draft is deleted,
 * submitted or opened again for editing from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicingRecordsTest {

    /**
     * Started once before the class and used by every test.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void myInvoiceApplicationsAreListed() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        InvoicingRecordsActivity records = OaWorkbench.open(InvoicingRecordsActivity.class, OaWorkbench.tap(home, "开票申请"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        // The list fills from an asynchronous load, so the test waits until both clients appear
        // before it asserts.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("恒达医疗") && OaWorkbench.texts(list).contains("仁和医院"));
        assertTrue(OaWorkbench.texts(list).contains("仁和医院"));
    }

    /** A draft's 删除 takes it off the list; the other stays. */
    @Test
    public void aDraftIsDeleted() throws Exception {
        RecyclerView list = records();
        // The third bottom button deletes the draft, and only the dialog's OK sends the deletion.
        draft(list).findViewById(R.id.tv_status_btn_bottom_third).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("恒达医疗"));
        // Only the draft's client must be gone; the other application has to stay listed.
        assertTrue(OaWorkbench.texts(list), !OaWorkbench.texts(list).contains("恒达医疗") && OaWorkbench.texts(list).contains("仁和医院"));
    }

    /** A draft's 提交 sends it for approval: the list shows it pending. */
    @Test
    public void aDraftIsSubmitted() throws Exception {
        RecyclerView list = records();
        // The fifth bottom button submits without a dialog; success shows as 暂存 disappearing while
        // the draft's client stays in the list.
        draft(list).findViewById(R.id.tv_status_btn_bottom_five).performClick();
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("暂存"));
        assertTrue(OaWorkbench.texts(list), !OaWorkbench.texts(list).contains("暂存") && OaWorkbench.texts(list).contains("恒达医疗"));
    }

    /** A draft's 编辑 opens the application form on the draft as saved. */
    @Test
    public void aDraftOpensForEditing() throws Exception {
        RecyclerView list = records();
        // The fourth bottom button starts the application form for the draft.
        draft(list).findViewById(R.id.tv_status_btn_bottom_forth).performClick();
        // The list's context is the records activity, and its next started intent is the form.
        WriteInvoiceInputActivity form = OaWorkbench.open(WriteInvoiceInputActivity.class, Routes.next((Activity) list.getContext()));
        TextView fee = form.findViewById(R.id.tv_write_invoice_money);
        // The form fills its fields after loading the draft, so all three fields are awaited
        // together before the single assertions.
        OaWorkbench.waitFor(() -> "3000.00".equals(fee.getText().toString())
                && "技术服务费".equals(((TextView) form.findViewById(R.id.tv_income_type)).getText().toString())
                && "集团本部".equals(((TextView) form.findViewById(R.id.tv_write_invoice_company)).getText().toString()));
        assertEquals("3000.00", fee.getText().toString());
        assertEquals("技术服务费", ((TextView) form.findViewById(R.id.tv_income_type)).getText().toString());
        assertEquals("集团本部", ((TextView) form.findViewById(R.id.tv_write_invoice_company)).getText().toString());
    }

    private static RecyclerView records() throws Exception {
        // Every test that calls this loads the shared data before it opens the list.
        backend.load(OaWorkbench.DATA);
        InvoicingRecordsActivity records = OaWorkbench.open(InvoicingRecordsActivity.class, OaWorkbench.tap(OaWorkbench.home(), "开票申请"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        // Waits for both the draft status and the other client, so that draft(list) can find its
        // row.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("暂存") && OaWorkbench.texts(list).contains("仁和医院"));
        return list;
    }

    private static View draft(RecyclerView list) {
        // Only the rows currently attached are searched, and the first one showing 暂存 is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (OaWorkbench.texts(list.getChildAt(i)).contains("暂存")) {
                return list.getChildAt(i);
            }
        }
        // Fails the calling test when no attached row shows a draft.
        throw new AssertionError("no draft listed");
    }
}
