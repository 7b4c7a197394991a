/*
 * Checks what workbench menu items open and how its menu list is shown and rearranged, against the
 * shared backend. A finance item and the performance item are tapped and the URLs of the intents
 * they produce are compared. The finance card's totals are read from the menu list, two move-up
 * buttons are pressed, and a second home screen is opened to check the new order. row() walks the
 * view tree depth-first to find the row whose texts hold a given label.
 */
package com.galtatec.oa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.ui.activity.WebViewOAActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The workbench's web pages: a finance item opens its OA page; the department
 * performance item asks for my departments and the month's lock first, then opens the one
 * department's performance form.
 */
@RunWith(RobolectricTestRunner.class)
public class OAHomeMenuTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void financeAndPerformanceItemsOpenTheirPages() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        // OaWorkbench.tap returns the intent the tap started, so the page is checked by its target
        // class and url extra without opening it.
        Intent ranking = OaWorkbench.tap(home, "收入排行");
        assertEquals(WebViewOAActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/incomeRanking", ranking.getStringExtra("url"));

        // The form's url carries costCenterId=c1, the one department's id, which the item asks for
        // before it opens the page.
        Intent performance = OaWorkbench.tap(home, "部门绩效");
        assertEquals(BaseRequestConst.BASE_OA_URL_NEW_H5 + "#/performance_performanceForm?costCenterId=c1",
                performance.getStringExtra("url"));
    }

    /**
     * The finance card shows the bank accounts' totals by kind; a group and a section moved up keep their new places when
     * the workbench opens again.
     */
    @Test
    public void theBankTotalsAndTheMenuMovesKept() throws Exception {
        backend.load(OaWorkbench.DATA);
        OaWorkbench.signIn("7", "u1", "tk-li");
        OAHomeActivity home = OaWorkbench.home();
        View menu = home.findViewById(R.id.list_oa_home_project);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(menu).contains("150000.50"));
        String shown = OaWorkbench.texts(menu);
        // The totals are compared with the texts joined by newlines, so this also fixes their
        // order on the card.
        assertTrue(shown, shown.contains("150000.50\n500000.00\n80000.00\n20000.00\n(数据更新2026-12-15 23:59"));

        row(menu, "资源管理").findViewById(R.id.ll_tv_move_up).performClick();
        // Finds the 财务决策 group row first, then searches inside it for the 银行账户 section, so the
        // button pressed is that section's own.
        row(row(menu, "财务决策"), "银行账户").findViewById(R.id.ll_tv_move_up).performClick();
        // Waits for both moves to reach the backend before a fresh workbench is opened, so the new
        // screen can load the saved order.
        OaWorkbench.waitFor(() -> backend.records("oa_menu_move").size() == 2);
        View again = OaWorkbench.home().findViewById(R.id.list_oa_home_project);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(again).indexOf("资源管理") < OaWorkbench.texts(again).indexOf("财务决策"));
        shown = OaWorkbench.texts(again);
        assertTrue(shown, shown.indexOf("项目决策") < shown.indexOf("资源管理") && shown.indexOf("资源管理") < shown.indexOf("财务决策")
                && shown.indexOf("银行账户") < shown.indexOf("部门财务"));
    }

    /** The row of the first list in v whose texts hold the text. */
    private static View row(View v, String text) {
        // A RecyclerView is laid out first, so its rows exist as child views.
        if (v instanceof RecyclerView) {
            OaWorkbench.layout(v);
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                if (OaWorkbench.texts(((RecyclerView) v).getChildAt(i)).contains(text)) {
                    return ((RecyclerView) v).getChildAt(i);
                }
            }
            // Once any list is reached the search ends there: a missing text fails the test rather
            // than going on to sibling views.
            throw new AssertionError(text + " not listed");
        }
        // Views that are not groups are not searched further, so a leaf gives null to its caller.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = ((ViewGroup) v).getChildAt(i) instanceof RecyclerView || ((ViewGroup) v).getChildAt(i) instanceof ViewGroup
                    ? row(((ViewGroup) v).getChildAt(i), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
