/*
 * Drives the archive filings screen of the OA workbench against the shared backend's oa-data
 * records. Each test reloads the records, signs in account 7 (OA id u1), opens the workbench and
 * taps its archive item. It then waits on the screen's texts before asserting. The second test
 * also unfolds my department, opens its enterprise archives, shows a row's numbers dialog, deletes
 * the first row and checks both the list and the backend's oa_archive records. The helpers walk
 * the view tree depth first and return the first match, or null.
 */
package com.galtatec.oa.archive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.ui.ArchiveFilingListHomeActivity;
import com.galtatec.oa.archive.ui.EnterpriseArchivesListActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.galtatec.oa.ui.activity.PickersTest;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The archive filings: 企业/专家档案备案公示区 shows my department's archives by kind and the
 * other departments', and the archives of a kind below them (a row's numbers in their dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveFilingListHomeTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // OaWorkbench.backend also sets the server property and loads the data, once for the
        // class.
        backend = OaWorkbench.backend();
    }

    @Test
    public void theArchivesAreShownByDepartmentAndKind() throws Exception {
        // Reloaded per test, so the archive that the other test deletes (a2) is present again
        // whatever order the tests run in.
        backend.load(OaWorkbench.DATA);
        OaWorkbench.signIn("7", "u1", "tk-li");
        OAHomeActivity home = OaWorkbench.home();
        ArchiveFilingListHomeActivity archives = OaWorkbench.open(ArchiveFilingListHomeActivity.class,
                OaWorkbench.tap(home, "企业/专家档案备案公示区"));
        View content = archives.getWindow().getDecorView();
        // Waits until both the other department's section and my department's header with its
        // count have rendered, about five seconds at most.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("华东销售部") && headers(archives).contains("市场部(3个档案)|"));
        String texts = OaWorkbench.texts(content);
        // counted from the archives: mine (d1) 3, all departments 4, 华东销售部 1
        assertTrue(headers(archives), headers(archives).contains("市场部(3个档案)|") && headers(archives).contains("全部部门(4个档案)"));
        assertTrue(texts, texts.contains("华东销售部(1个档案)"));
    }

    /** 企业档案 of my department lists its enterprise archives; one deleted leaves the list. */
    @Test
    public void anEnterpriseArchiveIsListedAndDeleted() throws Exception {
        backend.load(OaWorkbench.DATA);
        OaWorkbench.signIn("7", "u1", "tk-li");
        OAHomeActivity home = OaWorkbench.home();
        ArchiveFilingListHomeActivity archives = OaWorkbench.open(ArchiveFilingListHomeActivity.class,
                OaWorkbench.tap(home, "企业/专家档案备案公示区"));
        View content = archives.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> headers(archives).contains("市场部(3个档案)|"));
        archives.findViewById(R.id.ll_first_view).performClick();   // my department's kinds unfold
        // texts lays the whole tree out before row searches it, so the unfolded group rows exist
        // as laid-out views; its null check only serves to run that layout.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content) != null && row(content, "企业档案") != null);
        row(content, "企业档案").performClick();
        // Routes.next gives the intent the row's click started; open builds that screen and waits
        // until its opening requests are answered.
        EnterpriseArchivesListActivity enterprises = OaWorkbench.open(EnterpriseArchivesListActivity.class, Routes.next(archives));
        RecyclerView list = enterprises.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("钱伟"));
        String texts = OaWorkbench.texts(list);
        assertTrue(texts, texts.contains("赵兰") && texts.contains("恒达医疗") && !texts.contains("张明"));

        // A row of two numbers shows both in its numbers' dialog
        Rows.row(list, "钱伟").findViewById(R.id.ll_archive_phone).performClick();
        String phones = PickersTest.shownRows(R.id.list_phone);
        // 钱伟's record carries two numbers, and the dialog must list both.
        assertTrue(phones, phones.contains("13900000003") && phones.contains("13900000013"));
        ShadowDialog.getLatestDialog().dismiss();

        // The first row is 赵兰's (archive a2), as the checks below expect; its delete asks for
        // confirmation, which the dialog's ok button gives.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("赵兰"));
        // The delete reached the backend: no oa_archive record keeps the id a2.
        assertTrue(backend.records("oa_archive").stream().noneMatch(a -> "a2".equals(a.get("id"))));
        assertTrue(OaWorkbench.texts(list), !OaWorkbench.texts(list).contains("赵兰") && OaWorkbench.texts(list).contains("钱伟"));
    }

    /** The headers' texts: my department's and all departments' (each with its count), one after another. */
    public static String headers(Activity screen) {
        StringBuilder out = new StringBuilder();
        // Reads the three header views in this order. The first is a TextView itself; the other
        // two are searched for their tv_title. A missing view or title is skipped, so the result
        // can hold fewer than three parts, each ending in "|".
        for (int id : new int[]{R.id.tv_fist_parent_text, R.id.fridge1, R.id.fridge2}) {
            View v = screen.findViewById(id);
            View title = v instanceof TextView ? v : v == null ? null : v.findViewById(R.id.tv_title);
            if (title != null) {
                out.append(((TextView) title).getText()).append('|');
            }
        }
        return out.toString();
    }

    /** The text view showing exactly that text. */
    public static View named(View v, String text) {
        // Needs the whole text to match exactly, unlike a prefix search; the first match in
        // depth-first order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = named(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the group list whose name is so (the group rows of ItemArchiveGroupLAdapter2). */
    public static View row(View v, String name) {
        // Matched by the name view's id and then its text; the row returned is that view's direct
        // parent, which takes the click.
        if (v.getId() == R.id.tv_archive_group_name && name.equals(((TextView) v).getText().toString())) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
