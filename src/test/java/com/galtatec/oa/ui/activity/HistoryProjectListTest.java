/*
 * Follows one route through the app: sign in as u1, open home, go through the year's reimbursement
 * records to the new-filing chooser, take 选择已备案项目追加, pick a project from the department list, and
 * check the filing form that opens. Each screen is built from the intent the previous one started
 * (Routes.next) and is kept in opened, so the @After can take the screens down in reverse order.
 */
package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.reimbursement.ReimbursementRecordsYearActivity;
import com.galtatec.oa.ui.OAHomeActivity;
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

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Adding a filing to a project already filed: the new-filing choice "选择已备案项目追加"
 * lists my department's projects, and the one picked opens the filing form for a contract added to
 * it (a multi-payer project's: type 2).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryProjectListTest {

    private static BackendServer backend;
    /**
     * Controllers of the screens this test set up, in the order they were opened; cleared only
     * with the instance.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @After
    public void closeScreens() {
        UserPreferences.removeUserInfo();
        // Goes from last to first, so the screen opened last is paused, stopped and destroyed
        // first.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup runs the activity up to resumed before it is recorded for teardown.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        // The condition is always true, so this wait ends at its first check.
        OaWorkbench.waitFor(() -> true);
        return c.get();
    }

    @Test
    public void aPickedProjectOpensTheFilingAddedToIt() throws Exception {
        backend.load(OaWorkbench.DATA);
        OaWorkbench.routesFromThisTest();
        // Signs in by hand with the same id "7", OA user "u1" and token "tk-li" that the other
        // tests pass to OaWorkbench.signIn.
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        me.setJtoaUserId("u1");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        OAHomeActivity home = open(OAHomeActivity.class, null);
        // Waits until home has stored non-empty OA user details before the records screen is
        // started.
        OaWorkbench.waitFor(() -> CommonPreferencesUtils.getOAUserDetails() != null && !CommonPreferencesUtils.getOAUserDetails().isEmpty());

        // the chooser opens from the new-filing button that the year's reimbursement records keep as it is
        OAHelp.startReimbursementRecordsYearActivity("u1", "李", "2026");
        ReimbursementRecordsYearActivity year = open(ReimbursementRecordsYearActivity.class, Routes.next(home));
        RecyclerView records = year.findViewById(R.id.rlv_result_list_view);
        // BX-X3 is waited for and BX-X1 is asserted, so both of the year's records must show.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(records).contains("BX-X3"));
        assertTrue(OaWorkbench.texts(records), OaWorkbench.texts(records).contains("BX-X1"));
        year.findViewById(R.id.ll_new_filing).performClick();
        NewFilingChooseActivity choose = open(NewFilingChooseActivity.class, Routes.next(year));
        // Chooses adding to a filed project, then 下一步 starts the project list.
        choose.findViewById(R.id.ll_choose_filing).performClick();
        choose.findViewById(R.id.next_tv).performClick();
        HistoryProjectListActivity history = open(HistoryProjectListActivity.class, Routes.next(choose));
        RecyclerView list = history.findViewById(R.id.rlv_result_list_view);
        // Only my department's projects are listed: 华东医院设备巡展二期 appears and 西城医院维保服务 must not.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("华东医院设备巡展二期"));
        String texts = OaWorkbench.texts(list);
        assertTrue(texts, texts.contains("华东医院设备巡展二期") && !texts.contains("西城医院维保服务"));

        ViewGroup rows = list;
        // Ticks the first project listed, which must be the one the form then opens for.
        rows.getChildAt(0).findViewById(R.id.ll_check_filing).performClick();
        history.findViewById(R.id.next_tv).performClick();
        Intent filing = Routes.next(history);
        assertEquals(SingleFilingActivity.class.getName(), filing.getComponent().getClassName());
        // The picked project goes to the form as projectId "90".
        assertEquals("90", filing.getStringExtra("projectId"));
        SingleFilingActivity form = open(SingleFilingActivity.class, filing);
        View content = form.getWindow().getDecorView();
        // The form's title names the multi-payer kind of filing.
        assertTrue(OaWorkbench.texts(content).contains("单部门多家付费-添加项目合同备案"));
    }
}
