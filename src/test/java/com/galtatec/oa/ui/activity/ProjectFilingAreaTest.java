package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.ui.OAHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job 11, the project filing publicity area: 项目备案公示区 opens the grouped area, which lists the
 * filing states.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFilingAreaTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void theAreaListsTheFilingStates() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ProjectFilingAndPublicityAreaGroupActivity area = OaWorkbench.open(ProjectFilingAndPublicityAreaGroupActivity.class,
                OaWorkbench.tap(home, "项目备案公示区"));
        View content = area.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("备案中"));
        String texts = OaWorkbench.texts(content);
        assertTrue(texts, texts.contains("备案中") && texts.contains("公示中"));
    }
}
