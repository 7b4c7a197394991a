/*
 * Runs each OA search screen against the shared backend and checks both what it suggests while
 * words are typed and what its list holds after 搜索. Before each test the fixed data set is loaded,
 * user 7 (OA id u1) signs in and the workbench opens; after each, the stored user is removed. Each
 * test starts a screen through OAHelp or JumpHelp, takes the intent that start recorded on home,
 * and opens the activity from it, so the screen gets the exact extras the app would give it. Typed
 * then types into that screen and waits on the shown texts.
 */
package com.galtatec.oa.search;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.galtatec.common.help.OAHelp;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.ui.ArchiveSearchRecordActivity;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.lock.ui.LockListOfVariousTypesSearchActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.galtatec.oa.ui.activity.CollectionPaymentSearchActivity;
import com.galtatec.oa.ui.activity.ExamineSearchActivity;
import com.galtatec.oa.ui.activity.ProjectSearch2Activity;
import com.galtatec.oa.ui.activity.ProjectSearchActivity;
import com.galtatec.oa.ui.activity.RealTimeRetrievalActivity;
import com.galtatec.oa.ui.activity.SingProjectSearchActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

/**
 * The OA search screens keep the records whose text holds the words typed, of the kind that the screen
 * searches, and suggest the matching names.
 */
@RunWith(RobolectricTestRunner.class)
public class OaSearchesTest {

    /**
     * Static and shared by all tests; each test loads OaWorkbench.DATA into it before it runs.
     */
    private static BackendServer backend;
    private OAHomeActivity home;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Before
    public void openHome() throws Exception {
        // The data is loaded before the sign-in and the home screen, so the requests the home
        // screen makes as it opens are answered from it.
        backend.load(OaWorkbench.DATA);
        OaWorkbench.signIn("7", "u1", "tk-li");
        home = OaWorkbench.home();
    }

    @After
    public void signOut() {
        // Removing the user keeps the next test's sign-in from finding this one's account still
        // stored.
        UserPreferences.removeUserInfo();
    }

    /**
     * The shown text is the assertion message, so a failing check prints the whole suggestion or
     * result list.
     */
    private static void check(String shown, boolean ok) {
        assertTrue(shown, ok);
    }

    /** The filing area's search (chooseType 2) and the chooser's (chooseType 6): projects by name, and their names suggested. */
    @Test
    public void projectSearchFindsProjectsByName() throws Exception {
        // OAHelp starts the screen for a result from home; Routes.nextForResult(home) then hands
        // back the intent of that start.
        OAHelp.ProjectSearchActivity(home, 2, 1);
        ProjectSearchActivity area = OaWorkbench.open(ProjectSearchActivity.class, Routes.nextForResult(home).intent);
        // Typed.list waits for the screen's own first load to show this project before any words
        // are typed.
        Typed.list(area, "西城医院维保服务");
        String prompts = Typed.prompts(area, "西城", "西城医院维保服务");
        check(prompts, !prompts.contains("华东医院设备巡展"));
        String found = Typed.search(area, "西城", "西城医院维保服务", "华东医院设备巡展");
        check(found, found.contains("西城医院维保服务") && !found.contains("华东医院设备巡展"));

        OAHelp.ProjectSearchActivity(home, 6, 1);
        ProjectSearchActivity chooser = OaWorkbench.open(ProjectSearchActivity.class, Routes.nextForResult(home).intent);
        prompts = Typed.prompts(chooser, "二期", "华东医院设备巡展二期");
        check(prompts, !prompts.contains("西城医院维保服务"));
        found = Typed.search(chooser, "二期", "华东医院设备巡展二期", "西城医院维保服务");
        check(found, found.contains("华东医院设备巡展二期") && !found.contains("西城医院维保服务"));
    }

    /** A department group's search: only the projects of the departments picked, by name. */
    @Test
    public void departmentSearchKeepsThePickedDepartments() throws Exception {
        OAHelp.ProjectSearch2Activity(home, 2, new ArrayList<>(Arrays.asList("d5")), 1);
        ProjectSearch2Activity search = OaWorkbench.open(ProjectSearch2Activity.class, Routes.nextForResult(home).intent);
        String prompts = Typed.prompts(search, "医院", "西城医院维保服务");
        check(prompts, !prompts.contains("华东医院设备巡展"));
        String found = Typed.search(search, "医院", "西城医院维保服务", "华东医院设备巡展");
        check(found, found.contains("西城医院维保服务") && !found.contains("华东医院设备巡展"));
    }

