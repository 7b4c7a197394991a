package com.galtatec.oa.invoice;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;

import com.galtatec.oa.ui.OAHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job 24, invoice applications: 开票申请 lists my applications with their clients.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicingRecordsTest {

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
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("恒达医疗") && OaWorkbench.texts(list).contains("仁和医院"));
        assertTrue(OaWorkbench.texts(list).contains("仁和医院"));
    }
}
