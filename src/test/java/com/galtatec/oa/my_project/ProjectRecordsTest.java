/*
 * Robolectric tests open, from 西南医疗器械培训's row in the in-progress project list, four record screens
 * and check each one's rows, its total banner and a filter. openFromRow builds the merged data,
 * signs in as u1, goes from home to the groups screen and then the list, taps the caller's button
 * on that row, and returns the screen of the caller's type. Small helpers read the list text, a
 * banner's text and a stored backend record by id. whenLoaded waits until a private field is set,
 * so a filter tap finds its options loaded. The invoice test also voids an invoice and checks the
 * stored status.
 */
package com.galtatec.oa.my_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.invoice.InvoicingRecordsActivity;
import com.galtatec.oa.loans.ApprovedLoansActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementListActivity;
import com.galtatec.oa.payment_received.activity.ClaimedActivity;
import com.galtatec.oa.reimbursement.ReimbursementRecordsActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.galtatec.oa.ui.activity.ApprovalSummaryTest;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import backend.BackendServer;

/**
 * A project row's 开票/报销/借款/到款 buttons open the project's own records: the list of that project's
 * records, its total summed from them, and a filter whose counts are theirs and whose choice narrows the list; an issued
 * invoice's 申请作废 makes its void pending.
 * The records (oa-project-data over oa-data): of 西南医疗器械培训 (p2) and of another project (p5).
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectRecordsTest {

    /**
     * Shared by the whole class and set once; every test reloads the data through openFromRow.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    /** oa-data with the records of oa-project-data in place of its own. */
    public static File data() throws Exception {
        // Each call creates a new temporary directory, so repeated calls do not interfere with one
        // another.
        File data = Files.createTempDirectory("oa-project").toFile();
        // DATA is copied first and oa-project-data second with REPLACE_EXISTING, so a file present
        // in both comes from oa-project-data; the second path is relative to the working
        // directory.
        for (File dir : new File[]{OaWorkbench.DATA, new File("src/test/resources/oa-project-data")}) {
            for (File f : dir.listFiles()) {
                Files.copy(f.toPath(), new File(data, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return data;
    }

    /** Signed in as u1: 我的项目 → 进行中的项目, the button of 西南医疗器械培训's row tapped; the screen it opens. */
    private static <T extends Activity> T openFromRow(int button, Class<T> type) throws Exception {
        backend.load(data());
        OaWorkbench.signIn("7", "u1", "tk-li");
        OAHomeActivity home = OaWorkbench.home();
        // Nothing further is opened until the signed-in user's details are stored and non-empty.
        OaWorkbench.waitFor(() -> CommonPreferencesUtils.getOAUserDetails() != null && !CommonPreferencesUtils.getOAUserDetails().isEmpty());
        MyProjectManagementActivity groups = OaWorkbench.open(MyProjectManagementActivity.class, OaWorkbench.tap(home, "我的项目"));
        View content = groups.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("进行中的项目"));
        // The first ll_root_view in the tree is taken to be the row of 进行中的项目.
        content.findViewById(R.id.ll_root_view).performClick();
        MyProjectManagementListActivity list = OaWorkbench.open(MyProjectManagementListActivity.class, Routes.next(groups));
        RecyclerView rows = list.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(rows).contains("西南医疗器械培训"));
        // The button is clicked on every row that contains the name, not only on the first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (OaWorkbench.texts(rows.getChildAt(i)).contains("西南医疗器械培训")) {
                rows.getChildAt(i).findViewById(button).performClick();
            }
        }
        // This is the intent launched by the button click, and it is opened as the caller's screen
        // type.
        Intent next = Routes.next(list);
        return OaWorkbench.open(type, next);
    }

    private static String shown(Activity screen) {
        return OaWorkbench.texts(screen.findViewById(R.id.rlv_result_list_view));
    }

    private static String banner(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static java.util.Map<String, Object> record(String subject, String id) {
        // findFirst().get() throws NoSuchElementException when no record has that id; ids are
        // compared with String.equals.
        return backend.records(subject).stream().filter(r -> id.equals(r.get("id"))).findFirst().get();
    }

    private static void whenLoaded(Activity screen, String field) throws Exception {
        // getDeclaredField looks only at the screen's own class, so a field declared in a
        // superclass would throw NoSuchFieldException.
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        OaWorkbench.waitFor(() -> f.get(screen) != null);
    }

    @Test
    public void theProjectsExpenses() throws Exception {
        ReimbursementRecordsActivity s = openFromRow(R.id.tv_management_third_two, ReimbursementRecordsActivity.class);
        // The test waits for both the last row and the total, since the list and the banner may
        // fill in separately.
        OaWorkbench.waitFor(() -> shown(s).contains("BX-X3") && banner(s, R.id.tv_tips_chat).contains("500.00"));
        assertTrue(shown(s), shown(s).contains("BX-X1") && shown(s).contains("BX-X3") && !shown(s).contains("BX-X2"));
        assertEquals("该项目已累计报销500.00", banner(s, R.id.tv_tips_chat));   // the submitted one, not the draft
        // The status filter is tapped only after listStatus is loaded, so its options carry their
        // counts.
        whenLoaded(s, "listStatus");
        s.findViewById(R.id.ll_status_line).performClick();
        // Filter labels show their count in full-width parentheses after the name.
        assertEquals("暂存（1）", ApprovalSummaryTest.choice("暂存").getText().toString());
        ApprovalSummaryTest.choice("审批中").performClick();
        OaWorkbench.waitFor(() -> !shown(s).contains("BX-X1"));
        assertTrue(shown(s), shown(s).contains("BX-X3") && !shown(s).contains("BX-X1"));
    }

    @Test
    public void theProjectsLoans() throws Exception {
        ApprovedLoansActivity s = openFromRow(R.id.tv_management_third_three, ApprovedLoansActivity.class);
        OaWorkbench.waitFor(() -> shown(s).contains("JK-l2") && banner(s, R.id.tv_tips_chat).contains("2800.00"));
        assertTrue(shown(s), shown(s).contains("JK-l1") && shown(s).contains("JK-l2") && !shown(s).contains("JK-l3"));
        // The net figure is derived from the other two: 2800.00 borrowed minus 300.00 repaid gives
        // the 2500.00 shown as actual.
        assertEquals("该项目已累计借款2800.00，还款300.00，实际借款2500.00。另已额外支付专家个税40.00。", banner(s, R.id.tv_tips_chat));
        whenLoaded(s, "listStatus");
        // This screen's status filter sits on ll_product_line, whereas the expense screen uses
        // ll_status_line; both are guarded by listStatus.
        s.findViewById(R.id.ll_product_line).performClick();
        assertEquals("待还款（1）", ApprovalSummaryTest.choice("待还款").getText().toString());
        ApprovalSummaryTest.choice("待还款").performClick();
        OaWorkbench.waitFor(() -> !shown(s).contains("JK-l1"));
        assertTrue(shown(s), shown(s).contains("JK-l2") && !shown(s).contains("JK-l1"));
    }

    @Test
    public void theProjectsInvoices() throws Exception {
        InvoicingRecordsActivity s = openFromRow(R.id.tv_management_third_one, InvoicingRecordsActivity.class);
        OaWorkbench.waitFor(() -> shown(s).contains("KP-v4") && banner(s, R.id.tv_tips_chat).contains("2300.00"));
        assertTrue(shown(s), shown(s).contains("KP-v1") && shown(s).contains("KP-v2") && !shown(s).contains("KP-v3"));
        assertEquals("该项目已累计开票2300.00", banner(s, R.id.tv_tips_chat));   // the submitted ones, not the draft

        // 申请作废 on the issued invoice: its void is pending
        RecyclerView list = s.findViewById(R.id.rlv_result_list_view);
        // The void button is clicked on KP-v4's row only.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (OaWorkbench.texts(list.getChildAt(i)).contains("KP-v4")) {
                list.getChildAt(i).findViewById(R.id.tv_status_btn_bottom_second).performClick();
            }
        }
        // Confirms the dialog that the void button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        // String.valueOf makes the check pass whether the status is stored as a number or as a
        // string.
        OaWorkbench.waitFor(() -> "7".equals(String.valueOf(record("oa_invoice", "v4").get("status"))));
        assertEquals("作废审批中", record("oa_invoice", "v4").get("statusName"));
        // the void reloads the list and its filters; the filter is picked once they are back
        OaWorkbench.waitFor(() -> shown(s).contains("作废审批中"));
        OaWorkbench.settle();
        s.findViewById(R.id.ll_product_line).performClick();
        // After the void, the 审批中 choice counts 1.
        assertEquals("审批中（1）", ApprovalSummaryTest.choice("审批中").getText().toString());
        ApprovalSummaryTest.choice("审批中").performClick();
        OaWorkbench.waitFor(() -> !shown(s).contains("KP-v1"));
        assertTrue(shown(s), shown(s).contains("KP-v2") && !shown(s).contains("KP-v1"));
    }

    @Test
    public void theProjectsClaimedPayments() throws Exception {
        ClaimedActivity s = openFromRow(R.id.tv_management_third_four, ClaimedActivity.class);
        // Unlike the other three screens, this one shows its total in tv_tips_chat_bottom.
        OaWorkbench.waitFor(() -> shown(s).contains("SK-r5") && banner(s, R.id.tv_tips_chat_bottom).contains("3500.00"));
        assertTrue(shown(s), shown(s).contains("SK-r3") && shown(s).contains("SK-r5") && !shown(s).contains("SK-r6"));
        assertEquals("该项目已累计认领到款3500.00", banner(s, R.id.tv_tips_chat_bottom));
        // This screen's filter under ll_province_list is guarded by listTime rather than
        // listStatus.
        whenLoaded(s, "listTime");
        s.findViewById(R.id.ll_province_list).performClick();
        assertEquals("华南分公司（1）", ApprovalSummaryTest.choice("华南分公司").getText().toString());
        ApprovalSummaryTest.choice("华南分公司").performClick();
        OaWorkbench.waitFor(() -> !shown(s).contains("SK-r3"));
        assertTrue(shown(s), shown(s).contains("SK-r5") && !shown(s).contains("SK-r3"));
    }
}
