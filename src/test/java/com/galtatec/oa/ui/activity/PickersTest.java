/*
 * Opens each picker the way a form would, through the JumpHelp or OAHelp starters on a home
 * activity, follows the routed intent into the picker, and checks the result it sets. The shared
 * pick helper runs one search: it waits for the full list, types, waits until the list has shrunk
 * to the kept entry, then taps that row or a view in it. Every activity opened goes into the
 * opened list, so the after-step can destroy them in reverse order. The single-payer form tests
 * instead reach the form through the new-filing chooser and read the rows of the dialog a field
 * opens.
 */
package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.module.ClientModule;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The pickers that the forms open for a result (the people and cost-centre pickers are
 * shown by RealTimeRetrievalTest and MyProjectActionsTest): each lists what the server holds,
 * narrows it to the typed text, and hands the tapped one back to its caller; the single-payer
 * form's income-type and 区域 pickers show all their rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * Static and shared; each test reloads its data in openWorkbench.
     */
    private static BackendServer backend;
    /**
     * Controllers in the order they were opened; closeScreens walks it backwards, so later screens
     * are destroyed before the ones that started them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Replaced by newSingleFiling, which opens a second home after signing in.
     */
    private OAHomeActivity home;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Before
    public void openWorkbench() throws Exception {
        backend.load(OaWorkbench.DATA);
        OaWorkbench.routesFromThisTest();
        home = open(OAHomeActivity.class, null);
    }

    @After
    public void closeScreens() throws Exception {
        // Called before sign-out and teardown, so whatever settle waits on still meets live
        // activities.
        OaWorkbench.settle();
        UserPreferences.removeUserInfo();
        // Reverse order: the last screen opened is paused, stopped and destroyed first.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup takes the activity through create, start, resume and visible, so its views exist
        // when this returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        // The condition is already true, so nothing is waited on beyond what waitFor does before
        // its first check.
        OaWorkbench.waitFor(() -> true);
        return c.get();
    }

    /**
     * Waits for the first load to list {@code all}, types {@code typed} (and taps search where the
     * picker has one), waits for only {@code kept}, taps its row or the view {@code tapped} in it.
     */
    private static void pick(Activity picker, String all, String typed, String kept, int tapped) throws Exception {
        RecyclerView list = picker.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains(all));
        // If the wait ended without the full entry, this assertion reports the list text.
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains(all));
        ((EditText) picker.findViewById(R.id.query_et)).setText(typed);
        View search = picker.findViewById(R.id.search_tv);
        // A picker whose layout has no search_tv gets null here and is left with the typed text
        // alone.
        if (search != null) {
            search.performClick();
        }
        // The kept entry is already in the full list, so waiting for it alone would pass at once;
        // the full entry must also be gone before the list counts as narrowed.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains(kept) && !OaWorkbench.texts(list).contains(all));
        assertTrue(OaWorkbench.texts(list), !OaWorkbench.texts(list).contains(all));
        // Only rows currently laid out as children are searched, so a kept entry outside them ends
        // in the AssertionError below.
        ViewGroup rows = list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (OaWorkbench.texts(row).contains(kept)) {
                (tapped == 0 ? row : row.findViewById(tapped)).performClick();
                return;
            }
        }
        // Reached only when no child row's text contains kept.
        throw new AssertionError(kept + " not listed");
    }

    @Test
    public void companyPickerGivesTheTypedCompany() throws Exception {
        // The last argument is the request code; the picker is then opened by hand from the routed
        // intent.
        JumpHelp.startChooseCompanyListActivity(home, "选择开票公司", "请选择开票公司", "", "", "1", 1281);
        ChooseCompanyListActivity picker = open(ChooseCompanyListActivity.class, Routes.next(home));
        pick(picker, "上海医工科技有限公司", "北京", "北京医工设备有限公司", 0);
        // shadowOf reads back the result code and intent the picker passed to setResult.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("pc2", shadowOf(picker).getResultIntent().getStringExtra("companyId"));
        assertEquals("北京医工设备有限公司", shadowOf(picker).getResultIntent().getStringExtra("companyName"));
    }

    @Test
    public void clientPickerGivesTheTypedClient() throws Exception {
        OAHelp.RealTimeRetrievalClientActivity(home, 1, "请选择客户公司", "clientName", "", new ArrayList<>(), 1256);
        RealTimeRetrievalClientActivity picker = open(RealTimeRetrievalClientActivity.class, Routes.next(home));
        pick(picker, "东方人民医院", "西城", "西城中心医院", 0);
        assertTrue(picker.isFinishing());
        // The client comes back as one serializable object, so its id and bank number are read
        // from that object.
        ClientModule.ClientList client = (ClientModule.ClientList) shadowOf(picker).getResultIntent().getSerializableExtra("clientList");
        assertEquals("k2", client.getId());
        assertEquals("6217000000000002", client.getBankSn());
    }

    @Test
    public void projectPickerGivesTheChosenProjectWhole() throws Exception {
        OAHelp.startChooseProjectByNameActivity(home, 4, "", 1263);
        ChooseProjectByNameActivity picker = open(ChooseProjectByNameActivity.class, Routes.next(home));
        pick(picker, "华东医院设备巡展", "维保", "西城医院维保服务", R.id.ll_check_filing);
        // Marking the row is not the result; the result is read only after next_tv is clicked and
        // the picker is finishing.
        picker.findViewById(R.id.next_tv).performClick();
        OaWorkbench.waitFor(picker::isFinishing);
        ProjectFilingChild2Module project = (ProjectFilingChild2Module) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        assertEquals("89", project.getId());
        assertEquals("XM-2026-089", project.getProjectCode());
    }

    @Test
    public void departmentPickerGivesTheTypedDepartment() throws Exception {
        OAHelp.startRealTimeRetrievalActivity(home, 6, "选择项目负责人所属部门", "", null, 1258);
        RealTimeRetrievalActivity picker = open(RealTimeRetrievalActivity.class, Routes.next(home));
        pick(picker, "财务部", "市场二", "市场二部", 0);
        assertEquals("d6", shadowOf(picker).getResultIntent().getStringExtra("depId"));
        assertEquals("市场二部", shadowOf(picker).getResultIntent().getStringExtra("depName"));
    }

    /** A new single-payer filing's form, opened from the new-filing chooser by OA user u1. */
    private SingleFilingActivity newSingleFiling() throws Exception {
        // Signs in as an OA user, whose details the home screen must load before the chooser is
        // started.
        OaWorkbench.signIn("7", "u1", "tk-li");
        // A second home is opened after sign-in; the first one from openWorkbench stays in opened
        // and is destroyed with the rest.
        home = open(OAHomeActivity.class, null);
        OaWorkbench.waitFor(() -> CommonPreferencesUtils.getOAUserDetails() != null && !CommonPreferencesUtils.getOAUserDetails().isEmpty());
        // The starter takes no activity, yet its routed intent is read from the new home.
        OAHelp.startNewFilingChooseActivity();
        NewFilingChooseActivity choose = open(NewFilingChooseActivity.class, Routes.next(home));
        // New filing, then single project, then next; the chooser's routed intent opens the form.
        choose.findViewById(R.id.ll_new_filing).performClick();
        choose.findViewById(R.id.ll_sing_pro).performClick();
        choose.findViewById(R.id.next_tv).performClick();
        return open(SingleFilingActivity.class, Routes.next(choose));
    }

    /** Waits for the form's list field named so to hold what the server gave. */
    private static void waitForLoaded(SingleFilingActivity form, String name) throws Exception {
        // The private field is read by reflection, so renaming it in SingleFilingActivity makes
        // getDeclaredField throw NoSuchFieldException.
        Field field = SingleFilingActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        // Null and empty both mean the server's list has not arrived; the field is only clicked
        // once the list has rows.
        OaWorkbench.waitFor(() -> field.get(form) != null && !((List<?>) field.get(form)).isEmpty());
    }

    /** The texts of the rows of the latest dialog's list that its window shows whole, one a line. */
    public static String shownRows(int list) throws Exception {
        // A one-element array lets the lambda keep the rows it last read, since a captured local
        // must be effectively final.
        String[] shown = {""};
        OaWorkbench.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && !(shown[0] = rowsShown(ShadowDialog.getLatestDialog().findViewById(list))).isEmpty());
        return shown[0];
    }

    private static String rowsShown(RecyclerView rows) {
        StringBuilder out = new StringBuilder();
        Rect shown = new Rect();
        // rows is null when the latest dialog has no view with that id; the loop then runs zero
        // times and yields an empty string.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A row counts only if its visible rect is as tall as the row, so a row cut by the
            // window edge is left out: a 120 px row with 60 px showing fails the check.
            if (row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight()) {
                out.append(OaWorkbench.texts(row));
            }
        }
        return out.toString();
    }

    /** The form's income-type picker shows every type the server holds. */
    @Test
    public void incomeTypePickerShowsEveryType() throws Exception {
        SingleFilingActivity form = newSingleFiling();
        waitForLoaded(form, "incomeTypeList");
        form.findViewById(R.id.ll_project_type).performClick();
        String rows = shownRows(R.id.rlv_result_list_view);
        assertTrue(rows, rows.contains("服务收入") && rows.contains("销售收入"));
    }

    /** The form's 区域 picker opens with the provinces and the first one's cities. */
    @Test
    public void areaPickerOpensWithTheProvinces() throws Exception {
        SingleFilingActivity form = newSingleFiling();
        waitForLoaded(form, "areaList");
        form.findViewById(R.id.et_worker_person_region_parent).performClick();
        // Provinces and cities sit in two lists of the same dialog, read one after the other.
        String provinces = shownRows(R.id.list_first_view);
        assertTrue(provinces, provinces.contains("上海市") && provinces.contains("江苏省"));
        String cities = shownRows(R.id.list_second_view);
        assertTrue(cities, cities.contains("全部") && cities.contains("上海市"));
    }
}
