package com.galtatec.oa.my_project;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.common.help.OAHelp;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.my_project.activity.MyProjectManagementListActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementTimeActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;

import backend.BackendServer;

/**
 * Job 9, my projects: 我的项目 lists my projects grouped by state.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProjectManagementTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void myProjectsAreGroupedByState() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        MyProjectManagementActivity projects = OaWorkbench.open(MyProjectManagementActivity.class, OaWorkbench.tap(home, "我的项目"));
        View content = projects.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("进行中的项目\n(3)"));
        String texts = OaWorkbench.texts(content);
        assertTrue(texts, texts.contains("进行中的项目\n(3)"));
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("部门的项目\n(5)") && OaWorkbench.texts(content).contains("战略大会快捷入口\n(0)"));
        texts = OaWorkbench.texts(content);
        assertTrue(texts, texts.contains("部门的项目\n(5)") && texts.contains("战略大会快捷入口\n(0)"));
    }

    /** Issue 40: 进行中的项目's 时间 choice, a 自定义 range of 2025, keeps the projects filed in it; 全部 lists all five again. */
    @Test
    public void theCustomRangeKeepsTheProjectsFiledInIt() throws Exception {
        backend.load(OaWorkbench.DATA);
        MyProjectManagementActivity groups = OaWorkbench.open(MyProjectManagementActivity.class, OaWorkbench.tap(OaWorkbench.home(), "我的项目"));
        OaWorkbench.waitFor(() -> OaWorkbench.texts(groups.getWindow().getDecorView()).contains("进行中的项目"));
        groups.getWindow().getDecorView().findViewById(R.id.ll_root_view).performClick();
        MyProjectManagementListActivity doing = OaWorkbench.open(MyProjectManagementListActivity.class, Routes.next(groups));
        RecyclerView list = doing.findViewById(R.id.rlv_result_list_view);
        Field window = MyProjectManagementListActivity.class.getDeclaredField("timeListWindow");
        window.setAccessible(true);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("华东医院设备巡展") && window.get(doing) != null);
        doing.findViewById(R.id.ll_province_list).performClick();
        OaWorkbench.pickRange(LocalDate.of(2025, 1, 1), LocalDate.of(2025, 12, 31));
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("华东医院设备巡展"));
        String shown = OaWorkbench.texts(list);
        assertTrue(shown, shown.contains("北方区域设备维保") && shown.contains("西北设备租赁") && !shown.contains("华东医院设备巡展") && !shown.contains("西南医疗器械培训"));

        doing.findViewById(R.id.ll_province_list).performClick();
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("华东医院设备巡展") && OaWorkbench.texts(list).contains("西北设备租赁"));
        shown = OaWorkbench.texts(list);
        assertTrue(shown, shown.contains("华东医院设备巡展") && shown.contains("西南医疗器械培训") && shown.contains("西北设备租赁"));
    }

    /** Issue 40: a department's date group opens its projects of that window: 一年以前 lists those filed over a year ago. */
    @Test
    public void aDateGroupListsTheProjectsFiledInIt() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        OAHelp.startMyProjectManagementTimeActivity("PROJECT_STATUS_DOING", "2", "一年以前");
        MyProjectManagementTimeActivity old = OaWorkbench.open(MyProjectManagementTimeActivity.class, Routes.next(home));
        RecyclerView list = old.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("西北设备租赁"));
        String shown = OaWorkbench.texts(list);
        assertTrue(shown, shown.contains("北方区域设备维保") && shown.contains("西北设备租赁") && !shown.contains("华东医院设备巡展"));
    }
}