    /**
     * dataStatus picks the kind of record searched, going by the variable names below (3 claims, 2
     * unclaimed incomes, 4 invoices, 5 loans, 7 fee records, 8 input invoices); chooseType is 1
     * for all of these.
     */
    private CollectionPaymentSearchActivity payments(int dataStatus, String projectId) throws Exception {
        OAHelp.CollectionPaymentSearchActivity(home, 1, dataStatus, projectId, "", 1);
        return OaWorkbench.open(CollectionPaymentSearchActivity.class, Routes.nextForResult(home).intent);
    }

    /** Claimed and unclaimed incomes, invoices, loans, market fee records and input invoices searched by their texts. */
    @Test
    public void paymentSearchesFindTheirKindsByText() throws Exception {
        CollectionPaymentSearchActivity claimed = payments(3, "");
        String prompts = Typed.prompts(claimed, "安康", "安康诊所");
        check(prompts, !prompts.contains("恒达医疗"));
        // The wait holds until SK-r3 is listed and SK-r1 is not, and only then is the list checked
        // for the project name.
        String found = Typed.search(claimed, "信息化", "SK-r3", "SK-r1");
        check(found, found.contains("仁和医院信息化"));
        // 恒达医疗's payment is not claimed yet: the claims' search leaves it out
        found = Typed.search(claimed, "恒达", "", "SK-r3");
        check(found, !found.contains("SK-r3") && !found.contains("SK-r1"));

        CollectionPaymentSearchActivity unclaimed = payments(2, "");
        prompts = Typed.prompts(unclaimed, "仁和", "仁和医院");
        check(prompts, !prompts.contains("恒达医疗"));
        found = Typed.search(unclaimed, "仁和", "仁和医院", "恒达医疗");
        check(found, found.contains("仁和医院") && !found.contains("安康诊所") && !found.contains("康宁药业"));

        CollectionPaymentSearchActivity invoices = payments(4, "");
        prompts = Typed.prompts(invoices, "恒达", "恒达医疗");
        // Invoices are told apart by their amounts, 3000.00 kept and 1500.00 left out.
        found = Typed.search(invoices, "恒达", "3000.00", "1500.00");
        check(found, found.contains("3000.00") && !found.contains("1500.00"));

        CollectionPaymentSearchActivity loans = payments(5, "");
        // Loans are matched on a fragment of their number, so "l2" suggests JK-l2 and not JK-l1.
        prompts = Typed.prompts(loans, "l2", "JK-l2");
        check(prompts, !prompts.contains("JK-l1"));
        found = Typed.search(loans, "l2", "JK-l2", "JK-l1");
        check(found, found.contains("JK-l2") && !found.contains("JK-l1"));

        CollectionPaymentSearchActivity fees = payments(7, "");
        prompts = Typed.prompts(fees, "仁和", "仁和医院信息化改造");
        check(prompts, !prompts.contains("华东医院设备巡展"));
        found = Typed.search(fees, "仁和", "仁和医院信息化改造", "华东医院设备巡展");
        check(found, found.contains("仁和医院信息化改造"));

        // Input invoices are opened with projectId "0" instead of an empty one.
        CollectionPaymentSearchActivity inputs = payments(8, "0");
        prompts = Typed.prompts(inputs, "酒店", "华庭酒店");
        check(prompts, !prompts.contains("东湖宾馆") && !prompts.contains("集团本部"));
        found = Typed.search(inputs, "酒店", "华庭酒店", "上海航空服务");
        check(found, found.contains("华庭酒店") && !found.contains("上海航空服务"));

        // all the input invoices (chooseType 2) suggest the claimer too; mine (9) only what I claimed
        OAHelp.CollectionPaymentSearchActivity(home, 2, 8, "0", "", 1);
        // Input invoices (dataStatus 8) opened with chooseType 2, whose suggestions for "李" are
        // waited on to include the claimer 李工.
        CollectionPaymentSearchActivity all = OaWorkbench.open(CollectionPaymentSearchActivity.class, Routes.nextForResult(home).intent);
        prompts = Typed.prompts(all, "李", "李工");
        OAHelp.CollectionPaymentSearchActivity(home, 3, 9, "0", "", 1);
        CollectionPaymentSearchActivity mine = OaWorkbench.open(CollectionPaymentSearchActivity.class, Routes.nextForResult(home).intent);
        // With dataStatus 9 and chooseType 3, the first load already holds only 东湖宾馆, not 华庭酒店.
        found = Typed.list(mine, "东湖宾馆");
        check(found, found.contains("东湖宾馆") && !found.contains("华庭酒店"));
        prompts = Typed.prompts(mine, "东湖", "东湖宾馆");
        // Expected is empty again, so the wait ends once 东湖宾馆 has dropped out; neither hotel
        // should then be listed.
        found = Typed.search(mine, "酒店", "", "东湖宾馆");
        check(found, !found.contains("东湖宾馆") && !found.contains("华庭酒店"));
    }

