/*
 * Walks from the home screen through 我的备用金 to the return-ticket form of one loan, against the
 * backend loaded with the workbench data. Each screen is built by the local open helper, which
 * records its controller for closeScreens to tear down. The test finds the loan row by its number,
 * clicks its return-ticket view, builds the activity that click started, and waits for the
 * approver's name before asserting the form's texts.
 */
package com.galtatec.oa.loans;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;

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
 * Returning invoices against a loan: the loan row's 回票 listener (the list never shows
 * that button) opens the return-ticket form on the loan, with its figures and the approvers of the
 * return-ticket rule (20403).
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnTicketTest {

    private static BackendServer backend;
    /**
     * Controllers in the order their screens were opened; JUnit makes a new instance per test, so
     * the list starts empty each time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @After
    public void closeScreens() {
        // Walks backwards so each screen is destroyed before the one that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        // The condition holds at once; the call only lets waitFor run whatever it does before its
        // first check.
        OaWorkbench.waitFor(() -> true);
        return c.get();
    }

    @Test
    public void theLoansReturnTicketFormShowsTheLoanAndItsApprovers() throws Exception {
        backend.load(OaWorkbench.DATA);
        OaWorkbench.routesFromThisTest();
        OAHomeActivity home = open(OAHomeActivity.class, null);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(home.getWindow().getDecorView()).contains("我的备用金"));
        ApprovedLoansActivity loans = open(ApprovedLoansActivity.class, OaWorkbench.tap(home, "我的备用金"));
        RecyclerView list = loans.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> ApprovedLoansTest.loans(list).size() == 2);
        // get() throws if no listed row's text holds JK-l2, so a missing loan fails here rather
        // than at the click.
        View loan = ApprovedLoansTest.loans(list).stream().filter(v -> OaWorkbench.texts(v).contains("JK-l2")).findFirst().get();
        loan.findViewById(R.id.tv_loans_return_ticket).performClick();

        // Routes.next(loans) yields the intent the click made the loans screen start; the form is
        // built from it.
        ReturnTicketActivity form = open(ReturnTicketActivity.class, Routes.next(loans));
        View content = form.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("王芳"));
        String texts = OaWorkbench.texts(content);
        assertTrue(texts, texts.contains("JK-l2") && texts.contains("800.00") && texts.contains("王芳"));
    }
}
