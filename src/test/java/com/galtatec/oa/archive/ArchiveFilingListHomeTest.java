package com.galtatec.oa.archive;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.archive.ui.ArchiveFilingListHomeActivity;
import com.galtatec.oa.ui.OAHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job 30, the archive filings: 企业/专家档案备案公示区 shows my department's archives by kind and the
 * other departments'.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveFilingListHomeTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void theArchivesAreShownByDepartmentAndKind() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ArchiveFilingListHomeActivity archives = OaWorkbench.open(ArchiveFilingListHomeActivity.class,
                OaWorkbench.tap(home, "企业/专家档案备案公示区"));
        View content = archives.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("华东销售部"));
        String texts = OaWorkbench.texts(content);
        assertTrue(texts, texts.contains("市场部(6个档案)") && texts.contains("全部部门(9个档案)") && texts.contains("华东销售部"));
    }
}