    /** One kind's approvals: the pending ones and those I audited, searched by the applicant; the applicants suggested. */
    @Test
    public void approvalSearchFindsByApplicant() throws Exception {
        // This start takes no activity, so the screen is picked up with Routes.next(home), not as
        // a start for a result.
        OAHelp.startExamineSearchActivity(2, 1, "请输入项目名称、报销编号、申请人");
        ExamineSearchActivity pending = OaWorkbench.open(ExamineSearchActivity.class, Routes.next(home));
        String prompts = Typed.prompts(pending, "王", "王芳");
        check(prompts, !prompts.contains("赵敏"));
        // The bills are told apart by amount: 王芳's pending 300.00 is kept, while 120.00 and 80.00
        // are not shown.
        String found = Typed.search(pending, "王芳", "300.00", "120.00");
        check(found, found.contains("300.00") && !found.contains("120.00") && !found.contains("80.00"));

        // The second argument moves from 1 to 2, going from the pending bills to those already
        // audited; 80.00 then appears and 300.00 drops out.
        OAHelp.startExamineSearchActivity(2, 2, "请输入项目名称、报销编号、申请人");
        ExamineSearchActivity audited = OaWorkbench.open(ExamineSearchActivity.class, Routes.next(home));
        found = Typed.search(audited, "王芳", "80.00", "300.00");
        check(found, found.contains("80.00") && !found.contains("300.00"));
    }

    /** The archives searched by name, person or department; the locks by name or reason. */
    @Test
    public void archiveSearchFindsArchivesByText() throws Exception {
        // The archive search is opened with 0 and found, like the approval search, through
        // Routes.next(home).
        JumpHelp.startArchiveSearchRecordActivity(0);
        ArchiveSearchRecordActivity archives = OaWorkbench.open(ArchiveSearchRecordActivity.class, Routes.next(home));
        String prompts = Typed.prompts(archives, "仁和", "仁和医院");
        check(prompts, !prompts.contains("华东医院"));
        String found = Typed.search(archives, "仁和", "仁和医院", "恒达医疗");
        check(found, found.contains("仁和医院") && !found.contains("华东医院") && !found.contains("东方医疗器械公司"));
    }

    @Test
    public void lockSearchFindsLocksByText() throws Exception {
        // The lock search is started the same way; the words "维保" match a lock by its reason, not
        // its name.
        JumpHelp.startLockListOfVariousTypesSearchActivity(0);
        LockListOfVariousTypesSearchActivity locks = OaWorkbench.open(LockListOfVariousTypesSearchActivity.class, Routes.next(home));
        String prompts = Typed.prompts(locks, "西城", "西城医疗设备公司");
        check(prompts, !prompts.contains("东方医疗器械公司"));
        String found = Typed.search(locks, "维保", "西城医疗设备公司", "东方医疗器械公司");
        check(found, found.contains("西城医疗设备公司") && !found.contains("仁和医院"));
    }

    /** A filing's partner picked from the archives' names holding the words. */
    @Test
    public void partnerSearchListsArchiveNames() throws Exception {
        // The partner search is started for a result with request code 1236 and the hint 请输入合作单位.
        OAHelp.startSingProjectSearchActivity(home, 2, "", "请输入合作单位", 1236);
        SingProjectSearchActivity partners = OaWorkbench.open(SingProjectSearchActivity.class, Routes.nextForResult(home).intent);
        // Both hospitals' names hold "医院", so both are listed; 恒达医疗 does not and stays out.
        String found = Typed.search(partners, "医院", "仁和医院", "恒达医疗");
        check(found, found.contains("华东医院") && found.contains("仁和医院") && !found.contains("恒达医疗"));
    }

    /** The people picker of an H5 form (type 21): the users whose name holds what is typed. */
    @Test
    public void marketPeoplePickerListsTheNamesTyped() throws Exception {
        // Type 21 with request code 1280 and no list passed as the sixth argument.
        OAHelp.startRealTimeRetrievalActivity(home, 21, "选择人员", "", "请输入姓名", null, 1280);
        RealTimeRetrievalActivity picker = OaWorkbench.open(RealTimeRetrievalActivity.class, Routes.nextForResult(home).intent);
        View list = picker.findViewById(R.id.rlv_result_list_view);
        // Waiting for 孙强 first means the later wait for 孙强's absence shows the filter at work, not
        // a list that never loaded.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("孙强"));
        ((EditText) picker.findViewById(R.id.query_et)).setText("王");
        // Lets the answers already asked for come in before the wait on the filtered list starts.
        OaWorkbench.answered();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("王建国") && !OaWorkbench.texts(list).contains("孙强"));
        String found = OaWorkbench.texts(list);
        check(found, found.contains("王建国") && found.contains("王芳") && !found.contains("孙强"));
    }
}
