/*
 * Exercises what a row of the in-progress project list can do, each test reaching that list
 * through doingProjects and then checking both the screens and the records the backend kept.
 * doingProjects loads the workbench data, writes user 7 / u1 and its token straight into
 * UserPreferences, opens home, waits for the cached OA user details, and follows 我的项目 to the
 * in-progress group. Every screen is built by open, which records its controller; closeScreens
 * settles pending work, removes the user and destroys the screens newest first. A click's target
 * screen is built from the intent Routes.next returns, and a picker's result is handed back by
 * hand.
 */
package com.galtatec.oa.my_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.invoice.InvoicingRecordsActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementListActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.galtatec.oa.ui.activity.AcceptContractActivity;
import com.galtatec.oa.ui.activity.ApplyForClosureActivity;
import com.galtatec.oa.ui.activity.RealTimeRetrievalActivity;
import com.galtatec.oa.ui.activity.SingleFilingActivity;
import com.galtatec.oa.ui.view.ViewImageUpload;
import com.galtatec.common.utils.CommonPreferencesUtils;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * A project row's actions in My projects: giving a filing up, applying for
 * closure through the closure check, and recording the contract's receipt; a draft
 * single-payer filing completed (its cost centre from the cost-centre picker) and filed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProjectActionsTest {

    private static BackendServer backend;
    /**
     * Controllers in opening order; JUnit makes a new instance per test, so the list starts empty
     * each time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @After
    public void closeScreens() throws Exception {
        // answers still on their way, and the frames they ask for, run while this test's application lives
        OaWorkbench.settle();
        // Removing the stored user keeps the next test's sign-in from finding this one's.
        UserPreferences.removeUserInfo();
        // Reverses the list in place so the newest screen is destroyed first; the list is not used
        // after this.
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        // The condition holds at once; the call returns after waitFor's first check, running
        // whatever it does before it.
        OaWorkbench.waitFor(() -> true);
        return c.get();
    }

    /** Signed in as OA user u1: 我的项目 → 进行中的项目, with the rows loaded. */
    private MyProjectManagementListActivity doingProjects() throws Exception {
        backend.load(OaWorkbench.DATA);
        OaWorkbench.routesFromThisTest();
        // Signs in by writing the user and token into UserPreferences directly rather than through
        // a sign-in screen.
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        me.setJtoaUserId("u1");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        OAHomeActivity home = open(OAHomeActivity.class, null);
        // Waits for the OA user details too, so the project screens open only after home has
        // stored them.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(home.getWindow().getDecorView()).contains("我的项目")
                && CommonPreferencesUtils.getOAUserDetails() != null && !CommonPreferencesUtils.getOAUserDetails().isEmpty());
        MyProjectManagementActivity groups = open(MyProjectManagementActivity.class, OaWorkbench.tap(home, "我的项目"));
        View content = groups.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("进行中的项目"));
        // The first ll_root_view on the groups screen is the one these tests treat as 进行中的项目.
        content.findViewById(R.id.ll_root_view).performClick();
        MyProjectManagementListActivity list = open(MyProjectManagementListActivity.class, Routes.next(groups));
        // A row known from the data marks the list as loaded before any test looks rows up.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(rows(list)).contains("北方区域设备维保"));
        return list;
    }

    private static RecyclerView rows(MyProjectManagementListActivity list) {
        return list.findViewById(R.id.rlv_result_list_view);
    }

    /** The row of the project named so. */
    private static View row(MyProjectManagementListActivity list, String name) {
        return child(rows(list), name);
    }

    private static View child(ViewGroup rows, String name) {
        // Lays the list out first so its children are the bound rows; only rows laid out are
        // searched, and a name matches any row whose text contains it.
        OaWorkbench.layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (OaWorkbench.texts(rows.getChildAt(i)).contains(name)) {
                return rows.getChildAt(i);
            }
        }
        // Failing with the name makes a missing row clear at the lookup rather than as a null
        // later.
        throw new AssertionError(name + " not listed");
    }

    private static Map<String, Object> record(String subject, String id) {
        // Matches on the record's id; get() throws when no record of the subject has it.
        return backend.records(subject).stream().filter(r -> id.equals(r.get("id"))).findFirst().get();
    }

    @Test
    public void aFilingGivenUpIsListedAsGivenUp() throws Exception {
        MyProjectManagementListActivity list = doingProjects();
        row(list, "华东医院设备巡展").findViewById(R.id.tv_management_seven_two).performClick();
        // Giving the filing up waits on a confirm dialog, answered here with its OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        // The test takes p1 as the record behind the row clicked and polls its status until the
        // request lands.
        OaWorkbench.waitFor(() -> "11".equals(record("my_project", "p1").get("projectStatus")));
        assertEquals("11", record("my_project", "p1").get("projectStatus"));
        // the list reloads (event 1262): the project has left 进行中的项目 for 已结项的项目, where its row shows its new state,
        // without its filing actions
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(rows(list)).contains("华东医院设备巡展"));
        assertFalse(OaWorkbench.texts(rows(list)).contains("华东医院设备巡展"));
        // Starts the ended-projects list through the app's own helper; the intent it started is
        // then taken with Routes.next(list).
        OAHelp.startMyProjectManagementListActivity("PROJECT_STATUS_END", "已结项的项目");
        MyProjectManagementListActivity ended = open(MyProjectManagementListActivity.class, Routes.next(list));
        OaWorkbench.waitFor(() -> OaWorkbench.texts(rows(ended)).contains("备案已放弃"));
        View given = row(ended, "华东医院设备巡展");
        assertTrue(OaWorkbench.texts(given), OaWorkbench.texts(given).contains("备案已放弃"));
        // The given-up row hides the ll_management_seven group entirely.
        assertEquals(View.GONE, given.findViewById(R.id.ll_management_seven).getVisibility());
    }

    /** A row's record buttons each show the records that they open, and 开票记录 opens the project's invoicing records. */
    @Test
    public void aRowsRecordButtonsShowWhatTheyOpen() throws Exception {
        MyProjectManagementListActivity list = doingProjects();
        View row = row(list, "西南医疗器械培训");
        // texts ends each view's text with a newline, so this fixes both the five labels and their
        // order.
        assertEquals("开票记录\n报销记录\n借款记录\n已认领的到款\n申请结项\n", OaWorkbench.texts(row.findViewById(R.id.ll_management_third)));
        row.findViewById(R.id.tv_management_third_one).performClick();
        // Only the started intent's target is checked; the records screen is not built.
        assertEquals(InvoicingRecordsActivity.class.getName(), Routes.next(list).getComponent().getClassName());
    }

    @Test
    public void closureIsAppliedForWithTheRulesApprovers() throws Exception {
        MyProjectManagementListActivity list = doingProjects();
        row(list, "西南医疗器械培训").findViewById(R.id.tv_management_third_five).performClick();
        // the closure check passes (nothing of the project is left open) and its dialog goes on
        OaWorkbench.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // OK on the passed check goes on to the closure form.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        ApplyForClosureActivity closure = open(ApplyForClosureActivity.class, Routes.next(list));
        // Submitting waits until the closure rule's approver is shown, which marks the form's load
        // as in.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(closure.getWindow().getDecorView()).contains("钱经理"));
        closure.findViewById(R.id.tv_submit_btn).performClick();
        OaWorkbench.waitFor(closure::isFinishing);
        assertTrue(closure.isFinishing());
        assertEquals("31", record("my_project", "p2").get("projectStatus"));
        // List equality is by elements, so any list holding just u8 matches the singleton.
        assertEquals(Collections.singletonList("u8"), record("my_project", "p2").get("auditUserIds"));
        // applied for closure, it leaves 进行中的项目
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(rows(list)).contains("西南医疗器械培训"));
        assertFalse(OaWorkbench.texts(rows(list)).contains("西南医疗器械培训"));
    }

    @Test
    public void closureStopsAtWhatTheCheckFindsOpen() throws Exception {
        MyProjectManagementListActivity list = doingProjects();
        // The check finds something of this project still open and shows it in the dialog instead
        // of going on.
        row(list, "西北设备租赁").findViewById(R.id.tv_management_third_five).performClick();
        OaWorkbench.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String shown = OaWorkbench.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("备用金JK-l2尚未还清"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        OaWorkbench.waitFor(() -> true);
        // Null means the list started no screen after OK; p5's status keeps its value 30.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        assertEquals("30", record("my_project", "p5").get("projectStatus"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void contractReceiptIsRecordedWithItsScan() throws Exception {
        MyProjectManagementListActivity list = doingProjects();
        View receipt = row(list, "北方区域设备维保").findViewById(R.id.tv_isaccept_txt);
        assertEquals("未收到合同", ((android.widget.TextView) receipt).getText().toString());
        receipt.performClick();
        AcceptContractActivity contract = open(AcceptContractActivity.class, Routes.next(list));
        // the page's own load answers the state as kept (not received); an answer after the choice
        // and the scan below would undo the one and empty the other's list under its upload
        OaWorkbench.waitFor(() -> !contract.findViewById(R.id.tv_accept_yes).isEnabled());
        // Marks the contract as received; location and remarks follow on the same page.
        contract.findViewById(R.id.ll_accept_yes).performClick();
        ((EditText) contract.findViewById(R.id.et_loc)).setText("三楼档案室A柜");
        ((EditText) contract.findViewById(R.id.et_remarks)).setText("原件一式两份");
        // Writes a few bytes to a file in the activity's cache directory so the upload has a real
        // path to send.
        File scan = new File(contract.getCacheDir(), "contract.png");
        try (FileOutputStream out = new FileOutputStream(scan)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ViewImageUpload scans = contract.findViewById(R.id.viewImageUpload);
        // singletonList cannot be changed, so its one path is copied into an ArrayList before it
        // is handed to the view.
        scans.setListUrl(new ArrayList<>(Collections.singletonList(scan.getAbsolutePath())));
        // Waits until the single entry has become an http address, which shows the upload has
        // answered, before confirming.
        OaWorkbench.waitFor(() -> scans.getListUrl().size() == 1 && scans.getListUrl().get(0).startsWith("http"));
        // On this page dialog_information_ok is the confirm button that saves the receipt.
        contract.findViewById(R.id.dialog_information_ok).performClick();
        OaWorkbench.waitFor(contract::isFinishing);
        assertTrue(contract.isFinishing());

        Map<String, Object> saved = record("project_contract", "p3");
        assertEquals("1", saved.get("isContractReceive"));
        assertEquals("三楼档案室A柜", saved.get("contractPosition"));
        // contractFileAdd is a nested map whose imageList holds one map per image; the casts are
        // unchecked.
        List<Map<String, Object>> images = (List<Map<String, Object>>) ((Map<String, Object>) saved.get("contractFileAdd")).get("imageList");
        assertEquals(1, images.size());
        // The saved URL points at the backend's own file path, so the scan went through its
        // upload.
        assertTrue(String.valueOf(images.get(0).get("url")).startsWith(backend.url() + "/oa-files/"));
    }

    @Test
    public void aDraftFilingIsCompletedWithItsCostCentreAndFiled() throws Exception {
        MyProjectManagementListActivity list = doingProjects();
        // layout_shadow opens the draft filing's form for this row.
        row(list, "东方医院影像科合作").findViewById(R.id.layout_shadow).performClick();
        SingleFilingActivity form = open(SingleFilingActivity.class, Routes.next(list));
        OaWorkbench.waitFor(() -> OaWorkbench.texts(form.getWindow().getDecorView()).contains("东方人民医院"));

        // the draft has no cost centre: the picker lists those whose name holds the typed text
        form.findViewById(R.id.ll_project_head_cost_center).performClick();
        // Kept so the picker's result can later be delivered against the request it answers.
        Intent asked = Routes.next(form);
        RealTimeRetrievalActivity picker = open(RealTimeRetrievalActivity.class, asked);
        RecyclerView centres = picker.findViewById(R.id.rlv_result_list_view);
        // Before anything is typed the picker lists all centres, including the one the filter must
        // drop.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(centres).contains("华东事业部【HD-01】"));
        ((EditText) picker.findViewById(R.id.query_et)).setText("华南");
        // Waiting for both the match and the other's absence shows the typed filter has been
        // applied.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(centres).contains("华南事业部【HN-02】") && !OaWorkbench.texts(centres).contains("华东事业部"));
        assertTrue(!OaWorkbench.texts(centres).contains("华东事业部"));
        // child() matches by contains, so the centre's name finds its row whatever code follows
        // it.
        child(centres, "华南事业部").performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's code and
        // intent are handed to the form against the original request.
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        form.findViewById(R.id.tv_submit_btn).performClick();
        OaWorkbench.waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        Map<String, Object> filed = record("my_project", "p4");
        assertEquals("12", filed.get("projectStatus"));
        assertEquals("cc2", filed.get("costCenterId"));
        assertEquals("u1", filed.get("filingUserId"));
        // the list reloads (event 1240) and shows the filing filed
        OaWorkbench.waitFor(() -> OaWorkbench.texts(row(list, "东方医院影像科合作")).contains("已备案"));
        assertTrue(OaWorkbench.texts(row(list, "东方医院影像科合作")).contains("已备案"));
    }

    /** A partner's phone typed on a filing shows how many projects have that partner (counted over each project's partner). */
    @Test
    public void thePartnersProjectsAreCounted() throws Exception {
        MyProjectManagementListActivity list = doingProjects();
        row(list, "东方医院影像科合作").findViewById(R.id.layout_shadow).performClick();
        SingleFilingActivity form = open(SingleFilingActivity.class, Routes.next(list));
        OaWorkbench.waitFor(() -> OaWorkbench.texts(form.getWindow().getDecorView()).contains("东方人民医院"));
        RecyclerView phones = form.findViewById(R.id.list_cooperate_phone_list);
        OaWorkbench.layout(phones);
        // firstEdit walks the laid-out rows depth first and takes the first EditText found.
        EditText phone = firstEdit(phones);
        phone.setText("13900000001");
        TextView count = form.findViewById(R.id.tv_cooperate_tro_third);
        // The count updates after the number is typed, so the wait polls the label's text.
        OaWorkbench.waitFor(() -> count.getText().toString().contains("共1条"));
        assertEquals("共1条与对接人相关的项目", count.getText().toString());
    }

    private static EditText firstEdit(View v) {
        // Depth first in child order: returns v itself if it is an EditText, else the first one
        // among its descendants, or null if none; a view that is not a ViewGroup ends the loop at
        // once.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = firstEdit(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
