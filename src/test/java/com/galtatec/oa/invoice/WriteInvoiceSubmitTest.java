package com.galtatec.oa.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.common.module.ClientModule;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.invoice.activity.WriteInvoiceActivity;
import com.galtatec.oa.invoice.activity.WriteInvoiceInputActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * A new invoice: the applications' add entry lists my department's claimed payments; one is
 * chosen, and the form is filled (type, client, date, income type, one line, remark, the rule's
 * approver), submitted, and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteInvoiceSubmitTest {

    private static BackendServer backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @After
    public void closeAndSignOut() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        UserPreferences.removeUserInfo();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(0, controller);
        return controller.get();
    }

    private RecyclerView list;   // the applications' list that the form returns to

    /**
     * Chooses the claimed payment r3 (900.00 left to invoice) with the amount typed for it, and
     * fills the form with one line of that amount.
     */
    private WriteInvoiceInputActivity fill(String amount) throws Exception {
        backend.load(OaWorkbench.DATA);
        UserInfoModel me = new UserInfoModel();   // the signed-in account (user.json), its OA id u1
        me.setId("7");
        me.setJtoaUserId("u1");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        InvoicingRecordsActivity records = open(InvoicingRecordsActivity.class, OaWorkbench.tap(OaWorkbench.home(), "开票申请"));
        list = records.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("仁和医院"));
        records.findViewById(R.id.bf_btn_bottom_view).findViewById(R.id.ll_new_filing).performClick();   // 我要开票

        // the claimed payment r3, its amount typed and the row ticked
        WriteInvoiceActivity claims = open(WriteInvoiceActivity.class, Routes.next(records));
        RecyclerView rows = claims.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(rows).contains("900"));
        ((EditText) rows.findViewById(R.id.et_money)).setText(amount);
        rows.findViewById(R.id.ll_check_filing).performClick();
        claims.findViewById(R.id.tv_invoice_next).performClick();

        WriteInvoiceInputActivity form = open(WriteInvoiceInputActivity.class, Routes.next(claims));
        OaWorkbench.waitFor(() -> "开票审批规则".contentEquals(((TextView) form.findViewById(R.id.tv_pdf_see)).getText())
                && amount.contentEquals(((TextView) form.findViewById(R.id.tv_invoice_money)).getText()));
        form.findViewById(R.id.ll_invoice_type1).performClick();
        ClientModule.ClientList client = new ClientModule.ClientList();   // as the client picker returns it
        client.setId("k1");
        client.setClientName("东方人民医院");
        client.setCode("C001");
        client.setBank("工商银行");
        client.setBankSn("6222000000000001");
        client.setAddress("东城区一号");
        client.setTel("010-88880000");
        while (shadowOf(form).getNextStartedActivityForResult() != null) {
            // the screens started before (the form itself) are not the picker's
        }
        form.findViewById(R.id.ll_client_name_choose).performClick();
        ShadowActivity.IntentForResult picker = Routes.nextForResult(form);
        assertEquals(1256, picker.requestCode);
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("clientList", client));
        ((TextView) form.findViewById(R.id.tv_time)).setText("2026-12-10");   // the date picker's pick
        form.findViewById(R.id.tv_income_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView typeList = types.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.layout(typeList);
        typeList.getChildAt(0).performClick();   // 服务收入
        OaWorkbench.layout(form.getWindow().getDecorView());
        ((EditText) form.findViewById(R.id.et_invoice_item_name)).setText("信息系统运维服务");
        ((EditText) form.findViewById(R.id.et_invoice_item_model)).setText("年度");
        ((EditText) form.findViewById(R.id.et_invoice_item_unit)).setText("项");
        ((EditText) form.findViewById(R.id.et_invoice_item_unitPrice)).setText(amount);
        ((EditText) form.findViewById(R.id.et_invoice_item_amount)).setText("1");
        ((EditText) form.findViewById(R.id.et_desc)).setText("设备尾款开票");
        return form;
    }

    @Test
    public void aNewInvoiceIsFilledSubmittedAndListed() throws Exception {
        WriteInvoiceInputActivity form = fill("900");
        form.findViewById(R.id.tv_invoice_next).performClick();
        OaWorkbench.waitFor(form::isFinishing);   // closed on the save's reply
        Map<String, Object> invoice = backend.records("oa_invoice").get(2);
        assertEquals("u1", invoice.get("invoiceUserId"));
        assertEquals("88", invoice.get("projectId"));
        assertEquals("c1", invoice.get("companyId"));
        assertEquals("r3", invoice.get("incomeClaimId"));
        assertEquals("1", invoice.get("incomeTypeId"));
        assertEquals("审批中", invoice.get("statusName"));
        assertEquals("信息系统运维服务", ((Map<?, ?>) ((List<?>) invoice.get("itemList")).get(0)).get("name"));
        assertEquals("u2", ((Map<?, ?>) ((List<?>) invoice.get("auditUserList")).get(0)).get("id"));

        // the list it returns to reloads and shows the new application
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("东方人民医院"));
        assertTrue(OaWorkbench.texts(list).contains("东方人民医院"));
    }

    /** An amount over what the claim has left to invoice is refused, and nothing is sent. */
    @Test
    public void anAmountOverTheClaimsUninvoicedFeeIsRefused() throws Exception {
        WriteInvoiceInputActivity form = fill("1000");   // 100.00 over what r3 has left
        form.findViewById(R.id.tv_invoice_next).performClick();
        OaWorkbench.settle();

        assertEquals("填写金额大于可开票金额", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.torsarex.app.frameworklib.R.id.textMsgTitle)).getText().toString());
        assertFalse(form.isFinishing());
        assertEquals(2, backend.records("oa_invoice").size());
    }
}
