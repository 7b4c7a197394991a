package com.galtatec.oa.invoice_e;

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
 * Job 25, the input-invoice claim zone: 进项发票 lists the input invoices with their sellers.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicingElectronicHomeTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void theInputInvoicesAreListed() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        InvoicingElectronicHomeActivity records = OaWorkbench.open(InvoicingElectronicHomeActivity.class, OaWorkbench.tap(home, "进项发票"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("上海航空服务") && OaWorkbench.texts(list).contains("华庭酒店"));
        assertTrue(OaWorkbench.texts(list).contains("华庭酒店"));
    }
}
