package com.galtatec.oa.lock;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.lock.ui.ArchiveLockListHomeActivity;
import com.galtatec.oa.ui.OAHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job 31, the locks: 企业/专家锁定公示区 shows my department's locks and the
 * other departments'.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveLockListHomeTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void theLocksAreShownByDepartment() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        ArchiveLockListHomeActivity archives = OaWorkbench.open(ArchiveLockListHomeActivity.class,
                OaWorkbench.tap(home, "企业/专家锁定公示区"));
        View content = archives.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("华南销售部") && OaWorkbench.texts(content).contains("市场部(2个档案)"));
        String texts = OaWorkbench.texts(content);
        assertTrue(texts, texts.contains("市场部(2个档案)") && texts.contains("全部部门(5个档案)") && texts.contains("华南销售部"));
    }
}
