/*
 * Tests creating a loan and the loan form's controls. The first test signs in by setting the
 * stored user and token, then opens the loan list. From the list it opens the form and fills it by
 * direct onActivityResult calls that stand in for the pickers' replies. After a voucher upload and
 * a contract picture, it submits, reads the stored record from the backend, and waits for the list
 * to show the new loan. The second test opens the alternate form and checks that its buttons and
 * yes/no choices show and that a tap switches the loan type.
 */
package com.galtatec.oa.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.ui.view.ViewImageUploadRightOA;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * A new loan: the loan list's add entry opens the form, which is filled (department cost,
 * paying company, the payee account, purpose, remark, a voucher, an advance with its contract and
 * the rule's approver), submitted, and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovedLoansSubmitTest {

    private static BackendServer backend;
    private ActivityController<ApprovedLoansActivity> listScreen;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @After
    public void logAgainAndSignOut() {
        // Tearing down the list, turning logging back on after the test disabled it, and clearing
        // the user keep this test's state out of later tests.
        if (listScreen != null) {
            listScreen.pause().stop().destroy();
        }
        TLog.enableLog();
        UserPreferences.removeUserInfo();
    }

    /**
     * A three-byte temp file with a .png name, returned as the one-path list that the selectItems
     * extra expects.
     */
    private static ArrayList<String> picture() throws Exception {
        File f = File.createTempFile("loan", ".png");
        Files.write(f.toPath(), new byte[] {1, 2, 3});
        return new ArrayList<>(Arrays.asList(f.getPath()));
    }

    @Test
    public void aNewLoanIsFilledSubmittedAndListed() throws Exception {
        backend.load(OaWorkbench.DATA);
        UserInfoModel me = new UserInfoModel();   // the signed-in account (user.json), its OA id u1
        me.setId("7");
        me.setJtoaUserId("u1");
        // Sign-in is stored directly rather than through a sign-in screen, using u1 and the token
        // tk-li.
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        // Built through a controller, not opened outright, so its lifecycle can be ended in
        // @After.
        listScreen = Robolectric.buildActivity(ApprovedLoansActivity.class,
                OaWorkbench.tap(OaWorkbench.home(), "我的备用金")).setup();
        ApprovedLoansActivity loans = listScreen.get();
        RecyclerView list = loans.findViewById(R.id.rlv_result_list_view);
        // Two loans exist before the submit, so the new one makes three.
        OaWorkbench.waitFor(() -> ApprovedLoansTest.loans(list).size() == 2);
        loans.findViewById(R.id.bf_btn_bottom_view).findViewById(R.id.ll_new_filing).performClick();   // 新增借款
        // Routes.next returns the intent the add click started.
        ActivityController<ApprovedLoansSubmitActivity> controller =
                Robolectric.buildActivity(ApprovedLoansSubmitActivity.class, Routes.next(loans)).setup();
        ApprovedLoansSubmitActivity form = controller.get();
        // The rule link's text appearing shows the form has finished loading before fields are
        // filled.
        OaWorkbench.waitFor(() -> "借款审批规则".contentEquals(((TextView) form.findViewById(R.id.tv_pdf_see)).getText()));

        form.findViewById(R.id.tv_submit_type_right_txt).performClick();   // 部门成本借款
        // The type menu is a popup window, so the daily choice is found in the application's
        // latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_daily).performClick();
        // the type fills in my default paying company
        TextView company = form.findViewById(R.id.tv_layout_pay_company_name);
        OaWorkbench.waitFor(() -> "集团本部".contentEquals(company.getText()));
        // Request code 1237 stands in for the cost-centre picker's reply, carrying id cc1 and name
        // 华东事业部.
        form.onActivityResult(1237, Activity.RESULT_OK,
                new Intent().putExtra("costCenterId", "cc1").putExtra("costCenterName", "华东事业部"));
        ((EditText) form.findViewById(R.id.et_loans_money)).setText("3000");
        // Request code 1256 stands in for the payee picker's reply, with the same extras that
        // picker returns.
        form.onActivityResult(1256, Activity.RESULT_OK, new Intent().putExtra("collectionName", "华东展览公司")
                .putExtra("collectionBank", "工商银行").putExtra("collectionBankSn", "6222000033334444")
                .putExtra("collectionBankNo", "102100000001").putExtra("bankProvinceName", "上海市")
                .putExtra("bankCityName", "上海市").putExtra("bankProvinceCode", "31").putExtra("bankCityCode", "3101"));
        ((EditText) form.findViewById(R.id.et_tv_desc_use)).setText(
                "华东事业部参加年度设备展会，预付展位搭建公司的展位订金，展位面积三十六平方米，含搭建、布展、撤展与展期内的电力保障，合同已签订。");
        ((EditText) form.findViewById(R.id.et_tv_remark)).setText("展位订金");
        // the upload thread logs from its own run(), past the end of its stack on the JVM
        TLog.disableLog();
        // The voucher reply starts an upload to the backend; imgUrlOne fills once the upload
        // returns a URL.
        form.onActivityResult(ApprovedLoansSubmitBaseActivity.PHOTO_DATA_THREE_2, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", picture()));
        OaWorkbench.waitFor(() -> !form.imgUrlOne.isEmpty());
        // The uploaded voucher's URL is reused as the contract picture, since that picture is
        // already on the file store.
        String voucher = form.imgUrlOne.get(0).getUrl();
        form.findViewById(R.id.ll_yufudingjing).performClick();   // 预付订金/定金
        form.findViewById(R.id.ll_dingjin1).performClick();
        // the contract: a picture already on the file store (a local one goes up through the common
        // uploader, whose endpoint is Aliyun's own host, out of the stand-in's reach)
        form.onActivityResult(40, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems",
                new ArrayList<>(Arrays.asList(voucher))));
        ViewImageUploadRightOA contract = form.findViewById(R.id.imageupload_hetong);
        OaWorkbench.waitFor(() -> !contract.getImageBeanList().isEmpty());

        form.findViewById(R.id.tv_submit_btn).performClick();
        OaWorkbench.waitFor(form::isFinishing);   // closed on the submit's reply
        // The new loan is the third stored record, after the two from the base data.
        Map<String, Object> loan = backend.records("oa_loan").get(2);
        assertEquals("u1", loan.get("loanUserId"));
        assertEquals("2", loan.get("cateType"));
        assertEquals("cc1", loan.get("costCenterId"));
        assertEquals("c1", loan.get("payCompanyId"));
        assertEquals("102100000001", loan.get("collectionBankNo"));
        assertEquals("审批中", loan.get("statusName"));
        // The voucher URL points at the backend's file path, and the loan's certificate and
        // contract groups must both hold it.
        assertTrue(voucher.contains("/oa-files/"));
        assertTrue(String.valueOf(loan.get("certGroup")).contains(voucher));
        assertTrue(String.valueOf(loan.get("contractGroup")).contains(voucher));
        // The first approver on the stored loan is u2.
        assertEquals("u2", ((Map<?, ?>) ((List<?>) loan.get("auditUserList")).get(0)).get("id"));
        // Destroying the form returns control to the list, which should reload on its own.
        controller.pause().stop().destroy();

        // the list it returns to reloads and shows the new loan
        OaWorkbench.waitFor(() -> ApprovedLoansTest.loans(list).size() == 3);
        // The new loan's amount of 3000 must appear in the reloaded list.
        assertTrue(OaWorkbench.texts(list).contains("3000"));
    }

    /** The loan form's 提交, 存草稿 and yes/no choices show; a touch on 中期借款 picks it over 短期借款. */
    @Test
    public void theFormsChoicesAndButtonsShowAndATouchPicksTheLoanType() throws Exception {
        // Same direct sign-in as the first test; the @After method clears it again.
        backend.load(OaWorkbench.DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        me.setJtoaUserId("u1");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        // Opened directly with type 2 and an empty projectId, not through the loan list.
        ApprovedLoansSubmitActivity2 form = Robolectric.buildActivity(ApprovedLoansSubmitActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), ApprovedLoansSubmitActivity2.class).putExtra("type", 2)
                        .putExtra("projectId", "")).setup().get();
        Touch.layout(form);
        for (int control : new int[]{R.id.tv_submit_btn, R.id.tv_invoice_draft, R.id.ll_loans_type_yes,
                R.id.ll_loans_type_no, R.id.ll_pay_type_yes, R.id.ll_pay_type_no}) {
            Touch.assertShows(form.findViewById(control));
        }
        // Before the tap, the 短期借款 side is the enabled one.
        assertTrue(form.findViewById(R.id.tv_loans_type_no_enabled).isEnabled());
        Touch.tap(form, form.findViewById(R.id.ll_loans_type_yes));
        assertTrue(form.findViewById(R.id.tv_loans_type_yes_enabled).isEnabled());
        // After the tap, 中期借款 is enabled and 短期借款 is no longer enabled.
        assertFalse(form.findViewById(R.id.tv_loans_type_no_enabled).isEnabled());
    }
}
