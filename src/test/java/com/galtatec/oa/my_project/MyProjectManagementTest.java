/*
 * Robolectric tests walk the 我的项目 screens against one backend that is set up once per class, and
 * every test loads its own data into it first. A test taps through the home, group, person, date
 * and list screens, opening each one from the intent the screen before it launched. It waits for
 * the collected on-screen text to reach the expected state, then asserts on that text and passes
 * the same text as the failure message. One test copies the data and rewrites two dates relative
 * to today. Two tests read private fields by reflection so they know when a screen's filter data
 * has arrived.
 */
package com.galtatec.oa.my_project;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.common.help.OAHelp;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.my_project.activity.MyProjectManagementListActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementTimeActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementTwoActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import backend.BackendServer;

/**
 * My projects: 我的项目 lists my projects grouped by state.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProjectManagementTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Obtained once for the whole class; the tests below replace its contents through load.
        backend = OaWorkbench.backend();
    }

    @Test
    public void myProjectsAreGroupedByState() throws Exception {
        // The counts asserted below come from this default data set: 5 under 进行中的项目 and 部门的项目, and
        // 0 under 战略大会快捷入口.
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        MyProjectManagementActivity projects = OaWorkbench.open(MyProjectManagementActivity.class, OaWorkbench.tap(home, "我的项目"));
        View content = projects.getWindow().getDecorView();
        // In the collected text a label and its count sit on separate lines, hence the "\n" before
        // the parenthesised count; the other two groups get their own wait because they may fill
        // in later.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("进行中的项目\n(5)"));
        String texts = OaWorkbench.texts(content);
        assertTrue(texts, texts.contains("进行中的项目\n(5)"));
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("部门的项目\n(5)") && OaWorkbench.texts(content).contains("战略大会快捷入口\n(0)"));
        texts = OaWorkbench.texts(content);
        assertTrue(texts, texts.contains("部门的项目\n(5)") && texts.contains("战略大会快捷入口\n(0)"));
    }

    /**
     * The groups count the projects of their code; my department's people each count the projects they lead; both keep
     * my moves up; a person opens their projects by date, and a date those of its window.
     */
    @Test
    public void myDepartmentsPeopleOpenTheirProjectsByDate() throws Exception {
        // The data is copied into a fresh temporary directory so that rewriting my_project.json
        // leaves the shared data set untouched.
        File data = Files.createTempDirectory("oa-mine").toFile();
        // This assumes DATA is a directory, because listFiles returns null otherwise and the loop
        // would throw.
        for (File f : OaWorkbench.DATA.listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        Path mine = new File(data, "my_project.json").toPath();
        // The two fixed dates become today minus 6 days and today minus 15 days, so those projects
        // keep the same age whatever day the test runs; the date-window counts asserted later
        // depend on this.
        Files.write(mine, new String(Files.readAllBytes(mine), StandardCharsets.UTF_8).replace("2026-12-10", LocalDate.now().minusDays(6).toString())
                .replace("2026-12-01", LocalDate.now().minusDays(15).toString()).getBytes(StandardCharsets.UTF_8));
        backend.load(data);
        OaWorkbench.signIn("7", "u1", "tk-li");
        MyProjectManagementActivity projects = OaWorkbench.open(MyProjectManagementActivity.class, OaWorkbench.tap(OaWorkbench.home(), "我的项目"));
        // Despite the id names, list_result_person holds the state groups and list_result_dep
        // holds the department people, as the assertions on each list show.
        RecyclerView groups = projects.findViewById(R.id.list_result_person);
        RecyclerView people = projects.findViewById(R.id.list_result_dep);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(groups).contains("已结项的项目\n(0)") && OaWorkbench.texts(people).contains("王芳\n(2)"));
        // The startsWith check proves 进行中的项目 comes first before anything is moved, so the later
        // startsWith on 已结项的项目 shows the move really reordered the list.
        assertTrue(OaWorkbench.texts(groups), OaWorkbench.texts(groups).startsWith("进行中的项目\n(5)") && OaWorkbench.texts(groups).contains("已结项的项目\n(0)"));
        assertTrue(OaWorkbench.texts(people), OaWorkbench.texts(people).contains("李工\n(3)") && OaWorkbench.texts(people).contains("王芳\n(2)"));

        // Each move-up click is expected to store one oa_user_top record, so the test waits for
        // exactly two records before it reopens the screen.
        row(groups, "已结项的项目").findViewById(R.id.ll_move_up).performClick();
        row(people, "王芳").findViewById(R.id.ll_move_up).performClick();
        OaWorkbench.waitFor(() -> backend.records("oa_user_top").size() == 2);
        // A fresh screen is opened so the new order has to come from the stored records, not from
        // the first screen's in-memory list.
        MyProjectManagementActivity again = OaWorkbench.open(MyProjectManagementActivity.class, OaWorkbench.tap(OaWorkbench.home(), "我的项目"));
        RecyclerView moved = again.findViewById(R.id.list_result_person);
        RecyclerView movedPeople = again.findViewById(R.id.list_result_dep);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(moved).startsWith("已结项的项目") && OaWorkbench.texts(movedPeople).startsWith("王芳"));
        assertTrue(OaWorkbench.texts(moved), OaWorkbench.texts(moved).startsWith("已结项的项目\n(0)"));
        assertTrue(OaWorkbench.texts(movedPeople), OaWorkbench.texts(movedPeople).startsWith("王芳\n(2)"));

        // This uses the people list of the first screen, so Routes.next(projects) picks up the
        // intent that this screen launched.
        row(people, "李工").findViewById(R.id.ll_root_view).performClick();
        MyProjectManagementTwoActivity dates = OaWorkbench.open(MyProjectManagementTwoActivity.class, Routes.next(projects));
        RecyclerView windows = dates.findViewById(R.id.rlv_list_message);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(windows).contains("一年以前\n(1)"));
        String shown = OaWorkbench.texts(windows);
        // 李工 leads 3 projects, and here they split as 近一个月 2 plus 一年以前 1.
        assertTrue(shown, shown.contains("全部\n(3)") && shown.contains("近一个月\n(2)") && shown.contains("一年以前\n(1)"));
        row(windows, "一年以前").findViewById(R.id.ll_root_view).performClick();
        MyProjectManagementTimeActivity old = OaWorkbench.open(MyProjectManagementTimeActivity.class, Routes.next(dates));
        RecyclerView list = old.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("北方区域设备维保"));
        shown = OaWorkbench.texts(list);
        assertTrue(shown, shown.contains("北方区域设备维保") && !shown.contains("西北设备租赁") && !shown.contains("华东医院设备巡展"));
    }

    /** The list's row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // The list is laid out first so that its rows exist as children; only attached children
        // are searched.
        OaWorkbench.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The match is by text containment and the first matching row wins, so a label that
            // appears inside an earlier row's text would select that row instead.
            if (OaWorkbench.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // If no row contains the text, the test fails with the text in the message.
        throw new AssertionError(text + " not listed");
    }

    /** 进行中的项目's 时间 choice, a 自定义 range of 2025, keeps the projects filed in it; 全部 lists all five again. */
    @Test
    public void theCustomRangeKeepsTheProjectsFiledInIt() throws Exception {
        backend.load(OaWorkbench.DATA);
        MyProjectManagementActivity groups = OaWorkbench.open(MyProjectManagementActivity.class, OaWorkbench.tap(OaWorkbench.home(), "我的项目"));
        OaWorkbench.waitFor(() -> OaWorkbench.texts(groups.getWindow().getDecorView()).contains("进行中的项目"));
        // The first ll_root_view in the view tree is taken to be the row of 进行中的项目.
        groups.getWindow().getDecorView().findViewById(R.id.ll_root_view).performClick();
        MyProjectManagementListActivity doing = OaWorkbench.open(MyProjectManagementListActivity.class, Routes.next(groups));
        RecyclerView list = doing.findViewById(R.id.rlv_result_list_view);
        // Once timeListWindow is non-null, the time popup exists, so tapping ll_province_list
        // afterwards has something to show.
        Field window = MyProjectManagementListActivity.class.getDeclaredField("timeListWindow");
        window.setAccessible(true);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("华东医院设备巡展") && window.get(doing) != null);
        doing.findViewById(R.id.ll_province_list).performClick();
        // The range covers the whole of 2025, from 1 January to 31 December.
        OaWorkbench.pickRange(LocalDate.of(2025, 1, 1), LocalDate.of(2025, 12, 31));
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("华东医院设备巡展"));
        String shown = OaWorkbench.texts(list);
        assertTrue(shown, shown.contains("北方区域设备维保") && shown.contains("西北设备租赁") && !shown.contains("华东医院设备巡展") && !shown.contains("西南医疗器械培训"));

        doing.findViewById(R.id.ll_province_list).performClick();
        // Picking 全部 removes the range, so the projects filtered out above must come back.
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("华东医院设备巡展") && OaWorkbench.texts(list).contains("西北设备租赁"));
        shown = OaWorkbench.texts(list);
        assertTrue(shown, shown.contains("华东医院设备巡展") && shown.contains("西南医疗器械培训") && shown.contains("西北设备租赁"));
    }

    /** A department's date group opens its projects of that window: 一年以前 lists those filed over a year ago. */
    @Test
    public void aDateGroupListsTheProjectsFiledInIt() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        // This opens the time screen directly through OAHelp and skips the group and date screens;
        // home is created first so that Routes.next(home) can take the intent this call issues.
        OAHelp.startMyProjectManagementTimeActivity("PROJECT_STATUS_DOING", "2", "一年以前");
        MyProjectManagementTimeActivity old = OaWorkbench.open(MyProjectManagementTimeActivity.class, Routes.next(home));
        RecyclerView list = old.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("西北设备租赁"));
        String shown = OaWorkbench.texts(list);
        // Of the default data, only 北方区域设备维保 and 西北设备租赁 fall in 一年以前, and 华东医院设备巡展 does not.
        assertTrue(shown, shown.contains("北方区域设备维保") && shown.contains("西北设备租赁") && !shown.contains("华东医院设备巡展"));
    }
}
