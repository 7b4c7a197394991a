package com.galtatec.oa.reimbursement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.FillingReimbursementItemsView;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.ui.activity.ApprovalSummaryActivity;
import com.galtatec.oa.ui.activity.ApprovalSummaryTest;
import com.galtatec.oa.ui.activity.PickersTest;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The new-expense form (second version): a project expense shows the project's meeting
 * materials from the server in their picture grids, each followed by the add cell, and marks the
 * form as a project expense for its item views; a department expense has no meeting section. A new
 * department expense is filled through its pickers and item view, submitted, and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitExpenseAccount2Test {

    private static final File DATA = new File("src/test/resources/oa-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    private ActivityController<ReimbursementRecordsActivity> recordsScreen;

    @After
    public void logAgainAndSignOut() {
        if (recordsScreen != null) {
            recordsScreen.pause().stop().destroy();
        }
        TLog.enableLog();
        UserPreferences.removeUserInfo();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static ActivityController<SubmitExpenseAccount2Activity> open(int type, String projectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitExpenseAccount2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("projectId", projectId);
        return Robolectric.buildActivity(SubmitExpenseAccount2Activity.class, intent).setup();
    }

    @Test
    public void projectExpenseShowsTheProjectsMeetingMaterials() throws Exception {
        backend.load(DATA);
        ActivityController<SubmitExpenseAccount2Activity> controller = open(1, "88");
        SubmitExpenseAccount2Activity activity = controller.get();
        waitFor(() -> activity.meetingImageStrOne.size() == 3);

        assertEquals("1", SubmitExpenseAccount2Activity.type);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_meeting_materials).getVisibility());
        assertEquals(Arrays.asList("http://127.0.0.1/files/notice-1.png", "http://127.0.0.1/files/notice-2.png", "drawable"),
                activity.meetingImageStrOne);
        assertEquals(Arrays.asList("http://127.0.0.1/files/poster-1.png", "drawable"), activity.meetingImageStrTwo);
        assertEquals(Arrays.asList("drawable"), activity.meetingImageStrThree);
        assertEquals(3, activity.meetingOne.getItemCount());

        // deleting a picture drops it from the grid and from what is saved for the project
        activity.new MeetingPictureListener(1).onDelete(0, 0);
        assertEquals(Arrays.asList("http://127.0.0.1/files/notice-2.png", "drawable"), activity.meetingImageStrOne);
        assertEquals(1, activity.imgUrlMeetOne.size());
        assertEquals("n2", activity.imgUrlMeetOne.get(0).getId());

        // the shared type is reset when the form closes
        controller.pause().stop().destroy();
        assertEquals("", SubmitExpenseAccount2Activity.type);
    }

    @Test
    public void departmentExpenseHasNoMeetingSection() throws Exception {
        backend.load(DATA);
        SubmitExpenseAccount2Activity activity = open(2, "").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", SubmitExpenseAccount2Activity.type);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_meeting_materials).getVisibility());
    }

    @Test
    public void aNewDepartmentExpenseIsFilledSubmittedAndListed() throws Exception {
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();   // the signed-in account (user.json), its OA id u1
        me.setId("7");
        me.setJtoaUserId("u1");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        recordsScreen = Robolectric.buildActivity(ReimbursementRecordsActivity.class,
                OaWorkbench.tap(OaWorkbench.home(), "费用报销")).setup();
        ReimbursementRecordsActivity records = recordsScreen.get();
        RecyclerView list = records.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> ReimbursementRecordsTest.rows(list).size() == 3);
        records.findViewById(R.id.bf_btn_bottom_view).findViewById(R.id.ll_new_filing).performClick();   // 新增报销
        ActivityController<SubmitExpenseAccount2Activity> controller =
                Robolectric.buildActivity(SubmitExpenseAccount2Activity.class, Routes.next(records)).setup();
        SubmitExpenseAccount2Activity form = controller.get();
        OaWorkbench.waitFor(() -> form.findViewById(R.id.tv_pdf_see) != null
                && "报销审批规则".contentEquals(((android.widget.TextView) form.findViewById(R.id.tv_pdf_see)).getText()));

        // the type (日常费用报销) from its popup, the cost centre from its picker
        form.findViewById(R.id.tv_submit_type_right_txt).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_daily).performClick();
        while (shadowOf(form).getNextStartedActivityForResult() != null) {
            // the screens started before (the form itself) are not the picker's
        }
        form.findViewById(R.id.tv_submit_cost_right_txt).performClick();
        ShadowActivity.IntentForResult picker = Routes.nextForResult(form);
        assertEquals(1237, picker.requestCode);
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("costCenterId", "cc1").putExtra("costCenterName", "华东事业部"));

        // the item: its fee type (the key-monitored tree's first, then one picked), date, amount, description, no TP, a voucher
        OaWorkbench.layout(form.getWindow().getDecorView());
        FillingReimbursementItemsView item = form.findViewById(R.id.filling_items_view);
        SaveModExpenseModule.ExpenseItemList saved = form.mExpenseItemList.get(0);
        // the item asks for its fee types when it opens and again on 重点监控项; each answer empties the
        // list it replaces, so the picker opens once both have come
        OaWorkbench.waitFor(() -> !((List<?>) ReflectionHelpers.getField(item, "ModExpenseList")).isEmpty());
        Object asked = ReflectionHelpers.getField(item, "ModExpenseList");
        item.findViewById(R.id.bubbleTextView_keynote).performClick();
        OaWorkbench.waitFor(() -> ReflectionHelpers.getField(item, "ModExpenseList") != asked);
        OaWorkbench.waitFor(() -> "t21".equals(saved.getSecFeeTypeId()));
        // Its picker shows the key-monitored types and the first one's fees; 礼品费 is picked
        item.findViewById(R.id.ll_expense_type).performClick();
        String[] types = {""};   // the types come in after the picker opens
        OaWorkbench.waitFor(() -> (types[0] = PickersTest.shownRows(R.id.list_first_view)).contains("会议费"));
        assertTrue(types[0], types[0].contains("招待费") && types[0].contains("会议费"));
        String[] fees = {""};   // the first type's fees come in after its row is shown
        OaWorkbench.waitFor(() -> (fees[0] = PickersTest.shownRows(R.id.list_second_view)).contains("礼品费"));
        assertTrue(fees[0], fees[0].contains("餐费") && fees[0].contains("礼品费"));
        Rows.row(ShadowDialog.getLatestDialog().findViewById(R.id.list_second_view), "礼品费").performClick();
        assertEquals("t22", saved.getSecFeeTypeId());
        item.findViewById(R.id.tv_fee_generation_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        ((EditText) item.findViewById(R.id.et_fee_amount)).setText("520");
        form.findViewById(R.id.ll_sum_money).performClick();   // the sum's detail, by cost centre
        String sums = PickersTest.shownRows(R.id.list_second_view);
        assertTrue(sums, sums.contains("华东事业部") && sums.contains("520"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        ((EditText) item.findViewById(R.id.et_fee_desc)).setText(
                "与华东事业部客户洽谈年度设备维保合同，在客户所在地宴请对方采购与技术负责人共四人，商定合同条款与交付时间，费用为当晚餐费。");
        item.findViewById(R.id.ll_tp_no).performClick();
        File voucher = File.createTempFile("voucher", ".png");
        Files.write(voucher.toPath(), new byte[] {1, 2, 3});
        // the upload thread logs from its own run(): TLog takes its caller at stack index 3, which
        // on the JVM (one frame fewer than Android's VMStack) is past the end of that thread's stack
        TLog.disableLog();
        SubmitExpenseAccountActivity.positionItem = 0;   // as the item's voucher cell sets it before its picker opens
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(voucher.getPath()));
        form.onActivityResult(SubmitExpenseAccountActivity.PHOTO_DATA_THREE, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", picked));
        OaWorkbench.waitFor(() -> saved.getFeeCertUrlsList() != null && !saved.getFeeCertUrlsList().isEmpty());

        form.findViewById(R.id.tv_submit).performClick();
        OaWorkbench.waitFor(form::isFinishing);   // closed on the save's reply
        Map<String, Object> expense = backend.records("oa_expense").get(3);
        assertEquals("u1", expense.get("expenseUserId"));
        assertEquals("2", expense.get("type"));
        assertEquals("cc1", expense.get("costCenterId"));
        assertEquals("520.0", String.valueOf(expense.get("expenseFee")));
        assertEquals("审批中", expense.get("statusName"));
        Map<?, ?> first = (Map<?, ?>) ((List<?>) expense.get("expenseItemList")).get(0);
        assertEquals("t22", first.get("secFeeTypeId"));
        assertTrue(String.valueOf(first.get("feeCertUrlsList")).contains("/files/"));
        assertEquals("u2", ((Map<?, ?>) ((List<?>) expense.get("auditUserList")).get(0)).get("id"));
        assertTrue(form.isFinishing());
        controller.pause().stop().destroy();

        // the list it returns to reloads and shows the new bill
        OaWorkbench.waitFor(() -> ReimbursementRecordsTest.rows(list).size() == 4);
        assertTrue(OaWorkbench.texts(list).contains("520.0"));

        // The submit made its approval for the rule's approver (王芳, OA id u2), listed among her pending ones
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started before (the form's pickers) are not the centre's
        }
        OaWorkbench.signIn("8", "u2", "tk-wang");
        ApprovalSummaryActivity centre = OaWorkbench.open(ApprovalSummaryActivity.class, OaWorkbench.tap(OaWorkbench.home(), "待审核"));
        RecyclerView approvals = centre.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> ApprovalSummaryTest.bills(approvals).size() == 1);
        assertEquals(1, ApprovalSummaryTest.bills(approvals).size());
        assertTrue(OaWorkbench.texts(approvals), OaWorkbench.texts(approvals).contains("520"));
    }
}
