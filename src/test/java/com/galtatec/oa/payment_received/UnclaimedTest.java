/*
 * Exercises the unclaimed-payments screen: its listing, claiming a payment in full or in part for
 * a project chosen in the project-by-name picker, and its amount and claim-state filters. The
 * claim tests sign a user in through UserPreferences before opening the home screen, and the
 * @After hook removes that user so each later test starts signed out. Robolectric does not pass
 * results between activities that are built separately, so pickProject hands the picker's result
 * to the claim screen through its shadow. Each test reloads the default fixture, so a claim made
 * in one test is gone in the next.
 */
package com.galtatec.oa.payment_received;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.payment_received.activity.ClaimedActivity;
import com.galtatec.oa.payment_received.activity.ClaimedDetailsTwoActivity;
import com.galtatec.oa.payment_received.activity.UnclaimedActivity;
import com.galtatec.oa.ui.activity.ChooseProjectByNameActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;

/**
 * Unclaimed incoming payments: 待领成本 lists the payments waiting to be claimed, and one is claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnclaimedTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @After
    public void signOut() {
        // Runs after every test, including those that never signed in.
        UserPreferences.removeUserInfo();
    }

    @Test
    public void unclaimedPaymentsAreListed() throws Exception {
        backend.load(OaWorkbench.DATA);
        OAHomeActivity home = OaWorkbench.home();
        UnclaimedActivity unclaimed = OaWorkbench.open(UnclaimedActivity.class, OaWorkbench.tap(home, "待领成本"));
        RecyclerView list = unclaimed.findViewById(R.id.rlv_result_list_view);
        // Both payers are awaited so that the assertion reads a fully loaded list.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("恒达医疗") && OaWorkbench.texts(list).contains("仁和医院"));
        assertTrue(OaWorkbench.texts(list).contains("仁和医院"));
    }

    /**
     * 认领 on an unclaimed payment opens the claim page on that payment; with a project picked and
     * the whole amount typed, the claim is made and the payment leaves the list for 已领成本.
     */
    @Test
    public void aPaymentIsClaimedForAProject() throws Exception {
        backend.load(OaWorkbench.DATA);
        UserInfoModel me = new UserInfoModel();   // the signed-in account (user.json), its OA id u1
        me.setId("7");
        me.setJtoaUserId("u1");
        UserPreferences.setUserInfo(me);
        // The user and token are stored before the home screen is opened, so every screen opened
        // from it runs as this account.
        UserPreferences.saveToken("tk-li");
        OAHomeActivity home = OaWorkbench.home();
        UnclaimedActivity unclaimed = OaWorkbench.open(UnclaimedActivity.class, OaWorkbench.tap(home, "待领成本"));
        RecyclerView list = unclaimed.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("恒达医疗"));
        // The claim button shares its id with the claimed screen's return button; findViewById
        // reaches the first row, the payer that has 5000.
        list.findViewById(R.id.tv_refund_funds).performClick();
        ClaimedDetailsTwoActivity claim = OaWorkbench.open(ClaimedDetailsTwoActivity.class, Routes.next(unclaimed));
        // The claim page fills asynchronously with the payment and the claimer, so both are
        // awaited before the page text is read.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(claim.getWindow().getDecorView()).contains("恒达医疗")
                && OaWorkbench.texts(claim.getWindow().getDecorView()).contains("李工"));
        String page = OaWorkbench.texts(claim.getWindow().getDecorView());
        // The page carries the payment's amount (5000) and its kind, as well as the claimer.
        assertTrue(page, page.contains("5000") && page.contains("工程款") && page.contains("李工"));

        pickProject(claim);
        // Choosing the project by name also fills in its code field.
        assertEquals("XM-2026-089", ((TextView) claim.findViewById(R.id.tv_project_code_input)).getText().toString());


        ((EditText) claim.findViewById(R.id.et_money)).setText("5000.00");
        claim.findViewById(R.id.tv_submit_btn).performClick();
        OaWorkbench.waitFor(claim::isFinishing);
        assertTrue(claim.isFinishing());
        // The unclaimed list refreshes after the claim screen closes; the other payer stays
        // listed.
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("恒达医疗"));
        assertTrue(OaWorkbench.texts(list), !OaWorkbench.texts(list).contains("恒达医疗") && OaWorkbench.texts(list).contains("仁和医院"));

        // The new claim shows on the claimed screen as SK-r1 under the chosen project's name.
        ClaimedActivity claimed = OaWorkbench.open(ClaimedActivity.class, OaWorkbench.tap(home, "已领成本"));
        RecyclerView mine = claimed.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(mine).contains("SK-r1"));
        assertTrue(OaWorkbench.texts(mine), OaWorkbench.texts(mine).contains("SK-r1") && OaWorkbench.texts(mine).contains("西城医院维保服务"));
    }

    /** A part of a payment claimed leaves the rest waiting, shown as the payment's remaining amount. */
    @Test
    public void aPartClaimLeavesTheRestUnclaimed() throws Exception {
        backend.load(OaWorkbench.DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        me.setJtoaUserId("u1");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        OAHomeActivity home = OaWorkbench.home();
        UnclaimedActivity unclaimed = OaWorkbench.open(UnclaimedActivity.class, OaWorkbench.tap(home, "待领成本"));
        RecyclerView list = unclaimed.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("恒达医疗"));
        list.findViewById(R.id.tv_refund_funds).performClick();
        ClaimedDetailsTwoActivity claim = OaWorkbench.open(ClaimedDetailsTwoActivity.class, Routes.next(unclaimed));
        OaWorkbench.waitFor(() -> OaWorkbench.texts(claim.getWindow().getDecorView()).contains("李工"));
        pickProject(claim);

        ((EditText) claim.findViewById(R.id.et_money)).setText("2000.00");
        claim.findViewById(R.id.tv_submit_btn).performClick();
        OaWorkbench.waitFor(claim::isFinishing);
        // The payment stays in the list, now with its remaining 3000.00.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("3000.00"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("恒达医疗") && OaWorkbench.texts(list).contains("3000.00"));

        ClaimedActivity claimed = OaWorkbench.open(ClaimedActivity.class, OaWorkbench.tap(home, "已领成本"));
        RecyclerView mine = claimed.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(mine).contains("SK-r1"));
        // The claimed screen holds SK-r1 with only the 2000 part.
        assertTrue(OaWorkbench.texts(mine), OaWorkbench.texts(mine).contains("SK-r1") && OaWorkbench.texts(mine).contains("2000"));
    }

    /** The 到款金额 bands and the 认领状态 choices come from the payments; a band or a state picked narrows the list, 全部 takes it back. */
    @Test
    public void theAmountAndStateFiltersNarrowTheList() throws Exception {
        backend.load(OaWorkbench.DATA);
        UnclaimedActivity unclaimed = OaWorkbench.open(UnclaimedActivity.class, OaWorkbench.tap(OaWorkbench.home(), "待领成本"));
        RecyclerView list = unclaimed.findViewById(R.id.rlv_result_list_view);
        // The band and state choice lists are private fields read by reflection; the filters are
        // opened only once both are non-empty. Renaming either field breaks this test.
        Field bands = UnclaimedActivity.class.getDeclaredField("listTime");
        Field states = UnclaimedActivity.class.getDeclaredField("listDpe");
        bands.setAccessible(true);
        states.setAccessible(true);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("仁和医院") && !((List<?>) bands.get(unclaimed)).isEmpty()
                && !((List<?>) states.get(unclaimed)).isEmpty());
        // ll_province_list is the amount filter's bar on this screen.
        View amount = unclaimed.findViewById(R.id.ll_province_list);
        amount.performClick();
        // The 2000元以上 band keeps the 5000 payment and drops the smaller payer.
        OaWorkbench.pick("2000元以上");
        OaWorkbench.waitFor(() -> !OaWorkbench.texts(list).contains("仁和医院"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("恒达医疗") && !OaWorkbench.texts(list).contains("仁和医院"));
        amount.performClick();
        // After resetting the amount to 全部, the partly claimed payer is still absent, yet the
        // state filter's 全部 below brings it in. So the screen's opening state filter is narrower
        // than 全部.
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("仁和医院"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("仁和医院") && !OaWorkbench.texts(list).contains("康宁药业"));

        View state = unclaimed.findViewById(R.id.ll_status_list);
        state.performClick();
        // 部分认领 shows only the partly claimed payer and drops the untouched 5000 payment.
        OaWorkbench.pick("部分认领");
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("康宁药业") && !OaWorkbench.texts(list).contains("恒达医疗"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("康宁药业") && !OaWorkbench.texts(list).contains("恒达医疗"));
        state.performClick();
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("恒达医疗") && OaWorkbench.texts(list).contains("康宁药业"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("恒达医疗") && OaWorkbench.texts(list).contains("康宁药业"));
    }

    /** The claim's project picked by name (西城医院维保服务), as its picker hands it back. */
    private static void pickProject(ClaimedDetailsTwoActivity claim) throws Exception {
        claim.findViewById(R.id.tv_project_name_input).performClick();
        // The launched intent is kept because it must be passed back with the result so the claim
        // screen can match its request.
        Intent asked = Routes.next(claim);
        ChooseProjectByNameActivity picker = OaWorkbench.open(ChooseProjectByNameActivity.class, asked);
        RecyclerView projects = picker.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(projects).contains("西城医院维保服务"));
        // Only attached children are scanned; every row whose text holds the project name has its
        // check row tapped.
        for (int i = 0; i < projects.getChildCount(); i++) {
            if (OaWorkbench.texts(projects.getChildAt(i)).contains("西城医院维保服务")) {
                projects.getChildAt(i).findViewById(R.id.ll_check_filing).performClick();
            }
        }
        // Confirming the choice makes the picker finish with its result set.
        picker.findViewById(R.id.next_tv).performClick();
        OaWorkbench.waitFor(picker::isFinishing);
        // receiveResult uses the original request intent to find the request code, then delivers
        // RESULT_OK with the picker's result intent.
        shadowOf(claim).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
}
