/*
 * Tests the input-invoice list opened from 进项发票 and the list opened from 我的进项发票. It covers listing
 * with sellers, the amount and time filters, deleting an unclaimed invoice, and returning a
 * claimed one. Each test loads a data set into the shared backend. The filter test first copies
 * the data into a temporary folder and moves one invoice's issue date to five days before today,
 * so that a window counted back from today can catch it. Filters are picked through
 * OaWorkbench.pick and pickRange, but only after the activity's private band and window lists,
 * read by reflection, are filled. The return test sets a user in UserPreferences and removes it in
 * finally.
 */
package com.galtatec.oa.invoice_e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;

import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;

/**
 * The input-invoice claim zone: 进项发票 lists the input invoices with their sellers; an unclaimed
 * one is deleted,
 * and 我的进项发票 returns one I claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicingElectronicHomeTest {

    /**
     * Started once before the class and shared by all four tests.
     */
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

    /**
     * The 发票金额 bands and the 开具时间 windows come from the invoices; 1000元以下 keeps 华庭酒店 (650), 近一个月 keeps 上海航空服务
     * (issued five days ago in a copy of the data), a 自定义 range of June 2026 keeps 华庭酒店, and 全部 takes each back.
     */
    @Test
    public void theAmountAndTimeFiltersNarrowTheList() throws Exception {
        // The copy goes into a fresh temporary folder, so Files.copy meets no existing file and
        // the shared data folder is left unchanged.
        java.io.File data = java.nio.file.Files.createTempDirectory("oa-invoices").toFile();
        for (java.io.File f : OaWorkbench.DATA.listFiles()) {
            java.nio.file.Files.copy(f.toPath(), new java.io.File(data, f.getName()).toPath());
        }
        java.nio.file.Path invoices = new java.io.File(data, "oa_input_invoice.json").toPath();
        // Only the issue date written with that exact key, spacing and quoting is replaced.
        // LocalDate's toString gives the same year-month-day form, so the value stays readable; if
        // the file spells the key differently, nothing changes and the 近一个月 step finds no invoice.
        java.nio.file.Files.write(invoices, new String(java.nio.file.Files.readAllBytes(invoices), java.nio.charset.StandardCharsets.UTF_8)
                .replace("\"issueTime\": \"2026-12-03\"", "\"issueTime\": \"" + LocalDate.now().minusDays(5) + "\"")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        backend.load(data);
        InvoicingElectronicHomeActivity records = OaWorkbench.open(InvoicingElectronicHomeActivity.class, OaWorkbench.tap(OaWorkbench.home(), "进项发票"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("上海航空服务") && OaWorkbench.texts(list).contains("华庭酒店"));
        // Both lists are private fields of the activity, read by reflection, which ties the test
        // to these field names.
        Field bands = InvoicingElectronicHomeActivity.class.getDeclaredField("amountParamList");
        Field windows = InvoicingElectronicHomeActivity.class.getDeclaredField("timeParamList");
        bands.setAccessible(true);
        windows.setAccessible(true);
        // The filter choices come from these lists, which the server fills; waiting until both are
        // non-empty keeps the clicks below from racing that load.
        OaWorkbench.waitFor(() -> !((List<?>) bands.get(records)).isEmpty() && !((List<?>) windows.get(records)).isEmpty());
        View amount = records.findViewById(R.id.ll_amount);
        amount.performClick();
        // The band keeps only invoices under 1000, so the seller with the larger amount leaves the
        // list.
        OaWorkbench.pick("1000元以下");
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("上海航空服务"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("华庭酒店") && !OaWorkbench.texts(list).contains("上海航空服务"));
        // Reopening the same bar and picking 全部 clears the band before the time filter is tried,
        // so each filter is checked on its own.
        amount.performClick();
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("上海航空服务") && OaWorkbench.texts(list).contains("华庭酒店"));

        View time = records.findViewById(R.id.ll_time);
        time.performClick();
        // Only the invoice whose date was moved to five days ago falls within the last month.
        OaWorkbench.pick("近一个月");
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("华庭酒店"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("上海航空服务") && !OaWorkbench.texts(list).contains("华庭酒店"));
        time.performClick();
        // The custom range covers the other invoice's issue month but not the moved date, so the
        // two invoices swap places in the list.
        OaWorkbench.pickRange(LocalDate.of(2026, 6, 1), LocalDate.of(2026, 6, 30));
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("华庭酒店") && !OaWorkbench.texts(list).contains("上海航空服务"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("华庭酒店") && !OaWorkbench.texts(list).contains("上海航空服务"));
        time.performClick();
        // Picking 全部 on the time bar brings both invoices back.
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("上海航空服务") && OaWorkbench.texts(list).contains("华庭酒店"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("上海航空服务") && OaWorkbench.texts(list).contains("华庭酒店"));
    }

    /** An unclaimed input invoice deleted leaves the list and the server. */
    @Test
    public void anUnclaimedInputInvoiceIsDeleted() throws Exception {
        backend.load(OaWorkbench.DATA);
        InvoicingElectronicHomeActivity records = OaWorkbench.open(InvoicingElectronicHomeActivity.class, OaWorkbench.tap(OaWorkbench.home(), "进项发票"));
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("上海航空服务"));
        // The first attached row's delete button is used, and it must be visible before the click;
        // the backend check below shows that this row is ii1.
        View delete = list.getChildAt(0).findViewById(R.id.tv_del_fapiao);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        // The backend drops from three input invoices to two once the deletion is confirmed; the
        // list is checked only after that.
        OaWorkbench.waitFor(() -> backend.records("oa_input_invoice").size() == 2);
        assertTrue(backend.records("oa_input_invoice").stream().noneMatch(i -> "ii1".equals(i.get("id"))));
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("上海航空服务"));
        assertTrue(OaWorkbench.texts(list), !OaWorkbench.texts(list).contains("上海航空服务") && OaWorkbench.texts(list).contains("华庭酒店"));
    }

    /** 我的进项发票 lists the invoices I claimed; one returned is unclaimed again and leaves it. */
    @Test
    public void aClaimedInputInvoiceIsReturned() throws Exception {
        backend.load(OaWorkbench.DATA);
        // The mine list belongs to the signed-in user, so the account is set before the screen
        // opens, and finally removes it again.
        UserInfoModel me = new UserInfoModel();   // the signed-in account (user.json), its OA id u1
        me.setId("7");
        me.setJtoaUserId("u1");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        try {
            InvoicingElectronicMineActivity mine = OaWorkbench.open(InvoicingElectronicMineActivity.class, OaWorkbench.tap(OaWorkbench.home(), "我的进项发票"));
            RecyclerView list = mine.findViewById(R.id.rlv_result_list_view);
            OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("东湖宾馆"));
            assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("李工") && !OaWorkbench.texts(list).contains("华庭酒店"));
            // The return button of the first row unclaims that invoice once the dialog's OK is
            // clicked.
            list.getChildAt(0).findViewById(R.id.tv_back_fapiao).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
            // The third backend record is the returned invoice; equals on the string "0" keeps the
            // wait going while its status is still unset or different.
            OaWorkbench.waitFor(() -> "0".equals(backend.records("oa_input_invoice").get(2).get("status")));
            assertEquals("0", backend.records("oa_input_invoice").get(2).get("status"));
            // Once returned, the invoice is no longer the user's, so it leaves this list.
            OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("东湖宾馆"));
            assertTrue(!OaWorkbench.texts(list).contains("东湖宾馆"));
        } finally {
            UserPreferences.removeUserInfo();
        }
    }
}
