package com.galtatec.oa.my_project;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.my_project.activity.MyProjectManagementActivity;
import com.galtatec.oa.ui.OAHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
