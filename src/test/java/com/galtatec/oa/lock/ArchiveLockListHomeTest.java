/*
 * Opens 企业/专家锁定公示区 from home with the workbench data loaded and user u1 signed in, and checks the
 * department headers' counts, a department unfolding into its kinds, and an enterprise lock being
 * removed. Headers, rows and named views are found through ArchiveFilingListHomeTest's helpers
 * over the screen's texts. After the removal a fresh home screen is opened so its counts are
 * fetched again.
 */
package com.galtatec.oa.lock;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.ArchiveFilingListHomeTest;
import com.galtatec.oa.lock.ui.ArchiveLockListHomeActivity;
import com.galtatec.oa.lock.ui.LockListOfVariousTypesActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The locks: 企业/专家锁定公示区 shows my department's locks and the
 * other departments', counted from the locks.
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
        OaWorkbench.signIn("7", "u1", "tk-li");
        OAHomeActivity home = OaWorkbench.home();
        ArchiveLockListHomeActivity archives = OaWorkbench.open(ArchiveLockListHomeActivity.class,
                OaWorkbench.tap(home, "企业/专家锁定公示区"));
        View content = archives.getWindow().getDecorView();
        // Waits for both another department's name and my department's header, so both parts of
        // the screen have loaded before the counts are read.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("华南销售部") && ArchiveFilingListHomeTest.headers(archives).contains("市场部(2个档案)|"));
        String texts = OaWorkbench.texts(content);
        // counted from the locks: mine (d1) 2, all departments 3, 华南销售部 1
        assertTrue(texts, texts.contains("市场部(2个档案)") && texts.contains("全部部门(3个档案)") && texts.contains("华南销售部(1个档案)"));

        // a department unfolded shows its kinds, counted from its locks
        View department = (View) ArchiveFilingListHomeTest.named(content, "华南销售部(1个档案)").getParent();
        // The header view's parent is the section row; clicking its ll_title unfolds that
        // department.
        department.findViewById(R.id.ll_title).performClick();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("专家锁定"));
        assertTrue(OaWorkbench.texts(content), OaWorkbench.texts(content).contains("专家锁定"));
    }

    /** 企业锁定 of my department lists its enterprise locks; one unlocked leaves the list. */
    @Test
    public void anEnterpriseLockIsListedAndUnlocked() throws Exception {
        backend.load(OaWorkbench.DATA);
        OaWorkbench.signIn("7", "u1", "tk-li");
        OAHomeActivity home = OaWorkbench.home();
        ArchiveLockListHomeActivity locks = OaWorkbench.open(ArchiveLockListHomeActivity.class,
                OaWorkbench.tap(home, "企业/专家锁定公示区"));
        View content = locks.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> ArchiveFilingListHomeTest.headers(locks).contains("市场部(2个档案)|"));
        locks.findViewById(R.id.fridge1).findViewById(R.id.ll_title).performClick();   // my department's kinds unfold
        // Polls until the unfolded section shows a 企业锁定 row to click.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content) != null && ArchiveFilingListHomeTest.row(content, "企业锁定") != null);
        ArchiveFilingListHomeTest.row(content, "企业锁定").performClick();
        // The row click started the list screen; Routes.next(locks) returns that intent and the
        // test builds the screen itself.
        LockListOfVariousTypesActivity list = OaWorkbench.open(LockListOfVariousTypesActivity.class, Routes.next(locks));
        RecyclerView rows = list.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(rows).contains("西城医疗设备公司"));
        String texts = OaWorkbench.texts(rows);
        // Only enterprise locks of my department are listed: both companies present, an approved
        // state shown, and a name from another lock absent.
        assertTrue(texts, texts.contains("东方医疗器械公司") && texts.contains("审批通过") && !texts.contains("华东医院"));

        // Removes the first row, which the wait below expects to be the company that then leaves
        // the list.
        rows.getChildAt(0).findViewById(R.id.tv_remove).performClick();
        // The removal waits on a confirm dialog; its OK button goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(rows).contains("东方医疗器械公司"));
        assertTrue(OaWorkbench.texts(rows), !OaWorkbench.texts(rows).contains("东方医疗器械公司") && OaWorkbench.texts(rows).contains("西城医疗设备公司"));

        // my department's figure is counted again: one lock left
        ArchiveLockListHomeActivity again = OaWorkbench.open(ArchiveLockListHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArchiveLockListHomeActivity.class));
        // A new home screen fetches the counts again: my department drops from 2 to 1 and all
        // departments from 3 to 2.
        OaWorkbench.waitFor(() -> ArchiveFilingListHomeTest.headers(again).contains("市场部(1个档案)|全部部门(2个档案)"));
        assertTrue(ArchiveFilingListHomeTest.headers(again), ArchiveFilingListHomeTest.headers(again).contains("市场部(1个档案)|全部部门(2个档案)"));
    }
}
