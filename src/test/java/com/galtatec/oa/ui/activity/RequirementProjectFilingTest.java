package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.my_project.activity.RequirementProjectListActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * 与该单位相关的项目 (a filing's partner unit, SingleFilingActivity's type 3): the archives filed for that
 * unit, with who filed them, and its projects, which the last row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RequirementProjectFilingTest {

    /** Before the application starts, so that it takes the stand-in's address. */
    @BeforeClass
    public static void startBackend() throws Exception {
        OaWorkbench.backend();
    }

    @Test
    public void theUnitsArchivesAndProjectsAreShown() throws Exception {
        OaWorkbench.backend();
        OaWorkbench.routesFromThisTest();
        // as JumpHelp.startRequirementProjectFilingActivity(this, "3", "", [], "恒达医疗", "", "", [], "", title, 3) starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequirementProjectFilingActivity.class)
                .putExtra("lackType", "3").putExtra("contactUserName", "").putExtra("contactUnitName", "恒达医疗")
                .putExtra("contactUserProductline", "").putExtra("contactUserDepartment", "").putExtra("contactExpertDepartment", "")
                .putExtra("title", "与该单位相关的项目").putStringArrayListExtra("cooperationTelNos", new ArrayList<>())
                .putExtra("provinceList", new ArrayList<>()).putExtra("type", 3);
        RequirementProjectFilingActivity filing = OaWorkbench.open(RequirementProjectFilingActivity.class, intent);
        RecyclerView rows = filing.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(rows).contains("李工"));
        String texts = OaWorkbench.texts(rows);
        // 钱伟's archive of 恒达医疗, filed by 李工 of 市场部; 1 project with that unit
        assertTrue(texts, texts.contains("市场部-李工") && texts.contains("2026-12-03") && !texts.contains("仁和医院")
                && texts.contains("共1条与该单位相关的项目"));

        Rows.row(rows, "共1条与该单位相关的项目").findViewById(R.id.ll_project_view).performClick();
        RequirementProjectListActivity projects = OaWorkbench.open(RequirementProjectListActivity.class, Routes.next(filing));
        RecyclerView list = projects.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("西北设备租赁"));
        String shown = OaWorkbench.texts(list);
        assertTrue(shown, shown.contains("西北设备租赁") && !shown.contains("东方医院影像科合作"));
    }
}
